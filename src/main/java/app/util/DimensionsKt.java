/*
 * Converts pixel values to dp inside a composable using the current LocalDensity.
 */
package app.util;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.unit.Density;

import androidx.compose.ui.platform.CompositionLocalsKt;
import app.compose.DensityCalls;

public abstract class DimensionsKt {

    /**
     * Returns its input unchanged.
     */
    public static int px(int value) {
        return value;
    }

    public static final float pxToDp(int px, Composer composer, int $changed) {
        // This group key must match the endReplaceGroup call below; the trace start and end are
        // paired only while tracing is in progress.
        composer.startReplaceGroup(1970603953);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                1970603953, $changed, -1, "com.melnenix.core.presentation.ui.utils.Px.toDp (Px.kt:11)"
            );
        }

        // Reads LocalDensity from the composition, so the result follows the density in effect
        // where this is called.
        float density = DensityCalls.toDp(composer.consume(CompositionLocalsKt.getLocalDensity()), px);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return density;
    }
}
