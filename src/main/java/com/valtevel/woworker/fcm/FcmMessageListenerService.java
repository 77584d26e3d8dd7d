/*
 * Receives Firebase Cloud Messaging data messages and push-token changes. onMessageReceived reads
 * the data map, reloads the saved list of pending entries and calls showNotification. If
 * validation passes, showNotification cancels the app's notifications, adds the new entry, reposts
 * every entry as a silent grouped notification when more than one is pending, posts a summary or
 * single notification under id 0, and saves the list as JSON. onNewToken rotates the stored token
 * pair in DbHelper. For a logged-in session that is not restricted, it then sends a token-change
 * request whose outcome arrives in onActionDone or failureCall, and both of those set the
 * SENT_TOKEN preference.
 */
package com.valtevel.woworker.fcm;

import api.request.ActionRequest2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.preferences.AppPreferences;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.callbacks.CallbackRegistry;
import app.formitem.FormItemEntity;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;
import validation.ValidatorRegistry;
import events.AppEvent;
import events.EventBus;

import java.util.ArrayList;
import java.util.Map;
import java.util.StringTokenizer;

public class FcmMessageListenerService extends FirebaseMessagingService implements ActionRequest2.ActionCallback {

    /*
     *  Pending notification list
     */
    private ArrayList pendingNotifications = new ArrayList();
    /**
     * Starts from the primary colour resource and replaces it with the client_color preference
     * when that is non-empty. Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and
     * throws IllegalArgumentException on anything else, which this method does not catch.
     */
    private int getColor() {
        String color = AppPreferences.loadString("client_color");
        AppLogger.logVerbose("FcmMessageListenerService", "Color " + color);
        int colorToReturn = androidx.core.content.ContextCompat.getColor(this, R.color.primary);

        if (color != null && !TextUtils.isEmpty(color)) {
            colorToReturn = Color.parseColor(color);
        }
        AppLogger.logVerbose("FcmMessageListenerService", "Color " + colorToReturn);

        return colorToReturn;
    }
    /**
     * Group key shared by the summary and every reposted entry, so the system bundles them
     * together; it is only used as a key string.
     */
    String appPackageName = "com.valtevel.woworker.Melnenix";


    /**
     * FLAG_ONE_SHOT lets each PendingIntent fire once; FLAG_IMMUTABLE fixes its extras, and from
     * Android 12 on a mutability flag must be stated.
     */
    private int getPendingIntentFlags() {
        return PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
    }

    /**
     * StringTokenizer skips empty tokens, so "a--b-" yields [a, b] and an empty string yields an
     * empty list; the result becomes the fcmSettings argument of the token-change request.
     */
    private ArrayList splitDashSeparated(String values) {
        ArrayList dashSeparatedValues = new ArrayList();
        StringTokenizer strTok = new StringTokenizer(values, "-");

        while (strTok.hasMoreTokens()) {
            String token = strTok.nextToken();
            dashSeparatedValues.add(token);
        }

        return dashSeparatedValues;
    }

