/*
 * Presenter contract: attaches a view, relays a message and returns login data.
 */
package app.awards3;

import com.valtevel.woworker.dto.response.ResponseLogin;

public interface AwardsPresenter {
    void attachView(AwardsView view);
    void showMessage(String error);
    ResponseLogin getUserData();
}
