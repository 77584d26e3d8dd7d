package com.valtevel.woworker.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.feed.ProfileFragment;
import app.feed.ProfileFragmentTest;
import stubserver.StubServer;

/** J54 settings: the profile opens the settings screen, whose legal row opens the legal texts. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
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
    public void profileOpensSettingsAndItsLegalRow() throws Exception {
        MainLeftActivity home = ProfileFragmentTest.openMyProfile(stub);
        ProfileFragment profile = (ProfileFragment) home.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        RelativeLayout header = new RelativeLayout(home);
        header.addView(new TextView(home));
        profile.openAgendaScreen(header);
        Intent intent = StubApp.nextStarted(home, 10);
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric runs no shared-element transition: the fragment is added at once, as when one ends.
        intent.removeExtra("start_animated");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        StubApp.drive(10);
        TextView legal = settings.findViewById(R.id.legal_button);
        assertNotNull(legal);
        legal.performClick();
        Intent next = StubApp.nextStarted(settings, 10);
        assertEquals("com.valtevel.woworker.ui.settings.legal.SettingsLegalActivity", next.getComponent().getClassName());
    }
}
