/*
 * Defines the login presenter's operations: attaching a LoginView, signing in, switching to a
 * client domain, loading a page for an origin, saving and reading the stored user session, reading
 * the host, and logging out.
 */
package app.login5;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;

import app.login.presenter.ClientFieldsBinder;

public interface LoginPresenter {

    void signIn(String origen, String mail, String pass);

    void markPending();

    void loadPage(String origin, int from);

    String getHost();

    void attachView(LoginView view);

    String getStoredEmail();

    ResponseLogin getUserData();

    void login(String clientId, String domain, String mail,
               int smal, ClientFieldsBinder configurator, boolean from);

    void saveUserSession(ResponseLogin login, String mail, String pass, String loginJson,
                         ResponseClientCode clientResponse, boolean from);

    void logout();

}
