/*
 * Robolectric tests for the list of answered legal texts and the screens that change an answer,
 * plus helpers that reach into Compose semantics. Both tests run the splash, log in, open
 * SettingsLegalActivity directly and tap the rejected photo consent. They then answer again and
 * check the newest legal_responses record for version 81. The first test drives the view-based
 * LegalActivity. The second turns on the legal_texts experiment and drives ComposeEntryActivity:
 * drawn forces a frame, composeRoots finds the Compose roots, collect and composeTexts read texts,
 * and tap with clickFirst runs a node's click action.
 */
package com.valtevel.woworker.ui.settings.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.melnenix.core.presentation.composeEntry.ComposeEntryActivity;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.legal.LegalActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user's answered legal texts, listed from the settings, each opened and
 * answered again; in LegalActivity, or with the legal texts experiment on, in the Compose detail screen.
 */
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
        // The first Change, with the answer unchanged, only raises a dialog. Toggling the checkbox
        // and driving 11 steps lets the new answer settle before the second Change sends it.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Change your answer first", message.getText().toString());
        ((CheckBox) legal.findViewById(R.id.id_7f0a012a)).performClick();
        StubApp.drive(11);
        StubApp.click(legal.getWindow().getDecorView(), "Change");

        assertTrue("the text did not close", StubApp.until(legal::isFinishing, 10));
        // The last record for version 81 is taken as the newest answer. It must belong to user 501
        // and have accepted set to 1.
        List<Map<String, Object>> answers = stub.store().findAll("legal_responses", "version_id", "81");
        Map<String, Object> last = answers.get(answers.size() - 1);
        assertEquals("501", last.get("user_id"));
        assertEquals(1, ((Number) last.get("accepted")).intValue());
        // Robolectric returns no result by itself, so RESULT_OK is handed back to the list. The
        // list then reloads until two rows read Accepted.
        shadowOf(list).receiveResult(detail, Activity.RESULT_OK, null);
        assertTrue(StubApp.until(() -> StubApp.texts(list.getWindow().getDecorView()).stream().filter("Accepted"::equals).count() == 2, 10));
    }

    /**
     * Native graphics mode gives drawn a real canvas to render into. The experiment flag is set in
     * the stub before the splash starts.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("unchecked")
    public void withTheLegalTextsExperimentTheComposeDetailChangesTheAnswer() {
        ((Map<String, Object>) ((Map<String, Object>) stub.store().record("experiments").get("com.melnenix.default")).get("android")).put("legal_texts", 1);
        assertNotNull(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsLegalActivity.class);
        SettingsLegalActivity list = Robolectric.buildActivity(SettingsLegalActivity.class, intent).setup().get();
        assertTrue(StubApp.until(() -> StubApp.texts(list.getWindow().getDecorView()).contains("Photo consent"), 10));

        StubApp.click(list.getWindow().getDecorView(), "Rejected");
        Intent detail = StubApp.nextStarted(list, 10);
        assertEquals(ComposeEntryActivity.class.getName(), detail.getComponent().getClassName());
        ComposeEntryActivity screen = Robolectric.buildActivity(ComposeEntryActivity.class, detail).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> drawn(root).contains("Photos of company events may show you."), 10));
        // composeTexts walks the semantics tree in order, so this assertion pins both the texts
        // and their order, with the Legal texts title last.
        assertEquals(List.of("Photo consent", "I agree", "I don't agree", "Send", "Legal texts"), composeTexts(root));
        // The choice is tapped and two steps are driven so that its state is applied before Send
        // is tapped.
        assertTrue(tap(root, "I agree"));
        StubApp.drive(2);
        assertTrue(tap(root, "Send"));

        assertTrue("the text did not close", StubApp.until(screen::isFinishing, 10));
        List<Map<String, Object>> answers = stub.store().findAll("legal_responses", "version_id", "81");
        Map<String, Object> last = answers.get(answers.size() - 1);
        assertEquals("501", last.get("user_id"));
        assertEquals(1, ((Number) last.get("accepted")).intValue());
    }

    /**
     * The texts under the window once it is drawn, as a device draws each frame (Robolectric draws
     * none): Compose lays out the lazy list's items, such as the legal text's view, while drawing.
     */
    public static List<String> drawn(View root) {
        // The bitmap uses the root's laid-out size, so the root must already be measured. A zero
        // width or height makes createBitmap throw.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return StubApp.texts(root);
    }

    /** The semantics roots of the Compose views under a view. */
    public static List<SemanticsNode> composeRoots(View view) {
        // Walks the view tree depth first. A view that is a Compose root adds its unmerged
        // semantics root, so texts merged into a parent still appear as their own nodes. The
        // instanceof test in the loop ends the recursion at leaf views.
        List<SemanticsNode> roots = new ArrayList<>();
        if (view instanceof RootForTest) {
            roots.add(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            roots.addAll(composeRoots(((ViewGroup) view).getChildAt(i)));
        }
        return roots;
    }

    /** The texts of the Compose nodes under a view, in order. */
    public static List<String> composeTexts(View view) {
        List<String> texts = new ArrayList<>();
        composeRoots(view).forEach(root -> collect(root, texts));
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static void collect(SemanticsNode node, List<String> texts) {
        // getOrElseNullable gives null when the node has no Text property, and that is treated as
        // an empty list. A node's texts are added before its children's, so the result is in
        // pre-order.
        List<AnnotatedString> shown = (List<AnnotatedString>) node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        for (AnnotatedString text : shown == null ? List.<AnnotatedString>of() : shown) {
            texts.add(text.getText());
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, texts);
        }
    }

    /** Taps the first enabled clickable node within the innermost Compose node that shows the text. */
    public static boolean tap(View view, String text) {
        return composeRoots(view).stream().anyMatch(root -> tap(root, text));
    }

    /**
     * Children are tried first, so the deepest node whose subtree shows the text gets the tap. For
     * example, a label inside a button has no click action, so it fails; its parent, which also
     * contains the text, is then tried, and clickFirst finds the button's action there.
     */
    private static boolean tap(SemanticsNode node, String text) {
        for (SemanticsNode child : node.getChildren()) {
            if (tap(child, text)) {
                return true;
            }
        }
        List<String> texts = new ArrayList<>();
        collect(node, texts);
        return texts.contains(text) && clickFirst(node);
    }

    @SuppressWarnings("unchecked")
    private static boolean clickFirst(SemanticsNode node) {
        AccessibilityAction<Function0<Boolean>> click = (AccessibilityAction<Function0<Boolean>>)
                node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
        // A node counts as clickable only if it has an OnClick action and no Disabled property.
        // The action's boolean result is ignored, and the tap is reported as done.
        if (click != null && !node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) {
            click.getAction().invoke();
            return true;
        }
        // Otherwise the search goes depth first through the children and stops at the first
        // clickable node found.
        for (SemanticsNode child : node.getChildren()) {
            if (clickFirst(child)) {
                return true;
            }
        }
        return false;
    }
}
