package app.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J53 notifications-list: the drawer's notifications count the stub's unread ones, open a tapped one (marking it read) and mark them all read. */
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
        ExpandableListView list = null;
        for (View row = StubApp.find(screen, "Welcome to Demo Works"); list == null; row = (View) row.getParent()) {
            if (row.getParent() instanceof ExpandableListView) {
                list = (ExpandableListView) row.getParent();
                list.performItemClick(row, list.getPositionForView(row), 0);
            }
        }
        StubApp.drive(2);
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

        // "Mark all as read", confirmed in its dialog, reads every notification of the user in the stub.
        assertTrue(StubApp.click(screen, "Mark all as read"));
        StubApp.drive(2);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, StubApp.texts(confirm.getWindow().getDecorView()).stream().filter(t -> t.equals("Mark all your notifications as read?")).count());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(() -> stub.store().findAll("notifications", "user_id", "501").stream()
                .allMatch(n -> ((Number) n.get("read")).intValue() == 1), 10));
        assertTrue(StubApp.until(() -> StubApp.texts(screen).contains("Unread (0)"), 10));
    }
}
