package com.valtevel.woworker.ui.settings_notifications;

import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.dto.response.ResponseNotificationSettings;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.HashMap;

import app.util3.AppSession;
import ui.notifications.NotificationListener;

/**
 * Notification settings of the user (general, stored under the empty area id) or of one area
 * (the "area_id" extra, from a group's settings). It loads them through the model, tells the
 * screen what to show, saves each change, and takes the type rows' callbacks.
 */
class NotificationSettingsPresenter implements SettingsNotificationsPresenter, NotificationListener {

    private final SettingsNotificationsView view;
    private final SettingsNotificationsModel model;
    private final String areaId;
    private final boolean showDisconnection;
    private boolean pushEnabled = true;

    NotificationSettingsPresenter(SettingsNotificationsView view, Intent intent) {
        this.view = view;
        this.areaId = intent.getStringExtra("area_id");
        this.showDisconnection = intent.getBooleanExtra("show_disconnection", false);
        this.model = new SettingsNotificationsModelImpl(view.getContext());
        this.model.setPresenter(this);
        view.setupToolbarTitle(AppSession.getSessionString("NOTIFICATIONS"), isAreaMode());
    }

    private boolean isAreaMode() {
        return areaId != null;
    }

    @Override
    public void startLoading(String message, boolean isLoading) {
        // The screen shows a message given to showError as its loading text.
        view.showError(message);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void loadSettings() {
        model.fetchSettings(isAreaMode());
    }

    /**
     * In area mode the area's settings are shown, or the general ones with the missing-settings
     * warning when the area has none; otherwise the general ones, with the warning when the
     * screen was opened to show the organisation's disconnection hours.
     */
    @Override
    public void onSettingsLoaded(ResponseNotificationSettings response) {
        NotificationSetting general = response.findSettingByAreaId("");
        NotificationSetting areaSetting = isAreaMode() ? response.findSettingByAreaId(areaId) : null;
        NotificationSetting shown = areaSetting != null ? areaSetting : general;
        if (shown == null) {
            return;
        }
        boolean showWarning = isAreaMode() ? areaSetting == null : showDisconnection;

        NotificationType generalType = general != null ? general.getGeneralOption() : null;
        boolean isGeneralPushEnabled = generalType == null || generalType.getDisabled() == 0;

        HashMap<Integer, NotificationType> generalTypes = new HashMap<>();
        if (general != null) {
            for (NotificationType type : general.getTypes()) {
                generalTypes.put(type.getType(), type);
            }
        }

        NotificationType shownType = shown.getGeneralOption();
        if (shownType == null) {
            shownType = generalType != null ? generalType : new NotificationType();
        }
        view.showSettingsSections(isAreaMode(), showWarning, isPushEnabled());
        view.showNotificationSettings(shown, shownType, generalTypes, isGeneralPushEnabled, isAreaMode(),
                showWarning, this);
    }

    /**
     * Push is on when the system lets the app post notifications.
     */
    @Override
    public void refreshPushStatus() {
        pushEnabled = NotificationManagerCompat.from(view.getContext()).areNotificationsEnabled();
    }

    @Override
    public boolean isPushEnabled() {
        return pushEnabled;
    }

    @Override
    public void updateQuietHours(String dateFrom, String dateTo) {
        model.saveQuietHours(dateFrom, dateTo);
    }

    @Override
    public void updateNotificationType(NotificationType notificationType, boolean isEnabled, int mode, String areaId,
                                       String dateTo) {
        model.saveNotificationType(notificationType, isEnabled, mode, areaId, dateTo);
    }

    @Override
    public void errorService(HappyException cause) {
        view.errorService(cause);
    }

    /**
     * A row switched on or off: its mode and expiry date are saved for this screen's area.
     */
    @Override
    public void onNotificationUpdated(NotificationType type, boolean enabled, int mode, String dateTo) {
        updateNotificationType(type, enabled, mode, areaId, dateTo);
    }

    /**
     * A disabled row tapped: the screen offers to enable it together with the general option.
     */
    @Override
    public void onDisabledRowClicked(NotificationType generalType, NotificationType type,
                                     NotificationType typePushHighImportance, NotificationType typePushLowImportance) {
        view.showTypeDisabledDialog(generalType, type, areaId);
    }

    /**
     * A muted row tapped: the screen offers to turn its sound back on with the general option.
     */
    @Override
    public void onMutedRowClicked(NotificationType generalType, NotificationType type,
                                  NotificationType typePushHighImportance, NotificationType typePushLowImportance) {
        view.showSoundDisabledDialog(generalType, type, areaId);
    }
}
