/*
 * pendingAction must be set before launcher is launched, because onResult reads it only when the
 * result arrives.
 */
package app.permissions;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Asks for permissions through launcher and runs pendingAction once all of them are granted.
 */
public final class PermissionHandler {
    public final ComponentActivity activity;
    public Function0 pendingAction;
    public final ActivityResultLauncher<String[]> launcher;

    public PermissionHandler(ComponentActivity activity) {
        this.activity = activity;
        // Registering in the constructor means the handler must be built before the activity is
        // started; the contract delivers a map from permission to grant.
        launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                this::onResult);
    }

    private void onResult(Map<String, Boolean> grants) {
        Function0 action = pendingAction;
        // An empty map or any FALSE keeps the action pending; it is cleared before it runs, so one
        // grant runs it only once.
        if (action != null && !grants.isEmpty() && !grants.containsValue(Boolean.FALSE)) {
            pendingAction = null;
            action.invoke();
        }
    }
}
