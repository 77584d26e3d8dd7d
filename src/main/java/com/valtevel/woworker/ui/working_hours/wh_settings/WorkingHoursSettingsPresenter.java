/*
 * Presenter contract for the settings screen. The view calls loadSettings and updateNotification,
 * and the model uses the other methods to report request results, errors and loading state.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.dto.response.ResponseNotificationSettings;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface WorkingHoursSettingsPresenter {

    void loadSettings();

    void updateNotification(NotificationType type, boolean isEnabled, int areaId, String userUid);

    void onStatusLoaded(ResponseWorkingHoursStatus responseStatus);

    void onSettingsLoaded(ResponseNotificationSettings responseSettings);

    void onReportsLoaded(boolean areTicketsEmpty);

    void errorService(HappyException ex);

    void finishLoading();

    void startLoading(String s, boolean b);
}
