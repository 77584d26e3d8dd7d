package notifications;

import android.app.NotificationChannel;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Builds notification channels (API 26 and up); the caller registers them with the
 * NotificationManager.
 */
@RequiresApi(Build.VERSION_CODES.O)
public final class ChannelFactory {

    private ChannelFactory() {
    }

    public static NotificationChannel create(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
