/*
 * Gives each screen its injected stores, a Navigator and shared helpers. getImageStore hands out
 * quoteStore, and navigateTo starts the next screen with an optional extra, transition and finish.
 * The companion's map carries favorite changes from the detail screen to the favorites screen for
 * as long as the process lives.
 */
package app.screens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.navigation.Navigator
import app.review.NetworkMonitor
import com.google.android.gms.ads.AdSize
import config.TopLevelIds
import navigation.BackPressHandler
import storage.ImageStore

/**
 * Base of the app's screens: the injected stores, the banner size, navigation between screens
 * and the favorite changes made on the detail screen.
 */
open class BaseActivity : AppCompatActivity() {

    /** Set by the activity component before onCreate. */
    lateinit var quoteStore: ImageStore

    /** Set by the activity component before onCreate. */
    lateinit var networkMonitor: NetworkMonitor

    @JvmField
    var navigator: Navigator? = Navigator()

    @JvmField
    var backPressHandler: BackPressHandler? = null

    /**
     * Calling this before injection throws, since quoteStore is lateinit.
     */
    fun getImageStore(): ImageStore = quoteStore

    fun getBannerAdSize(): AdSize = AdSize.BANNER

    fun setStatusBarColor(color: Int) {
        window.statusBarColor = color
    }

    /**
     * Subclasses override this to name their top-level destinations; the base has none.
     */
    open fun getTopLevelIds(): TopLevelIds = TopLevelIds(emptyList())

    companion object {
        /**
         * Favorite states changed on the detail screen, by position in the favorites list; the
         * favorites screen saves and clears them when it comes back.
         */
        @JvmField
        val modifiedQuoteList: MutableMap<Int, Boolean> = mutableMapOf()

        /**
         * Starts [target] with [bundle] under the "activity_bundle" extra.
         */
        @JvmStatic
        @JvmOverloads
        fun navigateTo(
            activity: Activity,
            target: Class<*>,
            finish: Boolean = false,
            enterAnim: Int = 0,
            exitAnim: Int = 0,
            bundle: Bundle? = null
        ) {
            val intent = Intent(activity, target)
            // With a null bundle no extra is added, so the next screen finds no "activity_bundle"
            // entry.
            if (bundle != null) intent.putExtra("activity_bundle", bundle)
            activity.startActivity(intent)
            // This is called right after startActivity so the transition applies to this start;
            // the defaults of 0 and 0 mean no animation.
            activity.overridePendingTransition(enterAnim, exitAnim)
            // The current screen finishes only after the next one has been started.
            if (finish) activity.finish()
        }
    }
}
