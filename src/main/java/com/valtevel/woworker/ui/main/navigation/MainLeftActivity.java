/*
 * Runs the main screen: a navigation drawer with a toolbar, a content fragment and a side tab bar,
 * and forwards most events to a LoginPresenter kept in presenter, which calls back into the many
 * view interfaces this activity implements. onCreate inflates the binding, creates the presenter,
 * passes it the intent's deep-link data, then builds the NotificationRouter and
 * LoginNotificationHandler before loading the main fragment. The drawer toggle,
 * NavigationMenuBuilder and TabBarController are created later, from showOffline, showSession and
 * initSideMenu, and most drawer methods dereference them, so those callbacks must run first.
 * Navigation requests become MenuAction objects dispatched through showHandler, and child-activity
 * results return through the shared launcher to onOpenIdResult and onShareResult.
 */
package com.valtevel.woworker.ui.main.navigation;

import app.galvedor.GalveDorFragment;
import app.ui.areaitem.AreaItemView;
import app.menu3.NavigationMenuBuilder;
import app.areas.AreaSelectionListener;
import auth2.OpenIdRequest;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.base.ForegroundCallback;
import app.binding.NavigationDrawerBinding;
import app.callbacks.Callback;
import app.callbacks.CallbackRegistry;
import decoration.DecorationHelper;
import app.deeplink.NavigationCallback;
import app.deeplink.NotificationRouter;
import ui.dialogs.DialogHelper;
import app.drawer.DrawerListenerAdapter;
import events.AppEvent;
import events.DrawerListener;
import ui.externalcontent.ExternalContentWebviewFragment;
import footer.FooterView;
import fragments.FragmentSupplier;
import com.androidquery.AQuery;
import app.login4.LoginView;
import app.main.login.LoginPresenter;
import app.main.login.MainLeftScreen;
import app.main.login.MainLeftView;
import menu.CompanyAreaDetailAction;
import menu.MenuAction;
import menu.MenuHost;
import menu.ProfileMenuAction;
import menu.ScheduleFallbackMenuAction;
import app.notifications.login.LoginNotificationHandler;
import app.pair.StringPair;
import app.session4.LogoutType;
import app.session4.ProgressListener;
import app.session4.SessionListener;
import app.share2.ShareContent;
import app.sidemenu.MenuView;
import tabs.TabBarController;
import app.util3.AppLifecycleListener;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.GlideUtils;
import app.util3.ImageUrlUtils;
import app.util3.ShortcutHelper;
import app.whatsup.ResultCallback;
import app.whatsup.WhatsupNavigator;
import app.workinghours3.WorkingHoursController;
import app.workinghours3.WorkingHoursView;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.navigation.NavigationView;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Config;
import com.valtevel.woworker.beans.Decoration;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.login.open_id.OpenIDLoginActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.settings.security.change_password.ChangePasswordActivity;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.ui.working_hours.wh_introduction.WorkingHoursIntroductionActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

/**
 * Implements many listener and view interfaces so it can pass itself as both host and callback to
 * helpers such as WorkingHoursController, NotificationRouter and LoginNotificationHandler;
 * getActivity, getContext, getScheduleFilter and getSessionManager all return this same instance.
 */
