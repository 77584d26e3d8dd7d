/*
 * Hosts the wall. A DestinationPresenterImpl loads the content and drives the screen back through
 * the view and menu host callbacks, while the activity swaps fragments into the body container,
 * opens other screens and shows dialogs. Picking an area in the popup goes through
 * selectDestination to the presenter, which hands control back in showDestination to run the
 * chosen menu action. Back presses, including the toolbar home button, close the activity only
 * when no group is selected or the current fragment allows it. On each resume and stop, wall
 * metrics may be sent in the background, depending on a server experiment for the logged user.
 */
package com.valtevel.woworker.ui.wall.wall;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.destination.DestinationPresenter;
import app.destination.DestinationView;
import app.destination.DestinationPresenterImpl;

import app.binding.NavHeaderBinding;

import app.share2.ShareContent;

import app.workinghours3.WorkingHoursView;

import app.areas.AreaSelectionListener;

import app.whatsup.ResultCallback;

import app.callbacks.CallbackRegistry;

import app.ui.ContentFragment;

import app.threading.BackgroundExecutor;

import app.ui.areaitem.AreaItemView;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.DispatcherRunner;
import app.util3.ImageUrlUtils;

import menu.MenuHost;
import menu.CompanyAreaDetailAction;
import menu.MenuAction;

import ui.dialogs.DialogHelper;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;

import androidx.core.content.ContextCompat;

import app.callback5.SendIxbeNo;

import kotlin.coroutines.Continuation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

