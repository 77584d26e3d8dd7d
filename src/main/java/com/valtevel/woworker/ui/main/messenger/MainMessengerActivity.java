/*
 * Hosts the main conversations screen: a toolbar, an optional tab bar and a content frame whose
 * fragment the presenter chooses. onCreate inflates the layout, lets a MainPresenter read the
 * intent's extras, data and action, sets up the toolbar, notification router and login
 * notification handler, then starts the presenter. The presenter drives the screen through the
 * view callbacks: setUserData builds tabs and runs a company area action through showHandler, and
 * replaceFragment swaps the content. onPrepareOptionsMenu shows toolbar actions from the current
 * fragment and the presenter's tabs. Share results come back through the base launcher into
 * handleActivityResult, and app foreground and background changes reach onForeground and
 * onBackground after showLoading registers the listener.
 */
package com.valtevel.woworker.ui.main.messenger;

import app.base.BaseActivity;
import app.base.ForegroundCallback;

import app.binding.ToolbarLayoutBinding2;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.notifications.NotificationsActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.ui.working_hours.wh_settings.WorkingHoursSettingsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.whatsup.ResultCallback;
import app.whatsup.WhatsupNavigator;
import app.workinghours3.WorkingHoursView;
import app.util3.AppLifecycleListener;
import app.util3.AppLogger;
import app.util3.AppSession;
import ui.dialogs.DialogHelper;
import com.google.android.gms.common.GoogleApiAvailability;
import app.sidemenu.MenuView;
import app.login6.MainActivityView;
import app.login6.MainPresenter;
import app.login6.MainView;
import app.preferences.AppPreferences;
import menu.CompanyAreaMenuAction;
import menu.MenuAction;
import menu.MenuHost;
import app.deeplink.NavigationCallback;
import app.deeplink.NotificationRouter;
import app.notifications.login.LoginNotificationHandler;
import app.share2.ShareContent;
import app.pair.StringPair;
import app.session4.LogoutType;
import auth2.OpenIdRequest;
import tabs.TabBarController;
import app.galvedor.GalveDorFragment;
import app.ui.areaitem.AreaItemView;
import footer.FooterView;
import androidx.activity.result.ActivityResult;
import events.AppEvent;
import events.DrawerListener;

