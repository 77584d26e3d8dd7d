package ui.notifications;

import com.valtevel.woworker.beans.NotificationType;

/**
 * Receives what the user does on a notification type row: switching it on or off, or tapping
 * it while it is disabled or muted (with the type's normal, vibrate, high and low importance
 * variants).
 */
public interface NotificationListener {

    void onNotificationUpdated(NotificationType type, boolean enabled, int areaId, String message);

    void onDisabledRowClicked(NotificationType typeNormalNotification, NotificationType typeVibrateNotification,
                              NotificationType typePushHighImportance, NotificationType typePushLowImportance);

    void onMutedRowClicked(NotificationType typeNormalNotification, NotificationType typeVibrateNotification,
                           NotificationType typePushHighImportance, NotificationType typePushLowImportance);
}
