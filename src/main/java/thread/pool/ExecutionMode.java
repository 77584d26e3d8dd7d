/*
 * Mode value that callers pass with a thread factory to ExecutorFactory.createExecutor.
 */
package thread.pool;

public enum ExecutionMode {
    LOW_POWER,
    HIGH_SPEED
}
