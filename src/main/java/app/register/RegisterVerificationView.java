/*
 * View contract for registration verification: loading, verification results, service errors, the
 * details passed on success, and form data as a raw map.
 */
package app.register;

import base.BaseView;

import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.HashMap;

public interface RegisterVerificationView extends BaseView {

    void showLoading();

    void showVerificationResult(ResponseRegisterVerification responseRegisterVerification);

    void errorService(HappyException excepcion);

    void onRegisterSuccess(String urlBase, String clientCode, String username, String email, String password);

    HashMap getFormData();
}
