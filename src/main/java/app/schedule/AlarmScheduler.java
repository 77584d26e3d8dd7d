package app.schedule;

import app.base.BaseActivity;

import ui.dialogs.DialogHelper;

import app.util3.AppSession;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.core.app.NotificationCompat;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.fcm.local.LocalNotificationPublisher;
import com.valtevel.woworker.ui.splash.SplashActivity;

/**
 * Schedules local notifications through AlarmManager, and can ask for the exact-alarm permission
 * when needed.
 */
public class AlarmScheduler {
    /**
     * Must be a BaseActivity when the permission dialog or settings screen is shown, since it is
     * cast to one there.
     */
    private Context context;
    private PendingIntent alarmIntent;
    private long triggerTime;

    public AlarmScheduler(Context context) {
        this.context = context;
    }

    private void scheduleAlarm() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Below API S no permission check is needed before scheduling.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            alarmManager.set(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    triggerTime,
                    alarmIntent
            );
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && alarmManager.canScheduleExactAlarms()) {
            // ELAPSED_REALTIME_WAKEUP uses time since boot, which matches the
            // elapsedRealtime-based triggerTime.
            alarmManager.set(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    triggerTime,
                    alarmIntent
            );
        } else {
            // The alarm permission has not been granted: show a dialog
            // explaining the need for such a permission and then ask for it from the users via
            // the Android settings for our app.
            DialogHelper.showCancelableDialog(
                    (BaseActivity) context,
                    AppSession.getSessionString("WARNING"),
                    AppSession.getSessionString("ALARM_PERMISSION_DISCLAIMER"),
                    AppSession.getSessionString("SETTINGS"),
                    this::openAlarmSettings, true
            );
        }
    }

    private int getPendingFlags() {
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same request code and
        // intent.
        return PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    private int getLookupFlags() {
        // FLAG_NO_CREATE only looks up an existing PendingIntent and returns null if there is
        // none.
        return PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE;
    }

    private ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    /**
     * Open the Alarm settings screen for our app.
     */
    private void openAlarmSettings(DialogInterface dialogInterface, int which) {
        BaseActivity activity = (BaseActivity) context;
        Intent panelIntent = new Intent(
                Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                Uri.parse("package:" + context.getPackageName())
        );

        activity.launcher.launch(
                panelIntent,
                this::onPermissionResult
        );
    }

    /**
     * @param result the result of requesting the permission to the user.
     */
    private void onPermissionResult(ActivityResult result) {
        // A cancelled result is also checked, because leaving the settings screen often reports
        // RESULT_CANCELED even when access was granted.
        if (result.getResultCode() == Activity.RESULT_OK ||
                result.getResultCode() == Activity.RESULT_CANCELED) {

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // A triggerTime of 0 means scheduleNotification has not run, so there is nothing
                // to set.
                if (alarmManager.canScheduleExactAlarms() &&
                        alarmIntent != null &&
                        triggerTime != 0) {

                    alarmManager.set(
                            AlarmManager.ELAPSED_REALTIME_WAKEUP,
                            triggerTime,
                            alarmIntent
                    );

                    DialogHelper.showMessage(
                            (BaseActivity) context,
                            AppSession.getSessionString("WARNING"),
                            AppSession.getSessionString("ALARM_PERMISSION_SUCCESS")
                    );
                } else {
                    DialogHelper.showMessage(
                            (BaseActivity) context,
                            AppSession.getSessionString("WARNING"),
                            AppSession.getSessionString("GENERIC_ACTION_INCOMPLETED")
                    );
                }
            }
        }
    }

    /**
     * Cancels a scheduled notification (if has not been fired yet).
     * <p>
     * Delete intent, unscheduled it and, finally, cancel it
     *
     * @param id          ID to identify the notification, as passed to {@link #scheduleNotification(String, String, int, Bundle, int, int)}
     * @param requestCode requestCode ID to identify the notification after it's been scheduled
     */
    public void cancelNotification(int id, int requestCode) {
        // Id, request code and target must match what scheduleNotification used, or a different
        // PendingIntent is matched.
        Intent intent = new Intent(context, LocalNotificationPublisher.class);
        intent.putExtra("notification-id", id);
        // Getting the PendingIntent with FLAG_CANCEL_CURRENT creates one if none exists, so the
        // cancel always has a target.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, getPendingFlags());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    /**
     * @param id          ID to identify the notification, as passed to {@link #scheduleNotification(String, String, int, Bundle, int, int)}
     * @param requestCode requestCode ID to identify the notification after it's been scheduled
     * @return true if the passed id refers to a non-used id.
     */
    public boolean isNotScheduled(int id, int requestCode) {
        Intent intent = new Intent(context, LocalNotificationPublisher.class);
        intent.putExtra("notification-id", id);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, getLookupFlags());
        // A non-null lookup result means a matching alarm PendingIntent still exists.
        boolean isWorking = pendingIntent != null;
        return !isWorking;
    }

    /**
     * Builds the notification now and posts it delay milliseconds from now through
     * LocalNotificationPublisher.
     */
    public void scheduleNotification(String title, String content, int delay, Bundle bundle, int id, int requestCode) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default");

        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(2131231402);
        builder.setAutoCancel(true);
        builder.setChannelId("channel_local");

        Intent intent = new Intent(context, SplashActivity.class);
        ResponseLogin session = getLogin();
        if (session != null) {
            // Tags the bundle with the company id so the launched activity knows which client it
            // belongs to.
            bundle.putString("client_id", session.getCompany().getId());
        }

        intent.putExtras(bundle);
        // Using the notification's request code keeps each content intent separate, so a new one
        // does not replace the extras of another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, getPendingFlags());

        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();

        Intent notificationIntent = new Intent(context, LocalNotificationPublisher.class);
        notificationIntent.putExtra("notification-id", id);
        notificationIntent.putExtra("notification", notification);
        notificationIntent.putExtras(bundle);
        alarmIntent = PendingIntent.getBroadcast(context, requestCode, notificationIntent, getPendingFlags());
        // For example, an elapsedRealtime of 1,000,000 with a delay of 5000 gives a triggerTime of
        // 1,005,000 ms.
        triggerTime = (SystemClock.elapsedRealtime() + delay);

        scheduleAlarm();
    }
}
