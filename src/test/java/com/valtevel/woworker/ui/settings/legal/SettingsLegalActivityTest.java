package com.valtevel.woworker.ui.settings.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.legal.LegalActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J59 legal-in-settings: the user's answered legal texts, listed from the settings, each opened and answered again. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLegalActivityTest extends WithStub {
    @Test
    public void settingsListTheAnsweredTextsAndOneIsAnsweredAgain() {
        // The start copies the texts the screens read.
        assertNotNull(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        // As the settings screen's legal row opens it (SettingsFragment.openLegalSettings).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsLegalActivity.class);
        SettingsLegalActivity list = Robolectric.buildActivity(SettingsLegalActivity.class, intent).setup().get();
        assertTrue(StubApp.until(() -> StubApp.texts(list.getWindow().getDecorView()).contains("Photo consent"), 10));
        List<String> rows = StubApp.texts(list.getWindow().getDecorView());
        assertTrue(rows.toString(), rows.containsAll(List.of("Legal texts", "Privacy policy (2026)", "Accepted", "Rejected")));

        // The photo consent's answer, under its title.
        StubApp.click(list.getWindow().getDecorView(), "Rejected");
        Intent detail = StubApp.nextStarted(list, 10);
        assertEquals(LegalActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("81", detail.getStringExtra("versionId"));
        LegalActivity legal = Robolectric.buildActivity(LegalActivity.class, detail).setup().get();
        assertTrue(StubApp.until(() -> StubApp.texts(legal.getWindow().getDecorView()).contains("Photos of company events may show you."), 10));
        // The same answer again is refused by the screen.
        StubApp.click(legal.getWindow().getDecorView(), "Change");
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Change your answer first", message.getText().toString());
        ((CheckBox) legal.findViewById(R.id.id_7f0a012a)).performClick();
        StubApp.drive(11);
        StubApp.click(legal.getWindow().getDecorView(), "Change");

        assertTrue("the text did not close", StubApp.until(legal::isFinishing, 10));
        List<Map<String, Object>> answers = stub.store().findAll("legal_responses", "version_id", "81");
        Map<String, Object> last = answers.get(answers.size() - 1);
        assertEquals("501", last.get("user_id"));
        assertEquals(1, ((Number) last.get("accepted")).intValue());
        shadowOf(list).receiveResult(detail, Activity.RESULT_OK, null);
        assertTrue(StubApp.until(() -> StubApp.texts(list.getWindow().getDecorView()).stream().filter("Accepted"::equals).count() == 2, 10));
    }
}