public class MainLeftActivity extends BaseActivity implements MainLeftScreen, NavigationView.OnNavigationItemSelectedListener, MenuHost, AreaSelectionListener,
	FooterView, LoginView, MenuView, ForegroundCallback, Callback,
	NavigationCallback, WorkingHoursView, DrawerListener, ProgressListener, ResultCallback, SessionListener {

	/**
	 * Created in showOffline; applyHeader reads its arrow drawable, so showOffline must have run
	 * before showSession or showUserLogin.
	 */
	private ActionBarDrawerToggle drawerToggle;
	/**
	 * Set only by replaceFragment and read by onBackPressed; the fragment committed by
	 * showMainFragment is not stored here, so it stays null until replaceFragment is called.
	 */
	private Fragment currentFragment;
	/**
	 * Created in showSession; initSideMenu, popBackStack, showHeader, showFullLogin and
	 * showBadgeCount all need it to exist.
	 */
	private NavigationMenuBuilder areaHelper;
	/**
	 * Replaced by a new controller on every initSideMenu call; showHandler and the badge setters
	 * use whichever instance is current.
	 */
	private TabBarController sideMenu;
	private LoginNotificationHandler headerManager;
	/**
	 * Declared through the MainLeftView interface but always constructed as a LoginPresenter in
	 * onCreate.
	 */
	private MainLeftView presenter;
	/**
	 * Created lazily by getCompanyHeader; onAreaSelected uses it directly, so that getter must
	 * have been called first.
	 */
	private AreaItemView toolbar;
	/**
	 * Filled by onShareResult and handed back through getFilterSource; it is null until a share
	 * result arrives.
	 */
	private ShareContent sharedContent;
	private NavigationDrawerBinding binding;
	/**
	 * Resolved from the Koin container when the activity object is constructed, before onCreate
	 * runs.
	 */
	private FragmentSupplier fragmentProvider = KoinJavaComponent.get(FragmentSupplier.class);
	private NotificationRouter intentHandler;

	// DIALOGS
	private void onCleanCacheConfirm(DialogInterface dialogInterface, int which) {
		// Confirm-button handler for the clean-cache dialog built in resetView; both dialog
		// arguments are ignored and the presenter decides what follows.
		presenter.showWelcome();
	}

	/**
	 * Bound in showLoginFor through a lambda that captures the user, because the dialog click
	 * signature carries no user.
	 */
	private void onChangeShowConfirm(ResponseLogin user, DialogInterface dialogInterface, int which) {
		presenter.showUser(user);
	}

	private void onAccountChangedConfirm(DialogInterface dialogInterface, int which) {
		// OK-button handler of the dialog from showBanner; it routes with the router's stored
		// parameters, not with intent extras as showEmptyState2 does.
		intentHandler.routeWithParams();
	}

	// PASSWORD RENEW
	private void onPasswordRenew(DialogInterface dialogInterface, int which) {
		// Positive (renew) button of the password-expiration dialog built in showMessageText.
		presenter.dismissDialog();
	}

	private void onPasswordIgnore(DialogInterface dialogInterface, int which) {
		// Negative button of the same password-expiration dialog.
		presenter.showSplash();
	}

	/**
	 * Builds a fresh TabBarController over the header's tab layout, dropping the previous one. A
	 * null user is tolerated by passing a null config. redirect is forwarded as given: false from
	 * popBackStack and showHeader, fromChange from showFullLogin.
	 */
	private void initSideMenu(boolean redirect) {
		RelativeLayout profileLayout = binding.navHeader.tabsLayout.getRoot();
		profileLayout.getParent();

		ResponseLogin user = presenter.getUserData();
		Config config = user != null ? user.getConfig() : null;
		sideMenu = new TabBarController(this, profileLayout,
			config, areaHelper.getDefaultArea(), redirect);
	}

	/**
	 * Returns a new vertical two-stop gradient, text color at the top and secondary color at the
	 * bottom, with square corners.
	 */
	private GradientDrawable createHeaderGradient() {
		// Gradient background
		GradientDrawable drawable = new GradientDrawable(
			GradientDrawable.Orientation.TOP_BOTTOM,
			new int[]{ AppUtils.textColor, AppUtils.secondaryColor }
		);
		drawable.setCornerRadius(0f);
		return drawable;
	}

	/**
	 * Styles the drawer from the user: arrow color, gradient background, optional decoration
	 * image, company logo, then hands three containers to the navigation view. The user, its
	 * config and its company must be non-null.
	 */
	private void applyHeader(ActionBarDrawerToggle drawerToggle, ResponseLogin user) {
		// Primary color: Header
		drawerToggle.getDrawerArrowDrawable().setColor(AppUtils.primaryColor);

		// Gradient background
		GradientDrawable drawable = createHeaderGradient();
		binding.navigationView.setBackground(drawable);

		// Header decoration
		ImageView decoration = binding.navigationView.findViewById(R.id.headerDecoration);
		Decoration decorationValue = user.getConfig().getDecoration();
		// The decoration image is shown only when its menu URL is non-empty; otherwise the image
		// is cleared and the view set to GONE so it takes no space.
		if(decorationValue != null
			&& !TextUtils.isEmpty(decorationValue.getMenuApp())) {
			GlideUtils.with(getApplicationContext()).load(decorationValue.getMenuApp()).into(decoration);
			decoration.setVisibility(View.VISIBLE);
		} else{
			decoration.setImageDrawable(null);
			decoration.setVisibility(View.GONE);
		}

		View view = binding.navigationView.findViewById(R.id.user_logo);
		AQuery imageLoader = storage.id(view);
		// Loads the company banner logo at the 400x100 size string into the user_logo view.
		imageLoader.image(ImageUrlUtils.replaceStorageUrl(user.getCompany().getLogoBn(), "400x100"), true, true);

		LinearLayout userLayout = binding.navigationView.findViewById(R.id.navTitle);
		LinearLayout navPanel = binding.navigationView.findViewById(R.id.navResourcesPanel);
		ScrollView scrollView = binding.navigationView.findViewById(R.id.scroll_view);
		// The navigation view receives the title, resources panel and scroll containers only after
		// the header views above are set.
		binding.navigationView.setContainers(userLayout, navPanel, scrollView);
	}

	@Override
	public void hideDialog() {
		// Marks the activity resumed, so replaceFragment commits normally, and registers for
		// lifecycle callbacks such as onForeground and onBackground; onDestroy unregisters them.
		resumed = true;
		AppLifecycleListener.register(this, this);
	}

	@Override
	public void showUserLogin(ResponseLogin user) {
		setStatusBarColor(AppUtils.textColor);
		applyHeader(drawerToggle, user);
		// Views are cleared after the header is restyled and before the area menu receives the new
		// user.
		binding.navigationView.clearViews();

		// AREAS
		areaHelper.setUser(user);
	}

	@Override
	public void replaceFragment(Fragment fragment) {
		// Null fragments are ignored. While resumed is true the transaction uses commit; otherwise
		// commitAllowingStateLoss, so the swap still happens after state has been saved.
		if(fragment != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.mainContainer, fragment);
			try {
				if(resumed) {
					AppLogger.logVerbose("MainActivity", "Fragment running 1 ");
					transaction.commit();
				} else {
					AppLogger.logVerbose("MainActivity", "Fragment running 2");
					transaction.commitAllowingStateLoss();
				}
			} catch (IllegalStateException e) {
				// An IllegalStateException from the commit is only logged, and currentFragment is
				// still set on the next line.
				AppLogger.logException("MainActivity", "transaction", e);
			}
			currentFragment = fragment;
		}
	}

	@Override
	public void openActivity(Class activity, Bundle extras) {
		Intent intent = new Intent(this, activity);
		// Extras are copied onto the intent only when present; a null bundle starts the activity
		// with none.
		if(extras != null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
	}

	@Override
	public void showNotice(String noticeBody) {
		// Wraps the notice body in a UniversalLink with a fixed base and lets the link perform the
		// redirection from this activity.
		UniversalLink link = new UniversalLink("https://portal.example", noticeBody);
		link.redirection(this);
	}

	@Override
	public void onAreaSelected(CompanyArea area) {
		// Toolbar title and icon follow the selected area, with the icon requested at the 88x88
		// size string.
		toolbar.setTitle(area.getName());
		toolbar.setIcon(ImageUrlUtils.replaceStorageUrl(area.getIcon(), "88x88"));
		toolbar.setIconColor(0);
	}

	@Override
	public void showEmptyState2() {
		// NOTIFICATION HANDLER
		Bundle extras = getIntent().getExtras();
		// Hands the launching intent's extras to the NotificationRouter; nothing happens when the
		// activity was started without extras.
		if(extras != null) {
			intentHandler.route(extras);
		}
	}

	@Override
	public void openCategory(String title, String subtitle, String position) {
		presenter.showDialog(title, subtitle, position);
	}

	@Override
	public void showLoginFor(String message, ResponseLogin user) {
		// Dialog texts are session strings looked up by key, not Android resources.
		String title = AppSession.getSessionString("PUSH_NOTIFICATIONS");
		String show = AppSession.getSessionString("CHANGE_SHOW");
		String cancel = AppSession.getSessionString("CANCEL");

		DialogHelper.showOkCancelDialog(this, title, message, show, cancel, (dialogInterface, which) ->
			onChangeShowConfirm(user, dialogInterface, which));
	}

	@Override
	public void showDialogFor(ShareContent content) {
		// The share content travels to ProfileActivity as a serializable extra under
		// share_content.
		Intent intent = new Intent(this, ProfileActivity.class);
		intent.putExtra("share_content", content);
		startActivity(intent);
	}

	@Override
	public void showAccount(ResponseLogin user) {
		headerManager.setLogin(user);
	}

	@Override
	public void popBackStack() {
		// Rebuilds the drawer from the current user. When the user is null, only the views are
		// cleared.
		binding.navigationView.clearViews();
		String title = presenter.getHeaderTitle();
		ResponseLogin user = presenter.getUserData();

		if(user != null) {
			areaHelper.build(user.getCompany().getAreas(), title);

			ResponseWhatsup whatsup = presenter.getWhatsup();
			if(whatsup != null) {
				// Header working-hours status is refreshed from the cached whatsup when one
				// exists.
				showScheduleRegistry(whatsup.getWorkingHoursStatus());
			}

			// The selected tab is read before initSideMenu replaces sideMenu and restored
			// afterwards; for example, if tab 2 was selected, the new controller is set to 2.
			int index = sideMenu.getSelectedTab();
			initSideMenu(false);
			sideMenu.setSelectedIndex(index);
		}
	}

	@Override
	public WorkingHoursView getScheduleFilter() {
		return this;
	}

	@Override
	public void refreshNotifications() {
		presenter.showNoNetwork();
	}

	@Override
	public void showBanner(String message) {
		String title = AppSession.getSessionString("ACCOUNT_CHANGED");
		String action = "OK";

		DialogHelper.showOkDialog(this, title, message, action, (dialogInterface, which) ->
			onAccountChangedConfirm(dialogInterface, which));
	}

	@Override
	public void hideBanner() {
		removeBanner();
	}

	@Override
	public ActionBar getHostActionBar() {
		return getSupportActionBar();
	}

	@Override
	public void showOffline() {
		// The anonymous toggle starts the header badge animation when the drawer opens and cancels
		// it when the drawer closes.
		drawerToggle = new ActionBarDrawerToggle(this,
			binding.getRoot(), binding.navHeader.toolbar,
			R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				headerManager.startBadgeAnimation();
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				headerManager.cancelAnimation();
			}
		};
		binding.getRoot().addDrawerListener(drawerToggle);
		// syncState aligns the toolbar icon with the drawer's current open or closed state.
		drawerToggle.syncState();

		// A second listener hides the keyboard on every slide event, so it also runs while the
		// drawer is being opened.
		binding.getRoot().addDrawerListener(new DrawerListenerAdapter() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				hideKeyboard2();
			}
		});
	}

	@Override
	public View.OnClickListener getClickListener(CompanyArea pos) {
		return null;
	}

	@Override
	public void showTutorial() {
		setStatusBarColor(AppUtils.textColor);
	}

	@Override
	public void setTitle2(String iconUrl) {
		// Loads iconUrl at the 66x66 size string into the profile item's avatar; this is skipped
		// while the header manager has no profile item.
		if(headerManager.getProfileItem() != null) {
			ImageView logo = (ImageView) headerManager.getProfileItem().findViewById(R.id.navCoAvatar);
			AQuery imageLoader = storage.id(logo);
			imageLoader.image(ImageUrlUtils.replaceStorageUrl(iconUrl, "66x66"), true, true);
		}
	}

	@Override
	public void showRetry() {
		// Removes every launcher shortcut published through ShortcutHelper.
		new ShortcutHelper(this).removeAllShortcuts();
	}

	@Override
	public void refreshMenu() {
		presenter.showProgress();
	}

	@Override
	public void refreshSideMenu() {
		headerManager.startBadgeAnimation();
	}

	@Override
	public void showBadgeCount(int count) {
		// The same unread count is mirrored to the area menu and the tab bar.
		areaHelper.setBadgeCount(count);
		sideMenu.setNotificationsUnread(count);
	}

	@Override
	public void setRefreshing(boolean enabled) {
		// The boolean is passed to the tab bar as its messages-unread flag.
		sideMenu.setMessagesUnread(enabled);
	}

	@Override
	public void setBadgeVisible(boolean visible, int count) {
		headerManager.setNotificationsBadge(visible, count);
	}

	@Override
	public void onRegisterRequested() {
		ResponseWhatsup whatsup = presenter.getWhatsup();
		ResponseLogin user = presenter.getUserData();

		// The incidence dialog opens only when both the user and the whatsup data are loaded,
		// using the whatsup's working-hours status. The first argument here is 0, while
		// showProfile passes 1 and a null status.
		if(user != null && whatsup != null) {
			WorkingHoursController controller = new WorkingHoursController(
				this, user, whatsup.getWorkingHoursStatus(), this);
			controller.showIncidenceDialog(0, 0, null);
		}
	}

	@Override
	public void showProfile(ResponseLogin user) {
		WorkingHoursController controller = new WorkingHoursController(
			this, user, null, this);
		controller.showIncidenceDialog(1, 0, null);
	}

	@Override
	public void showContent() {
		NotificationManager notificationManager = (NotificationManager)
			getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels all notifications this app has posted.
		notificationManager.cancelAll();
	}

	@Override
	public void clearStack() {
		binding.navigationView.resetBackgrounds();
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		return false;
	}


	@Override
	public void showCompanyList() {
		// Acts only when the launching intent carries user_closed set to true. The logout_type
		// extra replaces the NORMAL default when present; for example, with user_closed true and
		// no logout_type, openLoginSession receives NORMAL.
		boolean old = getIntent().getBooleanExtra("user_closed", false);
		LogoutType type = LogoutType.NORMAL;
		if(getIntent().hasExtra("logout_type")) {
			type = (LogoutType) getIntent().getSerializableExtra("logout_type");
		}

		if(old) {
			openLoginSession(presenter.getUserData(), type);
		}
	}

	@Override
	public void onRedirect(String url, String domain) {
		presenter.showAlert(url, domain);
	}

	@Override
	public void onForeground() {
		presenter.showFailure();
	}

	@Override
	public void showError(String message) {}

	public void showInfo(String message) {}

	private void onOpenIdResult(ActivityResult result) {
		// On RESULT_OK with data, the returned mail and password are paired and passed to the
		// presenter. A RESULT_OK without data is ignored.
		if(result.getResultCode() == RESULT_OK) {
			Intent data = result.getData();
			if(data != null) {
				StringPair credentials = new StringPair(
					data.getStringExtra("user_mail"),
					data.getStringExtra("user_pass"));
				presenter.showAreaDialog(credentials);
			}
		} else {
			// Get error
			String postCase = "";
			String[] errors = {
				"RESULT_MISSING_CONFIG", "MISSING_AUTH_STATE", "MISSING_AUTH_USER_UUID",
				"BASE64_DECODE_FAIL", "TOKEN_REQUEST_FAIL"
			};

			// Log error
			try {
				// Maps result code n to errors[n - 1]: 1 gives RESULT_MISSING_CONFIG and 5 gives
				// TOKEN_REQUEST_FAIL. Codes outside 1 to 5, such as RESULT_CANCELED (0), throw,
				// the exception is swallowed, and the logged message ends with an empty name.
				postCase = errors[result.getResultCode() - 1];
			} catch (Exception exception) {}
			String message = String.format("Open ID fails because of %s", postCase);
			AppLogger.logException("OPENID", message, null);
		}
	}

	@Override
	public void showEmptyState() {
		presenter.showSyncIndicator();
	}

	private void onShareResult(ActivityResult result) {
		// Only RESULT_SHARE_CONTENT is handled. The content is stored in sharedContent before the
		// presenter is told, so getFilterSource already returns it.
		if(result.getResultCode() == ShareActivity.RESULT_SHARE_CONTENT) {
			Intent data = result.getData();
			if(data != null) {
				Bundle args = data.getExtras();
				if(args != null) {
					sharedContent = (ShareContent) args.getSerializable("share_content");
					if(sharedContent != null) {
						presenter.showEvent(sharedContent);
					}
				}
			}
		}
	}

	/**
	 * Starts ExternalContentActivity with the content serialized under external_content, then
	 * closes the drawer.
	 */
	public void openExternalContent(ExternalContent externalContent) {
		Intent intent = new Intent(getContext(), ExternalContentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("external_content", externalContent);
		intent.putExtras(bundle);
		startActivity(intent);
		binding.getRoot().closeDrawer(GravityCompat.START);
	}


	@Override
	public void hideFooter() {
		Intent intent = new Intent(this, LoginActivity.class);
		// CLEAR_TASK takes effect together with NEW_TASK, so LoginActivity starts as a fresh task;
		// finish then ends this activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}

	@Override
	public void onStart3() {
		presenter.openSettings();
	}

	@Override
	public void onDialogDismissed() {
		// A dismissed dialog falls back to the schedule action through the normal showHandler
		// dispatch.
		showHandler(new ScheduleFallbackMenuAction());
	}

	@Override
	public void errorService(HappyException error) {
		handleError(error);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// LAYOUT
		this.binding = NavigationDrawerBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// The presenter is created before the deep-link call and before the header manager, which
		// reads presenter.getUserData() on construction.
		presenter = new LoginPresenter(this);
		if(getIntent() != null) {
			presenter.handleDeepLink(getIntent().getExtras(), getIntent().getData(),
				getIntent().getAction());
		}
		setSupportActionBar(binding.navHeader.toolbar);



		// Notification handler
		intentHandler = new NotificationRouter(this, this, true);

		// HEADER
		headerManager = new LoginNotificationHandler(this, presenter.getUserData(), this);

		// MAIN FRAGMENT
		presenter.hideLoading();
		showMainFragment();
	}

	private void showMainFragment() {
		// Commits into contentContainer, unlike replaceFragment, which uses mainContainer. It does
		// not set currentFragment.
		Fragment fragment = fragmentProvider.createFragment();
		getSupportFragmentManager().beginTransaction()
			.replace(binding.contentContainer.getId(), fragment)
			.commit();
	}

	private void showDefaultScreen() {
		// Falls back to the presenter's stored screen state; when there is none, back leaves the
		// activity.
		CompanyAreaDetailAction action = presenter.getScreenState();
		if(action != null) {
			showHandler(action);
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {

		// Back order for a web view inside GalveDorFragment: web history first, then the parent
		// category, then the default screen. Any other current fragment must be a BaseFragment,
		// and a true return from its onBackPressed means the default screen should be shown. With
		// no current fragment, the activity finishes.
		if(currentFragment != null) {
			if (currentFragment instanceof GalveDorFragment) {

				if (((GalveDorFragment) currentFragment).currentFragment instanceof ExternalContentWebviewFragment) {

					if (((GalveDorFragment) currentFragment).currentFragment != null
						&& ((ExternalContentWebviewFragment) ((GalveDorFragment) currentFragment).currentFragment).canGoBack()) {
						((ExternalContentWebviewFragment) ((GalveDorFragment) currentFragment).currentFragment).goBack();
					} else if (((ExternalContentWebviewFragment) ((GalveDorFragment) currentFragment).currentFragment).hasParentCategory()) {
						((ExternalContentWebviewFragment) ((GalveDorFragment) currentFragment).currentFragment).showParentCategory();
					} else {
						showDefaultScreen();
					}
				} else {
					boolean action = ((BaseFragment) currentFragment).onBackPressed();
					if (action) {
						showDefaultScreen();
					}
				}
			} else {
				boolean action = ((BaseFragment) currentFragment).onBackPressed();
				if(action) {
					showDefaultScreen();
				}
			}
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the lifecycle registration from hideDialog and the callback registration from
		// onStart.
		AppLifecycleListener.unregister(this);
		CallbackRegistry.unregister(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating any items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}


	@Override
	protected void onStart() {
		super.onStart();
		// The callback is registered on each start. onStop2 then asks the presenter for home
		// before the session check runs.
		CallbackRegistry.register(this);
		onStop2();
		presenter.checkSession();
	}

	@Override
	public void onSessionLoaded(ResponseLogin user, LogoutType type) {
		// A loaded session is routed to the same login-mode handling as openLoginSession.
		openLoginSession(user, type);
	}

	@Override
	public void onSessionRefreshed() {
		presenter.showFooter();
	}

	@Override
	public void onStop2() {
		presenter.showHome();
	}

	@Override
	public void onLoginError(Exception e) {
		// The exception message is shown in an error dialog titled ERROR.
		showAlert("ERROR", e.getMessage());
	}

	@Override
	public void onSessionCleared() {
		// Content is refreshed before the account switcher reloads.
		presenter.refreshContent();
		headerManager.loadAccountsSwitcher();
	}

	@Override
	public void onBackground() {
		presenter.showSync();
	}

	@Override
	public void dismissMenu() {
		binding.getRoot().closeDrawer(GravityCompat.START);
	}

	@Override
	public void showMessageText(String message) {
		// The password-expiration dialog: renew goes to onPasswordRenew and no goes to
		// onPasswordIgnore.
		String title = AppSession.getSessionString("PASSWORD_EXPIRATION");
		String positive = AppSession.getSessionString("RENEW");
		String negative = AppSession.getSessionString("NO");

		DialogHelper.showYesNoDialog(this, title, message, positive, negative,
			(dialogInterface, which) -> onPasswordRenew(dialogInterface, which),
			(dialogInterface, which) -> onPasswordIgnore(dialogInterface, which));
	}

	@Override
	public void onLoginResult(int state, String data) {
		presenter.showBadge(state, data);
	}

	@Override
	public void showConnectionStatus(StringPair item, int position) {
		presenter.showCompanyChooser(item, position);
	}

	@Override
	public void showHeader(ResponseLogin user) {
		// Builds the area menu, which returns the area to open, then rebuilds the tab bar.
		// Restricted users get the profile action; otherwise the returned area opens, and nothing
		// opens when it is null.
		CompanyArea area = areaHelper.build(user.getCompany().getAreas(), presenter.getHeaderTitle());
		initSideMenu(false);

		if (user.isAccessRestricted()) {
			ProfileMenuAction action;
			action = new ProfileMenuAction(user);
			showHandler(action);
		} else if(area != null) {
			showHandler(new CompanyAreaDetailAction(area, user));
		}
	}

	@Override
	public void showMainScreen() {
		binding.navigationView.clearViews();
	}

	@Override
	public void showSession(ResponseLogin user) {
		// Must run after showOffline, because applyHeader reads drawerToggle. It creates
		// areaHelper, which later menu methods require.
		binding.navigationView.setNavigationItemSelectedListener(this);
		attachDrawerLayoutListener();
		areaHelper = new NavigationMenuBuilder(binding.navigationView, user, headerManager);

		applyHeader(drawerToggle, user);
	}

	@Override
	public void showSearch() {
		startActivity(new Intent(MainLeftActivity.this, ChangePasswordActivity.class));
	}

	@Override
	public void showWorkingStatus(ResponseWorkingHoursStatus status) {
		ResponseLogin user = presenter.getUserData();
		// Acts only when a user is loaded, its config enables working hours, and a status is
		// given; the config is assumed non-null.
		if(user != null && user.getConfig().isWorkingHoursEnabled() && status != null) {
			headerManager.showSchedule(status, this);
		}
	}

	private void attachDrawerLayoutListener() {

		// Adjust the navigation view once, after its first layout pass
		binding.navigationView.getViewTreeObserver().addOnGlobalLayoutListener(
			new ViewTreeObserver.OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					binding.navigationView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					binding.navigationView.updateLayout();
				}
			});
	}

	@Override
	public void showScheduleRegistry(ResponseWorkingHoursStatus status) {
		ResponseLogin user = presenter.getUserData();
		// Uses the same guard as showWorkingStatus, but updates the existing header status instead
		// of showing the schedule.
		if(user != null && user.getConfig().isWorkingHoursEnabled() && status != null) {
			headerManager.updateWorkingStatus(status);
		}
	}

	@Override
	public void showSubtitle(String message) {
		// Runs only when launched with extras. It forwards all extras plus share_type to
		// ShareActivity, with message as the intent action, and the result returns to
		// onShareResult.
		if(getIntent().getExtras() != null) {
			Intent intent = new Intent(this, ShareActivity.class);
			intent.setAction(message);
			intent.putExtra("share_type", getIntent().getExtras().getString("share_type"));
			intent.putExtras(getIntent().getExtras());
			launcher.launch(intent, result -> onShareResult(result));
		}
	}

	@Override
	public void showAreaDetail(CompanyArea area, boolean fromForm, boolean validate, int quantity) {
		ResponseLogin user = presenter.getUserData();
		// Uses the presenter's current user, which may be null.
		showHandler(new CompanyAreaDetailAction(area, user, fromForm, validate, quantity));
	}

	@Override
	public void showNavigation() {
		headerManager.checkClientStatus();
	}

	@Override
	public void showHandler(MenuAction definition) {
		// Title and message are cleared and swipe is enabled first, so actions without an area
		// start from a blank state. For an area, the drawer selects it and title and message are
		// set to its id. sideMenu must already exist.
		CompanyArea area = definition.getCompanyArea();
		presenter.showTitle("");
		presenter.showMessage("");
		presenter.setSwipeEnabled(true);

		if(area != null) {
			// AREA
			binding.navigationView.selectArea(area);
			presenter.showMessage(area.getId());
			presenter.showTitle(area.getId());
		}

		// Handle UI
		sideMenu.onTabChanged(definition);

		// Handle action
		definition.execute(this, this);
		binding.getRoot().closeDrawer(GravityCompat.START);
	}

	@Override
	public void showWhatsupInfo(ResponseWhatsup whatsup) {
		presenter.showWhatsupBadge(whatsup);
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
	public FooterView getSessionManager() {
		return this;
	}

	@Override
	public void showNotice(OpenIdRequest request) {
		ResponseLogin user = presenter.getUserData();
		// Launches OpenID login only when a user is loaded, passing type 3, the request and the
		// user id; the result goes to onOpenIdResult.
		if(user != null) {
			Intent intent = new Intent(this, OpenIDLoginActivity.class);
			intent.putExtra("type", 3);
			intent.putExtra("opend_id_config", request);
			intent.putExtra("user_id", user.getId());
			launcher.launch(intent, result -> onOpenIdResult(result));
		}
	}

	@Override
	public void showClientError(StringPair item, int position) {
		presenter.showCompanyDetail(item, position);
	}

	@Override
	public void showFullLogin(ResponseLogin user, String data, boolean hasClient,
							  boolean fromChange) {
		// The area menu is always rebuilt and a layout update scheduled. The tab bar, the first
		// action and the decoration happen only when hasClient is true, with fromChange forwarded
		// as the redirect flag.
		CompanyArea area = areaHelper.build(user.getCompany().getAreas(), data);
		attachDrawerLayoutListener();

		if(hasClient) {
			initSideMenu(fromChange);
			if (user.isAccessRestricted()) {
				ProfileMenuAction action = new ProfileMenuAction(user);
				showHandler(action);
			} else {
				if(area != null) {
					showHandler(new CompanyAreaDetailAction(area, user));
				}
			}

			// DECORATION
			DecorationHelper.apply(binding.notifyImage, user.getConfig().getDecoration(), this);
		}
	}

	@Override
	public void applyDecoration(Decoration decoration) {
		DecorationHelper.apply(binding.notifyImage, decoration, this);
	}

	@Override
	public void onCredentialsSaved(String title, String message, String user) {
		presenter.showPushMessage(title, message, user);
	}

	@Override
	public void showAlert(String title, String message) {
		// Shared by onLoginError and onResult to show plain error dialogs.
		DialogHelper.showErrorDialog(this, title, message);
	}

	@Override
	public void showHint(String message) {
		DialogHelper.showErrorDialog(this, AppSession.getSessionString("ACCOUNT_CHANGED"),
			message);
	}


	@Override
	public void resetView() {
		String title = AppSession.getSessionString("WARNING");
		// The placeholder in the MSG_CLEAN_DATA text is replaced with the app_inline string
		// resource.
		String message = AppUtils.replaceXxxPlaceholder(
			AppSession.getSessionString("MSG_CLEAN_DATA"),
			getResources().getString(R.string.app_inline));
		String action = AppSession.getSessionString("CLEAN_CACHE");
		String dismiss = AppSession.getSessionString("CONTINUE");

		// Only the confirm button gets a handler here, and it calls onCleanCacheConfirm.
		DialogHelper.showOkCancelDialog(this, title, message, action, dismiss,
			(dialogInterface, which) -> onCleanCacheConfirm(dialogInterface, which));
	}

	@Override
	public AreaItemView getCompanyHeader() {
		// Created once and reused on later calls.
		if(toolbar == null) {
			toolbar = new AreaItemView(getContext());
		}
		return toolbar;
	}

	@Override
	public void finishLoading() {
	}

	@Override
	public boolean isVisible() {
		// GMS instance
		GoogleApiAvailability gms = GoogleApiAvailability.getInstance();
		// Returns true only when Play services report SUCCESS.
		int resultCode = gms.isGooglePlayServicesAvailable(this);

		// CHECK
		if (resultCode != ConnectionResult.SUCCESS) {
			// A user-resolvable error shows the Play services dialog with request code 9000. Any
			// other error logs and finishes the activity. Both cases return false.
			if (gms.isUserResolvableError(resultCode)) {
				Dialog dialog = gms.getErrorDialog(this, resultCode, 9000);
				if (dialog != null) {
					dialog.show();
				}
			} else {
				AppLogger.logError("MainActivity", "This device is not supported.");
				finish();
			}
			return false;
		}
		return true;
	}

	@Override
	public void openLoginSession(ResponseLogin user, LogoutType type) {
		presenter.showLoginMode(user, type);
	}

	@Override
	public String getScreenTitle() {
		return presenter.getScreenName();
	}

	@Override
	public ShareContent getFilterSource() {
		return sharedContent;
	}

	@Override
	public boolean canShowWhatsup(ResponseWhatsup whatsup) {
		return new WhatsupNavigator(getActivity()).show(whatsup, this);
	}

	@Override
	public boolean onNotificationAction(AppEvent event, Bundle extras) {
		// The base class handles the event first, and its processed flag is passed to the
		// presenter, whose answer is returned.
		boolean processed = super.onNotificationAction(event, extras);

		return presenter.showPermission(event, processed);
	}

	@Override
	public boolean hasBackIcon() {
		return false;
	}

	@Override
	public AreaItemView.ItemsCallback getAvailabilityView() {
		// The method reference gives AreaItemView a callback that opens showSelectionDialog with
		// the view and items it supplies.
		return this::showSelectionDialog;
	}

	private void showSelectionDialog(View view, final ArrayList items) {
		// The compact popup is anchored at view and titled with the screen name; clicks go to
		// onMenuItemClicked with the same list.
		DialogHelper.showCompactPopup(this, view, items, presenter.getScreenName(),
			(adapterView, itemView, position, id) -> onMenuItemClicked(items, adapterView, itemView, position, id));
	}

	private void onMenuItemClicked(ArrayList items,
								   AdapterView<?> adapterView, View view, int position, long id) {
		// The list may mix CompanyArea and ExternalContent. Areas dispatch through showHandler
		// with the current user, external content opens its own activity, and other types are
		// ignored.
		Object referenceItem = items.get(position);
		if(referenceItem instanceof CompanyArea) {
			// Show area detail
			final CompanyArea area = (CompanyArea) items.get(position);
			final ResponseLogin userData = presenter.getUserData();
			showHandler( new CompanyAreaDetailAction(area, userData) );
		} else if(referenceItem instanceof ExternalContent) {
			openExternalContent((ExternalContent) items.get(position));
		}
	}


	@Override
	public void onResult(int requestCode, Intent data) {

		// Request code 149 shows an optional post_condition warning and then applies any returned
		// working-hours status. Code 154 reopens login mode with NORMAL. Other codes are ignored.
		if(requestCode == 149
			&& data != null) {
			String message = data.getStringExtra("post_condition");
			if(!TextUtils.isEmpty(message)) {
				showAlert(AppSession.getSessionString("WARNING"),
					message);
			}

			ResponseWorkingHoursStatus status = (ResponseWorkingHoursStatus)
				data.getSerializableExtra("working_hours_status");
			if(status != null) {
				onStatusLoaded(status);
			}
		} else if(requestCode == 154){
			presenter.showLoginMode(presenter.getUserData(), LogoutType.NORMAL);
		}
	}

	@Override
	public void onStatusLoaded(ResponseWorkingHoursStatus status) {
		// The status is written into the cached whatsup, so later popBackStack rebuilds use it,
		// and then the header is refreshed.
		ResponseWhatsup whatsup = presenter.getWhatsup();
		if(whatsup != null) {
			whatsup.setWorkingHoursStatus(status);
		}

		showScheduleRegistry(status);
	}

	@Override
	public void showLoadingBar() {
		Intent intent = new Intent(this, WorkingHoursIntroductionActivity.class);
		// allow_dismiss is false, so the introduction screen is started as not dismissable.
		intent.putExtra("allow_dismiss", false);
		startActivity(intent);
	}

	@Override
	public void onProgressChanged(int progress) {
		// Only the values -1 and 7000 trigger a presenter refresh; every other progress value is
		// ignored.
		if(progress == -1
			|| progress == 7000) {
			presenter.showRefresh();
		}
	}

}
