/*
 * Builds the locked-session message and title, then shows the message, hides loading and sends the
 * user to login, in that order. Session start and stop go to a LogoutModelImpl created from the
 * view's activity.
 */
package app.logout;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

public class LogoutPresenterImpl implements LogoutPresenter {
    private final LogoutView view;
    private final LogoutModel model;

    public LogoutPresenterImpl(LogoutView view) {
        this.view = view;

        model = new LogoutModelImpl(view.getActivity());
    }

    @Override
    public void logout() {
        ResponseLogin user;

        String msg = view.getActivity().getString(2131951650) + " " + AppSession.getSessionString("IS_LOCKED");

        user = model.getUserData();

        // With no stored user the title is empty; otherwise the user's name fills the BIO_LOGOUT
        // placeholder, and a null name becomes the text "null".
        String title =
                user != null ?
                        AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("BIO_LOGOUT"),
                                String.valueOf(user.getName())) : "";

        view.showLockedMessage(msg, title);
        view.dismissLoading();
        view.navigateToLogin();
    }

    @Override
    public void startSession() {
        model.startSession();
    }

    @Override
    public void stopSession() {
        model.stopSession();
    }
}
