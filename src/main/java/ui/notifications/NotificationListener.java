package ui.notifications;

import com.valtevel.woworker.beans.NotificationType;

/**
 * What a notification type row (DisabledNotificationView) reports to its settings screen.
 */
public interface NotificationListener {

    /**
     * The row's switch changed: the type is to be enabled or disabled, for an area (0 for none)
     * and a user (empty for the logged-in one).
     */
    void onNotificationUpdated(NotificationType type, boolean enabled, int areaId, String userUid);

    void onDisabledRowClicked(NotificationType typeNormalNotification, NotificationType typeVibrateNotification,
                              NotificationType typePushHighImportance, NotificationType typePushLowImportance);

    void onMutedRowClicked(NotificationType typeNormalNotification, NotificationType typeVibrateNotification,
                           NotificationType typePushHighImportance, NotificationType typePushLowImportance);
}
