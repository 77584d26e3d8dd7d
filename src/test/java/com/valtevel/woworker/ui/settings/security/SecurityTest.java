/*
 * Robolectric tests for the password and PIN change screens. Before each test a fresh stub is
 * started and logged into, and after it the stub is stopped. Each test fills three fields with
 * fill, which idles two seconds of main-looper time before tapping the action button, and reads
 * the outcome from the latest dialog's message through message. The stub's users and profiles
 * records are then checked for the MD5 of the new value.
 */
package com.valtevel.woworker.ui.settings.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.settings.security.change_password.ChangePasswordActivity;
import com.valtevel.woworker.ui.settings.security.change_pin.ChangePinActivity;
import com.valtevel.woworker.utils.AppUtils;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The logged-in user's password and PIN, checked by the screens and by the stub. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    private StubServer stub;

    @Before
    public void logIn() throws Exception {
        stub = StubApp.start();
        StubApp.logIn(stub, "ana@demo.test", "secret1");
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    @Test
    public void thePasswordChangesOnlyWithTheCurrentOne() {
        // As the home shell opens it when the password expires.
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class)).setup().get();
        // A mismatched repeat is reported at once and is read without polling. The wrong current
        // password needs the stub's answer, so it is polled. The last fill uses the right current
        // password and matching values.
        fill(screen, 2131362220, R.id.edit_password_confirm, R.id.edit_password_repeat, "secret1", "brandnew1", "brandnew2");
        assertEquals("The passwords don't match", message().trim());
        fill(screen, 2131362220, R.id.edit_password_confirm, R.id.edit_password_repeat, "wrong1", "brandnew1", "brandnew1");
        assertTrue(StubApp.until(() -> "The current password is wrong".equals(message()), 10));
        fill(screen, 2131362220, R.id.edit_password_confirm, R.id.edit_password_repeat, "secret1", "brandnew1", "brandnew1");

        assertTrue(StubApp.until(() -> "Your password was changed".equals(message()), 10));
        // The stored password is compared with AppUtils.md5 of the new one, so the stub holds the
        // hash and not the plain text.
        assertEquals(AppUtils.md5("brandnew1"), stub.store().find("users", "id", "501").get("password"));
    }

    @Test
    public void thePinChangesWithTheCurrentOneOrTheMailedCode() {
        // As the settings screen's change PIN row opens it.
        ChangePinActivity screen = Robolectric.buildActivity(ChangePinActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangePinActivity.class)).setup().get();
        fill(screen, R.id.edit_email, 2131362982, R.id.edit_security_answer, "1234", "5678", "5679");
        assertEquals("The PINs don't match", message().trim());
        // Here the first field gets the current PIN 1234, and the other two get the new PIN.
        fill(screen, R.id.edit_email, 2131362982, R.id.edit_security_answer, "1234", "5678", "5678");
        assertTrue(StubApp.until(() -> "Your security PIN was changed".equals(message()), 10));
        // The profile map is fetched once and polled at the end, so the reset check relies on the
        // map showing the stub's later change.
        Map<String, Object> profile = stub.store().find("profiles", "user_id", "501");
        assertEquals(AppUtils.md5("5678"), profile.get("pin"));

        // Tapping the title and the dialog's first button starts the screen again with reset_true.
        // The pin_reset_code that the stub stored in the profile is then entered in place of the
        // current PIN.
        screen.findViewById(R.id.text_title).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Intent reset = StubApp.nextStarted(screen, 10);
        assertTrue(reset.getBooleanExtra("reset_true", false));
        ChangePinActivity resetScreen = Robolectric.buildActivity(ChangePinActivity.class, reset).setup().get();
        fill(resetScreen, R.id.edit_email, 2131362982, R.id.edit_security_answer,
                String.valueOf(profile.get("pin_reset_code")), "4321", "4321");
        assertTrue(StubApp.until(() -> AppUtils.md5("4321").equals(profile.get("pin")), 10));
    }

    /** The three fields, then the screen's button (which takes one tap a second). */
    private static void fill(Activity screen, int first, int second, int third, String a, String b, String c) {
        ((TextView) screen.findViewById(first)).setText(a);
        ((TextView) screen.findViewById(second)).setText(b);
        ((TextView) screen.findViewById(third)).setText(c);
        // Idling two seconds of looper time clears the one-tap-a-second limit left by an earlier
        // fill, so repeated fills on one screen are not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((ViewGroup) screen.findViewById(R.id.button_action)).getChildAt(0).performClick();
    }

    private static String message() {
        // Returns null when no dialog has been shown or the dialog has no message view, so polls
        // with until keep waiting instead of failing early.
        TextView message = ShadowDialog.getLatestDialog() == null ? null
                : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
