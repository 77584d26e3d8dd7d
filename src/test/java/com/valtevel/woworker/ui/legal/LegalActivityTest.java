/*
 * Checks what happens after login for a user with a mandatory legal text left unanswered. The home
 * shell sends that user to the what's-up page, and its legal card opens LegalActivity, all against
 * the stub server from WithStub. Accepting is recorded and not asked again; rejecting is recorded,
 * ends the session and returns to login. loginToPendingTerms must run before openTerms. The first
 * keeps the what's-up controller in page for the teardown, and the second keeps legalIntent, which
 * the accepting test passes back with receiveResult. lastAnswer reads the newest stored answer,
 * and dialogMessage reads the latest dialog's message.
 */
package com.valtevel.woworker.ui.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.ui.whatsup.WhatsupActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/** Terms the user has not accepted, shown after the login, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LegalActivityTest extends WithStub {
    @After
    public void stopPage() {
        // page stays null if a test failed before the what's-up page was built. Otherwise pause
        // and stop take that activity down the lifecycle before the next test.
        if (page != null) {
            page.pause().stop();
        }
    }

    @Test
    public void pendingTermsAreShownAfterTheLoginAcceptedAndNotShownAgain() {
        WhatsupActivity whatsup = loginToPendingTerms();
        LegalActivity legal = openTerms(whatsup);

        StubApp.click(legal.getWindow().getDecorView(), "Continue");
        // Continue pressed with neither choice ticked is refused with this message instead of
        // closing the screen.
        assertEquals("Choose whether you accept the text", dialogMessage());
        ((CheckBox) legal.findViewById(R.id.id_7f0a012a)).performClick();
        // The button takes one tap a second.
        StubApp.drive(11);
        // The accept box has been ticked, so this tap closes the screen with an OK result.
        StubApp.click(legal.getWindow().getDecorView(), "Continue");

        assertTrue("the terms screen did not close", StubApp.until(legal::isFinishing, 10));
        assertEquals(Activity.RESULT_OK, shadowOf(legal).getResultCode());
        Map<String, Object> answer = lastAnswer();
        // The stored answer names version 72 of the text. accepted is held as a number, so it is
        // compared through intValue, with 1 meaning accepted.
        assertEquals("72", answer.get("version_id"));
        assertEquals(1, ((Number) answer.get("accepted")).intValue());
        // The what's-up page asks again, finds nothing pending and leaves the user on the shell.
        shadowOf(whatsup).receiveResult(legalIntent, Activity.RESULT_OK, null);
        assertTrue("the what's-up page stayed", StubApp.until(whatsup::isFinishing, 10));

        // Logging in again and opening a fresh shell starts nothing within the wait, so the text
        // is not asked again.
        StubApp.logIn(stub, "eva@demo.test", "secret3");
        assertNull(StubApp.nextStarted(openShell(), 3));
    }

    @Test
    public void rejectingMandatoryTermsLogsTheUserOut() {
        LegalActivity legal = openTerms(loginToPendingTerms());
        // The session id is read before the rejection, so the stub can be checked afterwards for
        // that session having ended.
        String session = com.valtevel.woworker.dto.response.ResponseLogin.reload(legal).getSessionId();

        ((CheckBox) legal.findViewById(R.id.id_7f0a012d)).performClick();
        StubApp.click(legal.getWindow().getDecorView(), "Continue");
        assertEquals("This text is mandatory: if you reject it you can't use the app", dialogMessage());
        // button1 is the dialog's positive button. The first dialog warns that the text is
        // mandatory, and the second asks to confirm the rejection.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        StubApp.drive(2);
        assertEquals("Do you want to reject this text?", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        StubApp.drive(2);

        // Confirming the rejection starts the login screen from the terms screen.
        Intent login = StubApp.nextStarted(legal, 10);
        assertNotNull("the user was not sent out", login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, ((Number) lastAnswer().get("accepted")).intValue());
        // A null session user shows the stub has ended the session that was read before the
        // rejection.
        assertTrue(StubApp.until(() -> stub.store().sessionUser(session) == null, 10));
    }

    /**
     * Set by openTerms so the accepting test can hand LegalActivity's result back to the what's-up
     * page for the same request.
     */
    private Intent legalIntent;
    /**
     * Kept so that the teardown can pause and stop the what's-up activity.
     */
    private ActivityController<WhatsupActivity> page;

    /** Eva, who has not answered the privacy policy's newest version, logs in: the shell opens the what's-up page. */
    private WhatsupActivity loginToPendingTerms() {
        // The start copies the texts the server's texts are merged into.
        assertNotNull(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        StubApp.logIn(stub, "eva@demo.test", "secret3");
        // After this login the shell's first started activity must be the what's-up page, because
        // a text is pending.
        Intent intent = StubApp.nextStarted(openShell(), 10);
        assertNotNull(intent);
        assertEquals(WhatsupActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is stored in page before get so that the teardown has it even if a later
        // assertion fails.
        page = Robolectric.buildActivity(WhatsupActivity.class, intent).setup();
        WhatsupActivity whatsup = page.get();
        List<String> texts = StubApp.texts(whatsup.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Legal texts", "Privacy policy (2026)", "Mandatory")));
        return whatsup;
    }

    /** The legal card, tapped, opens the terms screen with the stub's text. */
    private LegalActivity openTerms(WhatsupActivity whatsup) {
        // Drains every intent the what's-up page has queued so far, so the next nextStarted
        // returns the one started by the legal card's tap.
        while (shadowOf(whatsup).getNextStartedActivity() != null) {
            // the shell's what's-up checks, asked once more as it settled
        }
        whatsup.getWindow().getDecorView().findViewWithTag("whatsup_legal").performClick();
        // Stored in the field as well as used here, because receiveResult later needs the same
        // intent.
        legalIntent = StubApp.nextStarted(whatsup, 10);
        assertNotNull(legalIntent);
        assertEquals(LegalActivity.class.getName(), legalIntent.getComponent().getClassName());
        LegalActivity legal = Robolectric.buildActivity(LegalActivity.class, legalIntent).setup().get();
        List<String> texts = StubApp.texts(legal.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("I accept", "I don't accept", "Continue")));
        // The body is matched by substring, since the text shown holds more than this phrase.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("no longer than a year after you leave")));
        return legal;
    }

    private Map<String, Object> lastAnswer() {
        // Each answer adds a row for user 503, so the last row is the newest answer.
        List<Map<String, Object>> answers = stub.store().findAll("legal_responses", "user_id", "503");
        return answers.get(answers.size() - 1);
    }

    private static String dialogMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Returns null when the latest dialog has no message view.
        return message == null ? null : message.getText().toString();
    }

    /** The home shell started with the intent LoginActivity.showMessageFlag sends for destination 1. */
    private static MainLeftActivity openShell() {
        // The login extra and the new-task and clear-task flags give the shell the start it gets
        // right after a login.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainLeftActivity.class);
        intent.putExtra("login", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MainLeftActivity home = Robolectric.buildActivity(MainLeftActivity.class, intent).setup().get();
        // Lets the shell's startup requests to the stub finish before callers look for the
        // activity it starts.
        StubApp.drive(30);
        return home;
    }
}
