/*
 * Reports either success, with a ClientCodeView, or failure, with a message.
 */
package app.clientcode;

public interface ClientCodeListener {
    void onSuccess(ClientCodeView view);

    void onFailure(String message);
}
