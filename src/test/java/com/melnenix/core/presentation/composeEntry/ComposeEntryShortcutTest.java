package com.melnenix.core.presentation.composeEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.settings.legal.SettingsLegalActivityTest;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.feed.ProfileFragmentTest;

/**
 * J14 app-shortcuts: with the app usage experiment on, the own profile's "using the app" tile opens the Compose
 * profile, whose view model publishes the personal card shortcut; the launcher starts it at the cards screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComposeEntryShortcutTest extends WithStub {
    @Test
    @SuppressWarnings("unchecked")
    public void theComposeProfilePublishesTheCardsShortcut() {
        Map<String, Object> flags = (Map<String, Object>) ((Map<String, Object>) stub.store().record("experiments").get("com.melnenix.default")).get("android");
        flags.put("app_usage", 1);
        flags.put("app_usage_dev", 1);
        MainLeftActivity home = ProfileFragmentTest.openMyProfile(stub);
        home.findViewById(203).findViewById(R.id.content_layout).performClick();
        Intent profile = StubApp.nextStarted(home, 10);
        assertEquals(ComposeEntryActivity.class.getName(), profile.getComponent().getClassName());
        ShortcutManager shortcuts = home.getSystemService(ShortcutManager.class);
        ComposeEntryActivity screen = Robolectric.buildActivity(ComposeEntryActivity.class, profile).setup().get();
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
