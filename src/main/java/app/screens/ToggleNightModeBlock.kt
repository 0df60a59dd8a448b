/*
 * A suspend block, run with a CoroutineScope such as a launch body, that first saves isChecked
 * under DARK_MODE_STATE_KEY and then applies the matching night mode.
 */
package app.screens

import androidx.appcompat.app.AppCompatDelegate
import com.valtenix.lessonsinlife.presentation.activity.MainActivity
import datastore.DARK_MODE_STATE_KEY
import datastore.storePreferenceValue
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the dark-mode switch's new state and switches the night mode to it.
 */
class ToggleNightModeBlock(
    private val activity: MainActivity,
    private val isChecked: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        storePreferenceValue(activity, DARK_MODE_STATE_KEY, isChecked)
        // The value is stored before the mode changes, since setDefaultNightMode may recreate the
        // running activities.
        AppCompatDelegate.setDefaultNightMode(
            if (isChecked) AppCompatDelegate.MODE_NIGHT_YES
            else AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
