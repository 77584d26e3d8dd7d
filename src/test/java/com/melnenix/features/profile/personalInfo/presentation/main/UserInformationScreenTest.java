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
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Personal information, the Compose part: the Compose profile's tile lists ana's fields from her
 * stored profile; the options of an editable one (their own view model) change it through
 * /api/item_user_info, an empty value refused, and remove it through /api/remove_user_info, the list
 * showing each change when the dialog closes; the history button opens the change log, which lists them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInformationScreenTest extends WithStub {
    @Test
    public void theComposeScreenListsTheFieldsAndItsOptionsChangeAndRemoveOne() {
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
        assertTrue(SettingsLegalActivityTest.tap(options, "Modify"));
        StubApp.drive(10);
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(List.of("Phone", "Save"), SettingsLegalActivityTest.composeTexts(form));
        // An empty value is refused (/api/item_user_info answers an error) and the form stays.
        assertTrue(setText(form, ""));
        assertTrue(SettingsLegalActivityTest.tap(form, "Save"));
        StubApp.drive(20);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("600 000 001", phone().get("value"));
        assertTrue(setText(form, "600 000 002"));
        assertTrue(SettingsLegalActivityTest.tap(form, "Save"));
        assertTrue(StubApp.until(() -> "600 000 002".equals(phone().get("value")), 10));
        // Back on the list, the stored profile is fetched again and the field shows its new value.
        assertTrue(StubApp.until(() -> SettingsLegalActivityTest.composeTexts(root).contains("600 000 002"), 10));
        assertEquals(List.of("Phone", "600 000 002", "Not verified"), SettingsLegalActivityTest.composeTexts(root).subList(1, 4));

        StubApp.drive(10);
        assertTrue(SettingsLegalActivityTest.tap(root, "600 000 002"));
        StubApp.drive(20);
        assertTrue(SettingsLegalActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete"));
        assertTrue(StubApp.until(() -> phone() == null, 10));
        assertEquals(1, stub.store().findAll("user_info", "user_id", "501").size());
        assertTrue(StubApp.until(() -> !SettingsLegalActivityTest.composeTexts(root).contains("600 000 002"), 10));

        // The history button opens the change log: the stored profile's entries (rows drawn in a frame), the changes
        // just made among them, the profile having been fetched again as each dialog closed.
        StubApp.drive(10);
        assertTrue(tapTag(root, "fab_user_information_history"));
        assertTrue(StubApp.until(() -> ProfileScreenTest.shown(root).contains("Phone removed"), 10));
        List<String> log = ProfileScreenTest.shown(root);
        assertEquals(List.of("Phone removed", "Phone: 600 000 002", "Phone: 600 000 001"),
                List.of(log.get(0), log.get(2), log.get(4)));
    }

    /** The options' Verify asks the stub for a code (/api/verify_item_user_info); a wrong one is refused, the right one verifies the phone, and the list shows it so. */
    @Test
    public void verifyingAFieldTakesItsCode() {
        View root = ProfileScreenTest.openComposeProfile(stub).getWindow().getDecorView();
        assertTrue(SettingsLegalActivityTest.tap(root, "Personal information"));
        assertTrue(StubApp.until(() -> SettingsLegalActivityTest.composeTexts(root).contains("600 000 001"), 15));
        View form = verifyWith(root, "1111");
        assertTrue(StubApp.until(() -> SettingsLegalActivityTest.composeTexts(form).contains("The code is wrong"), 10));
        assertEquals(0L, phone().get("verified"));
        ShadowDialog.getLatestDialog().onBackPressed();
        verifyWith(root, "4321");
        assertTrue(StubApp.until(() -> Integer.valueOf(1).equals(phone().get("verified")), 10));
        assertTrue(StubApp.until(() -> SettingsLegalActivityTest.composeTexts(root).contains("Verified"), 10));
        assertEquals(List.of("Phone", "600 000 001", "Verified"), SettingsLegalActivityTest.composeTexts(root).subList(1, 4));
    }

    /** A field with a list of values is modified from a dropdown of them, which opens on the first. */
    @Test
    public void aFieldWithValuesIsModifiedFromTheirDropdown() {
        Map<String, Object> office = new java.util.LinkedHashMap<>(phone());
        office.putAll(Map.of("user_info_id", 4, "id_type_user_info", 3, "type", 0, "title", "Office", "key", "office",
                "value", "Lisbon", "verifiable", 0, "values", List.of(Map.of("key", "1", "value", "Madrid"), Map.of("key", "2", "value", "Lisbon"))));
        stub.store().add("user_info", office);
        View root = ProfileScreenTest.openComposeProfile(stub).getWindow().getDecorView();
        assertTrue(SettingsLegalActivityTest.tap(root, "Personal information"));
        assertTrue(StubApp.until(() -> SettingsLegalActivityTest.composeTexts(root).contains("Lisbon"), 15));
        assertTrue(SettingsLegalActivityTest.tap(root, "Lisbon"));
        StubApp.drive(20);
        assertTrue(SettingsLegalActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Modify"));
        StubApp.drive(10);
        assertEquals(List.of("Office", "Madrid", "Save"), SettingsLegalActivityTest.composeTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    /** Taps the phone, its Verify option, and saves the code in the verification form it opens. */
    private static View verifyWith(View root, String code) {
        StubApp.drive(10);
        assertTrue(SettingsLegalActivityTest.tap(root, "600 000 001"));
        StubApp.drive(20);
        assertTrue(SettingsLegalActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Verify"));
        StubApp.drive(20);
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(setText(form, code));
        assertTrue(SettingsLegalActivityTest.tap(form, "Guardar"));
        return form;
    }

    /** Clicks the Compose node under the view that carries the test tag; false if none. */
    private static boolean tapTag(View view, String tag) {
        if (view instanceof androidx.compose.ui.node.RootForTest) {
            return tapTag(((androidx.compose.ui.node.RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), tag);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (tapTag(((android.view.ViewGroup) view).getChildAt(i), tag)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static boolean tapTag(androidx.compose.ui.semantics.SemanticsNode node, String tag) {
        if (tag.equals(node.getConfig().getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getTestTag(), () -> null))) {
            androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>> click =
                    (androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>>)
                    node.getConfig().getOrElseNullable(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick(), () -> null);
            return click != null && click.getAction().invoke();
        }
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) {
            if (tapTag(child, tag)) {
                return true;
            }
        }
        return false;
    }

    /** Ana's phone field in the stub's store, or null. */
    private Map<String, Object> phone() {
        return stub.store().find("user_info", "user_info_id", 1);
    }

    /** Types the text into the first Compose text field under the view; false if none. */
    private static boolean setText(View view, String text) {
        if (view instanceof androidx.compose.ui.node.RootForTest) {
            return setText(((androidx.compose.ui.node.RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (setText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static boolean setText(androidx.compose.ui.semantics.SemanticsNode node, String text) {
        androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function1<androidx.compose.ui.text.AnnotatedString, Boolean>> set =
                (androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function1<androidx.compose.ui.text.AnnotatedString, Boolean>>)
                node.getConfig().getOrElseNullable(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getSetText(), () -> null);
        if (set != null) {
            return set.getAction().invoke(new androidx.compose.ui.text.AnnotatedString(text, java.util.List.of(), java.util.List.of()));
        }
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) {
            if (setText(child, text)) {
                return true;
            }
        }
        return false;
    }
}
