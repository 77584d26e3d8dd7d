package events;

import android.os.Bundle;

/**
 * A screen or view that hears the app's events (AppEvent) posted through EventBus. Screens
 * override the one of these names they use; EventBus calls onNotificationAction, which hands on
 * to the others. Each returns whether it handled the event.
 */
public interface DrawerListener {
    default boolean onNotificationAction(AppEvent event, Bundle extras) {
        return onEvent(event, extras);
    }

    default boolean onEvent(AppEvent event, Bundle extras) {
        return onMeetingRoomEvent(event, extras);
    }

    default boolean onMeetingRoomEvent(AppEvent event, Bundle extras) {
        return false;
    }
}
