/*
 * Draws the auto-mirrored back-arrow icon with a null content description. ComposableSingletons
 * wraps the single instance of this class, and the runtime calls invoke, which unboxes the flags
 * and runs render.
 */
package history;

import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;

import kotlin.Unit;

import functions.DefinitionFunction;

import androidx.compose.material.icons.Icons;

import androidx.compose.material3.IconKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.compose.IconCalls;

final class ComposableSingletonsLambda1 implements DefinitionFunction {

    public static final ComposableSingletonsLambda1 instance = new ComposableSingletonsLambda1();

    public final void render(Composer composer, int changed) {
        // The icon is skipped only when the low two flag bits equal 2, which means the caller
        // reports no change, and the composer also allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1760686769, changed, -1,
                    "com.melnenix.features.profile.personalInfo.presentation.history.ComposableSingletons$UserInformationHistoryScreenKt.lambda-1.<anonymous> (UserInformationHistoryScreen.kt:89)");
        }
        IconCalls.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE),
                null, null, 0L, composer, 48, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The composer arrives as Object and the flags as a boxed Number; any other type fails the
        // cast with ClassCastException.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
