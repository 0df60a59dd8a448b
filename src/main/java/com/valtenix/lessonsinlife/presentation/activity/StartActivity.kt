/*
 * Reads a stored flag to decide whether the database must be prepared and, if so, runs the setup
 * behind a loading dialog. It then applies the saved dark-mode choice as the default night mode,
 * opens SplashActivity and finishes itself.
 */
package com.valtenix.lessonsinlife.presentation.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import com.valtenix.lessonsinlife.R
import dagger.hilt.android.AndroidEntryPoint
import database.DatabaseSetup
import datastore.DARK_MODE_STATE_KEY
import datastore.getDataStoreValue
import dialog.LoadingDialog
import kotlinx.coroutines.flow.first
import app.screens.StartActivityBase
import javax.inject.Inject

/**
 * StartActivity checks the database setup and prepares it if necessary.
 * It also applies the saved dark mode before opening [SplashActivity].
 */
@AndroidEntryPoint
class StartActivity : StartActivityBase() {

    @Inject
    lateinit var databaseSetup: DatabaseSetup

    private val loadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * A missing preference reads as false, giving MODE_NIGHT_NO.
     */
    private suspend fun applyNightMode() {
        // Apply the saved night mode preference
        val isNightMode = getDataStoreValue(this, DARK_MODE_STATE_KEY, false).first()
        AppCompatDelegate.setDefaultNightMode(
            if (isNightMode) AppCompatDelegate.MODE_NIGHT_YES
            else AppCompatDelegate.MODE_NIGHT_NO
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launchWhenCreated {
            val isDataPrepared = getDataStoreValue(
                context = databaseSetup.context,
                keyName = DatabaseSetup.DATABASE_PREPARED_KEY,
                default = false
            ).first()

            // The flag defaults to false, so a value that was never stored counts as unprepared
            // and setup runs. If setUp throws, the dialog is not dismissed and navigation never
            // happens.
            if (!isDataPrepared) {
                loadingDialog.show()
                databaseSetup.setUp()
                loadingDialog.dismiss()
            }

            // Applied before SplashActivity starts, so that screen is created in the saved mode.
            applyNightMode()

            val intent = Intent(this@StartActivity, SplashActivity::class.java)
            startActivity(intent)
            // Finishing keeps this screen off the back stack.
            finish()
            // Switch without a transition animation.
            overridePendingTransition(R.anim.no_anim, R.anim.no_anim)
        }
    }

    companion object {
        /**
         * The static entry that SwitchNightModeContinuation resumes.
         */
        @JvmStatic
        suspend fun switchNightMode(activity: StartActivity) = activity.applyNightMode()
    }
}
