/*
 * Covers both ways the vacation comparison screen is reached: from a vacation request's actions
 * menu as the manager, and from a group's members tab as a member. Each path asserts the started
 * intent targets CompareVacationsActivity, builds the screen from it and polls its texts until the
 * expected headings and names appear. Before each tap that starts an activity the shadow's queue
 * of started intents is emptied, so nextStarted returns the intent from that tap and not one
 * queued earlier by the home shell.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import navigation.DeepLinkData;
import navigation.DeepLinkRouter;

/** The manager compares a vacation request with the vacations of its author's team. */
@RunWith(RobolectricTestRunner.class)
public class CompareVacationsActivityTest extends WithStub {
    @Test
    public void theRequestsActionComparesItWithTheTeam() {
        StubApp.openHome(stub, "luis@demo.test", "secret2");
        // The push data names the vacation request, and the manager account opens it through the
        // router.
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("tck-0003", "18", "1001", null, "1"), ApplicationProvider.getApplicationContext());
        DetailTicketActivity detail = Robolectric.buildActivity(DetailTicketActivity.class, push).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.texts(screen).contains("Vacations"), 10));
        // Each call pops one queued intent, so the empty loop body is enough to drain the queue.
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // the screens the home shell opened on its own
        }

        // The actions menu is opened through its handler directly, then the popup is fetched from
        // the application shadow.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_action_assign));
        StubApp.drive(5);
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        int compare = -1;
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            // Keeps the last index whose label matches; -1 remains when no option offers the
            // comparison, which the assertion rejects.
            compare = "Compare with the team".equals(options.getAdapter().getItem(i)) ? i : compare;
        }
        assertTrue(compare >= 0);
        options.performItemClick(null, compare, compare);
        Intent compareIntent = StubApp.nextStarted(detail, 5);
        assertEquals(CompareVacationsActivity.class.getName(), compareIntent.getComponent().getClassName());
        CompareVacationsActivity comparison = Robolectric.buildActivity(CompareVacationsActivity.class, compareIntent).setup().get();
        // The request's period against the members of its author's group: the request and the manager's own approved days in it.
        View table = comparison.getWindow().getDecorView();
        // The request's period, the group heading and the member names must all appear;
        // containsAll waits for every one of them, not just the first.
        boolean shown = StubApp.until(() -> StubApp.texts(table).containsAll(List.of("28 Dec - 31 Dec", "Runners", "Ana Ruiz", "Luis Mora", "Eva Soler")), 10);
        assertTrue(StubApp.texts(table).toString(), shown);
    }

    @Test
    public void theGroupsMembersCompareTheirVacationsByMonth() {
        // openHome returns the shell activity, needed here to tap its navigation title and to take
        // the intent its content starts.
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");
        assertTrue(StubApp.tap(home.findViewById(R.id.navTitle), "My personal groups"));
        // The groups list loads asynchronously, so the group name is polled for with a longer
        // limit than the other waits.
        assertTrue(StubApp.until(() -> StubApp.texts(home.getWindow().getDecorView()).contains("Runners"), 20));
        assertTrue(StubApp.click(home.findViewById(R.id.mainContainer), "Runners"));
        WallActivity group = Robolectric.buildActivity(WallActivity.class, StubApp.nextStarted(home, 10)).setup().get();
        View wall = group.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.texts(wall).contains("MEMBERS"), 15));
        assertTrue(StubApp.press(wall, "MEMBERS"));
        // Waits until the view is both present and shown, since it only becomes visible once the
        // members tab is laid out.
        assertTrue(StubApp.until(() -> group.findViewById(R.id.empty_image) != null && group.findViewById(R.id.empty_image).isShown(), 15));
        while (shadowOf(group).getNextStartedActivity() != null) {
            // the screens opened before
        }

        // The members' compare button (the group lets them compare) opens the month's comparison of the group.
        group.findViewById(R.id.empty_image).performClick();
        // The click must start exactly the comparison screen, which is then built from the intent
        // it produced.
        Intent compareIntent = StubApp.nextStarted(group, 5);
        assertEquals(CompareVacationsActivity.class.getName(), compareIntent.getComponent().getClassName());
        CompareVacationsActivity comparison = Robolectric.buildActivity(CompareVacationsActivity.class, compareIntent).setup().get();
        View table = comparison.getWindow().getDecorView();
        // The current month of the active calendar years (/api/get_active_calendars) against the other members (/api/labor_user_comparative).
        boolean shown = StubApp.until(() -> StubApp.texts(table).containsAll(List.of("Vacations of Runners", "Luis Mora", "Eva Soler")), 10);
        assertTrue(StubApp.texts(table).toString(), shown);
    }
}
