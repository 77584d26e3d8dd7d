/*
 * Sets out the presenter contract. The view triggers loading and updates through it, and the model
 * reports back through startLoading, onSettingsLoaded, errorService and finishLoading.
 */
package com.valtevel.woworker.ui.settings_notifications;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.dto.response.ResponseNotificationSettings;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface SettingsNotificationsPresenter {

    void startLoading(String message, boolean isLoading);
    void finishLoading();

    void loadSettings();
    void onSettingsLoaded(ResponseNotificationSettings response);
    void refreshPushStatus();
    boolean isPushEnabled();

    void updateQuietHours(String dateFrom, String dateTo);
    void updateNotificationType(NotificationType notificationType, boolean isEnabled, int mode, String areaId, String dateTo);

    void errorService(HappyException cause);

}
