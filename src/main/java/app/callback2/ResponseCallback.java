/*
 * Callback with a success entry point and a failure entry point, each taking a Kotlin Continuation
 * and returning Object.
 */
package app.callback2;

import app.async.VoidCallback;

import kotlin.coroutines.Continuation;

public interface ResponseCallback {

    Object onResult(Continuation continuation);

    Object onFailure(VoidCallback voidCallback, Continuation continuation);

}
