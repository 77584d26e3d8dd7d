package com.valtevel.woworker.ui.profile.digital_sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import androidx.test.core.app.ApplicationProvider;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.external_content.ExternalContentWebviewActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import navigation.DeepLinkData;
import navigation.DeepLinkRouter;

/** A push of type 28 opens the documents the user has to sign, and the signing page signs one. */
@RunWith(RobolectricTestRunner.class)
public class DigitalSignActivityTest extends WithStub {
    @Test
    public void thePushOpensThePendingSignatureWhichTheSigningPageSigns() throws Exception {
        StubApp.openHome(stub, "ana@demo.test", "secret1");
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("", "28", "1001", null, null), ApplicationProvider.getApplicationContext());
        assertEquals(DigitalSignActivity.class.getName(), push.getComponent().getClassName());
        DigitalSignActivity sign = Robolectric.buildActivity(DigitalSignActivity.class, push).setup().get();
        View screen = sign.getWindow().getDecorView();
        boolean shown = StubApp.until(() -> StubApp.texts(screen).toString().contains("Remote work agreement"), 10);
        assertTrue(StubApp.texts(screen).toString(), shown);

        // The pending process opens the signing provider's page; the stub's stand-in signs when it is opened.
        assertTrue(StubApp.tap(screen, "Remote work agreement"));
        Intent page = StubApp.nextStarted(sign, 5);
        assertEquals(ExternalContentWebviewActivity.class.getName(), page.getComponent().getClassName());
        HttpURLConnection opened = (HttpURLConnection) new URL(page.getStringExtra("key_url")).openConnection();
        assertEquals(200, opened.getResponseCode());
        opened.disconnect();
        assertEquals("1", String.valueOf(stub.store().find("signatures", "guid", "sig-0001").get("status")));

        // Back from the page, the status is checked and the list now files it with the signed ones.
        shadowOf(sign).receiveResult(page, Activity.RESULT_CANCELED, null);
        assertTrue(StubApp.until(() -> StubApp.texts(screen).toString().contains("Training attendance sheet"), 10));
        // The tabs, Pending then Completed, stand above the list, which shows both signed processes with their signed documents (its hidden sign button keeps its text).
        String texts = String.join("|", StubApp.texts(screen));
        assertTrue(texts, texts.matches("(?s).*\\|Pending\\|Completed\\|Remote work agreement\n[^|]*\\|.*Signed agreement\\|Training attendance sheet\n[^|]*\\|Attendance sheet.*"));
        assertFalse(texts, texts.contains("Signing in progress") || texts.contains("RESOURCE_NOT_FOUND"));

        // Its confidential document asks for a PIN (the app, opened from the push, knows of none yet) without calling it wrong
        // before one is typed; a wrong one is refused with the stub's message.
        assertTrue(StubApp.tap(screen, "Attendance sheet"));
        AlertDialog pin = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> asked = StubApp.texts(pin.getWindow().getDecorView());
        assertTrue(asked.toString(), asked.contains("Choose a PIN for your documents") && !asked.contains("The PIN is not correct"));
        StubApp.find(pin.getWindow().getDecorView(), EditText.class).setText("0000");
        pin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The download's loading dialog (Sending...) shows first; the refusal follows it once the stub answers.
        boolean refused = StubApp.until(() -> ShadowDialog.getLatestDialog() != pin && ShadowDialog.getLatestDialog().isShowing()
                && StubApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("The PIN is wrong"), 10);
        assertTrue(StubApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString(), refused);
        assertEquals("81dc9bdb52d04dc20036dbd8313ed055", stub.store().find("profiles", "user_id", "501").get("pin"));
    }
}
