/*
 * Composable body that draws the back-arrow icon with no content description. invoke unboxes the
 * composer and change flags, then forwards them to renderIcon.
 */
package app.legal3;

import androidx.compose.material3.IconKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import app.compose.IconCalls;

final class IconLambda implements Function2 {

    public static final IconLambda INSTANCE = new IconLambda();

    IconLambda() {
    }

    public final void renderIcon(Composer composer, int changed) {
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // reports it may skip. Otherwise the icon is drawn.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-607535647, changed, -1, "com.example.features.bravoVio.presentation.detail.ComposableSingletons$BravoVioDetailScreenKt.lambda-1.<anonymous> (BravoVioDetailScreen.kt:155)");
            }
            // The auto-mirrored filled icon set flips the arrow to follow layout direction.
            IconCalls.Icon(androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                // The trace end is emitted only while tracing is active, pairing with the start
                // above.
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        renderIcon((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
