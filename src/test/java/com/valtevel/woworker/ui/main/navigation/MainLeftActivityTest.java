/*
 * Tests MainLeftActivity, the drawer shell, against the WithStub server. Most tests log in with
 * StubApp.logIn and open the shell with StubApp.openShell. They then read the drawer, the
 * fragments, the badges and the wall by walking the view tree. loginThroughTheScreen drives the
 * splash and login screens instead and is public so other tests can reuse it. The chat test opens
 * a loopback socket where the chat config points, switches the process to background and back, and
 * checks the first packet the app sends. The remaining tests follow the started intents to
 * what's-up, the password change and the working-hours intro.
 */
package com.valtevel.woworker.ui.main.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.login.login.LoginActivityTest;
import com.valtevel.woworker.ui.settings.security.change_password.ChangePasswordActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.ui.whatsup.WhatsupActivity;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.galvedor.GalveDorFragment;
import fragments.FragmentSupplier;

/** The home shell the login screen opens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MainLeftActivityTest extends WithStub {
    @Test
    public void loginOpensTheShellWithTheCompanyAreasAndTheFirstFragment() {
        // The start stores the server's experiments (the wall's visualizations on) before the login.
        assertNotNull(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        StubApp.logIn(stub, "ana@demo.test", "secret1");

        MainLeftActivity home = StubApp.openShell();

        // The drawer's titles must match exactly and in this order.
        List<String> drawer = StubApp.texts(home.findViewById(R.id.navTitle));
        assertEquals(List.of("Home", "News", "My personal groups", "Conversations", "My events", "My surveys"), drawer);
        Fragment first = home.getSupportFragmentManager().findFragmentById(R.id.content_container);
        assertNotNull(first);
        // The first fragment's class must equal that of a fragment made by the FragmentSupplier
        // from Koin; that fragment is built only to compare classes.
        assertEquals(((FragmentSupplier) KoinJavaComponent.get(FragmentSupplier.class)).createFragment().getClass(), first.getClass());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.mainContainer) instanceof GalveDorFragment);
        assertTrue(StubApp.texts(home.findViewById(R.id.navResourcesPanel)).containsAll(List.of("My profile", "Notifications", "Exit")));
        List<String> wall = wallTexts(home);
        // Wall texts are trimmed because a row's text can carry surrounding whitespace.
        assertTrue(wall.toString(), wall.stream().anyMatch(t -> t.trim().equals("The office moves to the second floor on Monday. #office #news")));
    }

    @Test
    public void theLoginFinishLoadsTheNotificationsBadge() {
        StubApp.logIn(stub, "ana@demo.test", "secret1");

        MainLeftActivity home = StubApp.openShell();

        // The badge count loads asynchronously after the login finishes, so the test polls for a
        // visible "1".
        assertTrue(StubApp.until(() -> badges(home.getWindow().getDecorView()).contains("1"), 10));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCompanyWithAChatCategoryConnectsItsChatWhereTheChatConfigPoints() throws Exception {
        // ana's company has a chat category (News' Team chat): when the app comes back to the
        // foreground, it asks /api/chat/chat_config and connects its chat client to the port that
        // answer names, with its user.
        try (ServerSocket chatServer = chatSocket()) {
            Map<String, Object> client = stub.store().find("clients", "client_id", 1001);
            // Changes the stub's data in place: the first area of the client's company gets a
            // category of type 8, and the chat entry's ports become the socket's port as a string.
            Map<String, Object> news = ((List<Map<String, Object>>) ((Map<String, Object>) client.get("company")).get("areas")).get(0);
            ((List<Object>) news.get("categories")).add(Map.of("id", "106", "name", "Team chat", "type", 8, "interactive_enabled", 1, "create_enabled", 1));
            ((Map<String, Object>) client.get("chat")).put("ports", String.valueOf(chatServer.getLocalPort()));
            // accept blocks, so one connection is accepted on its own thread. The first read of up
            // to 256 bytes is decoded as ISO-8859-1, which maps each byte to one char, so the
            // binary packet survives as text.
            Future<String> connect = Executors.newSingleThreadExecutor().submit(() -> {
                try (Socket socket = chatServer.accept()) {
                    byte[] packet = new byte[256];
                    return new String(packet, 0, socket.getInputStream().read(packet), StandardCharsets.ISO_8859_1);
                }
            });
            StubApp.logIn(stub, "ana@demo.test", "secret1");
            StubApp.openShell();

            // The app's process goes to the background and comes back, as Android reports it.
            LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
            // ON_STOP then ON_START on the process lifecycle imitates the app going to the
            // background and back, which triggers the chat config request and the connection.
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            process.handleLifecycleEvent(Lifecycle.Event.ON_START);

            // The future is done once a packet has been read or the accept or read has failed; get
            // then returns the text or rethrows.
            assertTrue(StubApp.until(connect::isDone, 10));
            // The packet's text is also the failure message; it must name the MQTT protocol and
            // the chat client's "demo-chat".
            assertTrue(connect.get(), connect.get().contains("MQTT") && connect.get().contains("demo-chat"));
        }
    }

    /** A loopback socket whose port has no "443" in it: the app reaches such a port with a path
     *  (ResponseConfigChat.getPortUrl), which a tcp address can't have (as ChatEndpoints' broker). */
    private static ServerSocket chatSocket() throws IOException {
        // Port 0 lets the system choose a free port; a backlog of 1 is enough for the single
        // connection expected.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // Retries until the port's decimal form has no "443": for example, 44301 is rejected, that
        // socket is closed, and a new one is opened.
        while (String.valueOf(socket.getLocalPort()).contains("443")) {
            socket.close();
            socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        }
        return socket;
    }

    @Test
    public void anExpiredPasswordLeadsFromTheShellToTheChangePasswordScreen() {
        StubApp.logIn(stub, "luis@demo.test", "secret2");

        MainLeftActivity home = StubApp.openShell();

        // The logged-in user has an expired password pending, so the shell starts the what's-up
        // page.
        Intent whatsup = StubApp.nextStarted(home, 10);
        assertNotNull(whatsup);
        assertEquals(WhatsupActivity.class.getName(), whatsup.getComponent().getClassName());
        ActivityController<WhatsupActivity> page = Robolectric.buildActivity(WhatsupActivity.class, whatsup).setup();
        WhatsupActivity screen = page.get();
        // The what's-up page shows the stub's pending item, the expired password, as a card.
        assertTrue(StubApp.texts(screen.getWindow().getDecorView()).containsAll(
                List.of("Change your password", "Your password has expired, please change it.")));
        // The card is found by its tag, and clicking it must start ChangePasswordActivity.
        screen.getWindow().getDecorView().findViewWithTag("whatsup_expired_psw").performClick();
        Intent change = StubApp.nextStarted(screen, 10);
        assertNotNull(change);
        assertEquals(ChangePasswordActivity.class.getName(), change.getComponent().getClassName());
        // Pauses and stops the what's-up page before the test ends.
        page.pause().stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLoginWithAPendingWhatsupOpensItAndTheWorkingHoursIntroOnce() {
        // Eva has a pending legal text and surveys; given a working-hours record to be introduced, as ana's.
        Map<String, Object> hours = new java.util.HashMap<>(stub.store().find("working_hours", "user_id", "501"));
        hours.put("user_id", "503");
        stub.store().add("working_hours", hours);

        // An empty intent gives the splash screen no extras.
        MainLeftActivity home = loginThroughTheScreen(stub, new Intent(), "eva@demo.test", "secret3");

        List<String> started = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so the loop collects every
        // started activity in order until none is left.
        for (Intent next; (next = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getShortClassName());
        }
        // The working-hours intro must be started before what's-up, and each only once.
        assertEquals(List.of(".ui.working_hours.wh_introduction.WorkingHoursIntroductionActivity", ".ui.whatsup.WhatsupActivity"), started);
        // A single GalveDorFragment shows that the shell did not add its main fragment twice.
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GalveDorFragment).count());
    }

    /**
     * The launcher given the intent, the login screen's email and password entered, then the home
     * shell the login screen opens, pointed at the stub again (the server setting is kept per user).
     */
    public static MainLeftActivity loginThroughTheScreen(stubserver.StubServer stub, Intent launch, String mail, String password) {
        // setClass keeps the caller's extras and aims the intent at SplashActivity.
        launch.setClass(ApplicationProvider.getApplicationContext(), SplashActivity.class);
        // The splash screen must start the login screen within a limit of 20.
        LoginActivity login = LoginActivityTest.open(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class, launch).setup().get(), 20));
        LoginActivityTest.enterMail(login, mail);
        Intent shell = LoginActivityTest.enterPassword(login, password);
        StubApp.pointAt(stub);
        MainLeftActivity home = Robolectric.buildActivity(MainLeftActivity.class, shell).setup().get();
        // Lets the shell's startup requests finish before the caller reads it.
        StubApp.drive(20);
        return home;
    }

    /** The visible badge counts of the drawer. */
    private static List<String> badges(View view) {
        List<String> found = new ArrayList<>();
        // Only visible badges count, so a hidden badge that still has text is ignored.
        if (view.getId() == R.id.tvBadgeCount && view.getVisibility() == View.VISIBLE) {
            found.add(((TextView) view).getText().toString());
        }
        // Recurses into every child, so badges anywhere under the given view are collected in tree
        // order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(badges(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /** The texts of the first area's wall, its list scrolled to each row in turn. */
    private static List<String> wallTexts(MainLeftActivity home) {
        RecyclerView wall = firstList(home.findViewById(R.id.mainContainer));
        List<String> texts = new ArrayList<>();
        // A RecyclerView binds only the rows on screen, so each position is scrolled to and laid
        // out before the visible texts are collected. Texts can repeat across passes.
        for (int i = 0; i < wall.getAdapter().getItemCount(); i++) {
            wall.scrollToPosition(i);
            StubApp.drive(1);
            texts.addAll(StubApp.texts(wall));
        }
        return texts;
    }

    private static RecyclerView firstList(View view) {
        // Depth-first search for the first RecyclerView. It does not descend into one, so a list
        // inside a row is never returned before the list that holds it.
        for (int i = 0; view instanceof ViewGroup && !(view instanceof RecyclerView) && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = firstList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return view instanceof RecyclerView ? (RecyclerView) view : null;
    }
}
