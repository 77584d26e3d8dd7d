/*
 * Declares the callbacks a client-selection screen provides on top of BaseView: progress and error
 * display, titles, switch changes, the picked client with its position, and moving on to the next
 * step or to the password step with the chosen login option.
 */
package app.login5;

import auth2.OpenIdRequest;

import base.BaseView;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.ui.login.login.LoginOption;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ClientSelectView extends BaseView {

    void onLoginSaved();

    void setScreenTitle(String title);

    void goToNextStep();

    void showTitle(String title);

    void onCheckedChanged(boolean isChecked, int identificator);

    void onClientPicked(ResponseClientCode client, int pos);

    void errorService(HappyException exception);

    void showMessageFlag(int message, boolean flag);

    void showProgress();

    void showError(String message);

    void showItems(OpenIdRequest items);

    void hideProgress();

    void showPasswordStep(ResponseClientCode response, LoginOption option);

    void setStatus(int errorTipe);

}
