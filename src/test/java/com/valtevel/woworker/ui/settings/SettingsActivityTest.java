package com.valtevel.woworker.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.settings.content_home.ContentHomeActivity;
import com.valtevel.woworker.ui.settings.legal.SettingsLegalActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.feed.ProfileFragment;
import app.feed.ProfileFragmentTest;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import stubserver.StubServer;

/** J54 settings: the profile opens the settings screen, whose legal row opens the legal texts. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends WithStub {
    @Test
    public void profileOpensSettingsAndItsLegalRow() throws Exception {
        SettingsActivity settings = openSettings(stub);
        TextView legal = settings.findViewById(R.id.legal_button);
        assertEquals("Legal", legal.getText().toString());
        List<String> rows = StubApp.texts(settings.findViewById(R.id.settings_fragment));
        assertTrue(rows.toString(), rows.contains("Ana Ruiz (Demo Works)") && rows.stream().noneMatch(t -> t.contains("RESOURCE_NOT_FOUND")));
        legal.performClick();
        Intent next = StubApp.nextStarted(settings, 10);
        assertEquals(SettingsLegalActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deletingTheAccountRemovesItAndShowsTheLogin() {
        SettingsActivity settings = openSettings(stub);
        TextView delete = settings.findViewById(R.id.delete_account_button);
        assertEquals("Delete the account of Ana Ruiz (Demo Works)", delete.getText().toString());
        delete.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StubApp.drive(2);
        // Then the account only (her posts stay).
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Only the account", choice.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = StubApp.nextStarted(settings, 10);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(stub.store().find("users", "mail", "ana@demo.test"));
        assertFalse(stub.store().findAll("posts", "user_id", "501").isEmpty());
    }

    @Test
    public void clearingTheCacheKeepsOnlyTheAccount() {
        SettingsActivity settings = openSettings(stub);
        // The home content screen, opened from its row, keeps the areas it read.
        settings.findViewById(R.id.content_home_button).performClick();
        Robolectric.buildActivity(ContentHomeActivity.class, StubApp.nextStarted(settings, 10)).setup();
        DbHelper cache = DbHelper.getInstance(settings);
        String areas = CacheKeys.wallSettingsKey("501");
        assertTrue(StubApp.until(() -> cache.getValue(areas) != null, 10));

        settings.findViewById(R.id.clear_cache_button).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StubApp.texts(confirm.getWindow().getDecorView()).contains("The app's saved data and images will be removed."));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StubApp.drive(2);
        assertNull(cache.getValue(areas));
        assertEquals("Ana", ResponseLogin.getInstance(settings).getName());
    }

    /** Started, logged in as ana, her profile's settings header tapped: the settings screen it opens. */
    public static SettingsActivity openSettings(StubServer stub) {
        MainLeftActivity home = ProfileFragmentTest.openMyProfile(stub);
        ProfileFragment profile = (ProfileFragment) home.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        // The settings header the profile's card hands in (its shared-element source and title).
        RelativeLayout header = new RelativeLayout(home);
        header.addView(new TextView(home));
        profile.openAgendaScreen(header);
        Intent intent = StubApp.nextStarted(home, 10);
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric runs no shared-element transition: the fragment is added at once, as when one ends.
        intent.removeExtra("start_animated");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        StubApp.drive(10);
        // The environment row's spinner stores its first server when the app's (the stub's) is none of its list.
        StubApp.pointAt(stub);
        return settings;
    }

    /** The settings screen, then its row tapped (shown): the intent of the screen it starts, checked to be the given one. */
    public static Intent openRow(StubServer stub, int row, Class<?> screen) {
        SettingsActivity settings = openSettings(stub);
        View view = settings.findViewById(row);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        Intent intent = StubApp.nextStarted(settings, 10);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
