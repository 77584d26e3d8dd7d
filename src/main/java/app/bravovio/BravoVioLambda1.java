/*
 * Draws the auto-mirrored back-arrow icon with no content description as a Compose body, and skips
 * the work when the composer reports nothing changed. The boxed invoke adapts the generic
 * Function2 call to the typed method.
 */
package app.bravovio;

import androidx.compose.material3.IconKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import app.compose.IconCalls;

final class BravoVioLambda1 implements Function2 {
    public static final BravoVioLambda1 INSTANCE = new BravoVioLambda1();

    public final void invoke(Composer composer, int changed) {
        // A value of 2 in the low two bits of changed means the caller saw no change. Drawing is
        // skipped only in that case, and only while the composer is skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // The trace markers run only while a trace is in progress, so an untraced composition
            // pays for just the two checks.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1180221796, changed, -1, "com.melnenix.features.bravoVio.presentation.main.ComposableSingletons$BravoVioScreenKt.lambda-1.<anonymous> (BravoVioScreen.kt:97)");
            }
            IconCalls.Icon(androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Unboxes the generic arguments. An argument that is not a Composer or a Number throws
        // ClassCastException.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
