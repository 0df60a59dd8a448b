package app.review

import com.google.android.play.core.review.ReviewInfo
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException

class ReviewCollector(private val manager: AppReviewManager) : FlowCollector<ReviewInfo?> {

    override suspend fun emit(reviewInfo: ReviewInfo?) {
        // The StateFlow starts with null, which is skipped until review info arrives.
        if (reviewInfo == null) return

        with(manager) {
            reviewManager.launchReviewFlow(activity, reviewInfo)
        }
        // Stops the collecting coroutine once the review flow has been launched.
        throw CancellationException()
    }
}
