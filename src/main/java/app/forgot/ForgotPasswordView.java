/*
 * Screen contract for the forgot-password flow: messages, a loading indicator that can be made
 * cancelable, showing verification data for an email, service errors, and access to the current
 * client.
 */
package app.forgot;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseForgotVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ForgotPasswordView {
    void showMessage(String message);
    void startLoading(String message, boolean cancelable);
    void finishLoading();
    void showVerification(ResponseForgotVerification data, String email);
    void errorService(HappyException e);

    ResponseClientCode getClient();
}
