/*
 * Renders one placeholder post as the body of a lazy-list items block, taking a LazyItemScope
 * receiver, an index, a Composer and a change mask. invoke unboxes the numbers and hands them to
 * content, and ProfileComposables wraps this singleton as a composable lambda.
 */
package app.profile.presentation;

import androidx.compose.foundation.lazy.LazyItemScope;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

final class ProfileItemContent implements Function4 {
    public static final ProfileItemContent INSTANCE = new ProfileItemContent();

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        content((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void content(LazyItemScope lazyItemScope, int i, Composer composer, int changed) {
        // A null scope throws here, before the skip check runs or anything is drawn.
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$items");
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed & 129) == 128 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            // Returning early also skips both trace calls, so begin and end events stay paired.
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1061125991, changed, -1, "com.exampleapp.features.profile.main.presentation.ComposableSingletons$ProfileScreenKt.lambda-2.<anonymous> (ProfileScreen.kt:161)");
        }
        // The placeholder's own change mask is passed as 0.
        ProfileScreenKt.access$PostPlaceholder(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
