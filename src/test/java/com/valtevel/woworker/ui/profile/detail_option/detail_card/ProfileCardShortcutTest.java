package com.valtevel.woworker.ui.profile.detail_option.detail_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import androidx.test.core.app.ApplicationProvider;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.feed.ProfileFragmentTest;
import app.util3.ShortcutHelper;

/** The own profile, once shown with cards, publishes the launcher shortcut to the cards screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileCardShortcutTest extends WithStub {
    @Test
    public void theProfilesShortcutOpensTheCards() {
        // As on a fresh install: the helper's list of what it published outlives one test's app in this JVM.
        new ShortcutHelper(ApplicationProvider.getApplicationContext()).removeShortcut("0");
        MainLeftActivity home = ProfileFragmentTest.openMyProfile(stub);
        List<ShortcutInfo> shortcuts = home.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(1, shortcuts.size());
        assertEquals("Personal card", shortcuts.get(0).getShortLabel().toString());

        // The launcher starts the shortcut's intent, with the profile's id only.
        ProfileCardActivity cards = Robolectric.buildActivity(ProfileCardActivity.class, shortcuts.get(0).getIntent()).setup().get();
        StubApp.drive(10);
        String shown = StubApp.texts(cards.findViewById(R.id.card_pager)).toString();
        assertTrue(shown, shown.contains("Staff card") && shown.contains("Ana Ruiz\nEMP-0501"));
    }
}
