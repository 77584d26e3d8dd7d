/*
 * Callback pair: a string result on success, or the exception on failure.
 */
package app.async;

public interface StringCallback {

    void onSuccess(String param);

    void onError(Exception ex);
}
