/*
 * Mediates between a screen and an interactor: the interactor reports results through the
 * screen-style callbacks implemented here, and this presenter turns them into screen calls, theme
 * changes and event-bus posts. handleDeepLink should run before hideLoading, because hideLoading
 * reads the launch flags it stores (login flag, identifier, URI, share action). hideLoading either
 * restores a session from storage or fills the screen from the stored user, then opens the first
 * screen from the URI or share action. The whatsupChecked and notificationsChecked flags record
 * which responses have arrived, so a LOGIN_FINISH passed to showPermission only requests the ones
 * still missing.
 */
package app.main.login;

import app.callback5.SendIxbeNo;

import app.base.BaseActivity;

import kotlin.coroutines.Continuation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.callbacks.CallbackRegistry;
import app.chat.ChatController;
import app.notifications.UnreadCounter;
import app.pair.StringPair;
import app.session4.LogoutType;
import app.session4.SessionInvalidListener;
import app.share2.ShareContent;
import app.sidemenu.MenuView;
import app.threading.BackgroundExecutor;
import app.util3.AppSession;
import ui.datetext.DateUtils;
import app.util3.DispatcherRunner;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import menu.CompanyAreaDetailAction;
import menu.MenuHost;

import app.session.SessionTracker;

import org.koin.java.KoinJavaComponent;

import events.AppEvent;
import events.EventBus;

public class LoginPresenter implements MainLeftView, SessionInvalidListener {

    private final MainLeftScreen view;
    private final MainLeftActions interactor;
    /**
     * Set from the "login" bundle key in handleDeepLink and cleared by clearLoginFlag:
     * refreshLoginState uses it to choose background login work, and several callbacks pass it on
     * to setSessionEnabled.
     */
    private boolean fromLoginFlag;
    /**
     * Becomes true when showWhatsup runs, even for a null response, and is reset by showSync:
     * while it is false, LOGIN_FINISH and onSessionInvalid run the dialog checks again.
     */
    private boolean whatsupChecked;
    /**
     * Set only by showNotifications: LOGIN_FINISH loads notifications while this is still false.
     */
    private boolean notificationsChecked = false;
    /**
     * True when the launch bundle carries a non-empty "identifier": hideLoading then makes
     * checkBiometricAuth reset the session tracker.
     */
    private boolean hasIdentifier = false;
    private String intentAction;
    /**
     * Read by openInitialScreen, where a non-empty URI takes precedence over the share action. It
     * is only overwritten when an intent has data, so an earlier URI survives a later launch
     * without one.
     */
    private String intentUri;
    /**
     * Starts non-null so that getScreenState can call equals on it before any area is chosen.
     */
    private String selectedAreaId = "";
    /**
     * Last whatsup response: showWhatsup stores only non-null ones, showWhatsupBadge stores
     * whatever it gets. onSessionInvalid replays it and getWhatsup returns it.
     */
    private ResponseWhatsup whatsup;

    /**
     * The interactor is built from the screen's context and given this presenter both as its view
     * and as its session-invalid listener, so every interactor result comes back through the
     * methods below.
     */
    public LoginPresenter(MainLeftScreen view) {
        this.view = view;
        this.interactor = new MainLeftInteractor(view.getContext());
        interactor.attachView(this);
        interactor.setSessionInvalidListener(this);
    }

    /**
     * With the login flag set, the login is marked pending, the password notice is checked and
     * background work starts. Otherwise pending is cleared before maybeShowDialogs runs, so that
     * call still posts the dialog checks but its biometric step depends on the pending state just
     * set to false.
     */
    private void refreshLoginState() {
        if (fromLoginFlag) {
            interactor.setLoginPending(true);
            showPasswordExpirationInfo();
            interactor.runInBackground();
        } else {
            interactor.setLoginPending(false);
            maybeShowDialogs(false);
        }
    }

