/*
 * Suspend-style task that reports through a StringCallback, given a Kotlin Continuation.
 */
package app.async;

public interface StringTask {

    Object run(StringCallback callback, kotlin.coroutines.Continuation continuation);
}
