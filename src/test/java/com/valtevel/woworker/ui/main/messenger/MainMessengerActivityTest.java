/*
 * Tests MainMessengerActivity, the tab shell chosen by menu_type 3 in client 1001's config in the
 * stub. openShell edits that config, logs a user in directly through StubApp, and builds the shell
 * with the "login" extra. The second test instead adds an unread notification, goes through the
 * splash and login screens, and cycles the shell's lifecycle twice. It then checks that what's-up
 * opened only once and that there is a single tab bar with the server's texts, and it opens the
 * notifications tab.
 */
package com.valtevel.woworker.ui.main.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.login.login.LoginActivityTest;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.ui.whatsup.WhatsupActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The tab shell of menu type 3, opened by a login, with the company's tabs; its events reach it. */
@RunWith(RobolectricTestRunner.class)
public class MainMessengerActivityTest extends WithStub {
    @Test
    public void theMessengerShellShowsItsTabsAndLeadsTheExpiredPasswordToWhatsup() {
        // The user openShell logs in has an expired password pending, so the shell starts
        // WhatsupActivity.
        Activity home = openShell(MainMessengerActivity.class, 3);

        // The failure message prints every text on screen to help diagnose a missing tab.
        assertTrue(StubApp.texts(home.getWindow().getDecorView()).toString(),
                StubApp.texts(home.getWindow().getDecorView()).contains("Notifications"));
        assertEquals(WhatsupActivity.class.getName(), StubApp.nextStarted(home, 10).getComponent().getClassName());
    }

    /**
     * eva (a pending legal text) logs in through the login screen: the shell opens her what's-up over
     * itself once; back on it, and after another return, one tab bar with the server's texts, her
     * conversations, and her notifications in the notifications tab.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void evaLogsInToTheTabShellWhichKeepsItsTabsAndWhatsupOnceOnReturn() {
        // The client's config map is changed in place in the stub store, before the login, so the
        // login's answer carries menu type 3 and the four tabs.
        Map<String, Object> config = (Map<String, Object>) stub.store().find("clients", "client_id", 1001).get("config");
        config.put("menu_type", 3);
        // Four tab types, each visible in the menu.
        config.put("tabs", List.of(Map.of("type", 1, "visible_in_menu", 1), Map.of("type", 2, "visible_in_menu", 1),
                Map.of("type", 3, "visible_in_menu", 1), Map.of("type", 4, "visible_in_menu", 1)));
        // Copies an existing notification and gives it a new id, user 503, a text and unread
        // state, so the notifications tab has a known row to show.
        Map<String, Object> notification = new HashMap<>(stub.store().find("notifications", "id", "9002"));
        notification.putAll(Map.of("id", "9003", "user_id", "503", "text", "Your shift starts at 9", "read", 0));
        stub.store().add("notifications", notification);
        // Starts from the splash screen, which launches the login screen within its limit of 20.
        LoginActivity login = LoginActivityTest.open(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        LoginActivityTest.enterMail(login, "eva@demo.test");
        Intent intent = LoginActivityTest.enterPassword(login, "secret3");
        // Points the app at the stub again after the login, as
        // MainLeftActivityTest.loginThroughTheScreen does.
        StubApp.pointAt(stub);

        ActivityController<MainMessengerActivity> shell = Robolectric.buildActivity(MainMessengerActivity.class, intent).setup();
        // On its first show the shell opens what's-up over itself.
        assertEquals(WhatsupActivity.class.getName(), StubApp.nextStarted(shell.get(), 10).getComponent().getClassName());
        for (int i = 0; i < 2; i++) {
            // Each pass simulates leaving the shell and coming back. StubApp.drive lets any work
            // queued on return finish before the next pass.
            shell.pause().stop().restart().start().resume();
            StubApp.drive(10);
        }

        View screen = shell.get().getWindow().getDecorView();
        List<String> texts = StubApp.texts(screen);
        // No further activity was started, so the returns did not open what's-up again.
        assertNull(shadowOf(shell.get()).getNextStartedActivity());
        // Exactly one "Profile" shows that the returns did not add a second tab bar.
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "Profile"));
        // The tab titles come from the server; the absence of "RESOURCE_NOT_FOUND" shows that
        // every title resolved.
        assertTrue(texts.toString(), texts.containsAll(List.of("Runners", "Notifications")) && !texts.contains("RESOURCE_NOT_FOUND"));
        assertTrue(StubApp.press(screen, "Notifications"));
        // Pressing the tab loads its list asynchronously, so the test waits for both the header
        // and the added notification text.
        assertTrue(StubApp.until(() -> StubApp.texts(screen).containsAll(List.of("Others", "Your shift starts at 9")), 10));
    }

    /** luis (two unread chat messages) logged in with the company's menu type and tabs, then the shell as the login screen opens it. */
    @SuppressWarnings("unchecked")
    private Activity openShell(Class<? extends Activity> shell, int menuType) {
        Map<String, Object> config = (Map<String, Object>) stub.store().find("clients", "client_id", 1001).get("config");
        config.put("menu_type", menuType);
        // Only two tab types, both visible in the menu.
        config.put("tabs", List.of(Map.of("type", 1, "visible_in_menu", 1), Map.of("type", 3, "visible_in_menu", 1)));
        StubApp.logIn(stub, "luis@demo.test", "secret2");
        // The "login" extra marks the launch the way the login screen opens the shell.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), shell).putExtra("login", true);
        Activity home = Robolectric.buildActivity(shell, intent).setup().get();
        // Lets the shell's startup requests finish before the caller reads the screen.
        StubApp.drive(20);
        return home;
    }
}
