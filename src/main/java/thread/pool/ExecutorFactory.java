/*
 * Builds an ExecutorService from a thread factory and an ExecutionMode.
 */
package thread.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory {
    ExecutorService createExecutor(ThreadFactory factory, ExecutionMode executionMode);
}
