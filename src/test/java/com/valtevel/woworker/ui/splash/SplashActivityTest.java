/*
 * Starts the launcher against the stub server in two cases. In a normal start it stores the
 * server's experiments and forwards the action, data and extras it was started with to the login
 * screen. In maintenance mode it opens the maintenance notice and starts nothing else. Each test
 * drives the splash, takes the next started intent and builds that screen to check its text.
 */
package com.valtevel.woworker.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.maintenance.MaintenanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.storage3.InternalFileStore;

/** The app's start and the maintenance notice: the launcher against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends WithStub {
    @Test
    public void startStoresTheExperimentsAndOpensLoginWithWhatItWasStartedWith() {
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("https://admin.company.example/post/7"))
                .putExtra("identifier", "7");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();

        // Waits up to 20 driven rounds for the splash to start its next screen.
        Intent next = StubApp.nextStarted(splash, 20);

        assertNotNull("the splash opened no screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(push.getData(), next.getData());
        assertEquals("7", next.getStringExtra("identifier"));
        String experiments = new InternalFileStore(splash).getFilePath("", "server_experiments.json");
        assertTrue(experiments, experiments.contains("\"visualizations\":1"));
        // Building the login screen from the forwarded intent shows it accepts what the splash
        // passed on.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("Next", ((TextView) login.findViewById(R.id.label)).getText().toString());
    }

    @Test
    public void maintenanceShowsTheNoticeAndStopsTheStart() {
        // Setting mode to 1 on the stub's maintenance record puts the server in maintenance before
        // the splash starts.
        stub.store().record("maintenance").put("mode", 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = StubApp.nextStarted(splash, 20);

        assertNotNull("the splash opened no screen", next);
        assertEquals(MaintenanceActivity.class.getName(), next.getComponent().getClassName());
        MaintenanceActivity notice = Robolectric.buildActivity(MaintenanceActivity.class, next).setup().get();
        assertEquals("The service is down for maintenance until 14:00.",
                ((TextView) notice.findViewById(R.id.relative_label)).getText().toString());
        // A short second wait finds no further screen, so the start really stops at the notice.
        assertNull(StubApp.nextStarted(splash, 3));
    }
}
