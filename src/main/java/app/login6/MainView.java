/*
 * Declares the presenter contract for the main screen. MainPresenter implements it, and
 * MainInteractorImpl holds it to report results through showLogin, showWhatsup, showNotifications,
 * errorService and finishLoading. The remaining methods are entry points for the screen, such as
 * readIntent, start, resume and stop.
 */
package app.login6;

import android.net.Uri;
import android.os.Bundle;

import app.pair.StringPair;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.HappyException;

import events.AppEvent;

public interface MainView {
    void loginAgain();

    void showLoginRequest(StringPair credentials, int message);

    void showWhatsup(ResponseWhatsup response, boolean fingerprint);

    void showNotifications(ResponseNotifications notifications, boolean update, String oldRequest);

    void setWhatsup(ResponseWhatsup whatsup);

    void showLogin(ResponseLogin response, String requestBody, String oldRequest);

    void setUserId(String id);

    void clearSession();

    void clearLoginFlag();

    /**
     * In MainPresenter the result is true for LOGIN_FINISH and otherwise the passed flag.
     */
    boolean handleLoginFinish(AppEvent event, boolean loaded);

    void setSearchTextValue(String value);

    void readIntent(Bundle bundle, Uri uri, String action);

    boolean hasTab(int type);

    boolean isDefaultMenu();

    void start();

    void resume();

    String getSearchText();

    void errorService(HappyException ex);

    void stop();

    void finishLoading();

    ResponseLogin getUserData();

    void resetFlags();

    void onResumeLoaded();
}
