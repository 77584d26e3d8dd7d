/*
 * Drives the settings screen. loadSettings pulls the profile, experiments and language options,
 * and when a profile exists refreshView pushes each section's visibility and values to the
 * LoginScreen. Most sections reread the current login from the LoginApi store and hide themselves
 * for menu type 2 or a restricted account. User actions are forwarded to the store, and account
 * switching and the chat intent go through SessionLoginTask. loadSettings must run first, because
 * profile and options start null and refreshView, selectOption and the option dialog read them.
 */
package app.login2;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.view.View;

import app.logout.LockChecker;
import app.session4.SessionManager;
import app.storage2.DbHelper;
import app.util3.AppSession;
import ui.datetext.DateUtils;
import app.util3.GlideUtils;

import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.ui.settings.SandboxActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SettingsPresenter implements SettingsScreen.Presenter {

    private final LoginScreen view;
    /**
     * Login captured once at construction. openSandbox, applyMenuAccess, applyWebLink and
     * applyCanSyncCalendar read this copy, while the other sections ask the store each time.
     */
    private ResponseLogin userData;
    /**
     * Null until loadSettings; applyProfileFlag and applyWidgets dereference it.
     */
    private ResponseProfile profile;
    private ServerExperiments experiments;
    /**
     * Parallel arrays: label i belongs to value i.
     */
    private SettingsOptions options;
    private final LoginApi store;
    private final SessionLoginTask helper;

    public SettingsPresenter(final LoginScreen view) {
        this.view = view;
        this.store = new LoginPresenter(view.getContext());
        // Registering this presenter lets the store call back into its public methods.
        this.store.setView(this);
        this.userData = store.getUserData();
        this.helper = new SessionLoginTask(view.getActivity(), store.getUserData(), DbHelper.getInstance(view.getContext()));
    }

    @Override
    public void loadSettings() {
        profile = store.getProfile();
        experiments = ServerExperiments.getInstace(view.getContext());
        this.options = store.getLanguages();
        // Without a profile the screen is not filled in at all.
        if (profile != null) {
            refreshView();
        }
    }

    @Override
    public void setSyncEnabled(final boolean enabled) {
        store.updateProfile(enabled);
    }

    @Override
    public void setDisplayMode(final int mode) {
        store.saveIndex(mode);
    }

    @Override
    public void setNotifications(final boolean enabled) {
        store.setFingerprintEnabled(enabled);
    }

    private void refreshLayout() {
        view.bindClearCacheButton();
    }

    @Override
    public void showMessage(final String message) {
        view.showError(message);
    }

    private void refreshView() {
        view.applyTextColors();
        applyLanguage();
        applyAccessFlags();
        applyMenuAccess();
        applyOptions();
        applyLayout();
        applyTypeOptions();
        applyServers();
    }

    private void applyAccessFlags() {
        // All four helpers run before the shared section is toggled, because each one also updates
        // its own row. The section shows if any of them returns true.
        boolean passwordExpiry = applyPasswordExpiry();
        boolean securityPin = applyProfileFlag();
        boolean biometric = applyPresenceFlag();
        boolean interactive = applyInteractive();
        boolean anyVisible = passwordExpiry || securityPin || biometric || interactive;
        view.setFeatureFiveVisible(anyVisible);
    }

    private void runCleanup() {
        // Runs on the thread started by onLogout.
        GlideUtils.get(view.getContext()).clearDiskCache();
    }

    private void onOptionClicked(final View view) {
        // Shows the language labels as a single-choice dialog; selectOption maps the picked index
        // back to a value.
        this.view.showSingleChoiceDialog(options.getLabels());
    }

    private void applyOptions() {
        applyWidgets();
        applyPeriods();
        applyAdmin();
        applyCanImportCalendar();
        applyTypes();
        applyType();
        applyTemplate();
        applyYdev();
        applyBatteryWhitelist();
        applyWebLink();
        applyCanSyncCalendar();
    }

    private void applyTypeOptions() {
        // syncChats returns true on every path, so the choose-account row is shown whenever this
        // runs.
        boolean shown = syncChats();
        view.setChooseAccountVisible(shown);
    }

    private void applyLayout() {
        refreshLayout();
    }

    private void applyMenuAccess() {
        // Notifications are shown only for a menu type other than 2 on an unrestricted account.
        boolean enabled = userData.getConfig().getMenuType() != 2 && !userData.isAccessRestricted();
        view.setNotificationsVisible(enabled);
    }

    private void applyLanguage() {
        // Falls back to the device language when none is stored.
        String language = store.getSelectedLanguage();
        if (language == null) {
            language = AppSession.getDeviceLanguage();
        }
        String label;
        View.OnClickListener listener;
        // With options, the label is the one whose value equals the language (empty if none
        // matches), and the button opens the chooser. For example, values {en, es} with language
        // es show labels[1]. Without options, the store names the language and the button has no
        // listener.
        if (options.getValues().length > 0) {
            label = "";
            for (int i = 0; i < options.getValues().length; i++) {
                if (options.getValues()[i].equals(language)) {
                    label = options.getLabels()[i];
                    break;
                }
            }
            listener = this::onOptionClicked;
        } else {
            label = store.getLanguageName(language);
            listener = null;
        }
        view.showActionButton(label, listener);
    }

    private void applyServers() {
        final String server = store.getHost();
        final List<String> servers = new ArrayList<>();
        // Server list comes from a string-array resource; a host not in it selects index 0.
        Collections.addAll(servers, view.getContext().getResources().getStringArray(2130903047));
        final int index = servers.indexOf(server);
        view.showOptions(URLUtil.isValidUrl("https://admin.workplace.example"), index == -1 ? 0 : index);
    }

    private void applyBatteryWhitelist() {
        final String text = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("WHITELIST_SETTINGS"), view.getContext().getString(2131951650));
        final ResponseLogin login = store.getUserData();
        boolean visible = false;
        boolean requestEnabled = true;
        boolean showWarning;
        // The row is shown only when the whitelist experiment is on for this user and the account
        // is unrestricted. Otherwise it stays hidden with the warning flag set.
        if (login != null && experiments.getWhitelist(login.getId()) && !login.isAccessRestricted()) {
            final String packageName = view.getActivity().getPackageName();
            final PowerManager powerManager = (PowerManager) view.getActivity().getSystemService("power");
            // Already exempt from battery optimization: no warning and the request is disabled. A
            // null PowerManager counts as not exempt, which keeps the request enabled and shows
            // the warning.
            if (powerManager != null && powerManager.isIgnoringBatteryOptimizations(packageName)) {
                showWarning = false;
                visible = true;
                requestEnabled = false;
            } else {
                showWarning = true;
                visible = true;
            }
        } else {
            showWarning = true;
        }
        view.showDeleteOptions(visible, requestEnabled, showWarning, text);
    }

    @Override
    public void onLogout() {
        // Storage and the in-memory image cache are cleared right away; the disk cache is cleared
        // on a new thread so logout does not wait on disk work.
        store.clearStorage();
        GlideUtils.get(view.getContext()).clearMemory();
        Runnable runnable = this::runCleanup;
        new Thread(runnable).start();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public ResponseLogin getUserData() {
        return store.getUserData();
    }

    @Override
    public Boolean isEnabled() {
        return store.isDebugViewEnabled();
    }

    @Override
    public void setEnabled(final boolean enabled) {
        store.setYdevLogs(enabled);
    }

    @Override
    public void onError(final HappyException exception) {
        view.showError3(exception);
    }

    @Override
    public void clearSession() {
        store.applyYdevSettings();
    }

    @Override
    public void onProfileSelected(final ResponseLogin login) {
        // Saves the chosen account's id through saveToken, then navigates to the main screen.
        store.saveToken(login.getId());
        new SessionManager(view.getActivity()).navigateToMain();
    }

    @Override
    public void onUserUpdated(final ResponseLogin user) {
        store.onLoginSuccess(user);
        // Rebuilds the account list after the store records the new login.
        syncChats();
    }

    @Override
    public void selectFirstMode() {
        // Index order is reversed from the names: first mode requests 1, and selectSecondMode
        // requests 0.
        store.requestByIndex(1);
    }

    @Override
    public void onCodeEntered(final String text) {
        // Debug mode turns on only when the entered text equals the company id. A mismatch clears
        // the pending state and shows an error, and without a login nothing happens.
        ResponseLogin login = store.getUserData();
        if (login != null) {
            if (login.getCompany().getId().equals(text)) {
                store.setDebugMode(true);
            } else {
                setPending(false);
                view.showAlert(AppSession.getSessionString("ERROR"), AppSession.getSessionString("INCORRECT_CODE"));
            }
        }
    }

    @Override
    public void selectSecondMode() {
        store.requestByIndex(0);
    }

    @Override
    public void showAppLinkSteps() {
        // Android 12 (API 31) and later get their own app-link instructions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //SDK 31
            final String steps = AppSession.getSessionString("APP_LINK_STEPS_POST_API_31");
            view.showSubtitle(steps);
        } else {
            final String steps = AppSession.getSessionString("APP_LINK_STEPS_PRE_API_31");
            view.showSubtitle(steps);
        }
    }

    @Override
    public void openSandbox() {
        Intent intent = new Intent(view.getContext(), SandboxActivity.class);
        // Uses the login captured at construction, not a fresh one.
        intent.putExtra("user_id", userData.getId());
        view.startIntent(intent);
    }

    @Override
    public void onLinkCopied(final String link) {
        view.onSettingsSaved(link);
    }

    @Override
    public void resetSettings() {
        store.sendLogs();
    }

    @Override
    public void setPending(final boolean pending) {
        // Turning this on also requests the config; the view's checked state follows the argument
        // either way.
        if(pending){
            store.requestConfig();
        }
        view.setSharingChecked(pending);
    }

    @Override
    public void showProgress(final int progress) {
        view.onSelectionChanged(progress);
    }

    @Override
    public void refreshExpirations() {
        applyPeriods();
    }

    @Override
    public void saveSetting(final String key, final int value) {
        store.callRemote(key, value);
    }

    @Override
    public void openChat() {
        // The helper may return no intent, and then nothing is started.
        Intent intent = helper.getChatIntent();
        if(intent != null){
            view.startIntent(intent);
        }
    }

    @Override
    public void selectOption(final int index) {
        // index must be within both arrays, or the lookup throws.
        final String key = options.getValues()[index];
        final String value = options.getLabels()[index];
        store.showDialog(key, value);
    }

    private void applyPeriods() {
        final ArrayList<String> arrayList = new ArrayList<>();
        // Entries are fixed in this order, so the stored index 0, 1 or 2 selects forever,
        // automatic or never.
        arrayList.add(AppSession.getSessionString("FOREVER"));
        arrayList.add(AppSession.getSessionString("AUTOMATIC"));
        arrayList.add(AppSession.getSessionString("NEVER"));
        final ResponseLogin login = store.getUserData();
        // Editable only for an unrestricted login whose menu type is not 2.
        final boolean enabled = login != null && login.getConfig().getMenuType() != 2 && !login.isAccessRestricted();
        final int index = store.getStoredIndex();
        view.showSpinner(index, arrayList, enabled);
    }

    private boolean applyInteractive() {
        ResponseLogin login = store.getUserData();
        // Needs interactive and profile both enabled and a menu type other than 2.
        boolean isActive = (login != null && login.getConfig().isInteractiveEnabled() && login.getConfig().isProfileEnabled() && login.getConfig().getMenuType() != 2);
        view.setFeatureThreeVisible(isActive);
        return isActive;
    }

    private boolean isRecent(String expireDate) {
        // An empty date is never recent. Otherwise the window passed on is 7 * 24 * 60 = 10080
        // minutes, one week, before now.
        if (TextUtils.isEmpty(expireDate)) {
            return false;
        } else {
            Date date = DateUtils.parseDate(expireDate);
            return DateUtils.isWithinMinutesBeforeNow(7 * 24 * 60, date);
        }
    }

    private boolean applyPasswordExpiry() {
        // The expiry text is added only when the password is expired and the stored date, read
        // through getUserName, is recent. It is reformatted from yyyy-MM-dd to dd/MM/yyyy.
        boolean isExpired = helper.isPasswordExpired(store.getUserEmail());
        String date = "";
        if (isExpired) {
            final String expireDate = store.getUserName();
            if (isRecent(expireDate)) {
                date = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("PASSWORD_EXPIRE_DATE"), DateUtils.convertDateString(expireDate, "yyyy-MM-dd", "dd/MM/yyyy"));
            }
        }
        view.showAccountInfo(isExpired, date);
        return isExpired;
    }

    private void showDeleteAccount() {
        final ResponseLogin login = store.getUserData();
        if (login != null && login.getConfig().getMenuType() != 2) {
            // Fills the two placeholders with the user's full name and company name; nothing is
            // shown for menu type 2 or without a login.
            final String s = AppUtils.replaceTwoPlaceholders(AppSession.getSessionString("DELETE_ACCOUNT"), login.getFullName(), login.getCompany().getName());
            view.showFooterText(s);
        }
    }

    private void applyTypes() {
        final ResponseLogin login = store.getUserData();
        boolean enabled = login != null && login.getConfig().isInteractiveEnabled() && login.getConfig().getMenuType() != 2;
        view.setFavouritesVisible(enabled);
    }

    private void applyType() {
        final ResponseLogin login = store.getUserData();
        // Shown when there is no login, or for menu type 1 on an unrestricted account.
        boolean value = login == null || (login.getConfig().getMenuType() == 1 && !login.isAccessRestricted());
        view.setFeatureOneVisible(value);
    }

    private boolean applyPresenceFlag() {
        LockChecker checker = new LockChecker(view.getContext());
        final boolean isAvailable = checker.isBiometricAvailable();
        // The stored fingerprint preference is read only when biometrics are available. The
        // returned flag follows availability, not the preference.
        final boolean fingerprintEnabled = isAvailable ? store.isFingerprintEnabled() : false;
        view.showPhotoSwitch(isAvailable, fingerprintEnabled);
        return isAvailable;
    }

    private void applyWebLink() {
        final String url = "https://www.workplace.example";
        // The URL is a non-empty constant, so visibility depends only on the account being
        // unrestricted.
        boolean visible = !TextUtils.isEmpty(url) && !userData.isAccessRestricted();
        view.setLogoutVisible(visible);
    }

    private void applyAdmin() {
        final ResponseLogin login = store.getUserData();
        // Without a login the cache row is left as it was; otherwise it needs a valid session and
        // menu type 1.
        if (login != null) {
            boolean value = store.isSessionValid() && login.getConfig().getMenuType() == 1;
            view.setCacheVisible(value);
        }
    }

    private void applyYdev() {
        final ResponseLogin login = store.getUserData();
        if (login != null) {
            // Reads the per-user ydev flag from the experiments singleton.
            boolean isModeYdev = ServerExperiments.getInstace(view.getContext()).getModeYdev(login.getId());
            view.setSessionsVisible(isModeYdev);
        }
    }

    private void applyCanImportCalendar() {
        final ResponseLogin user = store.getUserData();
        final boolean isInteractive = user != null && user.getConfig().isInteractiveEnabled() && user.getConfig().getMenuType() != 2;
        view.setPhotosVisible(isInteractive);
    }

    private boolean syncChats() {
        // The account label always follows canSwitch. The list is rebuilt only when switching is
        // allowed and a login exists. Each entry reads "name (company)" and is selectable unless
        // it is the current account.
        boolean canSwitch = helper.canSwitchAccounts();
        view.setAccountLabel(canSwitch);
        if (canSwitch) {
            ArrayList<ResponseLogin> list = store.getStoredList();
            ResponseLogin login = store.getUserData();
            view.clearSessions();
            if (login != null) {
                for (final ResponseLogin account : list) {
                    final String image = account.getImage();
                    final String name = account.getFullName() + " (" + account.getCompany().getName() + ")";
                    final boolean selectable = !account.getId().equals(login.getId());
                    view.addSessionItem(image, name, selectable, account);
                }
            }
        }
        // The delete-account footer is refreshed whatever the switching result.
        showDeleteAccount();
        return true;
    }

    private void applyWidgets() {
        ResponseLogin login = store.getUserData();
        if (login != null) {
            boolean shouldEnable = store.isChatEnabled() && login.getConfig().getMenuType() != 2 && login.getConfig().canCreatePrivateChats();
            // The profile's private-chat flag is read only when the row is enabled.
            boolean shouldDisabled = shouldEnable ? profile.isPrivateChatDisabled() : false;
            view.setBlockUserVisible(shouldEnable, shouldDisabled);
        }
    }

    private void applyCanSyncCalendar() {
        // Restricted accounts get neither the app-link steps nor the wiki button.
        if (!userData.isAccessRestricted()) {
            showAppLinkSteps();
            view.bindWikiButton();
        }
    }

    private boolean applyProfileFlag() {
        final boolean privateProfile = profile.hasSecurityPin();
        view.setFeatureFourVisible(privateProfile);
        return privateProfile;
    }

    private void applyTemplate() {
        view.showFeatureTwo();
    }

    /**
     * Holds the label and value arrays exactly as passed in, without copying them.
     */
    public static class SettingsOptions {

        private final String[] labels;
        private final String[] values;

        public SettingsOptions(final String[] labels, final String[] values) {
            this.labels = labels;
            this.values = values;
        }

        public String[] getValues() {
            return values;
        }

        public String[] getLabels() {
            return labels;
        }
    }

}
