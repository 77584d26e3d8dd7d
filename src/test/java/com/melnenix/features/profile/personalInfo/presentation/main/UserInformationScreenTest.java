package com.melnenix.features.profile.personalInfo.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.melnenix.core.presentation.composeEntry.ComposeEntryActivity;
import com.melnenix.features.profile.main.presentation.ProfileScreenTest;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.settings.legal.SettingsLegalActivityTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J40 personal information, the Compose part: the Compose profile's tile lists ana's fields from her
 * stored profile; the options of an editable one (their own view model) remove it through
 * /api/remove_user_info.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInformationScreenTest extends WithStub {
    @Test
    public void theComposeScreenListsTheFieldsAndRemovesOne() {
        ComposeEntryActivity screen = ProfileScreenTest.openComposeProfile(stub);
        View root = screen.getWindow().getDecorView();
        assertTrue(SettingsLegalActivityTest.tap(root, "Personal information"));
        assertTrue(StubApp.until(() -> SettingsLegalActivityTest.composeTexts(root).contains("Phone"), 15));
        assertEquals(List.of("Phone", "600 000 001", "Not verified", "Employee number", "EMP-0501"),
                SettingsLegalActivityTest.composeTexts(root).subList(1, 6));

        assertTrue(SettingsLegalActivityTest.tap(root, "600 000 001"));
        StubApp.drive(20);
        View options = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(List.of("Select", "Modify", "Delete", "Verify", "Hide"), SettingsLegalActivityTest.composeTexts(options));
        assertTrue(SettingsLegalActivityTest.tap(options, "Delete"));

        assertTrue(StubApp.until(() -> stub.store().findAll("user_info", "user_id", "501").size() == 1, 10));
        assertEquals("EMP-0501", stub.store().findAll("user_info", "user_id", "501").get(0).get("value"));
    }
}
