/*
 * Data contract for the settings presenter: three fetches and one update that answer later through
 * the presenter given to setPresenter, plus direct access to the stored login data.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.dto.response.ResponseLogin;

interface WorkingHoursSettingsModel {

    void fetchTicketTypes(int categoryType);

    void sendNotificationSetting(NotificationType type, boolean isEnabled, int areaId, String userUid);

    void fetchNotificationSettings();

    void fetchWorkingHoursStatus();

    void setPresenter(WorkingHoursSettingsPresenter presenter);

    ResponseLogin getUserData();
}