    private void showNotification(String type, String title, String text,
                                  String extraId, String userId, String clientId,
                                  String sound, int categoryType, String category,
                                  String option) {

        // Everything is cancelled first because the whole pending list, not only the new entry, is
        // posted again below, so a message that fails validation still clears what was showing.
        cancelAllNotifications();
        boolean show = ValidatorRegistry.validateAll(extraId, type, categoryType);

        // Type "22" is offered to EventBus first; when a listener reports the meeting-room
        // invitation as consumed, nothing is posted and the list is neither extended nor saved.
        if (show && String.valueOf(22).equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString("identifier", extraId);
            boolean isConsumed = EventBus.dispatch(AppEvent.NOTIFICATION_MEETING_ROOM_INVITATION, bundle);

            show = !isConsumed;
        }

        if (show) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // The channel follows only the incoming sound value; the per-entry reposts below
            // always use the silent channel.
            String finalChannel = this.getChannelId(sound);
            PendingIntent contentPendingIntent = createPendingIntent(type, extraId, userId, clientId, categoryType, category, option);

            // The new entry is added before the size check, so the second message makes the size 2
            // and switches to the grouped layout.
            pendingNotifications.add(new FormItemEntity(type, title, text,
                    extraId, userId, clientId, sound, categoryType, category, option));

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            int notificationColor = getColor();

            NotificationCompat.Builder builder;

            // Example with three pending entries: the loop posts them under ids 1, 2 and 3 on the
            // silent channel, then the summary under id 0 shows "3 " followed by the lowercased
            // NEW_MESSAGES string.
            if (pendingNotifications.size() > 1) {
                int i = 0;
                int notificationId = 0;

                while (i < pendingNotifications.size()) {
                    notificationId++;
                    FormItemEntity formItemEntity = (FormItemEntity) pendingNotifications.get(i);
                    Notification notification = buildNotification(formItemEntity, "channel_no_sound", notificationColor);

                    notificationManager.notify(notificationId, notification);
                    i++;
                }

                // Reading size minus 2 needs at least two entries, which the check above ensures;
                // the inbox lines use each entry's getType value, the same value buildNotification
                // shows as content text.
                FormItemEntity lastNotification = (FormItemEntity) pendingNotifications.get(pendingNotifications.size() - 1);
                FormItemEntity previousNotification = (FormItemEntity) pendingNotifications.get(pendingNotifications.size() - 2);
                builder = new NotificationCompat.Builder(this, finalChannel)
                        .setContentTitle(title)
                        .setContentText(pendingNotifications.size() + " " + AppSession.getSessionString("NEW_MESSAGES").toLowerCase())
                        .setSmallIcon(R.drawable.ic_notification_w)
                        .setStyle(new NotificationCompat.InboxStyle()
                        .addLine(previousNotification.getType())
                        .addLine(lastNotification.getType())
                        .setBigContentTitle(pendingNotifications.size() + " " + AppSession.getSessionString("NEW_MESSAGES").toLowerCase())
                        .setSummaryText(AppSession.getSessionString("NEW_NOTIFICATIONS")))
                        .setGroup(appPackageName)
                        .setColor(notificationColor)
                        .setContentIntent(contentPendingIntent)
                        .setGroupSummary(true);
            } else {
                // A single entry gets an expandable full-text notification that closes on tap; the
                // grouped summary above sets no auto-cancel.
                builder = new NotificationCompat.Builder(this, finalChannel)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setSmallIcon(R.drawable.ic_notification_w)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                        .setAutoCancel(true)
                        .setColor(notificationColor)
                        .setContentIntent(contentPendingIntent);
            }

            // A null sound gives an explicitly silent notification; on Android 8 and later the
            // channel's own sound setting takes over from these calls.
            if (sound != null) {
                builder.setSound(soundUri);
            } else {
                builder.setSound(null);
            }
            // Id 0 is kept for this notification, so each new message replaces the previous
            // summary or single notification; the numbered reposts start at 1 to stay clear of it.
            notificationManager.notify(0, builder.build());

            Handler handler = new Handler(Looper.getMainLooper());
            // onMessageReceived runs on a background thread, so CallbackRegistry.notifyStart is
            // posted to the main looper.
            handler.post(CallbackRegistry::notifyStart);

            Gson gson = new Gson();
            // Saving after each post lets the next received message rebuild the list, because the
            // field starts empty in every new service instance.
            AppPreferences.saveString("notifications", gson.toJson(pendingNotifications));
        }
    }

    private void cancelAllNotifications() {
        // A SecurityException from cancelAll is logged and swallowed so the new notification can
        // still be posted.
        try {
            NotificationManager notificationManager = (NotificationManager)
                    getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } catch (SecurityException exception) {
            AppLogger.logException("FcmMessageListenerService", "clear notification", exception);
        }
    }

    /**
     * Builds the tap action that opens SplashActivity with the push fields as extras;
     * buildNotification calls it again for each stored entry so every reposted notification keeps
     * its own target.
     */
    private PendingIntent createPendingIntent(String type, String extraId,
                                              String userId, String clientId, int categoryType,
                                              String category, String option) {

        final Intent intentToSplash = new Intent(getApplicationContext(), SplashActivity.class);
        intentToSplash.putExtra("identifier", extraId);
        intentToSplash.putExtra("type", type);
        intentToSplash.putExtra("user_id", userId);
        intentToSplash.putExtra("client_id", clientId);
        intentToSplash.putExtra("app_running", true);
        // is_event carries the int 1 and is added only for category type 1, which
        // onMessageReceived sets for push type 8.
        if (categoryType == 1) {
            intentToSplash.putExtra("is_event", categoryType);
        }
        if (!TextUtils.isEmpty(category)) intentToSplash.putExtra("category", category);
        if (!TextUtils.isEmpty(option)) intentToSplash.putExtra("option", option);


        // If SplashActivity is already in the task, the activities above it are closed and the
        // running instance receives this intent instead of a new one being stacked.
        intentToSplash.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);

        PendingIntent pendingIntent;
        // The request code keeps PendingIntents apart, since intents differing only in extras
        // would otherwise share one; a numeric identifier such as "345" gives 345, and an empty
        // one gives 0.
        String requestCode = "0";

        if (!TextUtils.isEmpty(extraId)) {
            requestCode = extraId;
        }

        try {
            Integer requestCodeInt = Integer.parseInt(requestCode);
            pendingIntent = PendingIntent.getActivity(this, requestCodeInt,
                    intentToSplash, getPendingIntentFlags());

        } catch (NumberFormatException exception) {
            // A non-numeric identifier such as "abc" falls back to the type, so type "22" gives
            // request code 22; a non-numeric type throws NumberFormatException from this line.
            Integer requestTypeInt = Integer.parseInt(type);
            pendingIntent = PendingIntent.getActivity(this, requestTypeInt,
                    intentToSplash, getPendingIntentFlags());
        }

        return pendingIntent;
    }

    private Notification buildNotification(FormItemEntity notification,
                                           String channelIdNoSound, int notificationColor) {

        // The getters are passed in createPendingIntent's parameter order, so this argument order
        // has to stay in step with the order in which showNotification builds the FormItemEntity.
        PendingIntent pendingIntent = createPendingIntent(
                notification.getId(), notification.getDescription(),
                notification.getValue(), notification.getKey(),
                notification.getMaxLength(), notification.getDefaultValue(),
                notification.getTag());

        // Child notifications use the silent channel passed in and share the group key, so
        // reposting the whole list does not replay sounds.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelIdNoSound)
                .setSmallIcon(R.drawable.ic_notification_w)
                .setContentTitle(notification.getName())
                .setContentText(notification.getType())
                .setGroup(appPackageName)
                .setContentIntent(pendingIntent)
                .setColor(notificationColor);

        return builder
                .setSound(null)
                .build();
    }

    private String getChannelId(String sound) {

        // Example: on Android 8 or later a null sound gives "channel_no_sound" and any non-null
        // value "channel_sound"; below Android 8 the result is always "channel_sound", where
        // channels are ignored.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && sound == null ? "channel_no_sound" : "channel_sound";
    }

    @Override // callbacks
    public void onActionDone(Bundle bundle) {
        String userId;
        String currentToken;
        DbHelper databaseHelper = DbHelper.getInstance(getApplicationContext());
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(FcmMessageListenerService.this);

        userId = bundle.getString("user_id");

        currentToken = bundle.getString("current_token");
        String keyToken = CacheKeys.tokenKey(userId);

        databaseHelper.putValue(keyToken, currentToken);

        sharedPreferences.edit().putBoolean( "SENT_TOKEN", true).apply();
    }

    @Override // callbacks
    public void failureCall(HappyException exception) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(FcmMessageListenerService.this);
        sharedPreferences.edit().putBoolean( "SENT_TOKEN", false).apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppLogger.logVerbose("FcmMessageListenerService", "WOW notificacion FCM");


        String identifier;
        String type;
        String userId;
        String clientId;

        String category;
        String option;

        String sound;

        String text;
        String title;
        int categoryType = 0;


        // Get data from the dictionary
        Map<String, String> data = remoteMessage.getData();

        identifier = data.get("identifier");
        type = data.get("type");
        userId = data.get("user_id");
        clientId = data.get("client_id");
        category = data.get("category");
        option = data.get("option");
        text = data.get("text");
        title = data.get("title");
        sound = data.get("sound");

        if (type != null) {
            if (Integer.parseInt(type) == 8) {
                categoryType = 1;
            }

            // Fall back to the notification payload when text or title is missing
            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(title)) {
                // When either field is empty, text, title and sound are all taken from the
                // notification payload, replacing a sound that came in the data.
                if (remoteMessage.getNotification() != null) {
                    text = remoteMessage.getNotification().getBody();
                    title = remoteMessage.getNotification().getTitle();
                    sound = remoteMessage.getNotification().getSound();
                }
            }

            // The saved list is loaded before showing because the field starts empty in each
            // service instance; an empty saved string leaves the current list as it is.
            String notifications = AppPreferences.getNotifications();
            if (!TextUtils.isEmpty(notifications)) {
                pendingNotifications = JsonResponseParser.parseList(notifications);
            }

            showNotification(type, title, text, identifier, userId, clientId, sound,
                    categoryType, category, option);
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        DbHelper dbHelper = DbHelper.getInstance(getApplicationContext());

        String currentUserId = dbHelper.getValue(CacheKeys.currentSessionKey());

        if (TextUtils.isEmpty(AppPreferences.loadString("user_mail" + currentUserId))) {
            return;
        }

        String keyToken = CacheKeys.tokenKey(currentUserId);
        String keyBackup = CacheKeys.oldTokenKey(currentUserId);
        String tokenRescue = dbHelper.getValue(keyBackup);
        String newToken;
        String oldToken = dbHelper.getValue(keyToken);

        // Rotation with stored token A: new token B saves B, backs up A and sends old A, new B; a
        // repeated A sends A as new with the backup as old; no stored token saves the new one and
        // sends the backup as old.
        if (oldToken == null) {
            dbHelper.putValue(keyToken, s);
            newToken = s;
            oldToken = tokenRescue;
        } else if (!oldToken.equals(s)) {
            dbHelper.putValue(keyToken, s);
            dbHelper.putValue(keyBackup, oldToken);
            newToken = s;
        } else {
            newToken = oldToken;
            oldToken = tokenRescue;
        }

        // The request gets an empty string rather than null when no previous token is known.
        if (oldToken == null) oldToken = "";

        ResponseLogin responseLogin = ResponseLogin.getInstance(getApplicationContext());

        // Check for restricted access
        if (responseLogin != null && !responseLogin.isAccessRestricted()) {
            // The stored, dash-separated session list becomes fcmSettings; a missing value becomes
            // an empty list.
            String visibleNotifications = dbHelper.getValue(CacheKeys.sessionsListKey());
            if (visibleNotifications == null) visibleNotifications = "";
            String currentToken = dbHelper.getValue("PUSH_ENABLED");

            // setToValidate is true whenever any PUSH_ENABLED value is stored, whatever its
            // content.
            boolean setToValidate = false;
            if (currentToken != null) {
                setToValidate = true;
            }

            ArrayList fcmSettings = splitDashSeparated(visibleNotifications);

            String currentSessionId = responseLogin.getSessionId();
            String appLanguage = ContextUtils.getLanguage(getBaseContext());
            String params = RequestBuilder.buildTokenChangeRequest(currentSessionId, oldToken, newToken,
                    setToValidate, fcmSettings, ContextUtils.getVersionCode(getApplicationContext()), appLanguage);

            // The bundle carries the current_token and user_id keys that onActionDone reads, and
            // this service is the callback for both outcomes.
            Bundle bundle = new Bundle();
            bundle.putString("current_token", s);
            bundle.putString("user_id", currentUserId);
            ActionRequest2.sendAction(params, bundle, this);
        }
    }
}
