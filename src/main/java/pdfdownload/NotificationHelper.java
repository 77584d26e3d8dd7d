/*
 * Creates a platform Notification.Builder bound to the given channel id; that constructor needs
 * API 26 or later.
 */
package pdfdownload;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationHelper {
    public static Notification.Builder newBuilder(Context context, String channel) {
        return new Notification.Builder(context, channel);
    }
}