public class MainMessengerActivity extends BaseActivity implements
        MainActivityView,
        MenuHost,
        MenuView,
        ForegroundCallback,
        NavigationCallback,
        DrawerListener,
        ResultCallback {

    /**
     * Created in onCreate before navigationHelper, because that helper is built from
     * presenter.getUserData().
     */
    private MainView presenter;
    private NotificationRouter pushHandler;
    private LoginNotificationHandler navigationHelper;
    private ToolbarLayoutBinding2 binding;
    private TabBarController tabsManager;
    /**
     * Created lazily by getCompanyHeader; handleActivityResult and onResult dereference it, so
     * getCompanyHeader must have run before any result arrives.
     */
    private AreaItemView progressDialog;
    /**
     * The last fragment given to replaceFragment, committed or not; onPrepareOptionsMenu reads it
     * to decide which toolbar actions to show.
     */
    private Fragment currentFragment;

    private void initToolbar() {
        this.setSupportActionBar(binding.toolbar);

        ActionBar actionBar = this.getSupportActionBar();

        if (actionBar != null) {
            String title = AppSession.getSessionString("CONVERSATIONS");

            actionBar.setTitle(title);
        }
    }

    private void openShareWall(Bundle data) {
        // The content is read as a Serializable under share_content and forwarded under the same
        // key to WallActivity.
        ShareContent content =
                (ShareContent) data.getSerializable("share_content");

        Intent intent = new Intent(this, WallActivity.class);

        intent.putExtra("share_content", content);

        startActivity(intent);
    }

    private void handleActivityResult(ActivityResult result) {
        // The header title is reset for every result code, not only for shared content.
        this.progressDialog.setTitle(AppUtils.createConversationsArea().getName());

        if (result.getResultCode() == ShareActivity.RESULT_SHARE_CONTENT) {
            // The flag is stored before the extras are checked, so it is set even when the result
            // carries no data.
            AppPreferences.saveBoolean("intent_consumed", true);

            Intent data = result.getData();

            if (data != null) {
                Bundle extras = data.getExtras();

                if (extras != null) {
                    this.openShareWall(extras);
                }
            }
        }
    }

    /**
     * Matches the dialog click listener signature; the dialog and the button id are ignored.
     */
    private void onCleanCacheConfirmed(DialogInterface dialogInterface, int id) {
        this.presenter.clearSession();
    }

    @Override
    public void clearStack() {

    }

    @Override
    public void refreshMenu() {
        this.presenter.loginAgain();
    }

    @Override
    public void showConnectionStatus(StringPair keyValue, int opCode) {
        this.presenter.showLoginRequest(keyValue, opCode);
    }

    @Override
    public void showClientError(StringPair keyValue, int opCode) {

    }

    @Override
    public void onRegisterRequested() {

    }

    @Override
    public void showWhatsupDialog(ResponseWhatsup whatsup) {
        // A new navigator is used each time, with this activity as ResultCallback, so its outcome
        // arrives in onResult.
        new WhatsupNavigator(this).show(whatsup, this);
    }

    @Override
    public void onRedirect(String group, String fromUrl) {
    }

    @Override
    public void showMainContent() {
        Bundle extras = this.getIntent().getExtras();

        if (extras != null) {
            // Extras are routed as push data only when the launching intent has them.
            this.pushHandler.route(extras);
        }
    }

    @Override
    public void openCategory(
            String sectionName,
            String sectionId,
            String newsId) {
    }

    @Override
    public void showLoading() {
        // Registers this activity for foreground and background callbacks, which onDestroy removes
        // again.
        AppLifecycleListener.register(this, this);

        // Sets the resumed flag, which replaceFragment needs before it commits a transaction.
        this.resumed = true;
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        // The fragment is remembered even when it cannot be shown yet
        this.currentFragment = fragment;

        // A null fragment clears currentFragment without any transaction. Before resumed is set,
        // only the reference is kept, so menu visibility still follows it.
        if (fragment != null && this.resumed) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();

            transaction.replace(R.id.content_frame, fragment);

            transaction.commit();
        }
    }

    @Override
    public void openActivity(Class constructor, Bundle data) {
    }

    @Override
    public void navigateToDeepLink(String link) {
        // The link is wrapped with a fixed base address and redirected from this activity.
        new UniversalLink("https://portal.example", link).redirection(this);
    }

    @Override
    public void popBackStack() {

    }

    @Override
    public WorkingHoursView getScheduleFilter() {
        return null;
    }

    @Override
    public void refreshNotifications() {

    }

    @Override
    public ActionBar getHostActionBar() {
        return this.getSupportActionBar();
    }

    @Override
    public void refreshTabs() {
        // Invalidating the menu makes onPrepareOptionsMenu run again, so action visibility follows
        // the current tabs.
        this.invalidateOptionsMenu();
    }

    @Override
    public void openAction(String action) {
        // Without launching extras nothing is opened.
        if (this.getIntent().getExtras() != null) {
            Intent intent = new Intent(this, ShareActivity.class);

            intent.setAction(action);

            intent.putExtra("share_type", this.getIntent().getExtras().getString("share_type"));

            // putExtras then copies every launching extra, including share_type again with the
            // same value.
            intent.putExtras(this.getIntent().getExtras());

            // The base activity's launcher starts the share screen and delivers its outcome to
            // handleActivityResult.
            this.launcher.launch(intent, this::handleActivityResult);
        }
    }

    @Override
    public void onResult(int requestCode, Intent data) {
        this.progressDialog.setTitle(AppUtils.createConversationsArea().getName());

        // Only request code 149 with data is checked. For example, an empty or missing
        // post_condition shows no dialog, and any other text is shown under the WARNING title.
        if (requestCode == 149 && data != null) {
            String warning = data.getStringExtra("post_condition");

            if (!TextUtils.isEmpty(warning)) {
                DialogHelper.showErrorDialog(
                        this,
                        AppSession.getSessionString("WARNING"),
                        warning
                );
            }
        }
    }

    @Override
    public boolean hasBackIcon() {
        return false;
    }

    @Override
    public String getScreenTitle() {
        // The title is the presenter's search text, which showHandler resets to an empty string.
        return this.presenter.getSearchText();
    }

    @Override
    public void showLoginFlow() {
        this.navigationHelper.startBadgeAnimation();
    }

    @Override
    public void showAlert(String title, String message) {
        DialogHelper.showErrorDialog(this, title, message);
    }

    @Override
    public void showError(String message) {
        // The message is set before the base class shows its loading state, so that state shows
        // this message.
        this.setLoadingMessage(message);

        this.showLoading3();
    }

    @Override
    public void goToMainTabs() {
        Intent login = new Intent(this, LoginActivity.class);

        // CLEAR_TASK with NEW_TASK starts login as the task root, and finish removes this screen as
        // well.
        login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        this.startActivity(login);

        this.finish();
    }

    @Override
    public void dismissMenu() {

    }

    @Override
    public boolean onNotificationAction(AppEvent event, Bundle data) {
        // The base class handles the event first, and the presenter decides the final return value
        // from that outcome.
        boolean handled = super.onNotificationAction(event, data);

        return this.presenter.handleLoginFinish(event, handled);
    }

    @Override
    public void setTitle2(String mail) {

    }

    @Override
    public void onBackground() {
        // Undoes showLoginFlow's badge animation and resets the presenter's flags when the app
        // goes to the background.
        this.presenter.resetFlags();

        this.navigationHelper.cancelAnimation();
    }

    @Override
    public void showEmptyState() {
        this.presenter.stop();
    }

    @Override
    public void errorService(HappyException ex) {
        this.handleError(ex);
    }

    @Override
    public void setUserData(ResponseLogin user) {
        // With a config and a non-empty tab list, a tab bar is built before the area action runs.
        // Otherwise, including a null config, the action runs without tabs and the menu is
        // invalidated.
        if (user.getConfig() != null && !user.getConfig().getListTabs().isEmpty()) {
            RelativeLayout context = this.binding.getRoot();

            context.getParent();

            if (user.getConfig() != null) {
                // The tab bar must exist before showHandler, so that onTabChanged receives the
                // first action.
                this.tabsManager = new TabBarController(
                        this,
                        context,
                        user.getConfig(),
                        AppUtils.createConversationsArea(),
                        true
                );

                MenuAction action = new CompanyAreaMenuAction(
                        AppUtils.createConversationsArea(),
                        user
                );

                this.showHandler(action);
            }
        } else {
            MenuAction action = new CompanyAreaMenuAction(
                    AppUtils.createConversationsArea(),
                    user
            );

            this.showHandler(action);

            this.invalidateOptionsMenu();
        }
    }

    @Override
    public FooterView getSessionManager() {
        return null;
    }

    @Override
    public void showHandler(MenuAction handler) {
        // Clears the search text, sets the user id from the area when one is present, notifies the
        // tabs, then executes the action with this activity as both host and view.
        CompanyArea area = handler.getCompanyArea();

        this.presenter.setSearchTextValue("");

        if (area != null) {
            this.presenter.setUserId(area.getId());
        }

        if (this.tabsManager != null) {
            this.tabsManager.onTabChanged(handler);
        }

        handler.execute(this, this);
    }

    @Override
    public void showWhatsupInfo(ResponseWhatsup whatsup) {
        this.presenter.setWhatsup(whatsup);
    }

    @Override
    public void openLoginSession(ResponseLogin login, LogoutType type) {
    }

    @Override
    public void onBackPressed() {
        // finish is called after the default back handling, so this screen closes even when the
        // base handling would keep it.
        super.onBackPressed();

        this.finish();
    }

    @Override
    public void showNotice(OpenIdRequest openIdRequest) {
    }

    @Override
    public void finishLoading() {
        this.hideLoading2();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before the content view, the presenter and the toolbar setup use
        // it.
        this.binding = ToolbarLayoutBinding2.inflate(this.getLayoutInflater());

        this.setContentView(this.binding.getRoot());

        this.presenter = new MainPresenter(this);

        if (this.getIntent() != null) {
            // Extras, data and action may each be null and are passed on unchanged.
            this.presenter.readIntent(
                    this.getIntent().getExtras(),
                    this.getIntent().getData(),
                    this.getIntent().getAction()
            );
        }

        this.setSupportActionBar(this.binding.toolbar);

        // initToolbar sets the title from the CONVERSATIONS session string.
        this.initToolbar();

        this.pushHandler = new NotificationRouter(
                this,
                this,
                false
        );

        this.navigationHelper = new LoginNotificationHandler(
                this,
                this.presenter.getUserData(),
                this
        );

        // The presenter starts last, so every collaborator it may call back into already exists.
        this.presenter.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only inflates the menu; onPrepareOptionsMenu decides which items are visible.
        this.getMenuInflater().inflate(R.menu.login_main, menu);

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppLifecycleListener.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each of the three items opens its own screen and reports the click as handled; other
        // items go to the base class.
        if (item.getItemId() == R.id.menu_notifications) {
            if (this.getActivity() != null) {
                Intent intent = new Intent(
                        this.getActivity(),
                        NotificationsActivity.class
                );

                this.getActivity().startActivity(intent);
            }

            return true;
        } else if (item.getItemId() == R.id.menu_profile) {
            if (this.getActivity() != null) {
                Intent intent = new Intent(
                        this.getActivity(),
                        ProfileActivity.class
                );

                this.getActivity().startActivity(intent);
            }

            return true;
        } else if (item.getItemId() == R.id.menu_working_hours) {
            if (this.getActivity() != null) {
                Intent intent = new Intent(
                        this.getActivity(),
                        WorkingHoursSettingsActivity.class
                );

                this.getActivity().startActivity(intent);
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem notification =
                menu.findItem(R.id.menu_notifications);

        MenuItem profile = menu.findItem(R.id.menu_profile);

        MenuItem schedule = menu.findItem(R.id.menu_working_hours);

        // Toolbar actions are only offered while the area feed is shown
        if (this.currentFragment instanceof GalveDorFragment) {
            // Visibility is set only when the item has an icon, so an item without an icon keeps
            // its inflated visibility.
            if (notification != null) {
                if (notification.getIcon() != null) {
                    notification.getIcon().setColorFilter(
                            AppUtils.primaryColor,
                            PorterDuff.Mode.SRC_ATOP
                    );

                    // Hidden when notifications are already a tab; for example, hasTab returning
                    // true hides this toolbar action.
                    notification.setVisible(!this.presenter.hasTab(TabBarController.TAB_NOTIFICATIONS));
                }
            }

            if (profile != null) {
                if (profile.getIcon() != null) {
                    profile.getIcon().setColorFilter(
                            AppUtils.primaryColor,
                            PorterDuff.Mode.SRC_ATOP
                    );

                    profile.setVisible(!this.presenter.hasTab(TabBarController.TAB_PROFILE));
                }
            }

            if (schedule != null) {
                if (schedule.getIcon() != null) {
                    schedule.getIcon().setColorFilter(
                            AppUtils.primaryColor,
                            PorterDuff.Mode.SRC_ATOP
                    );

                    // The working hours action is shown only when the presenter reports the
                    // default menu.
                    schedule.setVisible(this.presenter.isDefaultMenu());
                }
            }
        } else {
            // For any other fragment, including none yet, all three actions are hidden.
            if (notification != null) {
                notification.setVisible(false);
            }

            if (profile != null) {
                profile.setVisible(false);
            }

            if (schedule != null) {
                schedule.setVisible(false);
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, not only the first one.
        this.presenter.resume();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void showSuggestRegister() {
        // The clean data message has its placeholder replaced by the app name, and confirming goes
        // through onCleanCacheConfirmed to presenter.clearSession.
        DialogHelper.showOkCancelDialog(
                this,
                AppSession.getSessionString("WARNING"),
                AppUtils.replaceXxxPlaceholder(
                        AppSession.getSessionString("MSG_CLEAN_DATA"),
                        this.getResources().getString(R.string.app_name)
                ),
                AppSession.getSessionString("CLEAN_CACHE"),
                AppSession.getSessionString("CONTINUE"),
                this::onCleanCacheConfirmed
        );
    }

    @Override
    public void onForeground() {
        this.presenter.onResumeLoaded();
    }

    @Override
    public void applyTheme() {
        // cancelAll removes every notification this app is currently showing.
        NotificationManager manager = (NotificationManager) this
                .getApplicationContext()
                .getSystemService(this.NOTIFICATION_SERVICE);

        manager.cancelAll();
    }

    @Override
    public void configureUi() {
        this.setStatusBarColor(AppUtils.textColor);
    }

    @Override
    public boolean isReady() {
        GoogleApiAvailability playChecker =
                GoogleApiAvailability.getInstance();

        // A status of 0 means Play services are available, and only then does this return true.
        int status = playChecker.isGooglePlayServicesAvailable(this);

        if (status != 0) {
            // A user-resolvable error returns false without finishing; any other error is logged
            // and closes the screen.
            if (!playChecker.isUserResolvableError(status)) {
                AppLogger.logError(
                        "MainActivity",
                        "This device is not supported."
                );

                this.finish();
            }

            return false;
        }

        return true;
    }

    @Override
    public View.OnClickListener getClickListener(CompanyArea area) {
        return null;
    }

    @Override
    public AreaItemView.ItemsCallback getAvailabilityView() {
        return null;
    }

    @Override
    public AreaItemView getCompanyHeader() {
        // Built once, with this activity as context, and reused by later calls and by the result
        // handlers.
        if (this.progressDialog == null) {
            this.progressDialog = new AreaItemView(this.getContext());
        }

        return this.progressDialog;
    }

    @Override
    public ShareContent getFilterSource() {
        return null;
    }

    @Override
    public void showWorkingStatus(ResponseWorkingHoursStatus status) {

    }

    @Override
    public void showScheduleRegistry(ResponseWorkingHoursStatus status) {

    }
}
