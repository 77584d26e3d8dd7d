/*
 * Drives the login screen for a company whose login type turns the Next button into an external
 * account sign-in, against the shared stub server from WithStub. The private signIn helper types
 * the mail, presses the label, waits for the account dialog and returns it. Each test then presses
 * one of that dialog's buttons and checks the outcome. Accepting must reach MainLeftActivity,
 * leave a session on the device that the stub maps to the same user, and leave a token row.
 * Cancelling must show the login error, start nothing and leave no token row.
 */
package com.valtevel.woworker.ui.login.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A company that signs in through Microsoft (login type 2), from the login screen to
 * the home shell; Microsoft's sign-in is the Office365Login stand-in with the stub's token service.
 */
@RunWith(RobolectricTestRunner.class)
public class Office365LoginTest extends WithStub {
    @Test
    public void theMicrosoftSignInOpensTheShellWithASession() {
        LoginActivity login = LoginActivityTest.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));

        // The positive button accepts the account page; StubApp.nextStarted then polls, with a
        // limit of 10, for the intent the login screen launches.
        signIn(login, "ines@fjord.test").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent home = StubApp.nextStarted(login, 10);

        assertEquals(MainLeftActivity.class.getName(), home.getComponent().getClassName());
        ResponseLogin session = ResponseLogin.reload(login);
        assertEquals("701", session.getId());
        // Cross-checks device and server: the session id saved on the device must resolve in the
        // stub store to the same user id that was saved locally.
        assertEquals("701", stub.store().sessionUser(session.getSessionId()).get("id"));
        // The sign-in leaves a token row in the stub keyed by the login mail, carrying the
        // company's client_api value.
        assertEquals("fjord-app", stub.store().find("openid_tokens", "login", "ines@fjord.test").get("client_api"));
    }

    @Test
    public void aCancelledSignInShowsTheLoginError() {
        LoginActivity login = LoginActivityTest.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));

        Dialog page = signIn(login, "ines@fjord.test");
        ((AlertDialog) page).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // Waits for any dialog other than the account page to become the latest. Comparing by
        // identity keeps the test from reading the old page's message, which is still the latest
        // dialog right after the click.
        StubApp.until(() -> ShadowDialog.getLatestDialog() != page, 10);
        assertEquals("Could not log in", LoginActivityTest.dialogMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A null lookup shows that a cancelled sign-in stored no token for that mail.
        assertNull(stub.store().find("openid_tokens", "login", "ines@fjord.test"));
    }

    /**
     * The mail, then Next: the company's login type turns the button into Microsoft's, whose
     * sign-in starts at once with its account page. Returns that page.
     */
    private static AlertDialog signIn(LoginActivity login, String account) {
        ((TextView) login.findViewById(R.id.inputText)).setText(account);
        login.findViewById(R.id.label).performClick();
        // StubApp.until returns whether the condition held before its limit, so a timeout fails
        // here with a readable message instead of a ClassCastException at the return.
        assertTrue("no Microsoft page", StubApp.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10));
        // The changed label text shows that the company's login type was applied before the dialog
        // opened; the dialog's message must be the typed account.
        assertEquals("Log in with Office 365", ((TextView) login.findViewById(R.id.label)).getText().toString());
        assertEquals(account, LoginActivityTest.dialogMessage());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
