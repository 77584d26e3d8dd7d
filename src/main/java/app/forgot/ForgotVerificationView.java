/*
 * Screen contract for forgot-password verification: it shows a client, reports a verification
 * result with its email and code string, and receives service errors.
 */
package app.forgot;

import base.BaseView;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseForgotVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ForgotVerificationView extends BaseView {
 
        void showClient(ResponseClientCode client);

        void showVerificationResult(ResponseForgotVerification data, String email, String vc);

        void errorService(HappyException e);
    
}
