package app.profile.ui;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.test.AssertionsKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.test.ext.junit.rules.ActivityScenarioRule;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The route from the decompiled Java composables to the real Compose: EmptyState, called from Java with its
 * composer and masks, is set as the content of a ComponentActivity and its message is found on screen.
 * The plain Application hosts it: the screen needs nothing of the app's own start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmptyStateTest {
    @Rule
    public final AndroidComposeTestRule<ActivityScenarioRule<ComponentActivity>, ComponentActivity> rule =
            AndroidComposeTestRule_androidKt.createAndroidComposeRule(ComponentActivity.class);

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheMessageWithTheDefaultModifier() {
        Function2<Composer, Integer, Unit> content = (composer, changed) -> {
            // default mask 2: the modifier is left out, as a Kotlin caller of EmptyState("...") leaves it
            EmptyStateKt.EmptyState("No changes yet", null, composer, 0, 2);
            return Unit.INSTANCE;
        };
        rule.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1, true, content));
        AssertionsKt.assertIsDisplayed(FindersKt.onNodeWithText(rule, "No changes yet", false, false, false));
    }
}
