/*
 * Callback taking a ServiceLog and a Kotlin Continuation, returning an untyped result.
 */
package app.functions;

import kotlin.coroutines.Continuation;
import log.entry.ServiceLog;

public interface Function2Typed {
    Object invoke(ServiceLog s, Continuation continuation);
}
