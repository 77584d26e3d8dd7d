/*
 * Lists what a login screen must offer its presenter: loading state, error and message display,
 * navigation to home or the main screen, intents for registration and password recovery, the
 * selected client and login configuration, stored credentials and language selection.
 * LoginPresenterImpl calls showLoading and finishLoading around its requests, then onLoginSuccess,
 * onClientSelected, goToMainScreen or errorService with the result, and setLanguage from loadPage.
 */
package app.login5;

import android.content.Intent;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.login.presenter.ClientFieldsBinder;

public interface LoginView {

    void finishActivity();

    void showLoading();

    void goToHome();

    Intent createRegisterIntent(ResponseClientCode client);

    void onClientSelected(ResponseClientCode selected, int code, boolean state);

    void errorService(HappyException exception);

    Intent createForgotPasswordIntent(ResponseClientCode code);

    void finishLoading();

    void showClientError(int code);

    ResponseClientCode getClient();

    void showInvalidClient(int ports);

    void showEmailError(String catalogue);

    void goToMainScreen(String host, String tenant, int port, String type);

    void showMessage(int code);

    int getCurrentOrigin();

    void showDialog(int title, String message, String botText);

    void clearFields();

    boolean isLanguageSelectorEnabled();

    void saveCredentials(String email, String pass);

    void onLoginSuccess(ResponseLogin data, String origin);

    ClientFieldsBinder getLoginConfig();

    void setClient(ResponseClientCode code);

    void startActivityFromIntent(Intent it);

    boolean isLoggedIn();

    void hideKeyboard();

    void setLanguage(int mode);

    void showMessageWithCode(String msg, int code);
}
