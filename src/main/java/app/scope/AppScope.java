/*
 * Single shared coroutine scope backed by a SupervisorJob, so one failing child coroutine does not
 * cancel its siblings or the scope.
 */
package app.scope;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public final class AppScope {
    public static final AppScope INSTANCE = new AppScope();
    private static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
            SupervisorKt.SupervisorJob(null)
    );
    private AppScope(){}

    public final CoroutineScope getScope() {
        return scope;
    }
}
