/*
 * Finishing straight after startActivity drops this screen from the back stack, so back on the
 * main screen doesn't return here.
 */
package com.valtenix.lessonsinlife.presentation.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Opens [MainActivity] and finishes.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