public class WallActivity extends BaseActivity
        implements DestinationView,
        MenuHost,
        AreaSelectionListener,
        ResultCallback {

    private DestinationPresenter presenter;
    /**
     * Last fragment handed to replaceFragment; onBackPressed consults it.
     */
    private Fragment currentFragment;
    private NavHeaderBinding binding;
    /**
     * Created on first use by getCompanyHeader and reused afterwards.
     */
    private AreaItemView customToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NavHeaderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new DestinationPresenterImpl(this);
        // The action bar is installed before the presenter starts. Header methods such as
        // setPrivateGroupHeader dereference getSupportActionBar() without a null check.
        setSupportActionBar(binding.toolbar);
        if (getIntent() != null) presenter.restoreState(getIntent().getExtras());
        presenter.loadContent();
    }

    @Override
    public View.OnClickListener getClickListener(CompanyArea area) {
        // Clicking an area opens the profile of that area's user.
        return v -> onAreaClicked(area, v);
    }

    @Override
    public AreaItemView.ItemsCallback getAvailabilityView() {
        // Each request shows the popup anchored at the given view, listing the given content.
        return (parent, content) -> showAreaPopup(parent, content);
    }

    @Override
    public void setTitle2(String title) {

    }

    public void setPrivateGroupHeader()
    {
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back);
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setBackgroundColor(AppUtils.primaryColor);
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));

        setTitle(AppSession.getSessionString("PRIVATE_GROUP"));
    }

    @Override
    public String getScreenTitle() {
        // The title reported to the menu host is the presenter's selected group id, which
        // onBackPressed treats as possibly null.
        return presenter.getSelectedGroupId();
    }

    @Override
    public ActionBar getHostActionBar() {
        return getSupportActionBar();
    }

    @Override
    public WorkingHoursView getScheduleFilter() {
        // This screen provides no schedule filter, so callers get null.
        return null;
    }

    @Override
    public ShareContent getFilterSource() {
        return presenter.getShareContent();
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showHandler(MenuAction handler) {
        // The action runs with this activity as its host and null as its second argument.
        handler.execute(this, null);
    }

    public void selectDestination(MenuAction handler) {
        presenter.selectDestination(handler);
    }

    @Override
    public void showDestination(MenuAction menuAction) {
        // The presenter has saved the chosen area; the action now opens its screen here.
        showHandler(menuAction);
    }

    @Override
    public boolean hasBackIcon() {
        return true;
    }

    @Override
    public void openActivity(Class classRef, Bundle extras) {
        // Extras are copied only when given; a null bundle still starts the activity.
        Intent intent = new Intent(this, classRef);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.body, fragment);
            try {
                // commit throws IllegalStateException once the activity has saved its state. While
                // the activity is not resumed, commitAllowingStateLoss is used instead, and that
                // transaction can be lost if the state is later restored. Any
                // IllegalStateException that still occurs is only logged.
                if (resumed) {
                    AppLogger.logVerbose("WallActivity", "Fragment running 1 " + resumed);
                    transaction.commit();
                } else {
                    AppLogger.logVerbose("WallActivity", "Fragment running 2");
                    transaction.commitAllowingStateLoss();
                }
            } catch (IllegalStateException e) {
                AppLogger.logException("WallActivity", "transaction", e);
            }
            // Set after the try block, whatever the commit did.
            currentFragment = fragment;
        }
    }

    @Override
    public void popBackStack() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showAccessDenied() {
        // Closing the dialog finishes the activity through onPermissionErrorClosed and
        // showNoAccess.
        DialogHelper.showCancelableDialog(this,
                AppSession.getSessionString("ERROR"),
                AppSession.getSessionString("NOT_ENOUGH_PERMISSIONS"),
                AppSession.getSessionString("ACCEPT"),
                (dialog, which) -> onPermissionErrorClosed(dialog, which), false);
    }

    @Override
    public void showNoAccess() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar arrow takes the same path as the system back button, so the group and
        // fragment check applies to it too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void clearStack() {

    }

    @Override
    public void showNotFound() {
        // A missing destination shows ContentFragment under the private group header.
        replaceFragment(ContentFragment.Companion.newInstance());
        setPrivateGroupHeader();
    }

    @Override
    public void showUserName(String name) {
        // The name replaces the placeholder in the session message, and confirming with OK asks
        // the presenter to retry loading.
        DialogHelper.showOkDialog(this, AppSession.getSessionString("ACCOUNT_CHANGED"), AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("ACCOUNT_CHANGED_MSG"), name), "OK",
                (dialog, which) -> onAccountChangedConfirmed(dialog, which));
    }

    @Override
    public void onAreaSelected(CompanyArea area) {
        getCompanyHeader().setTitle(area.getName());
        // The icon URL is rewritten for the 88x88 size before it is set, and 0 is passed as the
        // icon colour.
        getCompanyHeader().setIcon(ImageUrlUtils.replaceStorageUrl(area.getIcon(), "88x88"));
        getCompanyHeader().setIconColor(0);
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
    public AreaItemView getCompanyHeader() {
        // Built with this activity as its context the first time and returned unchanged on later
        // calls.
        if (customToolbar == null) customToolbar = new AreaItemView(getContext());
        return customToolbar;
    }

    private void onAccountChangedConfirmed(DialogInterface dialog, int which) {
        presenter.retryLoad();
    }

    private void onPermissionErrorClosed(DialogInterface dialog, int which) {
        showNoAccess();
    }

    private void showAreaPopup(View anchorView, ArrayList content) {

        DialogHelper.showCompactPopup(this, anchorView,
                content, presenter.getSelectedGroupId(),
                (adapterView, view, i, l) -> onAreaItemClicked(content, adapterView, view, i, l)
        );
    }


    private void onAreaItemClicked(ArrayList optionList, AdapterView adapterView, View view, int i, long l) {
        // i indexes the same list the popup was built from. A CompanyArea becomes a
        // CompanyAreaDetailAction routed through the presenter, an ExternalContent opens its own
        // screen, and any other item is ignored.
        Object result = optionList.get(i);


        if (result instanceof CompanyArea) {

            CompanyArea selected = (CompanyArea) optionList.get(i);
            selectDestination(new CompanyAreaDetailAction(selected, presenter.getUserData()));
        } else if (result instanceof ExternalContent)
            openExternalContent((ExternalContent) optionList.get(i));
    }

    private void onAreaClicked(CompanyArea area, View view) {
        openProfile(area);
    }

    private void openProfile(CompanyArea area) {
        Intent intent = new Intent(getContext(), ProfileActivity.class);
        // The profile screen receives the area's user id under the identifier key.
        intent.putExtra("identifier", area.getUserId());
        startActivity(intent);
    }

    public void openExternalContent(ExternalContent element) {
        Intent intent = new Intent(getContext(), ExternalContentActivity.class);
        Bundle bundle = new Bundle();
        // The element travels as a Serializable under the external_content key.
        bundle.putSerializable("external_content", element);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        // Only result 149 is handled, and the warning dialog appears only for a non-empty
        // post_condition extra.
        if (resultCode == 149) {
            if (data != null) {
                String postCondition = data.getStringExtra("post_condition");
                if (!TextUtils.isEmpty(postCondition)) DialogHelper.showErrorDialog(WallActivity.this, AppSession.getSessionString("WARNING"), postCondition);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Trace: with no selected group, the activity closes. With a selected group it closes only
        // if the current fragment's onBackPressed returns true, and stays open when that fragment
        // is null or returns false. The cast requires currentFragment to be a BaseFragment.
        boolean activity = true;

        // With a selected group the current fragment decides whether the activity may close
        if (presenter.getSelectedGroupId() != null && (currentFragment == null || !((BaseFragment)currentFragment).onBackPressed())) {
            activity = false;
        }
        if (activity) {
            // Result 145 is set before finish so the caller receives it; CallbackRegistry is
            // notified after finishing.
            setResult(145);
            finish();
            CallbackRegistry.notifyStart();
        }
    }

    // Sends the wall metrics in the background when the experiment is enabled for the logged user
    private void checkVisualizations() {
        ServerExperiments experiments = ServerExperiments.getInstace(this);

        ResponseLogin user = ResponseLogin.getInstance(this);

        // Without a logged user nothing is sent, and the experiment flag is looked up for this
        // user's id.
        if (user != null) {
            boolean visualizations = experiments.getVisualizations(user.getId());
            if (visualizations) {

                BackgroundExecutor e = new BackgroundExecutor();
                e.runAndQuit(WallActivity::dispatchAction);
            }
        }
    }

    private static void dispatchAction() {
        // DispatcherRunner supplies the Continuation, which lets Java call the use case's
        // suspending invoke. invokeAction resolves SendIxbeNo from Koin on every run and passes
        // true.
        DispatcherRunner.run(continuation -> invokeAction((Continuation) continuation));
    }

    private static Object invokeAction(Continuation continuation) {
        SendIxbeNo useCase = KoinJavaComponent.get(SendIxbeNo.class);
        return useCase.invoke(true, continuation);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Metrics are checked on every resume and again on every stop, so one visit can send them
        // twice.
        checkVisualizations();
    }

    @Override
    public void onStop() {
        super.onStop();
        checkVisualizations();
    }
}
