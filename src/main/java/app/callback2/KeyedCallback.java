/*
 * Callback taking a string key plus a Kotlin Continuation and returning an untyped Object.
 */
package app.callback2;

import kotlin.coroutines.Continuation;

public interface KeyedCallback {

    Object onKeyedResult(String key, Continuation continuation);

}
