package app.base;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;

/**
 * Starts activities for a result on behalf of a screen and hands each result to the callback given
 * with its launch. It must be created while its screen is being constructed, before it is created.
 */
public class LauncherHelper {

    public interface ResultCallback {
        void onResult(ActivityResult result);
    }

    private final ActivityResultLauncher<Intent> launcher;
    private ResultCallback pending;

    private LauncherHelper(ActivityResultCaller caller) {
        launcher = caller.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::deliver);
    }

    public static LauncherHelper create(BaseFragment fragment) {
        return new LauncherHelper(fragment);
    }

    public static LauncherHelper create(BaseActivity activity) {
        return new LauncherHelper(activity);
    }

    public void launch(Intent intent) {
        launch(intent, null, null);
    }

    public void launch(Intent intent, ResultCallback callback) {
        launch(intent, callback, null);
    }

    public void launch(Intent intent, ResultCallback callback, ActivityOptionsCompat options) {
        pending = callback;
        launcher.launch(intent, options);
    }

    private void deliver(ActivityResult result) {
        // One launch at a time: the callback is taken before it runs, so a launch made from
        // inside the callback keeps its own.
        ResultCallback callback = pending;
        pending = null;
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