    /**
     * All three checks must pass: a non-empty expiration string, the parsed date within a window
     * of 7 × 24 × 60 = 10080 minutes as tested by DateUtils, and an empty stored expiration in the
     * interactor. showSplash fills the stored value, which turns the notice off until
     * clearExpiredPassword empties it again.
     */
    private boolean isPasswordExpiring(ResponseLogin userData) {
        int daysExpire = 7;
        return !TextUtils.isEmpty(userData.getPasswordExpiration()) &&
                DateUtils.isWithinMinutesBeforeNow(daysExpire * 24 * 60, DateUtils.parseDate(userData.getPasswordExpiration())) &&
                TextUtils.isEmpty(interactor.getPasswordExpiration());
    }

    /**
     * Both events are posted on every call, and each post's boolean result is treated as an error
     * flag. Biometric login starts only when a login is pending and neither post returned true.
     */
    private void maybeShowDialogs(boolean identifierTriggered) {
        boolean hasWhatsupError = EventBus.post(AppEvent.CHECK_WHATSUP, null);
        boolean hasEmployeePanelError = EventBus.post(AppEvent.CHECK_SUGGEST_REGISTER, null);
        if (interactor.isLoginPending() && !hasWhatsupError && !hasEmployeePanelError) {
            interactor.loginWithBiometric(identifierTriggered);
        }
    }

    private void resetScreen() {
        view.showContent();
        interactor.clearNotifications();
    }

    /**
     * The FCM token is fetched only while the screen is visible.
     */
    private void refreshIfNeeded() {
        if (view.isVisible()) {
            interactor.fetchFcmToken();
        }
    }

    /**
     * All three company colours go to the app theme, and the primary colour is also stored through
     * the interactor.
     */
    private void applyTheme(ResponseLogin userData) {
        AppUtils.applyThemeColors(userData.getCompany().getColor(),
                userData.getCompany().getSecondColor(),
                userData.getCompany().getThirdColor());
        interactor.setClientColor(userData.getCompany().getColor());
    }

    /**
     * The use case is fetched from Koin's global container on each call and invoked with the
     * caller's Continuation. Following the Kotlin calling convention for suspend functions, the
     * return value is either the result or the suspension marker.
     */
    private static Object invokeUseCase(boolean refresh, Continuation continuation) {
        SendIxbeNo sendIxbeNoUseCase = KoinJavaComponent.get(SendIxbeNo.class);
        return sendIxbeNoUseCase.invoke(refresh, continuation);
    }

    private static void runWhenReady(boolean refresh) {
        // The lambda's continuation parameter is untyped, so it is cast before the use case is
        // invoked.
        DispatcherRunner.run(continuation -> invokeUseCase(refresh, (Continuation) continuation));
    }

    /**
     * Branches in order: a URI shows a notice and stops. Without one, a non-share action
     * (including null) shows the empty state, and a SEND or SEND_MULTIPLE action shows its
     * subtitle only if the interactor has not consumed the intent yet. A consumed share does
     * nothing.
     */
    private void openInitialScreen() {
        if (!TextUtils.isEmpty(intentUri)) {
            view.showNotice(intentUri);
            return;
        }
        boolean hasShare = Intent.ACTION_SEND.equals(intentAction) || Intent.ACTION_SEND_MULTIPLE.equals(intentAction);
        if (!hasShare) {
            view.showEmptyState2();
        } else if (!interactor.isIntentConsumed()) {
            view.showSubtitle(intentAction);
        }
    }

    /**
     * The user is reloaded through the activity rather than taken from the interactor, then pushed
     * into both. The activity must implement MenuHost for the title call. When nothing is stored,
     * the saved credentials are cleared and the footer hidden.
     */
    private void loadLoggedUser() {
        view.showMainScreen();
        ResponseLogin chatLogin = ResponseLogin.reload(view.getActivity());
        if (chatLogin != null) {
            interactor.updateSessionUser(chatLogin);
            view.showAccount(chatLogin);
            AppUtils.applyThemeColors(chatLogin.getCompany().getColor(),
                    chatLogin.getCompany().getSecondColor(),
                    chatLogin.getCompany().getThirdColor());
            view.showUserLogin(chatLogin);
            String email = interactor.getUserMail();
            view.showFullLogin(chatLogin, email, true, true);
            interactor.loadNotifications(true);
            if (view.isVisible()) {
                interactor.fetchFcmToken();
            }
            ((MenuHost) view.getActivity()).setTitle2(chatLogin.getImage());
        } else {
            interactor.clearStoredCredentials();
            view.hideFooter();
        }
    }

