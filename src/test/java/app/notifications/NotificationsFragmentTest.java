package app.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.fcm.FcmMessageListenerService;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.login.login.LoginActivityTest;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.main.scheduler.MainSchedulerActivity;
import com.valtevel.woworker.ui.notifications.NotificationsActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The drawer's notifications, and the screen the shells' toolbar icon opens, count the stub's unread ones, open a tapped one (marking it read) and mark them all read. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest extends WithStub {
    /** The shell, logged in as ana, with the drawer's notifications open in it. */
    private MainLeftActivity openNotifications() {
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");
        StubApp.drive(10);

        // With no tabs in the company's menu, the drawer's notifications load in the shell itself.
        assertTrue(StubApp.click(home.findViewById(R.id.navResourcesPanel), "Notifications"));
        StubApp.until(() -> StubApp.texts(home.getWindow().getDecorView()).contains("Unread (1)"), 15);
        return home;
    }

    @Test
    public void aTappedNotificationIsMarkedReadAndOpensItsScreen() {
        MainLeftActivity home = openNotifications();
        View screen = home.getWindow().getDecorView();
        StubApp.until(() -> StubApp.texts(screen).contains("Welcome to Demo Works"), 10);
        tap(screen, "Welcome to Demo Works");
        Intent opened = shadowOf(home).getNextStartedActivity();
        // Its area's wall (type 9 names the area), read by the same router a push uses.
        assertEquals(WallActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("10", opened.getStringExtra("identifier"));
        View wall = Robolectric.buildActivity(WallActivity.class, opened).setup().get().getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.texts(wall).containsAll(List.of("News", "COMPANY NEWS")), 10));
        assertTrue(StubApp.until(() -> ((Number) stub.store().findAll("notifications", "id", "9001").get(0).get("read")).intValue() == 1, 10));
    }

    @Test
    public void theDrawersNotificationsShowTheUnreadCountAndMarkAllRead() {
        MainLeftActivity home = openNotifications();
        View screen = home.getWindow().getDecorView();
        List<String> shown = StubApp.texts(screen);
        assertTrue(shown.toString(), shown.containsAll(List.of("Unread (1)", "All notifications", "Mark all as read")));

        markAllRead(screen, "501");
        assertTrue(StubApp.until(() -> StubApp.texts(screen).contains("Unread (0)"), 10));
    }

    /**
     * From the scheduler shell (the company's menu type 2): eva taps the toolbar's notifications icon; the
     * notifications screen lists her two, one tapped opens its area's wall, and "Mark all as read" reads the other.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void theSchedulerShellsIconOpensTheNotificationsScreen() {
        ((Map<String, Object>) stub.store().find("clients", "client_id", 1001).get("config")).put("menu_type", 2);
        for (String[] copy : new String[][] {{"9001", "9101"}, {"9002", "9102"}}) {
            Map<String, Object> notification = new HashMap<>(stub.store().find("notifications", "id", copy[0]));
            notification.putAll(Map.of("id", copy[1], "user_id", "503", "read", 0));
            stub.store().add("notifications", notification);
        }
        LoginActivity login = LoginActivityTest.open(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        LoginActivityTest.enterMail(login, "eva@demo.test");
        Intent intent = LoginActivityTest.enterPassword(login, "secret3");
        StubApp.pointAt(stub);
        MainSchedulerActivity shell = Robolectric.buildActivity(MainSchedulerActivity.class, intent).setup().get();
        StubApp.drive(20);
        while (shadowOf(shell).getNextStartedActivity() != null) {
            // her what's-up, opened over the shell
        }

        View icon = shell.findViewById(R.id.action_notifications);
        assertTrue(icon.isShown() && icon.performClick());
        ActivityController<NotificationsActivity> screenController = Robolectric.buildActivity(NotificationsActivity.class, shadowOf(shell).getNextStartedActivity()).setup();
        NotificationsActivity notifications = screenController.get();
        View screen = notifications.getWindow().getDecorView();
        // Others: the group title the login's server texts give.
        assertTrue(StubApp.texts(screen).toString(), StubApp.until(() -> StubApp.texts(screen).containsAll(
                List.of("Unread (2)", "Welcome to Demo Works", "Others")), 15));
        tap(screen, "Welcome to Demo Works");
        assertEquals(WallActivity.class.getName(), shadowOf(notifications).getNextStartedActivity().getComponent().getClassName());
        markAllRead(screen, "503");

        // Paused and resumed (covered, not stopped), the screen still takes a push in: its list reloads, nothing is posted.
        assertTrue(StubApp.until(() -> StubApp.texts(screen).contains("Unread (0)"), 10));
        screenController.pause().resume();
        Map<String, Object> fresh = new HashMap<>(stub.store().find("notifications", "id", "9101"));
        fresh.putAll(Map.of("id", "9103", "read", 0));
        stub.store().add("notifications", fresh);
        RemoteMessage push = new RemoteMessage.Builder("demo@fcm.example")
                .addData("type", "9").addData("identifier", "10").addData("user_id", "503").addData("client_id", "1001")
                .addData("title", "Demo Works").addData("text", "Welcome to Demo Works").build();
        Robolectric.setupService(FcmMessageListenerService.class).onMessageReceived(push);
        assertTrue(StubApp.texts(screen).toString(), StubApp.until(() -> StubApp.texts(screen).contains("Unread (1)"), 10));
        assertTrue(shadowOf((NotificationManager) notifications.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());

        // A second one of the same area, action and destination shares its row as "1 more"; a tap on that counter lists the two apart.
        Map<String, Object> second = new HashMap<>(fresh);
        second.put("id", "9104");
        stub.store().add("notifications", second);
        Robolectric.setupService(FcmMessageListenerService.class).onMessageReceived(push);
        assertTrue(StubApp.texts(screen).toString(), StubApp.until(() -> StubApp.texts(screen).containsAll(List.of("Unread (2)", "1 more")), 10));
        assertTrue(StubApp.click(screen, "1 more"));
        assertTrue(StubApp.texts(screen).toString(), StubApp.until(() -> !StubApp.texts(screen).contains("1 more")
                && StubApp.texts(screen).stream().filter("Welcome to Demo Works"::equals).count() == 2, 10));
    }

    /** A tap on the notification's row of the screen's list. */
    private static void tap(View screen, String text) {
        ExpandableListView list = null;
        for (View row = StubApp.find(screen, text); list == null; row = (View) row.getParent()) {
            if (row.getParent() instanceof ExpandableListView) {
                list = (ExpandableListView) row.getParent();
                list.performItemClick(row, list.getPositionForView(row), 0);
            }
        }
        StubApp.drive(2);
    }

    /** "Mark all as read", confirmed in its dialog, reads every notification of the user in the stub. */
    private void markAllRead(View screen, String user) {
        assertTrue(StubApp.click(screen, "Mark all as read"));
        StubApp.drive(2);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, StubApp.texts(confirm.getWindow().getDecorView()).stream().filter(t -> t.equals("Mark all your notifications as read?")).count());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(() -> stub.store().findAll("notifications", "user_id", user).stream()
                .allMatch(n -> ((Number) n.get("read")).intValue() == 1), 10));
    }
}
