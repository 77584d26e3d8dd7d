/*
 * Mediates between a screen and the interactor it creates and attaches in its constructor; the
 * interactor reports back through the SchedulerView methods implemented here. It caches the
 * logged-in user and tracks whether whatsup and notifications have loaded and whether a login just
 * opened the screen. These flags decide what showSection requests after LOGIN_FINISH.
 * handleDeepLink should run before showEmptyState, since refreshSession and navigateToStart read
 * the login flag, deep link and shared action it stores.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.base.BaseActivity;
import app.callbacks.CallbackRegistry;
import events.AppEvent;
import events.EventBus;
import app.notifications.UnreadCounter;
import app.pair.StringPair;
import app.session.SessionTracker;
import app.strings.sync.StringsSyncManager;
import app.util3.AppSession;
import ui.datetext.DateUtils;

import com.valtevel.woworker.beans.TabMain;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class MainPresenter implements SchedulerView {

    private SchedulerListener view;
    private SchedulerInteractor model;
    private ResponseLogin userData;
    /**
     * Set from the "login" extra in handleDeepLink and cleared by hideLoadingDialog.
     */
    private boolean loginRequested = false;
    /**
     * Reset by dismissDialog so the next LOGIN_FINISH asks about whatsup again.
     */
    private boolean whatsupLoaded = false;
    /**
     * Reset after a changed login so LOGIN_FINISH requests alerts again.
     */
    private boolean notificationsLoaded = false;
    private String pendingText = "";
    private ResponseWhatsup whatsup;
    private String deepLinkUri;
    private String sharedAction;

    public MainPresenter(SchedulerListener view) {
        this.view = view;
        this.model = new MainSchedulerInteractor(view.getContext());
        this.model.attachView(this);
        // May be null without a stored login; hasPermission and isConnected dereference it, so
        // they need one.
        userData = model.getUserData();
    }


    private void checkStartupDialogs() {
        // The session tracker is only consulted when the cache should be cleaned; logout takes
        // priority over showing settings.
        if (model.shouldCleanCache()) {
            SessionTracker sessionTracker = new SessionTracker(view.getContext());

            if (sessionTracker.shouldLogout()) {
                model.logout();
                view.onRetry();
            } else if (sessionTracker.shouldShowSettings()) {
                view.showSettings();
            }
        }
    }

    private void showPasswordExpiration() {
        // Reads the stored login afresh instead of the cached field.
        ResponseLogin userData = model.getUserData();

        if (userData != null) {
            clearStoredToken();
            if (isPasswordExpiring(userData)) {
                // Converts the expiration from yyyy-MM-dd into dd/MM/yyyy and puts it in place of
                // the placeholder in the localized notice.
                String message = AppUtils.replaceXxxPlaceholder(
                        AppSession.getSessionString("PASSWORD_EXPIRATION_INFO"),
                        DateUtils.convertDateString(
                                userData.getPasswordExpiration(),
                                "yyyy-MM-dd",
                                "dd/MM/yyyy"));
                view.showNotice(message);
            }
        }
    }

    private void refreshSession() {
        if (loginRequested) {
            model.setLoginPending(true);
            // Opened by a login just made: that login's server texts are merged in, as the other shells do.
            new StringsSyncManager(view.getContext()).sync(null, false);
            showPasswordExpiration();
            // Opened by a login just made: the login has finished for the shell's listeners.
            EventBus.dispatch(AppEvent.LOGIN_FINISH, null);
        } else {
            model.setLoginPending(false);
            maybeShowRegisterDialog(false);
        }
    }

    /**
     * True only when the login has an expiration, it falls within the 7-day window checked here,
     * and the model holds no stored expiration.
     */
    private boolean isPasswordExpiring(ResponseLogin userData) {
        // 10080 minutes = 7 days
        return !TextUtils.isEmpty(userData.getPasswordExpiration())
                && DateUtils.isWithinMinutesBeforeNow(10080,
                DateUtils.parseDate(userData.getPasswordExpiration()))
                && TextUtils.isEmpty(model.getPasswordExpiration());
    }

    private void maybeShowRegisterDialog(boolean force) {
        // Both checks are dispatched every time; their results report whether those flows already
        // finished, and whatsup is requested only if a login is pending and neither has.
        boolean isWhatsupFinish = EventBus.dispatch(AppEvent.CHECK_WHATSUP, null);
        boolean isRegisterFinish = EventBus.dispatch(AppEvent.CHECK_SUGGEST_REGISTER, null);

        if (model.isLoginPending() && !isWhatsupFinish && !isRegisterFinish) {
            model.requestWhatsUp(force);
        }
    }

    private void refreshIfNeeded() {
        // Push settings are requested only while the view reports itself busy.
        if (view.isBusy()) {
            model.requestPushSettings();
        }
    }

    private void applyTheme(ResponseLogin userData) {
        AppUtils.applyThemeColors(userData.getCompany().getColor(),
                userData.getCompany().getSecondColor(),
                userData.getCompany().getThirdColor());
    }

    private void navigateToStart() {
        if (!TextUtils.isEmpty(deepLinkUri)) {
            view.showTitle(deepLinkUri);
        } else if (Intent.ACTION_SEND.equals(sharedAction) || Intent.ACTION_SEND_MULTIPLE.equals(sharedAction)) {
            if (!model.isIntentConsumed()) {
                view.showSubtitle(sharedAction);
            }
        } else {
            view.showEmpty();
        }
    }

    private void updateNotificationBadge(ArrayList unreadList) {
        // Status2 equal to 1 skips the badge update entirely.
        if (model.getUserData().getStatus2() == 1) {
            return;
        }

        String sessionId = model.getSessionId();
        UnreadCounter counter = new UnreadCounter();
        boolean changed = counter.updateCount(unreadList, sessionId);
        int count = counter.getCount();

        // The same changed flag drives both the badge and the refresh indicator.
        view.setBadge(changed, count);
        view.setRefreshing(changed);
    }

    private void clearStoredToken() {
        if (DateUtils.isStringAfterNow(model.getPasswordExpiration())) {
            model.storePasswordExpiration("");
        }
    }

    @Override
    public void showLoadingDialog() {
        model.requestBasicLogin();
    }

    @Override
    public void showClientLogin(StringPair data, int type) {
        model.requestClientLogin(data, type);
    }

    @Override
    public void showWhatsup(ResponseWhatsup response, boolean isFinish) {
        whatsupLoaded = true;

        if (response != null) {
            whatsup = response;
            // Shown straight away unless fingerprint is enabled, no fresh login opened the screen
            // and the flow is unfinished; otherwise it is only kept in the field.
            if (!model.isFingerprintEnabled() || loginRequested || isFinish) {
                view.showWhatsupResult(response);
            }
        }
    }

    @Override
    public void showAlerts(ResponseNotifications response, boolean isAutoLogin, String offlineUnreadText) {
        notificationsLoaded = true;

        if (response != null) {
            CallbackRegistry.notifyStop();
            view.showCount(response.getTotalUnreadChatMessages());
        }
    }

    @Override
    public void showWhatsupBadge(ResponseWhatsup response) {
        whatsup = response;
    }

    @Override
    public void showWelcome() {
        model.requestPublicLogin();
    }

    @Override
    public void showLoginSuccess(ResponseLogin response, String userData, String previousUserData) {
        // Marked pending before any checks, even when the response is null.
        model.setLoginPending(true);

        // If handleMaintenance returns true the response is not applied, though LOGIN_FINISH is
        // still dispatched below.
        if (response != null && !((BaseActivity) view.getActivity()).handleMaintenance(
                response.getConfig().getMode(), response.getConfig().getModeMsg(),
                response.getConfig().getMenuType())) {

            if (response.getStatus() == 1) {
                // This userData is the String parameter; it must be non-null, and identical
                // serialized data skips saving and refreshing.
                if (!userData.equals(previousUserData)) {
                    model.saveLogin(response, userData);

                    ((BaseActivity) view.getActivity()).setupBanners();
                    // Theme and user view use the new response; the field is replaced with
                    // the response only at the end of this block.
                    applyTheme(response);
                    view.showUser(response);

                    // If the tabs are the same, there is no need to update them
                    if (this.userData != null
                            && !response.getConfig().getListTabs().equals(
                            this.userData.getConfig().getListTabs())) {
                        view.showLogin(response);
                        view.showFallback();
                    }

                    // Reset so showSection's LOGIN_FINISH handling requests alerts again for the
                    // new user.
                    notificationsLoaded = false;
                    this.userData = response;
                }
            }
        }

        // Dispatched on every path, including null responses and maintenance.
        EventBus.dispatch(AppEvent.LOGIN_FINISH, null);
    }

    @Override
    public void showMessage(String userData) {
        pendingText = userData;

        if (!TextUtils.isEmpty(userData)) {
            model.storeUserKey(userData);
        }
    }

    @Override
    public void showRetry() {
        model.clearSession();
    }

    @Override
    public void hideLoadingDialog() {
        loginRequested = false;
    }

    @Override
    public boolean showSection(AppEvent event, boolean cancelled) {
        // Only LOGIN_FINISH is handled and reported as handled; other events get back the
        // cancelled value unchanged.
        if (event == AppEvent.LOGIN_FINISH) {
            if (!notificationsLoaded) {
                model.requestAlerts(true);
            }

            if (!whatsupLoaded) {
                maybeShowRegisterDialog(false);
            }

            if (!model.isTokenSent()) {
                model.requestPushSettings();
            }

            showPasswordExpiration();
            cancelled = true;
        }

        return cancelled;
    }

    @Override
    public void showVersion(String userData) {
        pendingText = userData;
    }

    @Override
    public void handleDeepLink(Bundle args, Uri intent, String action) {
        if (args != null) {
            // Without args the previous value stays.
            loginRequested = args.getBoolean("login", false);
        }

        if (intent != null) {
            deepLinkUri = intent.toString();
        }

        // Always overwritten, even with null.
        sharedAction = action;
    }

    @Override
    public boolean hasPermission(int view) {
        boolean exists = false;

        // Linear scan: the int argument is matched against each configured tab type.
        for (TabMain tab : userData.getConfig().getListTabs()) {
            if (view == tab.getType()) {
                exists = true;
                break;
            }
        }

        return exists;
    }

    @Override
    public boolean isConnected() {
        // Menu type 2 counts as connected; requires a cached user.
        return userData.getConfig().getMenuType() == 2;
    }

    @Override
    public void showSplash() {
        ResponseLogin response = model.getUserData();

        if (response != null) {
            // Stores the login's expiration value when the splash shows.
            model.storePasswordExpiration(response.getPasswordExpiration());
        }
    }

    @Override
    public void navigateToLogin() {
        view.scrollToTop();
    }

    @Override
    public void showAuthError() {
        ResponseNotifications offlineResponse = model.getNotifications();

        if (offlineResponse != null) {
            updateNotificationBadge(offlineResponse.getUnread());
        }
    }

    @Override
    public void showEmptyState() {
        // Runs first so the login-pending flag is set before maybeShowRegisterDialog reads it.
        refreshSession();

        // Without a cached user the cache is refreshed; otherwise the full startup sequence runs,
        // which needs the user's company for the theme.
        if (userData == null) {
            model.refreshCache();
        } else {
            view.hideEmpty();
            checkStartupDialogs();
            maybeShowRegisterDialog(false);
            view.showLogout();
            applyTheme(userData);
            view.showOffline();
            view.showLogin(userData);
            refreshIfNeeded();
            navigateToStart();
        }
    }

    @Override
    public void hideEmptyState() {
        model.requestAlerts(true);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void refreshView() {
        model.clearCache();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public ResponseLogin getUserData() {
        return model.getUserData();
    }


    @Override
    public void dismissDialog() {
        whatsupLoaded = false;
    }

    @Override
    public void showPasswordExpired() {
        if (!loginRequested) {
            // Inside this branch loginRequested is false, so sync is always disabled here.
            model.setSyncEnabled(loginRequested);
            model.requestAlerts(true);
            view.clearBadge();
        }
    }
}
