package com.valtevel.woworker.ui.working_hours.wh_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment.WorkingHoursDetailActivity;
import com.valtevel.woworker.ui.working_hours.wh_planned_register.PlannedRegisterActivity;
import com.valtevel.woworker.ui.working_hours.wh_planned_register.PlannedRegisterActivityTest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Push 16 opens the registrations, a day's detail and its planning, against the stub. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WorkingHoursDetailTabsActivityTest extends WithStub {
    @Test
    public void push16ShowsTheStoredDaysAndTheirTotals() {
        // Registrations as the clock-in stores them: two on Tuesday 08/12, one on Thursday 03/12.
        for (String[] times : new String[][] {{"2026-12-08 08:00:00", "2026-12-08 12:00:00"},
                {"2026-12-08 13:00:00", "2026-12-08 16:30:00"}, {"2026-12-03 09:00:00", "2026-12-03 10:00:00"}}) {
            stub.store().add("intervals", new java.util.LinkedHashMap<>(java.util.Map.of("id", times[0], "guid", times[0],
                    "user_id", "501", "date_in", times[0], "date_out", times[1], "can_delete", 1)));
        }
        assertNotNull(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        Bundle push = new Bundle();
        push.putString("type", "16");
        push.putString("client_id", "1001");
        MainLeftActivity home = StubApp.openShell(push);
        Intent started = StubApp.nextStarted(home, 10);
        assertNotNull(started);
        assertEquals(WorkingHoursDetailTabsActivity.class.getName(), started.getComponent().getClassName());

        WorkingHoursDetailTabsActivity screen = Robolectric.buildActivity(WorkingHoursDetailTabsActivity.class, started).setup().get();
        assertTrue(StubApp.until(() -> StubApp.texts(screen.getWindow().getDecorView()).contains("8h 3m"), 15));

        List<String> texts = StubApp.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Time registry", "All", "Daily", "Weekly", "Friday, 11/12/2026", "Entry at 08:55", "Exit at 16:58")));

        // Half an hour today, after the All tab read its status: the day detail offers its register card (with planning) only for today.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        stub.store().add("intervals", new java.util.LinkedHashMap<>(java.util.Map.of("id", today, "guid", today,
                "user_id", "501", "date_in", today + " 07:00:00", "date_out", today + " 07:30:00", "can_delete", 1)));

        // Daily: one row a day with its total (and the day's hours where it is half an hour off); the two of Tuesday summed.
        View root = screen.getWindow().getDecorView();
        assertTrue(StubApp.press(root, "Daily"));
        assertTrue(StubApp.until(() -> String.join("|", StubApp.texts(root)).contains("Thursday, 03/12/2026"), 15));
        String days = String.join("|", StubApp.texts(root));
        assertTrue(days, days.contains("|Friday, 11/12/2026|8h 3m|Thursday, 10/12/2026|8h 3m|Tuesday, 08/12/2026|7h 30m|Thursday, 03/12/2026|of 8h|1h"));
        // Today's row opens the day's detail, whose register card's planning icon opens the planning form; a plan is stored.
        assertTrue(StubApp.press(root, new SimpleDateFormat("EEEE, dd/MM/yyyy", Locale.ENGLISH).format(new Date())));
        WorkingHoursDetailActivity day = Robolectric.buildActivity(WorkingHoursDetailActivity.class, StubApp.nextStarted(screen, 5)).setup().get();
        assertTrue(StubApp.until(() -> day.findViewById(R.id.button_icon) != null, 15));
        day.findViewById(R.id.button_icon).performClick();
        PlannedRegisterActivity plan = Robolectric.buildActivity(PlannedRegisterActivity.class, StubApp.nextStarted(day, 5)).setup().get();
        PlannedRegisterActivityTest.plan(plan, "Team offsite");
        assertEquals("Team offsite", stub.store().list("planned_intervals").get(0).get("description"));
        // Weekly: one row a week (from Sunday) with its total.
        assertTrue(StubApp.press(root, "Weekly"));
        assertTrue(StubApp.until(() -> String.join("|", StubApp.texts(root)).contains("Week 49, 29/11/2026"), 15));
        String weeks = String.join("|", StubApp.texts(root));
        assertTrue(weeks, weeks.contains("|Week 50, 06/12/2026|of 40h|23h 36m|Week 49, 29/11/2026|of 40h|1h"));
    }
}
