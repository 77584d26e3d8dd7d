/*
 * Runs the notification settings screen as the view of a NotificationSettingsPresenter, which is
 * built with the launching Intent. onCreate wires the rows for the system settings screens.
 * onResume reloads the settings and push status each time the screen returns, so changes made in
 * system settings show up. The presenter renders through showSettingsSections and
 * showNotificationSettings, and it asks for confirmation through the two dialog methods. User
 * edits to quiet hours and notification types go back through updateQuietHours and
 * updateNotificationType. The screen can reopen itself as a general-settings instance by sending
 * flags in the Intent extras.
 */
package com.valtevel.woworker.ui.settings_notifications;

import app.base.BaseActivity;

import app.binding.ToolbarFormBinding;

import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;

import androidx.core.content.ContextCompat;

import ui.dialogs.DialogHelper;
import ui.dialogs.PickerDialogs;
import ui.notifications.DisabledNotificationView;
import ui.notifications.NotificationListener;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.HashMap;
import java.util.StringTokenizer;

public class SettingsNotificationsActivity extends BaseActivity implements SettingsNotificationsView {

    private ToolbarFormBinding binding;
    private SettingsNotificationsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ToolbarFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The presenter receives the Intent, so the extras set by openGeneralSettings reach the
        // new instance through it.
        presenter = new NotificationSettingsPresenter(this, getIntent());
        binding.menuTextFive.setText(ContextUtils.getVersionName(this));
        binding.rowTwo.setOnClickListener(this::onOpenSystemNotificationSettings);
        setupSoundSettingsLink();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here, not only in onCreate, picks up changes made in the system notification
        // screens opened from rowTwo or rowOne.
        presenter.loadSettings();
        presenter.refreshPushStatus();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getContext());
        // The system notification link rowTwo is shown only while the system reports notifications
        // as disabled for the app.
        if (notificationManager.areNotificationsEnabled()) {
            binding.rowTwo.setVisibility(View.GONE);
        } else {
            binding.rowTwo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called with the presenter's push flag as isAreaMode. When the flag is true, the switch
     * container is hidden. When it is false, the container is shown and a tap opens a
     * general-settings copy of this screen. The footer is always hidden here.
     */
    private void setupAreaSection(boolean isAreaMode) {
        binding.rowFour.setVisibility(View.VISIBLE);
        if (isAreaMode) {
            binding.switchContainer.setVisibility(View.GONE);
        } else {
            binding.switchContainer.setVisibility(View.VISIBLE);
            binding.switchContainer.setOnClickListener(v -> openGeneralSettings());
        }
        binding.footerLayout.setVisibility(View.GONE);
    }

    /**
     * Builds the quiet-hours controls with default times of 23:00 and 08:00. rowFour is left
     * unchanged while the settings-missing warning applies.
     */
    private void setupQuietHoursUi(boolean showSettingsMissingWarning) {
        if (!showSettingsMissingWarning) {
            binding.rowFour.setVisibility(View.VISIBLE);
        }
        binding.switchContainer.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);
        binding.menuTextThree.setTextColor(AppUtils.primaryColor);
        binding.subtitleText.setTextColor(AppUtils.primaryColor);
        binding.nameText.setTextColor(AppUtils.primaryColor);
        binding.menuTextFour.setTextColor(AppUtils.primaryColor);
        binding.subtitleText.setText("23:00");
        binding.nameText.setText("08:00");
        // Turning the switch off restores the default times and sends null for both ends, which
        // clears quiet hours. showQuietHours also reaches this listener through setChecked
        // whenever the checked state actually changes.
        binding.switchToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setQuietHoursVisibility(AppUtils.primaryColor, View.VISIBLE);
            } else {
                setQuietHoursVisibility(ContextCompat.getColor(this, R.color.divider), View.GONE);
                binding.subtitleText.setText("23:00");
                binding.nameText.setText("08:00");
                presenter.updateQuietHours(null, null);
            }
        });
        binding.subtitleText.setOnClickListener(v -> {
            // The displayed text must have the form "hour:minute". For example, "23:00" splits
            // into "23" and "00". Text without a colon makes the second nextToken throw
            // NoSuchElementException.
            StringTokenizer st = new StringTokenizer(binding.subtitleText.getText().toString(), ":");
            String hour = st.nextToken();
            String min = st.nextToken();
            // 150 marks the start time for showTimePicker; the end-time handler below passes 140.
            showTimePicker(binding.subtitleText, hour, min, 150);
        });
        binding.nameText.setOnClickListener(v -> {
            StringTokenizer st = new StringTokenizer(binding.nameText.getText().toString(), ":");
            String hour = st.nextToken();
            String min = st.nextToken();
            showTimePicker(binding.nameText, hour, min, 140);
        });
    }

    private void setQuietHoursVisibility(int color, int visibility) {
        AppUtils.tintSwitch(binding.switchToggle, color);
        binding.labelText.setVisibility(visibility);
        binding.valueText.setVisibility(visibility);
        binding.subtitleText.setVisibility(visibility);
        binding.nameText.setVisibility(visibility);
    }

    // what == 150 edits the start of the quiet hours, any other value the end
    private void showTimePicker(TextViewCF tv, String h, String m, int what) {
        // Every pick sends both ends of the range. The new value goes in the edited slot, and the
        // other slot holds the current text of the other view, reformatted. For example, picking
        // 22:30 as the start while the end shows 08:00 sends formatHourMinute(22, 30) and
        // formatTime("08:00"). The picker opens at h and m parsed as integers, so "09" becomes 9.
        PickerDialogs.showTimePicker(this, (picker, hourOfDay, minute) -> {
            if (what == 150) {
                presenter.updateQuietHours(DateUtils.formatHourMinute(hourOfDay, minute),
                        formatTime(binding.nameText.getText().toString()));
            } else {
                presenter.updateQuietHours(formatTime(binding.subtitleText.getText().toString()),
                        DateUtils.formatHourMinute(hourOfDay, minute));
            }
            // The label is updated after the presenter call, and its format must keep the colon
            // that the click handlers split on.
            tv.setText(AppUtils.formatTime(hourOfDay, minute));
        }, Integer.parseInt(h), Integer.parseInt(m));
    }

    /**
     * Converts a displayed "hour:minute" text into the format that DateUtils.formatHourMinute
     * produces for the presenter. A part that is not a number throws NumberFormatException.
     */
    private String formatTime(String hours) {
        StringTokenizer st = new StringTokenizer(hours, ":");
        return DateUtils.formatHourMinute(Integer.parseInt(st.nextToken()), Integer.parseInt(st.nextToken()));
    }

    private void setupSoundSettingsLink() {
        // The row linking to the app's notification settings exists only on API 33 (TIRAMISU) and
        // above; on older versions rowOne keeps its layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.phoneText.setTextColor(AppUtils.primaryColor);
            binding.rowOne.setVisibility(View.VISIBLE);
            binding.rowOne.setOnClickListener(this::openAppNotificationSettings);
        }
    }

    private void openAppNotificationSettings(View v) {
        Context context = getContext();
        if (context != null) {
            Intent intent = new Intent();
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            startActivity(intent);
        }
    }

    /**
     * The package is sent under both the legacy extra key "app_package" and the current key
     * EXTRA_APP_PACKAGE, together with the uid, so that settings screens reading either key can
     * open this app's page.
     */
    private void onOpenSystemNotificationSettings(View view) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // Legacy and current extras for the app notification settings screen
        intent.putExtra("app_package", getPackageName());
        intent.putExtra("app_uid", getApplicationInfo().uid);
        intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        startActivity(intent);
    }

    private void openGeneralSettings() {
        // Opens a new instance of this same activity. Its presenter reads
        // is_from_general_notification and origin_settings from the Intent.
        Intent intent = new Intent(this, SettingsNotificationsActivity.class);
        intent.putExtra("is_from_general_notification", true);
        intent.putExtra("origin_settings", true);
        startActivity(intent);
    }

    private void openShareScreen() {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("is_from_general_notification", true);
        startActivity(intent);
    }

    @Override
    public void showSettingsSections(boolean isAreaMode, boolean showSettingsMissingWarning, boolean isPushEnabled) {
        // Area mode builds the quiet-hours UI. Any other mode builds the area section, passing
        // isPushEnabled as that method's flag.
        if (isAreaMode) {
            setupQuietHoursUi(showSettingsMissingWarning);
        } else {
            setupAreaSection(isPushEnabled);
        }
    }

    @Override
    public void showSoundDisabledDialog(NotificationType generalType, NotificationType notificationType, String query) {
        // The title is the type's name. Confirming sends two updates. Each keeps its enabled state
        // as disabled == 0 and uses mode 0. Only the specific type carries the query as its
        // areaId; the general type sends null.
        DialogHelper.showOkCancelDialog(this, notificationType.getName(),
                AppSession.getSessionString("NOTIFICATION_SOUND_DISABLED"),
                AppSession.getSessionString("ENABLED"),
                AppSession.getSessionString("CANCEL"),
                (dialog, which) -> {
                    presenter.updateNotificationType(generalType, generalType.getDisabled() == 0, 0, null, generalType.getExpirationDate());
                    presenter.updateNotificationType(notificationType, notificationType.getDisabled() == 0, 0, query, notificationType.getExpirationDate());
                });
    }

    @Override
    public void showNotificationSettings(NotificationSetting notificationSetting, NotificationType notificationTypeDTO, HashMap notificationTypes, boolean isGeneralPushEnabled, boolean isAreaMode, boolean showSettingsMissingWarning, NotificationListener notificationListener) {
        // Rendering order: area name, type rows (skipped under the settings-missing warning),
        // footer, quiet hours, organization info, and the area push row.
        showAreaName(notificationSetting);
        if (!showSettingsMissingWarning) {
            renderNotificationTypes(notificationSetting, notificationTypeDTO, notificationTypes, isGeneralPushEnabled, isAreaMode, notificationListener);
        }
        setSectionVisibility(isAreaMode, isGeneralPushEnabled, showSettingsMissingWarning);
        showQuietHours(notificationSetting);
        showOrganizationInfo(notificationSetting, showSettingsMissingWarning);
        updateAreaPushSection(isAreaMode, isGeneralPushEnabled, showSettingsMissingWarning);
    }

    private void updateAreaPushSection(boolean isAreaMode, boolean isGeneralPushEnabled, boolean showSettingsMissingWarning) {
        // rowFive appears only when all four conditions hold: area mode is on, general push is on,
        // there is no warning, and the presenter reports push as not enabled.
        if (!isAreaMode || !isGeneralPushEnabled || showSettingsMissingWarning || presenter.isPushEnabled()) {
            binding.rowFive.setVisibility(View.GONE);
        } else {
            binding.rowFive.setVisibility(View.VISIBLE);
            binding.menuTextTwo.setText(AppSession.getSessionString("AREA_PUSH_SETTINGS"));
            binding.menuTextTwo.setTextColor(AppUtils.primaryColor);
            binding.contentLayout.setOnClickListener(v -> openShareScreen());
        }
    }

    private void showOrganizationInfo(NotificationSetting notificationSetting, boolean showSettingsMissingWarning) {
        // The organization overlay needs both organization times to be non-empty and the
        // settings-missing warning to be set.
        if (!TextUtils.isEmpty(notificationSetting.getOrganizationDateFrom()) &&
                !TextUtils.isEmpty(notificationSetting.getOrganizationDateTo()) && showSettingsMissingWarning) {
            binding.overlayLayout.setVisibility(View.VISIBLE);
            // Each time is converted from "HH:mm:ss" to "HH:mm". For example, "22:00:00" and
            // "06:00:00" become "22:00 - 06:00".
            String hours = DateUtils.convertDateFormat(notificationSetting.getOrganizationDateFrom(), "HH:mm:ss", "HH:mm") +
                    " - " + DateUtils.convertDateFormat(notificationSetting.getOrganizationDateTo(), "HH:mm:ss", "HH:mm");
            String advanced = AppSession.getSessionString("ORGANIZATION_DISCONNECTION_INFO_ADVANCED");
            // Organization type 0 selects the normal text; any other value selects the advanced
            // text.
            String type = notificationSetting.getOrganizationType() == 0 ?
                    AppSession.getSessionString("ORGANIZATION_DISCONNECTION_INFO_NORMAL") :
                    advanced;
            SpannableString dateOrg = new SpannableString(notificationSetting.getOrganizationMsg() +
                    "\n\n" + hours +
                    "\n\n" + type);
            // The span starts at the end of the message and covers the two newlines plus the
            // hours. For example, a 10-character message with the 13-character "22:00 - 06:00"
            // gives a span from 10 to 25, enlarged 1.4 times.
            dateOrg.setSpan(new RelativeSizeSpan(1.4f), notificationSetting.getOrganizationMsg().length(),
                    notificationSetting.getOrganizationMsg().length() + 2 + hours.length(), 0);
            binding.statusText.setText(dateOrg);
        } else {
            binding.overlayLayout.setVisibility(View.GONE);
        }
    }

    private void showQuietHours(NotificationSetting notificationSetting) {
        // Quiet hours count as set only when both dates are non-empty; otherwise the switch is
        // turned off and the time fields are hidden.
        if (!TextUtils.isEmpty(notificationSetting.getDateFrom()) && !TextUtils.isEmpty(notificationSetting.getDateTo())) {
            binding.switchToggle.setChecked(true);
            setQuietHoursVisibility(AppUtils.primaryColor, View.VISIBLE);
            binding.subtitleText.setText(DateUtils.formatTimeString(notificationSetting.getDateFrom()));
            binding.nameText.setText(DateUtils.formatTimeString(notificationSetting.getDateTo()));
        } else {
            binding.switchToggle.setChecked(false);
            setQuietHoursVisibility(ContextCompat.getColor(this, R.color.divider), View.GONE);
        }
    }

    private void showAreaName(NotificationSetting notificationSetting) {
        String name = notificationSetting.getAreaName();
        // A null or empty area name falls back to the session string GENERAL.
        if (TextUtils.isEmpty(name)) {
            name = AppSession.getSessionString("GENERAL");
        }
        binding.menuTextOne.setText(name);
        binding.menuTextOne.setTextColor(AppUtils.primaryColor);
    }

    private void setSectionVisibility(boolean isAreaMode, boolean isGeneralPushEnabled, boolean showSettingsMissingWarning) {
        // The footer is shown only when area mode, general push and the warning are all true.
        if (isAreaMode && isGeneralPushEnabled && showSettingsMissingWarning) {
            binding.footerLayout.setVisibility(View.VISIBLE);
        } else {
            binding.footerLayout.setVisibility(View.GONE);
        }
    }

    private void renderNotificationTypes(NotificationSetting notificationSetting, NotificationType notificationTypeDTO, HashMap notificationTypes, boolean isGeneralPushEnabled, boolean isAreaMode, NotificationListener notificationListener) {
        // Board notifications count as on when the DTO's disabled value is 0.
        boolean boardState = notificationTypeDTO.getDisabled() == 0;
        // Clearing first means each call rebuilds the rows, so the reload in onResume does not add
        // duplicates.
        binding.rowThree.removeAllViews();
        for (NotificationType type : notificationSetting.getTypes()) {
            // When general push or the board is off, only rows whose type is 0 are kept.
            if ((!isGeneralPushEnabled || !boardState) && type.getType() != 0) continue;
            DisabledNotificationView view = new DisabledNotificationView(this, type);
            view.setOnCheckedChanged(notificationListener);
            view.bindNotification();
            if (isAreaMode) {
                // In area mode the DTO serves as both the general state and the board state.
                view.bindStates(notificationTypeDTO, notificationTypeDTO, type);
            } else {
                // Outside area mode the raw map is looked up by type number; key 0 gives the
                // general state. A missing key returns null to bindStates.
                view.bindStates((NotificationType) notificationTypes.get(0), notificationTypeDTO,
                        (NotificationType) notificationTypes.get(type.getType()));
            }
            binding.rowThree.addView(view);
        }
    }

    @Override
    public void setupToolbarTitle(String title, boolean isAreaMode) {
        // The toolbar is re-attached each time the title is set. Area mode uses the coloured
        // title; other modes use setToolbarTitle3.
        setSupportActionBar(binding.toolbar);
        if (isAreaMode) {
            setToolbarTitleColored(title, AppUtils.primaryColor);
        } else {
            setToolbarTitle3(title);
        }
    }

    @Override
    public void showError(String msg) {
        setLoadingMessage(msg);
        showLoading3();
    }

    @Override
    public void showTypeDisabledDialog(NotificationType generalType, NotificationType type, String querySettings) {
        DialogHelper.showOkCancelDialog(this,
                AppSession.getSessionString("WARNING"),
                AppSession.getSessionString("NOTIFICATION_TYPE_DISABLED"),
                AppSession.getSessionString("ENABLED"),
                AppSession.getSessionString("CANCEL"),
                (dialog, which) -> {
                    // Confirming enables both types while keeping their current muted values; only
                    // the specific type carries querySettings as its areaId.
                    presenter.updateNotificationType(generalType, true, generalType.getMuted(), null, generalType.getExpirationDate());
                    presenter.updateNotificationType(type, true, type.getMuted(), querySettings, type.getExpirationDate());
                });
    }

    @Override
    public void errorService(HappyException cause) {
        handleError(cause);
    }

    @Override
    public void finishLoading() {
        hideLoading2();
    }

    @Override
    public Context getContext() {
        // The application context is returned here, while the dialogs in this class are shown with
        // the activity itself.
        return getApplicationContext();
    }
}
