package app.executor;

import Jp.I_2;
import Jp.r0_2;

import M4.F_2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class DefaultExecutorProvider implements ExecutorProvider {
    private final F_2 ioExecutor;
    private final Executor mainExecutor;
    final Handler mainHandler;
    private final I_2 ioDispatcher;

    public DefaultExecutorProvider(Executor executor) {
        // Bound to the main looper, so posted runnables run on the main thread whichever thread
        // built this provider.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.mainExecutor = new Executor() {
            @Override
            public void execute(Runnable runnable) {
                mainHandler.post(runnable);
            }
        };

        // The given executor is wrapped once, and the disk executor and IO dispatcher are both
        // built from this wrapper.
        this.ioExecutor = new F_2(executor);
        this.ioDispatcher = r0_2.b(ioExecutor);
    }

    @Override
    public Executor getMainExecutor() {
        return mainExecutor;
    }

    @Override
    public I_2 getIoDispatcher() {
        return ioDispatcher;
    }

    @Override
    public F_2 getDiskExecutor() {
        return ioExecutor;
    }
}
