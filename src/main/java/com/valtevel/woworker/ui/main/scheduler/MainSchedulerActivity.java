/*
 * Main scheduler screen that builds a MainPresenter and answers its view, menu, navigation,
 * lifecycle and result callbacks, mostly by forwarding them to the presenter or to a few helpers.
 * In onCreate it inflates the binding and creates the presenter first, because the notification
 * router and LoginNotificationHandler are built after it and the handler is built from the
 * presenter's user data. A TabBarController is created only by showLogin when the login config
 * lists tabs, so every tab update checks it for null. The last fragment given to replaceFragment
 * drives which options items onPrepareOptionsMenu shows. Fragments are committed only after
 * hideEmpty has set the resumed flag.
 */
package com.valtevel.woworker.ui.main.scheduler;

import app.home.MainPresenter;
import app.home.SchedulerListener;
import app.home.SchedulerView;

import app.base.ForegroundCallback;
import app.base.BaseActivity;

import binding.ActivityMainSchedulerBinding;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.areaitem.AreaItemView;
import app.callbacks.Callback;
import app.callbacks.CallbackRegistry;
import app.deeplink.NavigationCallback;
import app.deeplink.NotificationRouter;
import app.pair.StringPair;
import app.preferences.AppPreferences;
import app.share2.ShareContent;
import app.util3.AppLifecycleListener;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.whatsup.ResultCallback;
import app.whatsup.WhatsupNavigator;
import app.workinghours.WorkingHoursTabsFragment;
import app.workinghours3.WorkingHoursView;
import app.session4.LogoutType;
import app.sidemenu.MenuView;
import app.notifications.login.LoginNotificationHandler;
import footer.FooterView;
import auth2.OpenIdRequest;
import tabs.TabBarController;
import events.DrawerListener;
import events.AppEvent;
import menu.MenuAction;
import menu.MenuHost;
import menu.ScheduleMenuAction;
import ui.dialogs.DialogHelper;
import androidx.activity.result.ActivityResult;
import com.google.android.gms.common.GoogleApiAvailability;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.notifications.NotificationsActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.settings.security.change_password.ChangePasswordActivity;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.ui.working_hours.wh_settings.WorkingHoursSettingsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class MainSchedulerActivity extends BaseActivity implements SchedulerListener,
        WorkingHoursView, MenuHost, MenuView, ForegroundCallback, NavigationCallback,
        DrawerListener, ResultCallback, Callback {

    /**
     * Tag passed to AppLogger when isBusy logs that the device is not supported.
     */
    private final String logTag = "MainScheduler";
    private ActivityMainSchedulerBinding binding;
    private Menu optionsMenu;
    private AreaItemView companyHeader;
    /**
     * Assigned in onCreate before intentHandler and profilePresenter, which depend on it; most
     * callbacks below forward to it.
     */
    private SchedulerView presenter;
    /**
     * The last fragment passed to replaceFragment, stored even when the transaction is skipped;
     * onPrepareOptionsMenu reads it.
     */
    private Fragment currentFragment;
    /**
     * Router that showEmpty uses to dispatch the launch intent's extras.
     */
    private NotificationRouter intentHandler;
    /**
     * Built in onCreate from the presenter's user data; receives the login response and the
     * notification badge updates.
     */
    private LoginNotificationHandler profilePresenter;
    /**
     * Null until showLogin finds a config with a non-empty tab list, so setRefreshing, showCount
     * and showHandler skip it in the no-tabs case.
     */
    private TabBarController tabManager;

    /**
     * Click listener handed to the OK/cancel dialog in showSettings; the dialog and button
     * arguments are ignored.
     */
    private void onCleanCacheConfirmed(DialogInterface dialog, int which) {
        presenter.showSplash();
    }

    /**
     * Listener for the renew button of the password-expiration dialog built in showNotice(String).
     */
    private void onRenewPasswordClicked(DialogInterface dialog, int which) {
        presenter.showRetry();
    }

    /**
     * Listener for the decline button of the same password-expiration dialog.
     */
    private void onPasswordExpirationDeclined(DialogInterface dialog, int which) {
        presenter.navigateToLogin();
    }

    /**
     * Reads the serialized ShareContent stored under "share_content" and resends it under the same
     * key to WallActivity; a missing key makes getSerializable return null, so a null extra is
     * passed on.
     */
    private void forwardShareContent(Bundle extras) {
        ShareContent content = (ShareContent) extras.getSerializable("share_content");
        Intent intent = new Intent(this, WallActivity.class);
        intent.putExtra("share_content", content);
        startActivity(intent);
    }

    /**
     * Receives the result of the ShareActivity launch in showSubtitle; the header title is reset
     * for every result code, before the code is checked.
     */
    private void handleActivityResult(ActivityResult result) {
        companyHeader.setTitle(AppUtils.createConversationsArea().getName());
        // Result code 1001 carries share content to be opened on the wall
        if (result.getResultCode() == ShareActivity.RESULT_SHARE_CONTENT) {
            // The flag is saved before the data is inspected, so it is set even when the result
            // carries no data or no extras.
            AppPreferences.saveBoolean("intent_consumed", true);
            Intent data = result.getData();
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    forwardShareContent(extras);
                }
            }
        }
    }

    @Override public void clearStack() {
    }

    @Override public void onStop2() {
        presenter.showAuthError();
    }

    @Override public void refreshMenu() {
        presenter.showLoadingDialog();
    }

    @Override public void showConnectionStatus(StringPair client, int id) {
        presenter.showClientLogin(client, id);
    }

    /**
     * The boolean becomes the tab bar's unread-messages state; nothing happens when no tabs were
     * built.
     */
    @Override public void setRefreshing(boolean refresh) {
        if (tabManager != null) {
            tabManager.setMessagesUnread(refresh);
        }
    }

    /**
     * Hands the launch intent's extras to the NotificationRouter; an intent without extras is not
     * routed.
     */
    @Override public void showEmpty() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intentHandler.route(extras);
        }
    }

    @Override public void openCategory(String id, String title, String name) {
    }

    @Override public void hideEmpty() {
        // Registers this activity for app foreground and background events and enables fragment
        // commits in replaceFragment; onDestroy unregisters it.
        AppLifecycleListener.register(this, this);
        resumed = true;
    }

    @Override public void onStatusLoaded(ResponseWorkingHoursStatus status) {

    }

    @Override public void replaceFragment(Fragment fragment) {
        // Stored before the null and resumed checks, so a null argument clears the menu state and
        // a skipped fragment still changes which options items show.
        this.currentFragment = fragment;
        if (fragment != null) {
            // Before hideEmpty sets the flag, for example during onCreate, the fragment is only
            // remembered and the container is left unchanged.
            if (resumed) {
                FragmentTransaction transaction =
                        getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, fragment);
                transaction.commit();
            }
        }
    }

    /**
     * Generic launcher for the presenter; optional parameters are copied into the intent's extras.
     */
    @Override public void openActivity(Class clazz, @Nullable Bundle activityParams) {
        Intent intent = new Intent(this, clazz);
        if (activityParams != null) {
            intent.putExtras(activityParams);
        }
        startActivity(intent);
    }

    /**
     * Builds a UniversalLink from a fixed base address and the given path and lets it perform the
     * redirection from this activity.
     */
    @Override public void showTitle(String url) {
        new UniversalLink("https://portal.example", url).redirection(this);
    }

    /**
     * Recolors the status bar before giving the login response to the profile handler.
     */
    @Override public void showUser(ResponseLogin response) {
        setStatusBarColor(AppUtils.textColor);
        profilePresenter.setLogin(response);
    }

    @Override public void popBackStack() {

    }

    /**
     * This activity acts as its own WorkingHoursView.
     */
    @Override public WorkingHoursView getScheduleFilter() {
        return this;
    }

    @Override public void refreshNotifications() {
        presenter.showWelcome();
    }

    @Override public ActionBar getHostActionBar() {
        return getSupportActionBar();
    }

    @Override public void onRegisterRequested() {

    }

    @Override public void showFallback() {
        // Makes the framework call onPrepareOptionsMenu again, which recomputes item visibility
        // from currentFragment.
        invalidateOptionsMenu();
    }

    /**
     * The tab list is read only when getConfig is not null, so a null config reaches the else
     * branch. With tabs, the controller must exist before
     * showHandler so the tab change is forwarded to it.
     */
    @Override public void showLogin(ResponseLogin item) {
        if (item.getConfig() != null && !item.getConfig().getListTabs().isEmpty()) {
            RelativeLayout tabBar = binding.getRoot();
            tabBar.getParent();
            if (item.getConfig() != null) {
                // The controller receives the schedule registry area from getCompanyArea; it is
                // created before showHandler, which notifies it of the tab change.
                tabManager =
                        new TabBarController(this, tabBar, item.getConfig(), getCompanyArea(), true);
                showHandler(new ScheduleMenuAction(item));
            }
        } else {
            showHandler(new ScheduleMenuAction(item));
            // Only in the no-tabs branch is the options menu invalidated here.
            invalidateOptionsMenu();
        }
    }

    /**
     * Does nothing when the launch intent has no extras; otherwise the id becomes the
     * ShareActivity action and all launch extras, share_type included, are forwarded.
     */
    @Override public void showSubtitle(String id) {
        if (getIntent().getExtras() != null) {
            Intent intent = new Intent(this, ShareActivity.class);
            intent.setAction(id);
            intent.putExtra("share_type", getIntent().getExtras().getString("share_type"));
            intent.putExtras(getIntent().getExtras());
            // The launcher delivers the returned ActivityResult to handleActivityResult.
            launcher.launch(intent, result -> handleActivityResult(result));
        }
    }

    /**
     * Company area handed to the TabBarController built in showLogin.
     */
    public CompanyArea getCompanyArea() {
        return AppUtils.createScheduleRegistryArea();
    }

    @Override public void onResult(int resultCode, Intent data) {
        // Only result code 149 with a data intent is handled; its "post_condition" text is shown
        // in a warning dialog, and a null or empty text shows nothing.
        if (resultCode == 149 && data != null) {
            String message = data.getStringExtra("post_condition");
            if (!TextUtils.isEmpty(message)) {
                DialogHelper.showErrorDialog(this, AppSession.getSessionString(
                        "WARNING"), message);
            }
        }
    }

    @Override public void onStart3() {
        presenter.hideEmptyState();
    }

    @Nullable @Override public String getScreenTitle() {
        return null;
    }

    public void setupToolbar(String title) {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the title is set only when an action bar exists.
        if (actionBar != null) {
            actionBar.setTitle(AppSession.getSessionString(
                    "SCHEDULE_REGISTRY"));
        }
    }

    @Override public void showWhatsupResult(ResponseWhatsup response) {
        // The navigator receives this activity both as its context and as the callback.
        new WhatsupNavigator(this).show(response, this);
    }

    @Override public void showCount(int count) {
        if (tabManager != null) {
            // The count goes to the notifications tab; without tabs the count is dropped.
            tabManager.setNotificationsUnread(count);
        }
    }

    @Override public void setBadge(boolean isEvent, int numberOfActivities) {
        profilePresenter.setNotificationsBadge(isEvent, numberOfActivities);
    }

    /**
     * The message is displayed through the loading indicator, not a dialog.
     */
    @Override public void showError(String message) {
        setLoadingMessage(message);
        showProgress();
    }

    @Override public void onRetry() {
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK clears the whole task so LoginActivity becomes its
        // root, and finish also ends this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override public void onDialogDismissed() {

    }

    @Override public void dismissMenu() {

    }

    /**
     * The base class handles the event first, and its consumed result is given to the presenter,
     * whose answer becomes the return value.
     */
    @Override public boolean onNotificationAction(AppEvent event, Bundle extras) {
        boolean consumed = super.onNotificationAction(event, extras);
        return presenter.showSection(event, consumed);
    }

    @Override public boolean hasBackIcon() {
        return false;
    }

    @Override public void showEmptyState() {
        presenter.refreshView();
    }

    @Override public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override public FooterView getSessionManager() {
        return null;
    }

    @Override public void finishLoading() {
        hideProgress();
    }

    @Override public void showOffline() {
        setStatusBarColor(AppUtils.textColor);
    }

    @Override public Activity getContext() {
        return this;
    }

    /**
     * Confirmation dialog whose message is MSG_CLEAN_DATA with its placeholder replaced by the app
     * name; confirming calls onCleanCacheConfirmed.
     */
    @Override public void showSettings() {
        DialogHelper.showOkCancelDialog(this, AppSession.getSessionString(
                "WARNING"), AppUtils.replaceXxxPlaceholder(AppSession.getSessionString(
                "MSG_CLEAN_DATA"),
                getResources().getString(R.string.app_name)), AppSession.getSessionString(
                "CLEAN_CACHE"), AppSession.getSessionString(
                "CONTINUE"), (dialog, which) -> onCleanCacheConfirmed(dialog, which));
    }

    @Override public AreaItemView getCompanyHeader() {
        // Created lazily and then reused, so repeated calls share one header view.
        if (companyHeader == null) {
            companyHeader = new AreaItemView(getContext());
        }
        return companyHeader;
    }

    /**
     * Cancels every notification this app has posted.
     */
    @Override public void showLogout() {
        ((NotificationManager) getApplicationContext().getSystemService(
                NOTIFICATION_SERVICE)).cancelAll();
    }

    @Override public void setTitle2(String text) {

    }

    @Nullable @Override public ShareContent getFilterSource() {
        return null;
    }

    @Override public void showWorkingStatus(ResponseWorkingHoursStatus response) {
    }

    /**
     * Returns true only when Google Play services report success (status 0).
     */
    @Override public boolean isBusy() {
        GoogleApiAvailability googleServices = GoogleApiAvailability.getInstance();
        int status = googleServices.isGooglePlayServicesAvailable(this);
        // Closes the screen when the problem cannot be resolved by the user
        if (status != 0) {
            // A resolvable error returns false but keeps the screen open; only an unresolvable one
            // finishes it.
            if (!googleServices.isUserResolvableError(status)) {
                AppLogger.logError(logTag, "This device is not supported.");
                finish();
            }
            return false;
        } else {
            return true;
        }
    }

    @Override public void clearBadge() {
        profilePresenter.setNotificationsBadge(false, 0);
    }

    /**
     * Order matters: binding before setContentView, presenter before deep-link handling and before
     * the profile handler that reads its user data.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainSchedulerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new MainPresenter(this);
        if (getIntent() != null) {
            // The deep link is handed to the presenter before the toolbar, router and profile
            // handler exist.
            presenter.handleDeepLink(getIntent().getExtras(), getIntent().getData(),
                    getIntent().getAction());
        }
        setSupportActionBar(binding.toolbar);
        setupToolbar(AppSession.getSessionString("SCHEDULE_REGISTRY"));
        intentHandler = new NotificationRouter(this, this, false);
        profilePresenter = new LoginNotificationHandler(this, presenter.getUserData(), this);
        // Called here and again in onStart, so a fresh launch reaches the presenter's
        // showEmptyState twice.
        presenter.showEmptyState();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The inflated menu is also kept in optionsMenu.
        optionsMenu = menu;
        inflater.inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in hideEmpty and onStart.
        AppLifecycleListener.unregister(this);
        CallbackRegistry.unregister(this);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each known item opens its screen and returns true to consume the click; any other id
        // goes to the base class.
        if (id == R.id.action_notifications) {
            if (getActivity() != null) {
                getActivity().startActivity(new Intent(getActivity(), NotificationsActivity.class));
            }
            return true;
        } else if (id == R.id.action_profile) {
            if (getActivity() != null) {
                getActivity().startActivity(new Intent(getActivity(), ProfileActivity.class));
            }
            return true;
        } else if (id == R.id.action_settings) {
            if (getActivity() != null) {
                getActivity().startActivity(new Intent(getActivity(),
                        WorkingHoursSettingsActivity.class));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Example: with WorkingHoursTabsFragment current and the presenter reporting permission for
     * the profile tab, the profile item is tinted and hidden, while settings shows only if
     * isConnected returns true; with any other fragment, or none, all three are hidden.
     */
    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem actionNotifications = menu.findItem(R.id.action_notifications);
        MenuItem action_profile = menu.findItem(R.id.action_profile);
        MenuItem actionSettings = menu.findItem(R.id.action_settings);
        if (currentFragment instanceof WorkingHoursTabsFragment) {
            // An item without an icon keeps its current visibility, because tint and visibility
            // are both set inside the icon check.
            if (actionNotifications != null && actionNotifications.getIcon() != null) {
                actionNotifications.getIcon().setColorFilter(AppUtils.primaryColor,
                        PorterDuff.Mode.SRC_ATOP);
                actionNotifications.setVisible(!presenter.hasPermission(TabBarController.TAB_NOTIFICATIONS));
            }
            if (action_profile != null && action_profile.getIcon() != null) {
                action_profile.getIcon().setColorFilter(AppUtils.primaryColor,
                        PorterDuff.Mode.SRC_ATOP);
                action_profile.setVisible(!presenter.hasPermission(TabBarController.TAB_PROFILE));
            }
            if (actionSettings != null && actionSettings.getIcon() != null) {
                actionSettings.getIcon().setColorFilter(AppUtils.primaryColor,
                        PorterDuff.Mode.SRC_ATOP);
                actionSettings.setVisible(presenter.isConnected());
            }
        } else {
            if (actionNotifications != null) {
                actionNotifications.setVisible(false);
            }
            if (action_profile != null) {
                action_profile.setVisible(false);
            }
            if (actionSettings != null) {
                actionSettings.setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override protected void onStart() {
        super.onStart();
        // Registers for callbacks each time the screen starts; onDestroy removes the registration.
        CallbackRegistry.register(this);
        presenter.showEmptyState();
    }

    @Override public void onBackground() {
        // Going to the background dismisses the presenter's dialog and cancels the profile
        // handler's animation.
        presenter.dismissDialog();
        profilePresenter.cancelAnimation();
    }

    /**
     * Clears the version, passes the area id to the presenter when the action has an area,
     * notifies the tab bar, and only then runs the action with this activity as both hosts.
     */
    @Override public void showHandler(MenuAction action) {
        CompanyArea company = action.getCompanyArea();
        presenter.showVersion("");
        if (company != null) {
            presenter.showMessage(company.getId());
        }
        if (tabManager != null) {
            tabManager.onTabChanged(action);
        }
        action.execute(this, this);
    }

    @Override public void showWhatsupInfo(ResponseWhatsup itemResponse) {
        presenter.showWhatsupBadge(itemResponse);
    }

    @Override public void showClientError(StringPair client, int id) {
    }

    @Override
    public void openLoginSession(ResponseLogin response, LogoutType status) {
    }

    @Override
    public void showNotice(OpenIdRequest request) {
    }

    @Override public void scrollToTop() {
        // Despite its name, opens ChangePasswordActivity.
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    @Override public View.OnClickListener getClickListener(CompanyArea area) {
        return null;
    }

    @Override
    public void showScheduleRegistry(ResponseWorkingHoursStatus response) {
    }

    @Override public void onForeground() {
        // Each return to the foreground asks the presenter for the password-expiration check.
        presenter.showPasswordExpired();
    }

    @Override public void onRedirect(String url, String message) {
    }

    @Override
    public void showNotice(String message) {
        // Yes/no dialog titled PASSWORD_EXPIRATION; renew routes to showRetry, declining to
        // navigateToLogin.
        DialogHelper.showYesNoDialog(this, AppSession.getSessionString(
                "PASSWORD_EXPIRATION"), message, AppSession.getSessionString("RENEW"),
                AppSession.getSessionString("NO"),
                (dialog, which) -> onRenewPasswordClicked(dialog, which),
                (dialog, which) -> onPasswordExpirationDeclined(dialog, which));
    }

    @Override public AreaItemView.ItemsCallback getAvailabilityView() {
        return null;
    }

    /**
     * Returns this activity, so the null checks in onOptionsItemSelected pass.
     */
    @Override public Activity getActivity() {
        return this;
    }
}
