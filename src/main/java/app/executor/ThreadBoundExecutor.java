/*
 * An Executor that can also answer isMainThread; each implementation decides how.
 */
package app.executor;

import java.util.concurrent.Executor;

public interface ThreadBoundExecutor extends Executor {
    boolean isMainThread();
}
