package app.notifications;

import android.app.Activity;

import app.notifications2.BaseNotificationHandler;

public class NotificationsActivityBase extends BaseNotificationHandler {

    public NotificationsActivityBase(Activity activity) {
        super(activity);
    }
}
