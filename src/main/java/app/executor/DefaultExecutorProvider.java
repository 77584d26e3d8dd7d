/*
 * Hands out three executors: one that runs work on the main thread by posting it to a Handler on
 * the main Looper, an F_2 built around the executor passed in for disk work, and a coroutine
 * dispatcher derived from that same F_2. Disk tasks and IO coroutines therefore share one
 * underlying executor.
 */
package app.executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import M4.F_2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class DefaultExecutorProvider implements ExecutorProvider {
    private final F_2 ioExecutor;
    private final Executor mainExecutor;
    final Handler mainHandler;
    private final CoroutineDispatcher ioDispatcher;

    public DefaultExecutorProvider(Executor executor) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.mainExecutor = new Executor() {
            @Override
            public void execute(Runnable runnable) {
                // post only queues the runnable, so it runs on a later main-loop pass even when
                // execute is called from the main thread.
                mainHandler.post(runnable);
            }
        };

        this.ioExecutor = new F_2(executor);
        this.ioDispatcher = ExecutorsKt.b(ioExecutor);
    }

    @Override
    public Executor getMainExecutor() {
        return mainExecutor;
    }

    @Override
    public CoroutineDispatcher getIoDispatcher() {
        return ioDispatcher;
    }

    @Override
    public F_2 getDiskExecutor() {
        return ioExecutor;
    }
}
