package app.review

import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import datastore.getDataStoreValue

/**
 * The manager for requesting in-app reviews once the app has been started at least three times.
 */
class AppReviewManager(
    val activity: AppCompatActivity
) {

    val reviewManager: ReviewManager
    val flow = MutableStateFlow<ReviewInfo?>(null)
    var job: Job? = null

    init {
        // Uses the application context when available, falling back to the activity.
        val context = activity.applicationContext ?: activity
        reviewManager = ReviewManagerFactory.create(context)
    }

    fun prepareReview() {
        // Kept so review can cancel the collector when no review is due.
        job = activity.lifecycleScope.launch {
            // Launches the review flow as soon as review info is available.
            flow.collect(ReviewCollector(this@AppReviewManager))
        }
    }

    suspend fun review() {
        val startup = getDataStoreValue(activity, STARTUP_KEY, 0).first()
        // Requires at least three recorded startups; below that the collector is cancelled and no
        // review flow is ever launched.
        if (startup >= 3) {
            reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // A failed request leaves the value null, which the collector ignores.
                    flow.value = task.result
                }
            }
        } else {
            job?.cancel()
        }
    }

    companion object {

        /**
         * The stored key name; changing it would lose the saved startup counts.
         */
        val STARTUP_KEY = intPreferencesKey("App_start_up")
    }
}
