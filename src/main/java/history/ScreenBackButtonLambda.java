/*
 * Renders the top bar's navigation icon button. A tap sends the shared OnNavigateUp action to the
 * onAction sink captured at construction, and the button's content is the back-arrow lambda from
 * ComposableSingletons. UserInformationHistoryScreenKt creates a new instance on each run of the
 * top bar and wraps it with rememberComposableLambda.
 */
package history;

import kotlin.Unit;

import functions.ActionCallback;
import functions.DefinitionFunction;
import functions.SessionConfig;

import androidx.compose.material3.IconButtonKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * Back button of the history screen's top bar.
 */
final class ScreenBackButtonLambda implements DefinitionFunction {
    final SessionConfig $onAction;

    /**
     * Sends the same shared OnNavigateUp instance on every tap; the receiver of onAction decides
     * what navigation follows.
     */
    private static final Unit navigateUp(SessionConfig onAction) {
        onAction.invoke(UserInformationHistoryAction.OnNavigateUp.instance);
        return Unit.INSTANCE;
    }

    ScreenBackButtonLambda(SessionConfig sessionConfig) {
        this.$onAction = sessionConfig;
    }

    public final void render(Composer $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-150637812, $changed, -1, "com.melnenix.features.profile.personalInfo.presentation.history.UserInformationHistoryScreen.<anonymous>.<anonymous> (UserInformationHistoryScreen.kt:86)");
        }
        // The click callback is kept in the composer's slot. It is rebuilt only when onAction
        // differs from the last run or nothing is stored yet, so IconButton gets the same instance
        // across recompositions.
        $composer.startReplaceGroup(-1065316676);
        boolean changed = $composer.changed(this.$onAction);
        SessionConfig onAction = this.$onAction;
        Object it = $composer.rememberedValue();
        if (changed || it == Composer.Companion.getEmpty()) {
            it = (ActionCallback) () -> navigateUp(onAction);
            $composer.updateRememberedValue(it);
        }
        $composer.endReplaceGroup();
        IconButtonKt.IconButton((ActionCallback) it, null, false, null, null, ComposableSingletons.instance.getLambda1(), $composer, 196608, 30);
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
