/*
 * Renders the legal text as the second item of the terms list by handing the stored string to
 * HtmlTextScrollable. invoke adapts it to the three-argument item lambda taking the item scope,
 * the composer and the change flags.
 */
package app.legal.terms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import bravoVio.components.HtmlTextScrollableKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.lazy.LazyItemScope;

final class LegalTextItem implements Function3 {
    final String legal;

    LegalTextItem(String str) {
        this.legal = str;
    }

    public final void content(LazyItemScope item, Composer $composer, int $changed) {
        // A null item scope throws here before anything is drawn.
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // The body is skipped only when no run is forced, bit 4 reports no change and the composer
        // allows skipping.
        if (($changed & 17) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-68773046, $changed, -1, "com.melnenix.features.bravoVio.presentation.appTerms.LegalAppTermsScreenContent.<anonymous>.<anonymous>.<anonymous> (LegalAppTermsScreen.kt:146)");
            }
            // Flags 0 leave the text argument uncertain, so HtmlTextScrollable compares the string
            // itself.
            HtmlTextScrollableKt.HtmlTextScrollable(this.legal, $composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        content((LazyItemScope) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
