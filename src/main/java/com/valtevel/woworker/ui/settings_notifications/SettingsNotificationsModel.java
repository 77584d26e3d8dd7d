/*
 * Sets out the settings data source: the presenter registers through setPresenter, and each fetch
 * or save reports its result back to that presenter asynchronously.
 */
package com.valtevel.woworker.ui.settings_notifications;

import com.valtevel.woworker.beans.NotificationType;

interface SettingsNotificationsModel {
    void setPresenter(SettingsNotificationsPresenter settingsNotificationsPresenter);

    void fetchSettings(boolean isAreaMode);
    void saveNotificationType(NotificationType notificationType, boolean isEnabled, int mode, String areaId, String dateTo);

    void saveQuietHours(String dateFrom, String dateTo);
}
