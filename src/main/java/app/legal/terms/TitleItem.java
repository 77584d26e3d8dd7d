/*
 * Renders the first item of the terms list: the title in bold 16 sp text coloured with swatch 01,
 * followed by a 16 dp spacer that separates it from the legal text below. invoke adapts it to the
 * three-argument item lambda.
 */
package app.legal.terms;

import androidx.compose.material3.TextKt;

import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.SizeKt;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.lazy.LazyItemScope;

import androidx.compose.foundation.layout.SpacerKt;

import designsystem.theme.ColorPalette;
import app.compose.DpCalls;
import app.compose.SizeCalls;
import app.compose.TextCalls;

final class TitleItem implements Function3 {
    final String title;

    TitleItem(String title) {
        this.title = title;
    }

    public final void content(LazyItemScope item, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // The body is skipped only when no run is forced, bit 4 reports no change and the composer
        // allows skipping.
        if (($changed & 17) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-542301151, $changed, -1, "com.melnenix.features.bravoVio.presentation.appTerms.LegalAppTermsScreenContent.<anonymous>.<anonymous>.<anonymous> (LegalAppTermsScreen.kt:137)");
            }
            // 199680 marks the font size and weight slots as static. 131026 is 131070 minus 44
            // (bits 2, 3 and 5 = 4 + 8 + 32), so color, fontSize and fontWeight are passed and
            // every other argument keeps its default.
            TextCalls.Text(this.title, null, ColorPalette.getSwatch01(), TextUnitKt.getSp(16), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 199680, 0, 131026);
            // The spacer is emitted inside the same item, so the 16 dp gap scrolls together with
            // the title.
            SpacerKt.Spacer(SizeCalls.height(Modifier.Companion, DpCalls.Dp(16)), $composer, 6);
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
