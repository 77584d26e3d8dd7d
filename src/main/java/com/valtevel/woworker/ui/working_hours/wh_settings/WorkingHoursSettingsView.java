/*
 * Display contract for the settings screen, on top of BaseView. Each show method reveals one
 * section or row, setProgressVisible toggles the inline loading bar, and showLoading and
 * errorService report loading and failures.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import base.BaseView;

interface WorkingHoursSettingsView extends BaseView {

    void showNotificationSection();

    void showSoundItem(NotificationType notificationType);

    void showRegisterReminderItem();

    void showScheduleSection();

    void showReportSection();

    void showReportItem();

    void showHelpItem();

    void setProgressVisible(boolean isVisible);

    void showLoading(String message);

    void errorService(HappyException ex);
}
