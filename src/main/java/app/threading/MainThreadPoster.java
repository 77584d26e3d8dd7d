/*
 * Queues runnables onto the main looper; post returns at once and the task runs later.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {
    private Handler handler;

    public MainThreadPoster() {
        handler = new Handler(Looper.getMainLooper());
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
