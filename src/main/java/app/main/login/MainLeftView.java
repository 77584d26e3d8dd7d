/*
 * Declares the screen callbacks that MainLeftInteractor drives after its requests finish. From the
 * interactor it receives finishLoading, dismissLoading, showWhatsup, showNotifications,
 * errorService, showLoggedIn and showArea. The remaining methods cover navigation, dialogs,
 * badges, deep links and screen state for other callers.
 */
package app.main.login;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.share2.ShareContent;

import app.pair.StringPair;

import events.AppEvent;

import menu.CompanyAreaDetailAction;

import app.session4.LogoutType;

public interface MainLeftView {

    void showProgress();
    void finishLoading();
    void showMessage(String message);
    void dismissLoading();
    void showCompanyChooser(StringPair credentials, int action);
    /**
     * biometric is the flag the interactor carried through the whatsup request; it is false after
     * a whatsup error.
     */
    void showWhatsup(ResponseWhatsup response, boolean biometric);
    /**
     * cached holds the raw notifications list that was stored before this response; the interactor
     * passes an empty string when there was none or the request failed.
     */
    void showNotifications(ResponseNotifications response, boolean updateCache, String cached);
    void showSyncIndicator();
    ResponseWhatsup getWhatsup();
    void showTitle(String title);
    void errorService(HappyException exception);
    void showFailure();
    void showSync();
    ResponseLogin getUserData();
    void dismissDialog();
    void showEmptyState();
    void showDialog(String title, String message, String button);
    void showPushMessage(String title, String message, String link);
    void showFooter();
    void showRefresh();
    void setSwipeEnabled(boolean enabled);
    void showNoNetwork();
    /**
     * On a connection error the interactor calls this with the stored user and empty strings for
     * both rawResponse and cached.
     */
    void showLoggedIn(ResponseLogin response, String rawResponse, String cached);
    void showAlert(String title, String body);
    void showUser(ResponseLogin user);
    void showCompanyDetail(StringPair credentials, int menuId);
    /**
     * The interactor always passes false for isSelection and -1 for index.
     */
    void showArea(CompanyArea area, boolean hasChildren, boolean isSelection, int index);
    void showEvent(ShareContent event);
    void showLoginMode(ResponseLogin user, LogoutType reason);
    void showBadge(int count, String areaId);
    void showWhatsupBadge(ResponseWhatsup response);
    void showAreaDialog(StringPair areaInfo);
    void showWelcome();
    void showSplash();
    void showHome();
    void openSettings();
    void showLogin();
    void refreshContent();
    String getScreenName();
    CompanyAreaDetailAction getScreenState();
    void handleDeepLink(Bundle extras, Uri uri, String roomId);
    boolean showPermission(AppEvent event, boolean isSuperboss);
    String getHeaderTitle();

    void hideLoading();

    void checkSession();

    void clearLoginFlag();

}
