/*
 * Called with the subject and the message once a share is confirmed.
 */
package app.share;

public interface ShareConfirmListener {

    void onConfirm(String subject, String message);
}
