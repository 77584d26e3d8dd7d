/*
 * Sets out the screen contract that the presenter uses to render the settings. setupToolbarTitle
 * and showSettingsSections set up the layout, showNotificationSettings renders the data, and the
 * two dialog methods ask for confirmation before a notification type is re-enabled.
 */
package com.valtevel.woworker.ui.settings_notifications;

import base.BaseView;

import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.HashMap;

import ui.notifications.NotificationListener;

interface SettingsNotificationsView extends BaseView {

    void setupToolbarTitle(String title, boolean isAreaMode);
    void errorService(HappyException cause);

    void showSettingsSections(boolean isAreaMode, boolean showSettingsMissingWarning, boolean isPushEnabled);
    /**
     * notificationTypes is a raw map keyed by type number; key 0 holds the general type state.
     */
    void showNotificationSettings(NotificationSetting notificationSetting, NotificationType notificationTypeDTO, HashMap notificationTypes, boolean isGeneralPushEnabled, boolean isAreaMode, boolean showSettingsMissingWarning, NotificationListener notificationListener);
    void showSoundDisabledDialog(NotificationType generalType, NotificationType type, String querySettings);
    void showTypeDisabledDialog(NotificationType generalType, NotificationType type, String querySettings);
}
