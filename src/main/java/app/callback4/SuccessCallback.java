/*
 * Callback that signals completion without a value, or a failure through the inherited onError.
 */
package app.callback4;

public interface SuccessCallback extends ErrorCallback {
    void onSuccess();
}
