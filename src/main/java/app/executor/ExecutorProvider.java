package app.executor;

import Jp.I_2;

import java.util.concurrent.Executor;

public interface ExecutorProvider {
    Executor getMainExecutor();
    I_2 getIoDispatcher();
    ThreadBoundExecutor getDiskExecutor();

    /**
     * Forwards to getDiskExecutor, fetching the executor again on every call.
     */
    default void executeOnDiskExecutor(Runnable runnable) {
        getDiskExecutor().execute(runnable);
    }
}
