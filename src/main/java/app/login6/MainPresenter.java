/*
 * Coordinates the main screen's startup and login follow-up between MainActivityView and
 * MainInteractorImpl, and receives the interactor's replies as its MainView. start picks one of
 * three paths: restore the session, sync server texts first, or build the screen. The loginFlag
 * read from the intent is written to the "do_login" preference, which gates the interactor's
 * requests. After a login, LOGIN_FINISH drives handleLoginFinish, and the loaded flags stop
 * notifications and whatsup from being fetched twice.
 */
package app.login6;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.base.BaseActivity;
import app.callbacks.CallbackRegistry;
import app.pair.StringPair;
import app.strings.sync.StringsSyncManager;

import com.valtevel.woworker.beans.TabMain;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import events.AppEvent;
import events.EventBus;

import app.session.SessionTracker;

public class MainPresenter implements MainView {
    /**
     * Set from the intent's "login" extra; true means the screen was opened by a login just made.
     */
    private boolean loginFlag = false;
    private boolean whatsupLoaded = false;
    /**
     * Cleared after a changed login is applied so that the next LOGIN_FINISH fetches notifications
     * again.
     */
    private boolean notificationsLoaded;
    private boolean textsLoaded;
    private String searchText = "";
    private ResponseLogin userData;
    private String deepLink;
    private String action;
    private final MainActivityView view;
    private final MainInteractor interactor;
    private ResponseWhatsup whatsup;

    /**
     * Registers itself as the interactor's view before anything else, so replies always reach this
     * presenter; the user is cached from storage at construction.
     */
    public MainPresenter(MainActivityView view) {
        this.view = view;
        this.interactor = new MainInteractorImpl(view.getContext());
        this.interactor.setView(this);
        this.userData = this.interactor.getUserData();
    }

    /**
     * Runs only when the server experiment asks for cache cleaning; logout takes precedence over
     * the register suggestion.
     */
    private void handleSessionState() {
        if (this.interactor.shouldCleanCache()) {
            SessionTracker tracker = new SessionTracker(this.view.getContext());
            if (tracker.shouldLogout()) {
                this.interactor.logout();
                this.view.goToMainTabs();
            } else if (tracker.shouldSuggestRegister()) {
                this.view.showSuggestRegister();
            }
        }
    }

    private void saveLoginFlag() {
        this.interactor.setLoginPending(this.loginFlag);
    }

    /**
     * The biometric whatsup request is sent only when login is pending and neither event dispatch
     * returns true.
     */
    private void checkPendingDialogs(boolean confirmFingerprint) {
        boolean whatsupPending = EventBus.dispatch(AppEvent.CHECK_WHATSUP, null);
        boolean registerPending = EventBus.dispatch(AppEvent.CHECK_SUGGEST_REGISTER, null);
        if (this.interactor.isLoginPending() && !whatsupPending && !registerPending) {
            this.interactor.requestBiometricLogin(confirmFingerprint);
        }
    }

    /**
     * textsLoaded is set before start runs again, so the second start takes the building branch
     * instead of syncing again.
     */
    private void onTextsLoaded() {
        this.textsLoaded = true;
        this.start();
    }

    /**
     * When the view reports ready, this starts the FCM token fetch.
     */
    private void loadNotificationsIfReady() {
        if (this.view.isReady()) {
            this.interactor.fetchFcmToken();
        }
    }

    private void applyColors(ResponseLogin data) {
        AppUtils.applyThemeColors(data.getCompany().getColor(), data.getCompany().getSecondColor(), data.getCompany().getThirdColor());
    }

    /**
     * A deep link wins. A null action or any action other than SEND and SEND_MULTIPLE shows the
     * main content. A share action opens only when the intent is not yet marked consumed.
     */
    private void handleIntent() {
        if (!TextUtils.isEmpty(this.deepLink)) {
            this.view.navigateToDeepLink(this.deepLink);
        } else if (!"android.intent.action.SEND".equals(this.action) && !"android.intent.action.SEND_MULTIPLE".equals(this.action)) {
            this.view.showMainContent();
        } else {
            boolean intentConsumed = this.interactor.isIntentConsumed();
            if (!intentConsumed) {
                this.view.openAction(this.action);
            }
        }
    }

    @Override
    public void loginAgain() {
        this.interactor.loginWithStoredCredentials();
    }

    @Override
    public void showLoginRequest(StringPair credentials, int message) {
        this.interactor.loginWithCredentials(credentials, message);
    }

    /**
     * Marks whatsup as loaded even on the null error reply, so handleLoginFinish does not request
     * it again. With fingerprint on, no login flag and no confirmation, the response is kept but
     * no dialog is shown.
     */
    @Override
    public void showWhatsup(ResponseWhatsup whatsup, boolean confirmFingerprint) {
        this.whatsupLoaded = true;
        if (whatsup != null) {
            this.whatsup = whatsup;

            boolean fingerprint = this.interactor.isFingerprintEnabled();

            if (!fingerprint || this.loginFlag || confirmFingerprint) {
                this.view.showWhatsupDialog(whatsup);
            }
        }
    }

    /**
     * A non-null list notifies the callback registry to stop.
     */
    @Override
    public void showNotifications(ResponseNotifications notifications, boolean update, String oldRequest) {
        this.notificationsLoaded = true;

        if (notifications != null) {
            CallbackRegistry.notifyStop();
        }
    }

    @Override
    public void setWhatsup(ResponseWhatsup whatsup) {
        this.whatsup = whatsup;
    }