    private void updateNotifications(final ArrayList unreadNotification) {
        // This reads the interactor's user without a null check, so user data must already be
        // loaded. A status2 of 1 skips any badge update.
        if (interactor.getUserData().getStatus2() == 1) {
            return;
        }
        String lastCompanyId = interactor.getLastCompanyId();
        UnreadCounter counter = new UnreadCounter();
        // The counter compares the unread list with the last company id, and the same boolean
        // drives both badge visibility and the refreshing state.
        boolean shouldUpdateDialog = counter.updateCount(unreadNotification, lastCompanyId);
        int countNUnread = counter.getCount();
        view.setBadgeVisible(shouldUpdateDialog, countNUnread);
        view.setRefreshing(shouldUpdateDialog);
    }

    /**
     * When DateUtils reports the stored expiration string as after now, it is replaced by an empty
     * string. That empty value lets the last check in isPasswordExpiring pass again.
     */
    private void clearExpiredPassword() {
        if (DateUtils.isStringAfterNow(interactor.getPasswordExpiration())) {
            interactor.savePasswordExpiration("");
        }
    }

    /**
     * Runs only when the interactor asks for a cache cleanup, with a new tracker each time. The
     * reset for identifier launches comes before the expiry test, so that test sees the reset
     * state. An expired session is cleared and the footer hidden; otherwise a view reset may be
     * requested.
     */
    private void checkBiometricAuth(boolean identifierTriggered) {
        if (interactor.shouldCleanCache()) {
            SessionTracker sessionTracker = new SessionTracker(view.getContext());
            if (identifierTriggered) {
                sessionTracker.reset();
            }
            if (sessionTracker.isExpired()) {
                interactor.clearSession();
                view.hideFooter();
            } else if (sessionTracker.needsViewReset()) {
                view.resetView();
            }
        }
    }

