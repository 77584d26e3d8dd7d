/*
 * Tests the email and password login and the client code screen against the stub server, reaching
 * the login through the splash or directly. The helpers open, enterCode, enterMail, enterPassword
 * and dialogMessage are shared with the other login tests. enterMail must come before
 * enterPassword, because the password field only becomes visible after the mail step. Started
 * activities are read from Robolectric shadows, and a finished screen's result is handed back by
 * hand with receiveResult. Sessions are checked by reloading ResponseLogin and by looking the
 * session up in the stub's store.
 */
package com.valtevel.woworker.ui.login.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.login.client_code.ClientCodeActivity;
import com.valtevel.woworker.ui.main.messenger.MainMessengerActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.utils.AppUtils;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The login: the company chosen by its client code, then email and password, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends WithStub {
    @Test
    public void clientCodeEmailAndPasswordOpenTheHomeShellWithASession() {
        // The view intent's data and identifier extra are given to the splash; the test later
        // checks that they reach the home shell unchanged.
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("https://admin.company.example/post/7"))
                .putExtra("identifier", "7");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        LoginActivity login = open(StubApp.nextStarted(splash, 20));
        // The screen starts on the app's own client (665), which the stub knows: no error, its
        // register link, and no client code link until the user goes back from the password step.
        TextView link = login.findViewById(R.id.textA);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.INVISIBLE, link.getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.compatB).getVisibility());
        enterMail(login, "ana@demo.test");
        // The text field's end icon is what takes the screen back from the password step here.
        login.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();

        assertEquals("I have a client code", link.getText().toString());
        link.performClick();
        // Robolectric records the ClientCodeActivity intent without running it, so the test builds
        // that screen itself.
        Intent codeScreen = shadowOf(login).getNextStartedActivity();
        assertEquals(ClientCodeActivity.class.getName(), codeScreen.getComponent().getClassName());
        ClientCodeActivity screen = enterCode(codeScreen, "DEMO1001");
        assertTrue("the client code screen did not close", StubApp.until(screen::isFinishing, 10));
        // Results between built activities are not delivered automatically, so the code screen's
        // result code and intent are handed to the login by hand.
        shadowOf(login).receiveResult(codeScreen, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        enterMail(login, "ana@demo.test");
        Intent home = enterPassword(login, "secret1");

        assertNotNull("the login opened no screen", home);
        assertEquals(MainLeftActivity.class.getName(), home.getComponent().getClassName());
        // The push's action, data and identifier extra all pass through the splash and the login
        // to the shell.
        assertEquals(Intent.ACTION_VIEW, home.getAction());
        assertEquals(push.getData(), home.getData());
        assertEquals("7", home.getStringExtra("identifier"));
        // Read back as the home shell reads it.
        ResponseLogin session = ResponseLogin.reload(login);
        assertEquals("501", session.getId());
        // The stored session id must map to user 501 in the stub, proving a server-issued session.
        assertEquals("501", stub.store().sessionUser(session.getSessionId()).get("id"));
    }

    @Test
    public void anotherClientCodeLeavesTheLoadedOneForTheAppsOwnClient() {
        LoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        enterMail(login, "ana@demo.test");
        login.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        TextView link = login.findViewById(R.id.textA);
        link.performClick();
        Intent codeScreen = shadowOf(login).getNextStartedActivity();
        ClientCodeActivity screen = enterCode(codeScreen, "NORD1002");
        assertTrue("the client code screen did not close", StubApp.until(screen::isFinishing, 10));
        shadowOf(login).receiveResult(codeScreen, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Once a code's client is loaded, the same link offers to use another code.
        assertEquals("Use another client code", link.getText().toString());

        // Pressing it now drops the loaded client rather than opening the code screen again.
        link.performClick();
        // Back as the screen opened: the app's own client (665), its colour and no client code link.
        assertTrue("the code's client stayed", StubApp.until(() -> link.getVisibility() == View.INVISIBLE, 10));
        // AppUtils.primaryColor is static state, reset here to the app's own client colour.
        assertEquals(Color.parseColor("#00897B"), AppUtils.primaryColor);
    }

    @Test
    public void aRelaunchWithTheStoredSessionOpensTheShellUntilTheUserExits() {
        LoginActivity login = open(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        enterMail(login, "ana@demo.test");
        // A successful login stores the session that the relaunch below reads.
        assertNotNull(enterPassword(login, "secret1"));
        StubApp.pointAt(stub);

        Intent home = StubApp.relaunch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(MainLeftActivity.class.getName(), home.getComponent().getClassName());
        // The default true makes this fail if the extra is missing, so the relaunch must state
        // login=false explicitly.
        assertFalse(home.getBooleanExtra("login", true));
        MainLeftActivity shell = Robolectric.buildActivity(MainLeftActivity.class, home).setup().get();
        StubApp.drive(20);
        // click gives true only when an "Exit" item was found and clicked in the navigation panel.
        assertTrue(StubApp.click(shell.findViewById(R.id.navResourcesPanel), "Exit"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), StubApp.nextStarted(shell, 10).getComponent().getClassName());
        // Drains the logout's remaining started intents so they are not mistaken for later
        // screens.
        while (shadowOf(shell).getNextStartedActivity() != null) {
            // the logout's other screens
        }

        LoginActivity form = open(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        // After exit the splash opens the form and nothing else starts, so the cleared session no
        // longer skips the login.
        assertNull(shadowOf(form).getNextStartedActivity());
        List<String> texts = StubApp.texts(form.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Register", "Next")));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndOpensNothing() {
        LoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        enterMail(login, "ana@demo.test");

        assertNull(enterPassword(login, "secret2"));
        assertEquals("Wrong user or password", dialogMessage());
        // A failed login leaves the user's last_login_date as the empty string.
        assertEquals("", stub.store().find("users", "id", "501").get("last_login_date"));
    }

    @Test
    public void clientCodeScreenRefusesShortAndUnknownCodes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientCodeActivity.class);
        ClientCodeActivity screen = enterCode(intent, "DEMO");
        // Too short a code leaves the check button disabled, so no request is made.
        assertFalse("a short code can't be checked", screen.findViewById(R.id.title_text).isEnabled());

        screen = enterCode(intent, "NOPE0000");
        StubApp.until(() -> "Unknown client code".equals(dialogMessage()), 10);

        assertEquals("Unknown client code", dialogMessage());
        // An unknown code keeps the screen open and sets no result intent.
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getResultIntent());
    }

    @Test
    public void expiredPasswordLogsInAndKeepsTheDateForTheHomePrompt() {
        LoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        enterMail(login, "luis@demo.test");
        Intent home = enterPassword(login, "secret2");

        assertEquals(MainLeftActivity.class.getName(), home.getComponent().getClassName());
        // The expired password still logs in, and its expiration date is kept in the stored
        // session for the home screen.
        assertEquals("2020-01-31", ResponseLogin.reload(login).getPasswordExpiration());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theCompanysMenuTypePicksTheHomeShell() {
        // The company's config map in the stub store is changed before the login, so the server
        // answers with menu_type 3.
        Map<String, Object> config =
                (Map<String, Object>) stub.store().find("clients", "client_id", 1001).get("config");
        config.put("menu_type", 3);
        LoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        enterMail(login, "eva@demo.test");

        Intent home = enterPassword(login, "secret3");

        assertEquals(MainMessengerActivity.class.getName(), home.getComponent().getClassName());
        // A fresh login sets login=true, unlike the relaunch, which sets false.
        assertTrue(home.getBooleanExtra("login", false));
    }

    /** The login screen as the splash opens it, past the permission request it starts. */
    public static LoginActivity open(Intent intent) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The condition is never true, so this only drives the app for the bound of 1, letting the
        // screen start its permission request.
        StubApp.until(() -> false, 1);
        // Consuming the permission screen's intent here means callers' later
        // getNextStartedActivity calls see only the screens that follow.
        assertEquals("com.gun0912.tedpermission.TedPermissionActivity",
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        return login;
    }

    static ClientCodeActivity enterCode(Intent intent, String code) {
        ClientCodeActivity screen = Robolectric.buildActivity(ClientCodeActivity.class, intent).setup().get();
        ((TextView) screen.findViewById(R.id.input_edit)).setText(code);
        // Enters the code and presses check; the result, if any, arrives asynchronously and
        // callers wait for it.
        screen.findViewById(R.id.title_text).performClick();
        return screen;
    }

    /** The email, then Next: the server picks the company and the password step shows. */
    public static void enterMail(LoginActivity login, String mail) {
        ((TextView) login.findViewById(R.id.inputText)).setText(mail);
        // The label is the Next button; the server call that picks the company is asynchronous.
        login.findViewById(R.id.label).performClick();
        View passwordField = login.findViewById(R.id.inputLayoutC);
        // Fails unless the password field becomes visible within the wait.
        assertTrue("no password step", StubApp.until(() -> passwordField.getVisibility() == View.VISIBLE, 10));
    }

    /**
     * Returns null when nothing is started within the bound of 5, which is how a refused password
     * shows up.
     */
    public static Intent enterPassword(LoginActivity login, String password) {
        ((TextView) login.findViewById(R.id.inputC)).setText(password);
        login.findViewById(R.id.label).performClick();
        return StubApp.nextStarted(login, 5);
    }

    static String dialogMessage() {
        // Expects a dialog to have been shown; gives null for one without the standard message
        // view.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
