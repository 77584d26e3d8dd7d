/*
 * Callbacks a register model drives: start and finish a loading indicator, read the current
 * client, show a verification result with a success flag, and show messages and service errors.
 */
package clientregister;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface RegisterView {

    void startLoading(String message, boolean cancelable);

    void finishLoading();

    ResponseClientCode getClient();

    void showRegisterVerification(int success, ResponseRegisterVerification data);

    void showMessage(String message);

    void errorService(HappyException e);

}
