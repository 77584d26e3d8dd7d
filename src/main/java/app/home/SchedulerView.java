/*
 * Declares what the home screen must offer its interactor and presenter: loading and empty states,
 * error reporting, login and client-login screens, what's-new and alert content, deep-link
 * handling, permission and connectivity checks, and access to the current user.
 */
package app.home;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.pair.StringPair;

import events.AppEvent;

public interface SchedulerView {

    void showSplash();

    void navigateToLogin();

    void showAuthError();

    void dismissDialog();

    void showEmptyState();

    void hideEmptyState();

    void errorService(HappyException exception);

    void refreshView();

    void finishLoading();

    void showLoadingDialog();

    void hideLoadingDialog();

    void showClientLogin(StringPair clientId, int type);

    void showWhatsup(ResponseWhatsup whatsup, boolean createApp);

    /**
     * MainSchedulerInteractor passes null, false and "" on failure, and passes the previously
     * cached JSON as lastAlerts on success.
     */
    void showAlerts(ResponseNotifications notifications, boolean update_cache, String lastAlerts);

    void showWhatsupBadge(ResponseWhatsup whatsup);

    void showWelcome();

    /**
     * After a connection failure, MainSchedulerInteractor calls this with the cached user and two
     * empty strings before errorService.
     */
    void showLoginSuccess(ResponseLogin user, String newSessionId, String strSession);

    void showMessage(String message);

    void showRetry();

    void showPasswordExpired();

    boolean showSection(AppEvent event, boolean isFingerprintEnabled);

    void showVersion(String appVersion);

    void handleDeepLink(Bundle bundle, Uri data, String previewEventId);

    boolean hasPermission(int mapViewType);

    ResponseLogin getUserData();

    boolean isConnected();
}
