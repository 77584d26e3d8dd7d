package msal;

/**
 * Result of an MsalWrapper call: the value on success, MSAL's error message otherwise.
 */
public interface MsalCallback<T> {

    void onError(String message);

    void onSuccess(T result);
}