    /**
     * Marks login pending first in every case. The update runs only when the value is non-null,
     * the activity does not handle a maintenance mode, the status is 1 and the request body
     * differs from the stored one. LOGIN_FINISH is dispatched whatever happens.
     */
    @Override
    public void showLogin(ResponseLogin value, String requestBody, String oldRequest) {
        this.interactor.setLoginPending(true);
        if (value != null && !((BaseActivity) this.view.getActivity()).handleMaintenance(value.getConfig().getMode(), value.getConfig().getModeMsg(), value.getConfig().getMenuType())) {
            if (value.getStatus() == 1 && !requestBody.equals(oldRequest)) {
                this.interactor.updateLogin(value, requestBody);

                boolean tabsChanged = this.userData != null && !this.userData.getConfig().getListTabs().equals(value.getConfig().getListTabs());
                this.userData = value;

                ((BaseActivity) this.view.getActivity()).setupBanners();
                AppUtils.applyThemeColors(this.userData.getCompany().getColor(), this.userData.getCompany().getSecondColor(), this.userData.getCompany().getThirdColor());
                // The tabs were compared against the previously stored user before it was replaced.
                if (tabsChanged) {
                    this.view.setUserData(this.userData);
                    this.view.refreshTabs();
                }
                // Lets the next LOGIN_FINISH request notifications for the updated login.
                this.notificationsLoaded = false;
            }
        }
        EventBus.dispatch(AppEvent.LOGIN_FINISH, null);
    }

    /**
     * The id is also kept as the search text; an empty id is not persisted.
     */
    @Override
    public void setUserId(String userId) {
        this.searchText = userId;
        if (!TextUtils.isEmpty(userId)) {
            this.interactor.saveDeviceId(userId);
        }
    }

    @Override
    public void clearSession() {
        this.interactor.clearSession();
    }

    @Override
    public void clearLoginFlag() {
        this.loginFlag = false;
    }

    /**
     * For LOGIN_FINISH it always returns true and fetches whatever is still missing; for any other
     * event it returns the given value unchanged.
     */
    @Override
    public boolean handleLoginFinish(AppEvent event, boolean confirmFingerprint) {
        if (event == AppEvent.LOGIN_FINISH) {
            confirmFingerprint = true;

            if (!this.notificationsLoaded) {
                this.interactor.requestNotifications(true);
            }
            if (!this.whatsupLoaded) {
                this.checkPendingDialogs(false);
            }
            if (!this.interactor.isTokenSaved()) {
                this.interactor.fetchFcmToken();
            }
        }
        return confirmFingerprint;
    }

    @Override
    public void setSearchTextValue(String searchText) {
        this.searchText = searchText;
    }

    /**
     * loginFlag and deepLink change only when extras or data are present, so earlier values
     * survive an intent without them; the action is always replaced, even by null.
     */
    @Override
    public void readIntent(Bundle extras, Uri data, String intentAction) {
        if (extras != null) {
            this.loginFlag = extras.getBoolean("login", false);
        }
        if (data != null) {
            this.deepLink = data.toString();
        }
        this.action = intentAction;
    }

    /**
     * Both this and isDefaultMenu need a stored user, since they read userData without a null
     * check.
     */
    @Override
    public boolean hasTab(int type) {
        for (TabMain tab : this.userData.getConfig().getListTabs()) {
            if (type == tab.getType()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isDefaultMenu() {
        return this.userData.getConfig().getMenuType() == 2;
    }

    /**
     * The login flag is persisted first, because the interactor's pending-login checks read it in
     * the steps below. With no stored user, only the session restore runs.
     */
    @Override
    public void start() {
        this.saveLoginFlag();
        if (this.userData == null) {
            this.interactor.clearCache();
        } else if (this.loginFlag && !this.textsLoaded) {
            // Opened by a login just made: the shell is built once that login's server texts are
            // merged in (the drawer shell syncs them too).
            new StringsSyncManager(this.view.getContext()).sync(this::onTextsLoaded, true);
        } else {
            this.view.showLoading();

            this.handleSessionState();
            // Opened by a login, the dialogs are checked once that login has finished (as the other
            // shells do), not twice.
            if (!this.loginFlag) {
                this.checkPendingDialogs(false);
            }
            this.view.applyTheme();

            this.applyColors(this.userData);

            this.view.configureUi();
            this.view.setUserData(this.userData);

            this.loadNotificationsIfReady();

            this.handleIntent();
            // Opened by a login just made: the login has finished for the shell's listeners.
            if (this.loginFlag) {
                EventBus.dispatch(AppEvent.LOGIN_FINISH, null);
            }
        }
    }

    /** On each start of the shell: the session is checked against the time the app was away. */
    @Override
    public void resume() {
        this.handleSessionState();
    }

    @Override
    public String getSearchText() {
        return this.searchText;
    }

    @Override
    public void errorService(HappyException ex) {
        this.view.errorService(ex);
    }

    /**
     * Delegates to the interactor's stopMessenger, which calls showLogoffDialog.
     */
    @Override
    public void stop() {
        this.interactor.stopMessenger();
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    /**
     * Reads the user from storage each time rather than returning the cached userData.
     */
    @Override
    public ResponseLogin getUserData() {
        return this.interactor.getUserData();
    }

    /**
     * Only the whatsup flag is cleared, so the next LOGIN_FINISH checks the dialogs again.
     */
    @Override
    public void resetFlags() {
        this.whatsupLoaded = false;
    }

    /**
     * Skipped when the screen was opened by a login, since that path requests notifications after
     * LOGIN_FINISH.
     */
    @Override
    public void onResumeLoaded() {
        if (!this.loginFlag) {
            this.interactor.requestNotifications(true);

            this.view.showLoginFlow();
        }
    }
}
