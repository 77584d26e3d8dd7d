/*
 * Decides which settings rows to show by collecting enabled options from a preference, the login
 * configuration and three server answers. loadSettings adds the locally known options and starts
 * the three requests. Each answer adds at most one option and then calls updateViewState, which
 * reveals every row whose option has been collected so far. The constructor creates the repository
 * with the view's context and registers itself as its presenter, so results and loading state flow
 * back through this class to the view.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotificationSettings;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.HappyException;

import options.SettingsOption;
import app.preferences.AppPreferences;

import java.util.ArrayList;

class WorkingHoursSettingsPresenterImpl implements WorkingHoursSettingsPresenter {

    private final WorkingHoursSettingsView view;
    private final WorkingHoursSettingsModel model;
    /**
     * Category sent with the ticket-types request; the activity passes the same value 3 when it
     * opens the ticket screen.
     */
    private final int ticketCategory = 3;
    /**
     * Read once at construction, and loadSettings reads its config, so it must be non-null by
     * then.
     */
    private ResponseLogin userData;
    /**
     * The type-15 entry from the latest settings answer, or null when that answer had none.
     */
    private NotificationType notificationType;
    /**
     * Options only accumulate here. A repeated answer may add the same option twice, which the
     * contains checks tolerate.
     */
    private ArrayList<SettingsOption> enabledOptions = new ArrayList<>();

    public WorkingHoursSettingsPresenterImpl(WorkingHoursSettingsView view) {
        this.view = view;
        this.model = new WorkingHoursSettingsRepository(view.getContext());
        this.model.setPresenter(this);
        this.userData = this.model.getUserData();
    }

    /**
     * Runs once per answer and only ever makes rows visible; each two-item section shows when
     * either of its items is enabled. Example: if only a non-empty ticket answer has arrived, the
     * report section and report item show while the schedule row stays hidden. The inline bar is
     * hidden after the first answer, even while other requests are still pending.
     */
    private void updateViewState() {
        if (this.enabledOptions.contains(SettingsOption.NOTIFICATION_SOUND_OPTION) || this.enabledOptions.contains(SettingsOption.REGISTER_REMINDER_OPTION)) {
            this.view.showNotificationSection();
            if (this.enabledOptions.contains(SettingsOption.NOTIFICATION_SOUND_OPTION)) {
                this.view.showSoundItem(this.notificationType);
            }
            if (this.enabledOptions.contains(SettingsOption.REGISTER_REMINDER_OPTION)) {
                this.view.showRegisterReminderItem();
            }
        }
        if (this.enabledOptions.contains(SettingsOption.PROGRAMMED_SCHEDULE_OPTION)) {
            this.view.showScheduleSection();
        }
        if (this.enabledOptions.contains(SettingsOption.REPORT_INCIDENCE_OPTION) || this.enabledOptions.contains(SettingsOption.SHOW_HELP_OPTION)) {
            this.view.showReportSection();
            if (this.enabledOptions.contains(SettingsOption.REPORT_INCIDENCE_OPTION)) {
                this.view.showReportItem();
            }
            if (this.enabledOptions.contains(SettingsOption.SHOW_HELP_OPTION)) {
                this.view.showHelpItem();
            }
        }

        this.view.setProgressVisible(false);
    }

    /**
     * The repository calls this before each request; the message reaches the view's loading
     * dialog.
     */
    @Override
    public void startLoading(String message, boolean loop) {
        this.view.showLoading(message);
    }

    @Override
    public void loadSettings() {
        // Shown immediately and hidden by the first updateViewState.
        this.view.setProgressVisible(true);

        if (AppPreferences.loadBoolean("working_hours_intro_enabled")) {
            this.enabledOptions.add(SettingsOption.SHOW_HELP_OPTION);
        }

        // A menu type of 2 leaves out the reminder item; any other value enables it.
        if (userData.getConfig().getMenuType() != 2) {
            this.enabledOptions.add(SettingsOption.REGISTER_REMINDER_OPTION);
        }

        // The three requests run in parallel; each answer shows the rows enabled so far. If the
        // ticket request fails, the report row stays hidden.
        this.model.fetchWorkingHoursStatus();
        this.model.fetchNotificationSettings();
        this.model.fetchTicketTypes(ticketCategory);
    }

    @Override
    public void updateNotification(NotificationType type, boolean isEnabled, int areaId, String userUid) {
        this.model.sendNotificationSetting(type, isEnabled, areaId, userUid);
    }

    /**
     * Returns the first type whose getType() is 15, or null; the loop condition stops scanning
     * once one is found. Example: codes 3, 15, 15 return the element at index 1.
     */
    private NotificationType findSoundType(NotificationSetting notificationSetting) {
        NotificationType soundType = null;
        for (int i = 0; i < notificationSetting.getTypes().size() && soundType == null; i++) {
            NotificationType currentType = notificationSetting.getTypes().get(i);
            if (currentType.getType() == 15) {
                soundType = currentType;
            }
        }

        return soundType;
    }

    @Override
    public void onStatusLoaded(ResponseWorkingHoursStatus responseStatus) {

        // The schedule row is enabled unless the status config marks timeslots as hidden.
        if (!responseStatus.getWorkingHoursConfig().isTimeslotsHidden()) {
            this.enabledOptions.add(SettingsOption.PROGRAMMED_SCHEDULE_OPTION);
        }
        updateViewState();
    }

    @Override
    public void onSettingsLoaded(ResponseNotificationSettings responseSettings) {
        NotificationSetting notificationSetting = responseSettings.findSettingByAreaId("");
        // Replaced on every settings answer, so the sound row rebuilt by updateViewState uses the
        // newest type.
        this.notificationType = findSoundType(notificationSetting);
        if (this.notificationType != null) {
            this.enabledOptions.add(SettingsOption.NOTIFICATION_SOUND_OPTION);
        }
        updateViewState();
    }

    @Override
    public void onReportsLoaded(boolean areTicketsEmpty) {
        // An empty ticket-type list keeps the report row hidden.
        if (!areTicketsEmpty) {
            this.enabledOptions.add(SettingsOption.REPORT_INCIDENCE_OPTION);
        }
        updateViewState();
    }

    @Override
    public void errorService(HappyException ex) {
        // Only forwards the error; the repository calls finishLoading right after.
        this.view.errorService(ex);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }
}
