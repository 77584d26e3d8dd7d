/*
 * Renders the top bar's title text, looked up in the state's string map under
 * MessageKey.CHANGELOG. The state is captured at construction, so showing a newer state takes a
 * new instance, and the screen creates one on each run of its top bar.
 */
package history;

import androidx.compose.ui.platform.TestTagKt;

import kotlin.Unit;

import functions.DefinitionFunction;

import androidx.compose.material3.TextKt;

import app.messages.MessageKey;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.Modifier;
import app.compose.TextCalls;

/**
 * Title of the history screen's top bar.
 */
final class ScreenTitleLambda implements DefinitionFunction {
    final UserInformationHistoryState $state;

    ScreenTitleLambda(UserInformationHistoryState userInformationHistoryState) {
        this.$state = userInformationHistoryState;
    }

    public final void render(Composer $composer, int $changed) {
        // The text is skipped only when the low two flag bits equal 2, meaning no change was
        // reported, and the composer allows skipping.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(983186254, $changed, -1, "com.melnenix.features.profile.personalInfo.presentation.history.UserInformationHistoryScreen.<anonymous>.<anonymous> (UserInformationHistoryScreen.kt:74)");
        }
        // The modifier tags the text with user_information_history_screen so UI tests can find the
        // screen by that tag; the remaining text arguments are zeros and nulls.
        TextCalls.Text(this.$state.getRoute().get(MessageKey.CHANGELOG), TestTagKt.testTag(Modifier.Companion, "user_information_history_screen"), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 48, 0, 131068);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
