/*
 * Builds a new banner view on each call, makes it the container's only child and starts loading an
 * ad into it.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * Puts a banner of [adSize] into a container of [activity].
 */
class AdMobHelper(private val activity: Activity, private val adSize: AdSize) {

    fun loadBanner(adUnitId: String, container: ViewGroup) {
        val adView = AdView(activity)
        adView.setAdSize(adSize)
        adView.adUnitId = adUnitId
        // Clearing the container first means repeated calls leave one banner in it, not a stack of
        // them.
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }
}
