/*
 * Holds the process-wide ExecutorFactory, which starts as a built-in default that creates
 * single-thread pools with an unbounded queue.
 */
package thread.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadPools {
    private static final ExecutorFactory DEFAULT_FACTORY = new DefaultExecutorFactory();
    /**
     * volatile so that every thread reads the latest reference; the static block sets it before
     * getFactory can be called.
     */
    private static volatile ExecutorFactory factory;

    static {
        factory = DEFAULT_FACTORY;
    }

    public static ExecutorFactory getFactory() {
        return factory;
    }

    private static class DefaultExecutorFactory implements ExecutorFactory {
        @Override
        public ExecutorService createExecutor(ThreadFactory factory, ExecutionMode executionMode) {
            return createThreadPool(1, factory, executionMode);
        }

        public ExecutorService createThreadPool(int threadCount, ThreadFactory factory, ExecutionMode executionMode) {
            // Core and maximum size are equal, so the pool never grows past threadCount; further
            // tasks wait in the unbounded queue.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(
                    threadCount, threadCount,
                    60L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue(),
                    factory
            );

            // Even core threads exit after 60 seconds idle, so an unused pool holds no threads and
            // the next task starts one again.
            executor.allowCoreThreadTimeOut(true);
            // The wrapper hides the ThreadPoolExecutor, so callers cannot cast it to change its
            // size or timeout.
            return Executors.unconfigurableExecutorService(executor);
        }
    }
}
