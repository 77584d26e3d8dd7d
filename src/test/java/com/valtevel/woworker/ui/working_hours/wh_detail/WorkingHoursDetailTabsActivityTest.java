package com.valtevel.woworker.ui.working_hours.wh_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J35 working-hours-history: push 16 opens the registrations, against the stub. */
@RunWith(RobolectricTestRunner.class)
public class WorkingHoursDetailTabsActivityTest extends WithStub {
    @Test
    public void push16ShowsTheStoredDaysAndTheirTotals() {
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
    }
}
