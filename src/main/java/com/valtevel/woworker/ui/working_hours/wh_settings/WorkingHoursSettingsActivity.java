/*
 * Settings screen for the working-hours area; its rows are revealed one at a time by the
 * presenter, and it also has a switch backed by a stored preference. onCreate inflates the layout,
 * reads the hide_reminder extra, creates the presenter and starts loading. It then tints the
 * loading bar and value texts, wires row clicks and sets the switch from the stored flag. The
 * presenter calls the show methods to reveal rows and setProgressVisible to toggle the inline bar,
 * while showLoading and finishLoading drive the base loading dialog. Changes from the embedded
 * notification view go back to the presenter through onNotificationUpdated.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import app.base.BaseActivity;
import app.binding.SettingsSwitchBinding;
import app.preferences.AppPreferences;
import app.util3.AppSession;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.working_hours.wh_introduction.WorkingHoursIntroductionActivity;
import com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule.WorkingHoursSettingsScheduleActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import ui.notifications.DisabledNotificationView;
import ui.notifications.NotificationListener;

public class WorkingHoursSettingsActivity extends BaseActivity implements
        WorkingHoursSettingsView, NotificationListener {

    private SettingsSwitchBinding mainBinding;
    private WorkingHoursSettingsPresenter presenter;

    /**
     * When true, showSoundItem does nothing, so the notification sound row never appears on this
     * screen.
     */
    private boolean hideReminder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainBinding = SettingsSwitchBinding.inflate(getLayoutInflater());
        setContentView(mainBinding.getRootLayout());

        Bundle bundle = getIntent().getExtras();
        // Without extras, hideReminder keeps its default of false.
        if (bundle != null) {
            hideReminder = bundle.getBoolean("hide_reminder");
        }

        presenter = new WorkingHoursSettingsPresenterImpl(this);
        // loadSettings only sets up options and starts requests. The rows appear later, when each
        // answer reaches the presenter and it calls the show methods.
        presenter.loadSettings();

        applyThemeColors();
        setupClickListeners();
        updateRegisterPopupState();
    }

    /**
     * The switch shows the inverse of the stored working_hours_hide_register_popup flag. A stored
     * true leaves it unchecked and tinted with a fixed color resource; false checks it and tints
     * it with the primary color. It also retints the loading bar the same way applyThemeColors
     * does.
     */
    private void updateRegisterPopupState() {
        Drawable drawable = mainBinding.loadingBar.getIndeterminateDrawable().mutate();
        drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_IN);
        mainBinding.loadingBar.setIndeterminateDrawable(drawable);

        boolean hidePopup = AppPreferences.loadBoolean("working_hours_hide_register_popup");
        if (hidePopup) {
            mainBinding.switchOption.setCheckedInternal(false, false);
            AppUtils.tintSwitch(mainBinding.switchOption, ContextCompat.getColor(this, 2131100557));
        } else {
            mainBinding.switchOption.setCheckedInternal(true, false);
            AppUtils.tintSwitch(mainBinding.switchOption, AppUtils.primaryColor);
        }
    }

    /**
     * mutate gives the progress drawable its own state, so the color filter does not change other
     * users of the same drawable.
     */
    private void applyThemeColors() {
        Drawable drawable = mainBinding.loadingBar.getIndeterminateDrawable().mutate();
        drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_IN);
        mainBinding.loadingBar.setIndeterminateDrawable(drawable);

        mainBinding.valueOne.setTextColor(AppUtils.primaryColor);
        mainBinding.valueThree.setTextColor(AppUtils.primaryColor);
        mainBinding.valueTwo.setTextColor(AppUtils.primaryColor);
    }

    private void setupClickListeners() {
        // The switch listener is attached before updateRegisterPopupState sets the switch's
        // initial state.
        mainBinding.switchOption.setOnCheckedChangeListener(this::onRegisterPopupToggled);
        mainBinding.titleOne.setOnClickListener(this::openScheduleSettings);
        mainBinding.titleThree.setOnClickListener(this::openReportIncidence);
        mainBinding.titleTwo.setOnClickListener(this::openIntroduction);
    }

    /**
     * Saves the inverse of isChecked, matching how updateRegisterPopupState reads it back.
     * Example: unchecking stores true, and the next launch restores the switch unchecked with the
     * fixed color.
     */
    private void onRegisterPopupToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AppPreferences.saveBoolean("working_hours_hide_register_popup", false);
            AppUtils.tintSwitch(mainBinding.switchOption, AppUtils.primaryColor);
        } else {
            AppPreferences.saveBoolean("working_hours_hide_register_popup", true);
            AppUtils.tintSwitch(mainBinding.switchOption, ContextCompat.getColor(getContext(), 2131100557));
        }
    }

    private void openScheduleSettings(View view) {
        startActivity(new Intent(WorkingHoursSettingsActivity.this, WorkingHoursSettingsScheduleActivity.class));
    }

    /**
     * Passes type 3, the same category value the presenter uses to decide whether this row shows,
     * together with the primary color.
     */
    private void openReportIncidence(View view) {
        Intent intent = new Intent(WorkingHoursSettingsActivity.this, AddTicketActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("color", AppUtils.primaryColor);
        startActivity(intent);
    }

    /**
     * Opens the introduction with allow_dismiss set to true.
     */
    private void openIntroduction(View view) {
        Intent intent = new Intent(WorkingHoursSettingsActivity.this, WorkingHoursIntroductionActivity.class);
        intent.putExtra("allow_dismiss", true);
        startActivity(intent);
    }

    /**
     * Called from onResume, so the toolbar is set as the support action bar and the tinted up icon
     * is reapplied each time the screen comes back.
     */
    public void configureActionBar() {
        setSupportActionBar(mainBinding.toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(AppSession.getSessionString("SETTINGS"));
            Drawable icon = getResources().getDrawable(2131231350);
            icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(icon);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // Zero elevation removes the action bar's shadow.
            actionBar.setElevation(0);
        }
    }

    @Override
    public void showNotificationSection() {
        mainBinding.firstRow.setVisibility(View.VISIBLE);
    }

    /**
     * updateViewState calls this on every presenter answer while the sound option is enabled.
     * Clearing fourthRow first keeps a single notification view, built from the latest type.
     */
    @Override
    public void showSoundItem(NotificationType notificationType) {
        if (!hideReminder) {
            mainBinding.fourthRow.setVisibility(View.VISIBLE);
            mainBinding.fourthRow.removeAllViews();
            DisabledNotificationView disabledView = new DisabledNotificationView(this, notificationType);
            // Registering this activity as the listener is what routes switch changes back into
            // onNotificationUpdated.
            disabledView.setOnCheckedChanged(this);
            disabledView.bindNotification();
            mainBinding.fourthRow.addView(disabledView);
        }
    }

    @Override
    public void showRegisterReminderItem() {
        mainBinding.fifthRow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showScheduleSection() {
        // Reveals both the section row and titleOne, which opens the schedule settings.
        mainBinding.thirdRow.setVisibility(View.VISIBLE);
        mainBinding.titleOne.setVisibility(View.VISIBLE);
    }

    @Override
    public void showReportSection() {
        mainBinding.secondRow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showReportItem() {
        mainBinding.titleThree.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHelpItem() {
        mainBinding.titleTwo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        configureActionBar();
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        // Uses GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        mainBinding.loadingBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading(String message) {
        setLoadingMessage(message);
        showLoadingDialog();
    }

    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
    }

    @Override
    public void finishLoading() {
        hideLoadingDialog();
    }

    /**
     * Hands the change to the presenter, which passes it to the repository's
     * sendNotificationSetting, with message in the userUid position.
     */
    @Override
    public void onNotificationUpdated(NotificationType type, boolean enabled, int areaId, String message) {
        presenter.updateNotification(type, enabled, areaId, message);
    }

    @Override
    public void onDisabledRowClicked(NotificationType typeNormalNotification, NotificationType typeVibrateNotification, NotificationType typePushHighImportance, NotificationType typePushLowImportance) {

    }

    @Override
    public void onMutedRowClicked(NotificationType typeNormalNotification, NotificationType typeVibrateNotification, NotificationType typePushHighImportance, NotificationType typePushLowImportance) {

    }

    // BaseView

    @Override
    public Context getContext() {
        // The presenter builds its repository with this context, so the repository holds the
        // application context rather than the activity.
        return getApplicationContext();
    }
}
