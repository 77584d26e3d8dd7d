/*
 * Title content of the detail top bar: shows the text stored under MessageKey.LEGAL_TEXTS in the
 * route of the state it was built with. BravoVioDetailTopbar builds a new instance with the
 * current state each time its bar content runs, and invoke unpacks the generic call into content's
 * composer and flags.
 */
package app.legal3;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.messages.MessageKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.TextCalls;

final class TopbarTitle implements Function2 {
    TopbarTitle(BravoVioDetailState state) {
        this.state = state;
    }

    final BravoVioDetailState state;

    public final void content(Composer $composer, int $changed2) {
        if (($changed2 & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1162010750, $changed2, -1, "com.melnenix.features.bravoVio.presentation.detail.BravoVioDetailTopbar.<anonymous>.<anonymous> (BravoVioDetailScreen.kt:139)");
            }
            // Mask 131070 (bits 1-16) keeps every Text argument after the string at its default,
            // so only the message itself is passed as given.
            TextCalls.Text(state.getRoute().get(MessageKey.LEGAL_TEXTS), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, $composer, 0, 0, 131070);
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
