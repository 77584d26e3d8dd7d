/*
 * Tests a received push end to end and a local reminder. The first test checks the notification
 * the service posts, follows its tap through the splash relaunch into the home shell and on to the
 * post's detail, then routes further pushes through NotificationRouter to check the screen each
 * type opens. The second schedules a reminder with AlarmScheduler, fires its alarm through
 * Robolectric's alarm shadow, and checks that the receiver's broadcast stays pending until the
 * notification is posted. Both log in to the stub, which WithStub starts fresh before each test,
 * so the stored session is there for the relaunch and for loading data.
 */
package com.valtevel.woworker.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.fcm.local.LocalNotificationPublisher;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.ui.profile.vacations.VacationsActivity;
import com.valtevel.woworker.ui.wall.WallPath;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;

import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import app.deeplink.NotificationRouter;
import app.schedule.AlarmScheduler;

/** A push as the app receives it, its tap through the splash to the screen of its type; a local reminder. */
@RunWith(RobolectricTestRunner.class)
public class FcmMessageListenerServiceTest extends WithStub {
    @Test
    public void aPushPostsANotificationWhoseTapOpensTheScreenOfItsType() {
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        FcmMessageListenerService service = Robolectric.setupService(FcmMessageListenerService.class);
        // Type 1 with identifier 3001 is what the opened detail screen is expected to carry below,
        // so the identifier travels from the push data into the tap's extras.
        service.onMessageReceived(new RemoteMessage.Builder("demo@fcm.example").addData("type", "1")
                .addData("identifier", "3001").addData("user_id", "501").addData("client_id", "1001")
                .addData("title", "Demo Works").addData("text", "A new post in News").build());

        // The service posted this push under notification id 0; getNotification returns null for
        // an unused id, which the next assertion catches.
        Notification posted = shadowOf(manager()).getNotification(0);
        assertNotNull(posted);
        assertEquals("channel_no_sound", posted.getChannelId());
        assertEquals("A new post in News", shadowOf(posted).getContentText().toString());
        // The tap goes to the splash and not straight to the post, so a cold start passes through
        // the splash and login screen before the post opens.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        // The splash and the login screen, which opens the shell with the stored session and the push's extras.
        Intent shell = StubApp.relaunch(tap);
        assertEquals(MainLeftActivity.class.getName(), shell.getComponent().getClassName());
        MainLeftActivity home = Robolectric.buildActivity(MainLeftActivity.class, shell).setup().get();
        // The shell starts the detail screen itself from the push extras it was given; nextStarted
        // returns the next intent the activity started.
        Intent opened = StubApp.nextStarted(home, 10);
        assertEquals(DetailPostActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3001", opened.getStringExtra("identifier"));
        // Opened from the notification, the post is marked read and then loaded: its text and comments.
        RecyclerView post = Robolectric.buildActivity(DetailPostActivity.class, opened).setup().get().findViewById(R.id.detail_post_list);
        assertTrue(StubApp.until(() -> WallPath.row(post, "Where do the printers go?") != null, 10));
        assertNotNull(WallPath.row(post, "The office moves to the second floor on Monday."));

        // Each route call below is checked against the next intent the shell starts, so every call
        // must be followed by its own nextStarted before the next call.
        NotificationRouter router = new NotificationRouter(home, home, true);
        // An event's push names the event alone: its detail, with the event's area.
        router.route(push("8", "5001"));
        RecyclerView event = Robolectric.buildActivity(DetailPostActivity.class, StubApp.nextStarted(home, 1)).setup().get().findViewById(R.id.detail_post_list);
        assertTrue(StubApp.until(() -> WallPath.row(event, "End of year lunch") != null, 10));
        assertTrue(StubApp.texts(WallPath.row(event, "End of year lunch")).contains("Main office"));
        router.route(push("3", "502"));
        assertEquals(ProfileActivity.class.getName(), StubApp.nextStarted(home, 1).getComponent().getClassName());
        // Type 12 is routed with an empty identifier and still opens Vacations, so that type needs
        // no identifier.
        router.route(push("12", ""));
        assertEquals(VacationsActivity.class.getName(), StubApp.nextStarted(home, 1).getComponent().getClassName());
    }

    @Test
    public void aWorkingHoursReminderIsSetAsAnAlarmAndPostedWhenItRings() {
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        Context context = ApplicationProvider.getApplicationContext();
        Bundle extras = new Bundle();
        extras.putString("type", "15");
        extras.putInt("type_remember_wh_local", 1155);
        // The exact-alarm permission as the user grants it in the settings the app opens.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // The trailing 15 is the id the posted reminder is later looked up by, and 15 is also the
        // type stored in the extras.
        new AlarmScheduler(context).scheduleNotification("Working hours", "You have not clocked in", 60000, extras, 15, 15);

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Firing the next scheduled alarm delivers its broadcast at once; idling the main looper
        // lets the receiver's onReceive run.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        // The alarm's broadcast stays open, keeping the process, until the status has loaded and the reminder is posted.
        BroadcastReceiver receiver = shadowOf((Application) context).getRegisteredReceivers().stream().map(w -> w.broadcastReceiver)
                .filter(r -> r instanceof LocalNotificationPublisher).findFirst().get();
        // The receiver's pending result completes its future only when the receiver finishes the
        // broadcast.
        Future<?> delivered = shadowOf(shadowOf(receiver).getOriginalPendingResult()).getFuture();
        // Still pending here and done only after notification 15 appears, which shows the
        // broadcast is held open until the reminder is posted.
        assertFalse(delivered.isDone());
        assertTrue(StubApp.until(() -> shadowOf(manager()).getNotification(15) != null, 10));
        assertTrue(delivered.isDone());
        assertEquals("channel_local", shadowOf(manager()).getNotification(15).getChannelId());
    }

    /**
     * Builds the extras a push carries when handed to the router; client_id matches the client of
     * the first test's push.
     */
    private static Bundle push(String type, String identifier) {
        Bundle extras = new Bundle();
        extras.putString("type", type);
        extras.putString("identifier", identifier);
        extras.putString("client_id", "1001");
        return extras;
    }

    /**
     * The app's NotificationManager; its shadow keeps posted notifications by id for the lookups
     * above.
     */
    private static NotificationManager manager() {
        return (NotificationManager) ApplicationProvider.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
