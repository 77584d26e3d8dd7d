package com.valtevel.woworker.ui.login.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.login.client_code.ClientCodeActivity;
import com.valtevel.woworker.ui.login.client_code_recover.ClientCodeRecoverActivity;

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

/** J04 recover-client-code: the client code screen's link mails the user's client code. */
@RunWith(RobolectricTestRunner.class)
public class ClientCodeRecoverTest {
    private StubServer stub;

    @Before
    public void startStub() throws Exception {
        stub = StubApp.start();
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    @Test
    public void theUsersMailGetsHisClientCode() {
        // The client code screen as the login screen's link opens it.
        ClientCodeActivity codeScreen = Robolectric.buildActivity(ClientCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClientCodeActivity.class)).setup().get();
        TextView link = codeScreen.findViewById(R.id.subtitle_text);
        assertEquals("I don't know my client code", link.getText().toString());
        link.performClick();
        Intent intent = shadowOf(codeScreen).getNextStartedActivity();
        assertEquals(ClientCodeRecoverActivity.class.getName(), intent.getComponent().getClassName());
        ClientCodeRecoverActivity screen = Robolectric.buildActivity(ClientCodeRecoverActivity.class, intent).setup().get();
        screen.findViewById(R.id.edit_title_text).performClick();
        assertEquals("Enter your email", LoginActivityTest.dialogMessage());
        ((TextView) screen.findViewById(R.id.input_edit_text)).setText("Eva@demo.test");
        screen.findViewById(R.id.edit_title_text).performClick();

        assertTrue(StubApp.until(() -> StubApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("We mailed you your client code"), 10));
        Map<String, Object> mail = stub.store().find("mails", "to", "eva@demo.test");
        assertEquals("client_code", mail.get("subject"));
        assertEquals("DEMO1001", mail.get("code"));
    }
}
