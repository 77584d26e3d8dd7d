/*
 * Composable content for the negative button's label in DefaultDialog. DefaultDialog wraps an
 * instance in rememberComposableLambda, and TextButton invokes it with its RowScope, a composer
 * and changed flags. invoke unboxes the flags and hands them to drawLabel, which renders the
 * stored label text.
 */
package belvoro;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.RowScope;
import app.compose.TextCalls;

final class NegativeButtonLabel implements Function3 {
    final String label;

    NegativeButtonLabel(String label) {
        this.label = label;
    }

    public final void drawLabel(RowScope $this$TextButton, Composer $composer, int $changed) {
        // Throws if the RowScope receiver is null, even though it is not otherwise used.
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        // Skips when ($changed & 17) == 16, meaning bit 0 is clear and bit 4 is set, and the
        // composer allows skipping. The label comes from a constructor field, so no parameter
        // state of its own is checked.
        if (($changed & 17) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(112551910, $changed, -1, "com.melnenix.features.bravoVio.presentation.dialogs.DefaultDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DefaultDialog.kt:70)");
            }
            // Only the label text is supplied here; unlike the title and body Text calls in
            // DefaultDialog, no color, size or weight is set.
            TextCalls.Text(this.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        this.drawLabel((RowScope) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
}
