/*
 * Not cancellable, so back can't close it; whoever shows it must call dismiss.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/**
 * A spinner that the user can't dismiss, shown while the start screen prepares the database.
 */
class LoadingDialog(activity: Activity) : Dialog(activity) {

    init {
        setCancelable(false)
        setContentView(ProgressBar(activity))
    }
}
