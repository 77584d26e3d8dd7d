/*
 * Login screen contract: reporting results and messages, returning user data, and attaching an
 * AreaListView.
 */
package app.session;

import com.valtevel.woworker.dto.response.ResponseLogin;

public interface LoginView {
    
    void attachView(AreaListView view);
    
    void onLoginResult(String result, int code, boolean error);
    
    void showMessage(String message);

    ResponseLogin getUserData();
}
