/*
 * Callback contract that receives a ForgotPasswordView through attachView and gets a loaded client
 * through onClientLoaded, together with the old email and phone.
 */
package app.forgot;

import com.valtevel.woworker.dto.response.ResponseClientCode;

public interface ForgotPasswordCallback {
    void attachView(ForgotPasswordView view);
    void onClientLoaded(ResponseClientCode client, String oldEmail, String oldPhone);
}
