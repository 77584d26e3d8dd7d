/*
 * Screen callbacks the OpenID flow controller reports to: login outcome, loaded user, saved config
 * and numbered errors.
 */
package app.openid;

import base.BaseView;

import auth2.ExperimentConfig;
import auth2.OpenIdRequest;

public interface OpenIdView extends BaseView {

    void onLoginSuccess(String userId, String token);

    void onLoginFailed();

    void displayUser(ExperimentConfig user);

    void showErrorDialog(int errorCode);

    void saveConfig(OpenIdRequest config);

    void showFailure(int errorCode);
}
