/*
 * Callback pair reporting an auth outcome: plain success, or failure with an ErrorMessage.
 */
package result;

public interface AuthCallback {
    void onSuccess();
    void onFailure(ErrorMessage error);
}
