/*
 * Screen contract extending the base view. It supplies the typed code, shows client and
 * verification responses, launches intents, reports service errors and hides the keyboard.
 */
package clientregister;

import base.BaseView;

import android.content.Intent;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface RegisterScreen extends BaseView {

    String getInputCode();

    void showClient(ResponseClientCode data);

    void startIntent(Intent intent);

    void showVerificationResult(ResponseRegisterVerification data);

    void errorService(HappyException exception);

    void hideKeyboard();

}
