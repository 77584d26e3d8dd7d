/*
 * Supplies the top bar title as a Text showing the string given at construction in default style.
 * invoke exposes it as a two-argument content lambda.
 */
package app.legal.terms;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import functions.DefinitionFunction;
import app.compose.TextCalls;

final class TitleContent implements DefinitionFunction {
    final String title;

    TitleContent(String str) {
        this.title = str;
    }

    public final void content(Composer $composer, int $changed) {
        // The body is skipped only when the force bit is clear, bit 1 is set and the composer
        // allows skipping.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1369448365, $changed, -1, "com.melnenix.features.bravoVio.presentation.appTerms.LegalAppTermsScreen.<anonymous>.<anonymous> (LegalAppTermsScreen.kt:88)");
            }
            // 131070 sets the default bit of every argument after the text, so only the title
            // string is supplied.
            TextCalls.Text(this.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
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
