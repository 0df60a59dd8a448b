/*
 * Only sets its layout; it stays cancellable, so the back key closes it.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import com.valtenix.lessonsinlife.R

/**
 * Greets the user while the main screen reloads its categories.
 */
class WelcomeDialog(activity: Activity) : Dialog(activity) {

    init {
        setContentView(R.layout.dialog_welcome)
    }
}
