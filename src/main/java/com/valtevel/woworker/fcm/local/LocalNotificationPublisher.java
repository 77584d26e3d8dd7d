/*
 * Posts scheduled local notifications when their alarm broadcast arrives. For reminder type 15 it
 * asks WorkingHoursLoader for the check-in status and posts from onStatusLoaded, which relies on
 * the fields set in onReceive; other broadcasts post straight away. Posting creates the
 * high-importance local channel, then calls AlarmScheduler.cancelNotification for the same id.
 */
package com.valtevel.woworker.fcm.local;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;

import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;

import notifications.ChannelFactory;

import app.schedule.AlarmScheduler;
import app.schedule.WorkingHoursCallback;
import app.schedule.WorkingHoursLoader;

public class LocalNotificationPublisher extends BroadcastReceiver implements WorkingHoursCallback {

    private Context context;
    private Intent intent;
    private NotificationManager notificationManager;
    private int remindType;
    private Notification notification;
    private PendingResult pendingResult;

    /**
     * Type 15 is a working-hours reminder: it is shown only after the check-in status loads, and
     * the broadcast is kept open until then. Other alarms show at once.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        WorkingHoursLoader workingHoursLoader = new WorkingHoursLoader(context);

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = intent.getParcelableExtra("notification");
        BaseBundle bundle = intent.getExtras();


        if (bundle != null) {


            if(String.valueOf(15).equals(bundle.getString("type"))){

                this.intent = intent;
                // Reminder kind 1155, the default, posts only when the user is not checked in,
                // 1154 only when checked in, and any other value posts nothing.
                remindType = bundle.getInt("type_remember_wh_local", 1155);

                // goAsync keeps the broadcast alive after onReceive returns while the status
                // loads; onStatusLoaded must call finish on it.
                pendingResult = goAsync();
                workingHoursLoader.fetchWorkingHours(this);

            }else{
                showNotification(intent, notificationManager, notification);
            }


        } else {
            showNotification(intent, notificationManager, notification);
        }
    }

    public void showNotification(Intent intent,
                                 NotificationManager notificationManager,
                                 Notification notification){

        // Channels exist only from Android 8; creating an existing channel id again does not reset
        // its settings, so repeating this on every alarm keeps the user's changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = ChannelFactory.create("channel_local",
                    "Reminders", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // A missing notification-id extra posts under id 0.
        int notificationId = intent.getIntExtra("notification-id", 0);
        notificationManager.notify(notificationId, notification);

        AlarmScheduler alarmScheduler = new AlarmScheduler(context);
        alarmScheduler.cancelNotification(notificationId,0);

    }

    @Override
    public void onStatusLoaded(ResponseWorkingHoursStatus responseWH) {
        if (responseWH != null) {

            if(remindType == 1155 && !responseWH.isCheckedIn()){
                showNotification(intent,notificationManager,notification);
            } else if (remindType == 1154 && responseWH.isCheckedIn()) {
                showNotification(intent,notificationManager,notification);

            }
        }
        // finish is reached for a null status and for unmatched reminder kinds too, so the async
        // broadcast always ends.
        pendingResult.finish();
    }
}
