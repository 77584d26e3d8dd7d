/*
 * Draws the filled, automirrored back-arrow icon as a composable body with a Function2 signature,
 * which ProfileComposables wraps as a composable lambda. invoke unboxes the change mask and hands
 * it to content. content either skips, reusing the previous output, or emits the icon between
 * optional trace markers.
 */
package app.profile.presentation;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import androidx.compose.material.icons.Icons;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.IconKt;

import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import app.compose.IconCalls;

final class ProfileIconContent implements Function2 {
    public static final ProfileIconContent INSTANCE = new ProfileIconContent();

    @Override
    public Object invoke(Object composer, Object changed) {
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void content(Composer composer, int changed) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // This path records no trace events, because both trace calls sit in the other branch.
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-337245905, changed, -1, "com.exampleapp.features.profile.main.presentation.ComposableSingletons$ProfileScreenKt.lambda-1.<anonymous> (ProfileScreen.kt:99)");
            }
            IconCalls.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
            // The trace check is made again on its own here, so an end event is emitted only when
            // tracing is active at this point.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
