package app.base;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

/**
 * Starts activities for a result on behalf of a screen and hands each result to the callback given
 * with its launch. Each launch has a launcher of its own in the screen's result registry, so
 * launches that overlap (a share picker and the what's-up page) each get their own result.
 */
public class LauncherHelper {

    public interface ResultCallback {
        void onResult(ActivityResult result);
    }

    private static final AtomicInteger launches = new AtomicInteger();

    private final Supplier<ActivityResultRegistry> registry;

    private LauncherHelper(Supplier<ActivityResultRegistry> registry) {
        this.registry = registry;
    }

    public static LauncherHelper create(BaseFragment fragment) {
        return new LauncherHelper(() -> fragment.requireActivity().getActivityResultRegistry());
    }

    public static LauncherHelper create(BaseActivity activity) {
        return new LauncherHelper(activity::getActivityResultRegistry);
    }

    public void launch(Intent intent) {
        launch(intent, null, null);
    }

    public void launch(Intent intent, ResultCallback callback) {
        launch(intent, callback, null);
    }

    public void launch(Intent intent, ResultCallback callback, ActivityOptionsCompat options) {
        List<ActivityResultLauncher<Intent>> launcher = new ArrayList<>();
        launcher.add(registry.get().register("launch_" + launches.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher.get(0).unregister();
                    if (callback != null) {
                        callback.onResult(result);
                    }
                }));
        try {
            launcher.get(0).launch(intent, options);
        } catch (RuntimeException e) {
            launcher.get(0).unregister();
            throw e;
        }
    }
}
