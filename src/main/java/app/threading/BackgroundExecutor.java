package app.threading;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundExecutor {
    private HandlerThread thread = new HandlerThread("BackgroundThread");
    private Handler handler;


    public BackgroundExecutor() {
        // Starting the thread first is required, since getLooper blocks until the looper exists
        // and the handler needs it.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    private void quitThread() {
        // quitSafely still runs messages already queued, so later posts on this executor are
        // dropped.
        thread.quitSafely();
    }

    // Posts the task, then lets the thread finish pending work and stop.
    public void runAndQuit(Runnable runnable) {
        handler.post(runnable);
        quitThread();
    }
}
