package com.valtevel.woworker.ui.main.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.whatsup.WhatsupActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J10 home-areas: the tab shell of menu type 3, opened by a login, with the company's tabs; its events reach it. */
@RunWith(RobolectricTestRunner.class)
public class MainMessengerActivityTest extends WithStub {
    @Test
    public void theMessengerShellShowsItsTabsAndLeadsTheExpiredPasswordToWhatsup() {
        Activity home = openShell(MainMessengerActivity.class, 3);

        assertTrue(StubApp.texts(home.getWindow().getDecorView()).toString(),
                StubApp.texts(home.getWindow().getDecorView()).contains("Notifications"));
        assertEquals(WhatsupActivity.class.getName(), StubApp.nextStarted(home, 10).getComponent().getClassName());
    }

    /** luis (two unread chat messages) logged in with the company's menu type and tabs, then the shell as the login screen opens it. */
    @SuppressWarnings("unchecked")
    private Activity openShell(Class<? extends Activity> shell, int menuType) {
        Map<String, Object> config = (Map<String, Object>) stub.store().find("clients", "client_id", 1001).get("config");
        config.put("menu_type", menuType);
        config.put("tabs", List.of(Map.of("type", 1, "visible_in_menu", 1), Map.of("type", 3, "visible_in_menu", 1)));
        StubApp.logIn(stub, "luis@demo.test", "secret2");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), shell).putExtra("login", true);
        Activity home = Robolectric.buildActivity(shell, intent).setup().get();
        StubApp.drive(20);
        return home;
    }
}
