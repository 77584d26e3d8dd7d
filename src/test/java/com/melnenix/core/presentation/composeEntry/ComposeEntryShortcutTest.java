package com.melnenix.core.presentation.composeEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;

import com.melnenix.features.profile.main.presentation.ProfileScreenTest;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.settings.legal.SettingsLegalActivityTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * With the app usage experiment on, the own profile's "using the app" tile opens the Compose
 * profile, whose view model publishes the personal card shortcut; the launcher starts it at the cards screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComposeEntryShortcutTest extends WithStub {
    @Test
    public void theComposeProfilePublishesTheCardsShortcut() {
        ComposeEntryActivity screen = ProfileScreenTest.openComposeProfile(stub);
        ShortcutManager shortcuts = screen.getSystemService(ShortcutManager.class);
        assertTrue(StubApp.until(() -> shortcuts.getDynamicShortcuts().stream()
                .anyMatch(s -> ComposeEntryActivity.class.getName().equals(s.getIntent().getComponent().getClassName())), 20));
        assertTrue(SettingsLegalActivityTest.composeTexts(screen.getWindow().getDecorView()).contains("My profile"));
        List<ShortcutInfo> published = shortcuts.getDynamicShortcuts();
        assertEquals(1, published.size());
        assertEquals("0", published.get(0).getId());
        assertEquals("Personal card", published.get(0).getShortLabel().toString());

        // The launcher starts the shortcut's intent: the cards screen of ana's profile.
        ComposeEntryActivity cards = Robolectric.buildActivity(ComposeEntryActivity.class, published.get(0).getIntent()).setup().get();
        View root = cards.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> SettingsLegalActivityTest.composeTexts(root).contains("Staff card"), 20));
        assertEquals(List.of("Staff card", "Ana Ruiz", "EMP-0501"), SettingsLegalActivityTest.composeTexts(root).subList(0, 3));
    }
}
