/*
 * Shows a user's profile information as an expandable list under a collapsing toolbar and serves
 * as the view of a UserInfoPresenter, which drives it through the ProfileListView callbacks.
 * onCreate creates the presenter and starts it either at once or after the shared-element enter
 * transition ends. The presenter then supplies the adapter, expands groups, shows or hides the two
 * floating buttons and asks for dialogs. Each dialog reports back through a private handler that
 * passes the chosen value, date, list item or code to the presenter. onResume styles the toolbar,
 * and back or up navigation resets it before the screen closes.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_information;

import app.base.BaseActivity;

import app.binding.CollapsingToolbarBinding2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import app.profile4.ProfileListView;
import app.profile4.ProfileOptionsAdapter;
import app.profile4.ProfileOptionsView;
import app.profile4.UserInfoPresenter;

import app.util3.AppConstants;
import app.util3.AppSession;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

import ui.dialogs.DialogHelper;
import ui.dialogs.PickerDialogs;

public class ProfileOptionInfoActivity extends BaseActivity implements ProfileListView {

    /**
     * View binding inflated in onCreate; every view method reads it, so none of them may run
     * before onCreate sets it.
     */
    private CollapsingToolbarBinding2 binding;
    /**
     * Created in onCreate with this activity and the launching intent; user actions on this screen
     * are forwarded to it.
     */
    private ProfileOptionsView presenter;

    /**
     * Asks for a verification code. Options whose type equals PHONE_TYPE get the phone prompt and
     * all others get the email prompt. The code the user enters goes to onVerifyCodeEntered
     * together with the same option.
     */
    @Override
    public void onItemAdded(UserInfo model) {
        String msgEmail = AppSession.getSessionString("WRITE_EMAIL_CODE_VERIFICATION");

        String descrip = model.getType() == AppConstants.PHONE_TYPE.intValue() ? AppSession.getSessionString("WRITE_PHONE_CODE_VERIFICATION") : msgEmail;
        DialogHelper.showVerificationCodeDialog(this, AppSession.getSessionString("VERIFY"), descrip, bundle -> onVerifyCodeEntered(model, bundle));
    }

    /**
     * Marks the result as OK for the caller; the screen itself stays open.
     */
    @Override
    public void showNoOptions() {
        setResult(RESULT_OK);
    }

    /**
     * Click handler of the secondary button, wired in onCreate.
     */
    private void onAddClick(View view) {
        presenter.refreshView();
    }

    /**
     * Click handler of the main button, wired in onCreate.
     */
    private void onActionClick(View view) {
        presenter.addActionButton();
    }

    /**
     * Returning true consumes every group click, so ExpandableListView never expands or collapses
     * a group on its own; groups are opened only through showProgress.
     */
    private static boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return true;
    }

    /**
     * Reads the tapped UserInfo from the list's adapter and asks the presenter to show its
     * details; returning false leaves the click unconsumed.
     */
    private boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        UserInfo info = (UserInfo) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
        presenter.showUserDetails(info);
        return false;
    }

    /**
     * Callback of the free-text edit dialog opened by showDetail; the presenter receives the
     * option and the key argument from the dialog.
     */
    private void saveSingleValue(UserInfo info, String key, String value) {
        presenter.showOptionUpdated(info, key);
    }

    /**
     * Callback of the spinner edit dialog opened by showDetail, handled the same way as
     * saveSingleValue.
     */
    private void saveMultipleValue(UserInfo info, String key, String value) {
        presenter.showOptionUpdated(info, key);
    }

    // Cuando se da a guardar el resultado de la fecha
    private void onDateSelected(UserInfo info, DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, hence the + 1. Options of type 11 keep only month and
        // day, so monthOfYear 0 and dayOfMonth 5 give "01-05". Every other type puts the year and
        // a dash in front of the same text.
        String result = info.getType() == 11 ? (AppUtils.twoDigits(monthOfYear + 1) + "-" + AppUtils.twoDigits(dayOfMonth)) : (year + "-" + AppUtils.twoDigits(monthOfYear + 1) + "-" + AppUtils.twoDigits(dayOfMonth));
        presenter.showOptionUpdated(info, result);
    }

    /**
     * which is the position picked in the dialog, and the item at that same position in list is
     * taken as the chosen BaseData, so list must hold BaseData in the order of items.
     */
    private void onListItemSelected(ArrayList list, UserInfo info, DialogInterface dialog, int which) {
        BaseData selectedFile = (BaseData) list.get(which);
        presenter.showDataResult(selectedFile, info);
    }

    /**
     * Passes the index picked in the dialog from showList to the presenter.
     */
    private void onSingleChoiceSelected(DialogInterface dialog, int which) {
        presenter.removeItem(which);
    }

    /**
     * The verification dialog returns the entered code under the key "text".
     */
    private void onVerifyCodeEntered(UserInfo info, Bundle data) {
        presenter.showInfoMessage(data.getString("text"), info);
    }

    /**
     * Runs before the screen is left by back or up. It tints the up arrow with
     * AppUtils.primaryColor, switches both scrims to a fixed color resource and hides the toolbar
     * and the list.
     */
    private void resetToolbar() {
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.drawable_return, null);
            if (upArrow != null) {
                upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                supportActionBar.setHomeAsUpIndicator(upArrow);
            }
        }
        binding.collapsingToolbar.setStatusBarScrimColor(ContextCompat.getColor(getContext(), 2131100622));
        binding.collapsingToolbar.setContentScrimColor(ContextCompat.getColor(getContext(), 2131100622));
        binding.toolbar.setVisibility(View.GONE);
        binding.list.setVisibility(View.GONE);
    }

    /**
     * Called from onResume, so this styling is reapplied every time the screen comes back to the
     * front.
     */
    public void setupCollapsingToolbar() {
        int colorStart = getResources().getColor(R.color.toolbarSettingsStartColor);
        int colorEnd = getResources().getColor(R.color.toolbarSettingsEndColor);

        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.drawable_return, null);
            if (upArrow != null) {
                upArrow.setColorFilter(ContextCompat.getColor(this, R.color.actionBarIconsColor), PorterDuff.Mode.SRC_ATOP);
                supportActionBar.setHomeAsUpIndicator(upArrow);
            }
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);

            // The app bar background must be a GradientDrawable, or this cast throws
            // ClassCastException. The gradient runs from colorStart at bottom-left to colorEnd at
            // top-right, and it is applied only when an action bar exists.
            GradientDrawable gradientDrawable = (GradientDrawable) binding.appBar.getBackground();
            gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
            gradientDrawable.setColors(new int[]{colorStart, colorEnd});
        }

        binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.actionBarIconsColor));
        binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.actionBarIconsColor));

        // Both scrims use colorStart, so the collapsed bar matches the start of the gradient.
        binding.collapsingToolbar.setStatusBarScrimColor(colorStart);
        binding.collapsingToolbar.setContentScrimColor(colorStart);

        binding.collapsingToolbar.setTitle(AppSession.getSessionString("INFORMATION"));
        setupToolbar(binding.toolbar);
    }


    @Override
    public void openOptionDialog(UserInfo info, int day, int month, int year) {
        // The picker opens on the given day, month and year, and the picked date goes to
        // onDateSelected with this option.
        PickerDialogs.showDatePicker(this, (view, year1, monthOfYear, dayOfMonth) -> onDateSelected(info, view, year1, monthOfYear, dayOfMonth), day, month, year);
    }

    @Override
    public void showFileOptions(String[] items, ArrayList list, UserInfo info) {
        // Lets the user pick one of items; onListItemSelected then resolves the chosen index
        // against list.
        DialogHelper.showLanguageChooser(this, items, (dialog, which) -> onListItemSelected(list, info, dialog, which));
    }

    @Override
    public void showProgress(int count) {
        // Expands groups 0 to count - 1; because onGroupClick consumes taps, this is the only way
        // groups open. A count of zero expands nothing.
        for (int i = 0; i < count; i++) {
            binding.list.expandGroup(i);
        }
    }

    @Override
    public void showLabel(int color) {
        // Both floating buttons get the same tint.
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(color));
        binding.fabSecondary.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    @Override
    public void setRefreshing(boolean loading) {
        // Shows or hides the secondary button, whose click runs onAddClick.
        if (loading) {
            binding.fabSecondary.show();
        }else {
            binding.fabSecondary.hide();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // Shows or hides the main button, whose click runs onActionClick.
        if (visible) {
            binding.fab.show();
        }else {
            binding.fab.hide();
        }
    }

    @Override
    public void showToast(String msg) {
        // Reuses an EmptyView already in the content layout, so repeated calls do not stack views.
        // A new one fills its parent (-1 is MATCH_PARENT) and is inserted at index 1. The list
        // stays hidden while the message shows, and hideKeyboard undoes both.
        EmptyView empty = findEmptyView(binding.content);
        if (empty == null) {
            empty = new EmptyView(getActivity());
            empty.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            binding.content.addView(empty, 1);
        }
        empty.showMessage(msg, R.drawable.img_filter);
        binding.list.setVisibility(View.GONE);
    }

    @Override
    public void showList(ArrayList levels) {
        // levels must hold only Strings, or copying it into a String array throws
        // ArrayStoreException; the picked index goes to onSingleChoiceSelected.
        DialogHelper.showChooseDialog(this, (dialog, which) -> onSingleChoiceSelected(dialog, which), (String[])levels.toArray(new String[0]));
    }

    @Override
    public void showDetail(UserInfo info) {
        String message = AppSession.getSessionString("NEW_VALUE");
        // An option that is both verifiable and verified gets an extra note, added after a blank
        // line.
        if (info.isVerifiable() && info.isVerified()) {
            message += "\n\n" + AppSession.getSessionString("INFO_USER_MODIFY_MSG");
        }

        // Options without a list of values are edited as free text; the others offer their values
        // in a spinner.
        if (info.getValues().isEmpty()) {
            DialogHelper.showEditFieldDialog(this, info.getTitle(), message, info.getValue(), (key, value) -> saveSingleValue(info, key, value));
        }else {
            DialogHelper.showSpinnerEditDialog(this, info.getTitle(), message, info.getValue(), info.getValues(), (key, value) -> saveMultipleValue(info, key, value));
        }
    }

    @Override
    public void showError(String msg) {
        // The message is set before the loading view is shown, so the two appear together.
        setLoadingMessage(msg);
        showLoading3();
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        hideLoading2();
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity; callers that need an activity
        // use getActivity.
        return getApplicationContext();
    }

    @Override
    public void hideKeyboard() {
        // Removes the empty view added by showToast and shows the list again.
        removeEmptyView(binding.content);
        binding.list.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Resets the toolbar before the activity handles back.
        resetToolbar();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, because Android throws if it is called
        // after content has been added. The feature enables the window's content transitions used
        // below.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = CollapsingToolbarBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        presenter = new UserInfoPresenter(this, getIntent());

        // Both buttons start hidden; the presenter shows them later through setRefreshing and
        // setVisible.
        binding.fabSecondary.hide();
        binding.fabSecondary.setOnClickListener(this::onAddClick);

        binding.fab.hide();
        binding.fab.setOnClickListener(this::onActionClick);

        // Only a fresh launch that carries the start_animated extra waits for the transition; a
        // restored instance or a plain launch starts the presenter at once.
        if (savedInstanceState == null && getIntent().hasExtra("start_animated")) {
            // Cuando viene con animacion la vista, se tiene que presentar un poco mas lento
            Transition transition = getWindow().getSharedElementEnterTransition();
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition endedTransition) {
                    // Starts the presenter one millisecond later on the main thread, then removes
                    // this listener so it fires at most once.
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.postDelayed(this::initPresenter, 1);
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    // A cancelled transition counts as finished, so the presenter still starts.
                    onTransitionEnd(transition);
                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }

                private void initPresenter() {
                    presenter.initPresenter();
                }
            });
        }else {
            presenter.initPresenter();
        }

        binding.list.setOnGroupClickListener(ProfileOptionInfoActivity::onGroupClick);

        binding.list.setOnChildClickListener(this::onChildClick);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation resets the toolbar, then closes the screen with the reverse shared-element
        // transition.
        if (item.getItemId() == android.R.id.home) {
            resetToolbar();
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        setupCollapsingToolbar();
    }

    @Override
    public void showAdapter(ProfileOptionsAdapter adapter) {
        // Called by the presenter once its data is ready.
        binding.list.setAdapter(adapter);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
