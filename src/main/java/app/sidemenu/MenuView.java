/*
 * Callbacks that MenuPresenter, and the response handlers it calls, use to drive the hosting
 * screen. getActivity supplies the context for resources, dialogs and cache access, and the other
 * methods ask the screen to show status, errors or notices, to refresh or dismiss the menu, or to
 * open a login session.
 */
package app.sidemenu;

import android.app.Activity;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;

import footer.FooterView;
import app.pair.StringPair;
import app.session4.LogoutType;
import auth2.OpenIdRequest;

public interface MenuView {
    void showClientError(StringPair lastMail, int error);

    void refreshMenu();

    void showWorkingStatus(ResponseWorkingHoursStatus info);

    void showWhatsupInfo(ResponseWhatsup info);

    void showScheduleRegistry(ResponseWorkingHoursStatus status);

    Activity getActivity();

    void onRegisterRequested();

    void dismissMenu();

    void refreshNotifications();

    void showConnectionStatus(StringPair lastMail, int disconnectLogin);

    void openLoginSession(ResponseLogin newLogin, LogoutType normal);

    void showNotice(OpenIdRequest info);

    FooterView getSessionManager();
}
