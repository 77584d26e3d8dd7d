/*
 * Draws the top bar's back button: an IconButton whose click sends AppTermsEvent.OnNavigateUp to
 * the action callback given at construction. The click lambda is remembered and is rebuilt only
 * when that callback changes. invoke lets the object serve as the two-argument content lambda
 * handed to rememberComposableLambda.
 */
package app.legal.terms;

import androidx.compose.material3.IconButtonKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import functions.ActionCallback;
import functions.DefinitionFunction;
import functions.SessionConfig;

final class BackButtonContent implements DefinitionFunction {
    final SessionConfig action;

    BackButtonContent(SessionConfig sessionConfig) {
        this.action = sessionConfig;
    }

    /**
     * Every click of the button ends here, so each press delivers one OnNavigateUp to the same
     * action.
     */
    private static final Unit sendBackAction(SessionConfig action) {
        action.invoke(AppTermsEvent.OnNavigateUp.INSTANCE);
        return Unit.INSTANCE;
    }

    public final void content(Composer $composer, int $changed) {
        // The body is skipped only when bit 0 (a forced run) is clear, bit 1 reports the inputs
        // unchanged and the composer allows skipping.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1072009425, $changed, -1, "com.melnenix.features.bravoVio.presentation.appTerms.LegalAppTermsScreen.<anonymous>.<anonymous> (LegalAppTermsScreen.kt:99)");
            }
            $composer.startReplaceGroup(-644491457);
            // Keying on the action means a new callback gets a fresh click lambda; otherwise the
            // cached lambda from an earlier pass is reused.
            boolean invalid = $composer.changed(this.action);
            Object it = $composer.rememberedValue();
            if (invalid || it == Composer.Companion.getEmpty()) {
                it = (ActionCallback) () -> sendBackAction(action);
                $composer.updateRememberedValue(it);
            }
            $composer.endReplaceGroup();
            // 196608 marks the icon content lambda as static, and 30 leaves the four arguments
            // between onClick and the icon at their defaults.
            IconButtonKt.IconButton((ActionCallback) it, null, false, null, null, LegalAppTermsSingletons.INSTANCE.getLambda_1(), $composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        content((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
