/*
 * Contract for main-thread, IO-coroutine and disk executors; executeOnDiskExecutor just forwards a
 * runnable to whatever getDiskExecutor returns.
 */
package app.executor;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.concurrent.Executor;

public interface ExecutorProvider {
    Executor getMainExecutor();
    CoroutineDispatcher getIoDispatcher();
    ThreadBoundExecutor getDiskExecutor();

    default void executeOnDiskExecutor(Runnable runnable) {
        getDiskExecutor().execute(runnable);
    }
}
