/*
 * Callback taking a ManualLog and a Kotlin Continuation, returning an untyped result.
 */
package app.functions;

import kotlin.coroutines.Continuation;
import log.entry.ManualLog;

public interface Function2 {
    Object invoke(ManualLog m, Continuation continuation);
}
