/*
 * Suspend-style task that reports through a VoidCallback, given a Kotlin Continuation.
 */
package app.async;

public interface VoidTask {

    Object run(VoidCallback callback, kotlin.coroutines.Continuation continuation);
}