    /**
     * clearExpiredPassword runs first so the expiry test sees the updated stored value. The date
     * is rewritten from yyyy-MM-dd to dd/MM/yyyy, reversing the order of day, month and year,
     * before it replaces the placeholder in the session text.
     */
    private void showPasswordExpirationInfo() {
        ResponseLogin userData = interactor.getUserData();
        if (userData != null) {
            clearExpiredPassword();
            if (isPasswordExpiring(userData)) {
                String message = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("PASSWORD_EXPIRATION_INFO"),
                        DateUtils.convertDateString(userData.getPasswordExpiration(), "yyyy-MM-dd", "dd/MM/yyyy"));
                view.showMessageText(message);
            }
        }
    }

    private void updateLanguage(ResponseLogin response) {
        // If the company does not list the current session token among its languages, the
        // company's default language is stored as the session value.
        if (!response.getCompany().existInLanguages(AppSession.getSessionToken())) {
            AppSession.setSessionValue(response.getCompany().getDefaultLanguage());
        }
    }

    @Override
    public void showProgress() {
        interactor.loginWithSavedCredentials();
    }

    @Override
    public void showCompanyChooser(StringPair response, int type) {
        interactor.sendLoginWithMode(response, type);
    }

    @Override
    public void showWhatsup(ResponseWhatsup response, boolean hasShownWall) {
        // The flag is set before the null check, so a null response also counts as checked.
        this.whatsupChecked = true;
        if (response != null) {
            this.whatsup = response;
            // Other features are allowed when fingerprint is off, the launch came from login, or
            // the wall was already shown. The screen can still veto this through canShowWhatsup.
            boolean allowOtherFeatures = !interactor.isFingerprintEnabled() || fromLoginFlag || hasShownWall;
            if (allowOtherFeatures) {
                allowOtherFeatures = view.canShowWhatsup(response);
            }
            ResponseWorkingHoursStatus status = response.getWorkingHoursStatus();
            if (status != null) {
                boolean showDialog = status.getIntroduction() == 1;
                interactor.setWorkingHoursIntroEnabled(showDialog);
                interactor.saveWorkingHoursConfig(status.getWorkingHoursConfig());
                boolean disableService = interactor.shouldShowWorkingHoursIntro();
                // The loading bar needs all three: no interval, introduction equal to 1, and the
                // interactor asking for the working-hours intro after the flag and config above
                // were saved. The view must implement MenuView for the two casts that follow.
                if (status.getInterval() == null && status.getIntroduction() == 1 && disableService) {
                    view.showLoadingBar();
                }
                ((MenuView) view).showScheduleRegistry(response.getWorkingHoursStatus());
                if (!allowOtherFeatures) {
                    ((MenuView) view).showWorkingStatus(response.getWorkingHoursStatus());
                }
            }
        }
    }

    @Override
    public void showNotifications(ResponseNotifications response, boolean isIdentifierTriggered, String message) {
        // Marked as checked even for a null response. Only a non-null one stops the callback
        // registry and updates the chat badge.
        notificationsChecked = true;
        if (response != null) {
            CallbackRegistry.notifyStop();
            view.showBadgeCount(response.getTotalUnreadChatMessages());
        }
    }

    @Override
    public void showWhatsupBadge(ResponseWhatsup response) {
        whatsup = response;
    }

    @Override
    public void showNoNetwork() {
        interactor.loginAgainWithCurrentUser();
    }

    @Override
    public void showLoggedIn(ResponseLogin response, String chatNameArea, String email) {
        // The login is marked pending before the stored user is checked, and LOGIN_FINISH is
        // posted at the end on every path, even when no user is stored.
        interactor.setLoginPending(true);
        ResponseLogin chatLogin = interactor.getUserData();
        if (chatLogin != null) {
            // chatNameArea must be non-null. When it differs from the email, the stored login is
            // first updated with the response.
            if (!chatNameArea.equals(email)) {
                chatLogin = interactor.updateLogin(response, chatNameArea);
            }
            // Applied only when there is a response, handleMaintenance returns false, the ids
            // match and the status is OK. Otherwise the banner is hidden only for a missing
            // response or a status of 0 or -1.
            if (response != null && !((BaseActivity) view.getActivity()).handleMaintenance(
                    response.getConfig().getMode(), response.getConfig().getModeMsg(), response.getConfig().getMenuType())
                    && chatLogin.getId().equals(response.getId()) && response.isStatusOk()) {
                if (!chatNameArea.equals(email)) {
                    // The company-change check uses the area chosen through showMessage or
                    // showTitle, and its result is passed to showFullLogin.
                    boolean hasCompanyChanged = chatLogin.isChanged(response, selectedAreaId);
                    ((BaseActivity) view.getActivity()).setupBanners();
                    AppUtils.applyThemeColors(chatLogin.getCompany().getColor(), chatLogin.getCompany().getSecondColor(), chatLogin.getCompany().getThirdColor());
                    view.showUserLogin(chatLogin);
                    view.showAccount(chatLogin);
                    String userMail = interactor.getUserMail();
                    view.showFullLogin(chatLogin, userMail, hasCompanyChanged, false);
                    if (chatLogin.getCompany().hasChat()) {
                        ChatController.getInstance(view.getActivity(), chatLogin.getSessionId(), chatLogin.getId());
                    }
                }
            } else {
                if (response == null || response.getStatus() == 0 || response.getStatus() == -1) {
                    view.hideBanner();
                }
            }
        }
        EventBus.post(AppEvent.LOGIN_FINISH, null);
    }

    @Override
    public void showMessage(String areaId) {
        // The area id is always kept, but it is saved as the user mail only when non-empty.
        selectedAreaId = areaId;
        if (!TextUtils.isEmpty(areaId)) {
            interactor.saveUserMail(areaId);
        }
    }

    @Override
    public void showWelcome() {
        interactor.clearEntries();
    }

    @Override
    public void clearLoginFlag() {
        fromLoginFlag = false;
    }

    @Override
    public boolean showPermission(AppEvent v, boolean notifications) {
        if (v == AppEvent.LOGIN_FINISH) {
            notifications = true;
            if (!notificationsChecked) {
                interactor.loadNotifications(true);
            }
            if (!whatsupChecked) {
                maybeShowDialogs(false);
            }
            if (!interactor.isRestored()) {
                interactor.fetchFcmToken();
            }
            showPasswordExpirationInfo();
            setSwipeEnabled(false);
        } else if (v == AppEvent.SUGGEST_REGISTER_CLOSED) {
            maybeShowDialogs(false);
        }
        return notifications;
    }

    @Override
    public void showTitle(String areaId) {
        selectedAreaId = areaId;
    }

    @Override
    public void handleDeepLink(Bundle args, Uri data, String action) {
        // A null bundle keeps the previous login and identifier flags, while the action is always
        // replaced, even by null.
        if (args != null) {
            fromLoginFlag = args.getBoolean("login", false);
            hasIdentifier = !TextUtils.isEmpty(args.getString("identifier", ""));
        }
        if (data != null) {
            intentUri = data.toString();
        }
        intentAction = action;
    }

    @Override
    public void showSplash() {
        // Copies the user's expiration into the interactor's store, which keeps isPasswordExpiring
        // false until clearExpiredPassword empties it.
        ResponseLogin userData = interactor.getUserData();
        if (userData != null) {
            interactor.savePasswordExpiration(userData.getPasswordExpiration());
        }
    }

    @Override
    public void dismissDialog() {
        view.showSearch();
    }

    @Override
    public void showHome() {
        // Only the cached notifications are used here; nothing is fetched.
        ResponseNotifications response = interactor.getCachedNotifications();
        if (response != null) {
            updateNotifications(response.getUnread());
        }
    }

    @Override
    public void hideLoading() {
        // refreshLoginState runs first and reads the launch flags. Without a stored user, the
        // session is restored from the store and none of the screen steps run.
        refreshLoginState();
        ResponseLogin userData = interactor.getUserData();
        if (userData == null) {
            interactor.restoreSessionFromStore();
        } else {
            view.hideDialog();
            // The session check runs before the screen and theme are set up, so an expired session
            // is cleared before any content is shown.
            checkBiometricAuth(hasIdentifier);
            view.showOffline();
            resetScreen();
            applyTheme(userData);
            view.showTutorial();
            view.showSession(userData);
            view.showHeader(userData);
            refreshIfNeeded();
            openInitialScreen();
            view.applyDecoration(userData.getConfig().getDecoration());
            view.showCompanyList();
        }
    }

    /** On each start of the shell: the session is checked against the time the app was away. */
    @Override
    public void checkSession() {
        checkBiometricAuth(false);
    }

    @Override
    public void openSettings() {
        interactor.setSessionEnabled(false);
    }

    @Override
    public String getScreenName() {
        return selectedAreaId;
    }

    @Override
    public void showAreaDialog(StringPair response) {
        interactor.sendLoginRequest(response);
    }

    @Override
    public void showLogin() {
        interactor.loginAgainWithCurrentUser();
    }

    @Override
    public CompanyAreaDetailAction getScreenState() {
        // The stored user must be non-null. With the extended menu, a home area is returned unless
        // the selected id is "-7"; otherwise the first company area is returned unless it is
        // already selected. Example: an empty selection with the extended menu yields the home
        // action. Null means there is nothing to open.
        ResponseLogin user = interactor.getUserData();
        if (user.hasExtendedMenu()) {
            if (!selectedAreaId.equals(String.valueOf(-7))) {
                CompanyArea area = AppUtils.createHomeArea(user.getCompany().getHomeIcon());
                return new CompanyAreaDetailAction(area, user);
            }
        } else {
            ArrayList<CompanyArea> companyAreas = user.getCompany().getAreas();
            if (!companyAreas.isEmpty()) {
                CompanyArea item = companyAreas.get(0);
                if (!selectedAreaId.equals(item.getId())) {
                    return new CompanyAreaDetailAction(item, user);
                }
            }
        }
        return null;
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void showSyncIndicator() {
        interactor.resetSession();
    }

    @Override
    public void finishLoading() {
    }

    @Override
    public void showUser(ResponseLogin userData) {
        // The client code is saved from the user id before the stored user is reloaded, and the
        // session flag follows the login flag.
        interactor.saveClientCode(userData.getId());
        loadLoggedUser();
        interactor.setSessionEnabled(fromLoginFlag);
        String message = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("ACCOUNT_CHANGED_MSG"), userData.getFullName());
        view.showBanner(message);
    }

    @Override
    public ResponseLogin getUserData() {
        return interactor.getUserData();
    }

    @Override
    public void showDialog(String areaId, String type, String rawType) {

        // areaId must be numeric: parseInt throws for anything else, and that is not caught. Area
        // 15 opens the profile instead of an area.
        if (Integer.parseInt(areaId) == 15) {
            ResponseLogin userData = interactor.getUserData();
            if (userData != null) {
                view.showProfile(userData);
            }
            return;
        }

        // Example: areaId "9" with rawType "x" gives showMessages false, isMessages true and
        // rawMessages 0, because the failed parse leaves the default.
        boolean showMessages = Integer.parseInt(areaId) != 7 && Integer.parseInt(areaId) != 9;
        boolean isMessages = Integer.parseInt(areaId) == 9;
        int rawMessages = 0;

        try {
            rawMessages = Integer.parseInt(rawType);
        } catch (Exception ignored) {

        }
        // A null result from the lookup shows nothing.
        CompanyArea companyArea = interactor.findOrPickArea(type, showMessages);
        if (companyArea != null) {
            view.showAreaDetail(companyArea, showMessages, isMessages, rawMessages);
        }
    }

    @Override
    public void showArea(CompanyArea area, boolean showChat, boolean showMessages, int rawType) {
        view.showAreaDetail(area, showChat, showMessages, rawType);
    }

    @Override
    public void showRefresh() {
        // userData is read after the reload, and updateLanguage dereferences it, so a stored user
        // must exist here.
        view.showRetry();
        loadLoggedUser();
        ResponseLogin userData = interactor.getUserData();
        updateLanguage(userData);
        showPasswordExpirationInfo();
        String message = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("ACCOUNT_CHANGED_MSG"), userData.getFullName());
        view.showHint(message);
    }

    @Override
    public void showEvent(ShareContent event) {
        CompanyArea companyArea = event.getDestination().getCompanyArea();
        // A destination area with id "-2" opens a dialog for the content instead of an area.
        if (event.getDestination().getCompanyArea().getId().equals(String.valueOf(-2))) {
            view.showDialogFor(event);
        } else {
            // The target counts as chat when there is no category or the category type is 8. An
            // area without a type is looked up again by its id, and a failed lookup shows nothing.
            boolean isChat = event.getDestination().getCategory() == null || event.getDestination().getCategory().getType() == 8;
            if (TextUtils.isEmpty(companyArea.getType())) {
                companyArea = interactor.findOrPickArea(companyArea.getId(), isChat);
            }
            if (companyArea != null) {
                view.showAreaDetail(companyArea, isChat, false, 0);
            }
        }
    }

    @Override
    public void setSwipeEnabled(boolean v) {
        // The use case runs only when a stored login exists and the experiment's getVisualizations
        // is true for its id. It then runs on a background executor with v as its refresh
        // argument.
        ServerExperiments experiment = ServerExperiments.getInstace(view.getContext());
        ResponseLogin response = ResponseLogin.getInstance(view.getContext());
        if (response != null && experiment.getVisualizations(response.getId())) {
            new BackgroundExecutor().runAndQuit(() -> runWhenReady(v));
        }
    }

    @Override
    public void showBadge(int clientId, String imageUrl) {
        // The image URL is passed to the interactor's URL login.
        interactor.loginWithUrl(imageUrl);
    }

    @Override
    public void dismissLoading() {
        ((MenuHost) view).popBackStack();
        // The texts of the login just made are in: the login has finished for the shell's listeners.
        EventBus.post(AppEvent.LOGIN_FINISH, null);
    }

    @Override
    public ResponseWhatsup getWhatsup() {
        return whatsup;
    }

    @Override
    public void showSync() {
        // Lets the next LOGIN_FINISH or session-invalid event run the dialog checks again.
        whatsupChecked = false;
    }

    @Override
    public void onSessionInvalid() {
        // Once the whatsup has been handled, the stored response is offered to the screen again
        // and the answer is ignored. Before that, the dialog checks run with true passed on to the
        // biometric login.
        if (whatsupChecked) {
            if (whatsup != null) {
                view.canShowWhatsup(whatsup);
            }
        } else {
            maybeShowDialogs(true);
        }
    }

    /** The session was cleared: the next stored account is loaded into the screen. */
    @Override
    public void refreshContent() {
        loadLoggedUser();
    }

    @Override
    public void showEmptyState() {
        view.showEmptyState2();
    }

    @Override
    public void showFooter() {
        interactor.reloadSession();
    }

    @Override
    public String getHeaderTitle() {
        return interactor.getUserMail();
    }

    @Override
    public void showPushMessage(String clientName, String clientUrl, String clientImage) {
        // Nothing happens without a cached client-code response. The client id comes from that
        // response, and only the name and URL go to the login.
        ResponseClientCode response = interactor.getClientCodeResponse();
        if (response != null) {
            showCompanyChooser(new StringPair(clientName, clientUrl), response.getClientId());
        }
    }

    @Override
    public void showCompanyDetail(StringPair info, int clientIdx) {
        interactor.sendLoginWithCode(info, clientIdx);
    }

    @Override
    public void showLoginMode(ResponseLogin response, LogoutType type) {
        // Client code is saved, the stored user reloaded and the side menu refreshed, and the chat
        // controller is released before the alert is built.
        interactor.saveClientCode(response.getId());
        loadLoggedUser();
        view.showRetry();
        view.refreshSideMenu();
        updateLanguage(response);
        interactor.setSessionEnabled(fromLoginFlag);
        maybeShowDialogs(false);
        ChatController.release();
        StringBuilder message = new StringBuilder();

        // Authorization errors and deleted accounts add their own text and a blank line before the
        // account-changed text. Example: ERROR_AUTHORIZATION gives the EXPIRED_SESSION text, two
        // newlines, then ACCOUNT_CHANGED_MSG with the full name.
        if (type == LogoutType.ERROR_AUTHORIZATION) {
            message.append(AppSession.getSessionString("EXPIRED_SESSION")).append("\n").append("\n");
        } else if (type == LogoutType.DELETE_ACCOUNT) {
            message.append(AppSession.getSessionString("ACCOUNT_SUCCESSFULLY_DELETED")).append("\n").append("\n");
        }
        message.append(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("ACCOUNT_CHANGED_MSG"), response.getFullName()));
        view.showAlert(AppSession.getSessionString("ACCOUNT_CHANGED"), message.toString());
    }

    @Override
    public void showFailure() {
        // Runs only when the launch was not from login, so setSessionEnabled receives false here.
        if (!fromLoginFlag) {
            interactor.setSessionEnabled(fromLoginFlag);
            view.refreshSideMenu();
            interactor.loadNotifications(true);
        }
    }

    @Override
    public void showAlert(String chatUserName, String g) {
        // The stored login is looked up by user name and g, and the prompt is shown only when one
        // is found.
        ResponseLogin requestLogin = interactor.getLoginFromStorage(chatUserName, g);
        if (requestLogin != null) {
            String message = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("NOTIFICATION_CHANGE_USER_MSG"), requestLogin.getFullName());
            view.showLoginFor(message, requestLogin);
        }
    }

}
