/*
 * Draws the filled Add icon from the Material icon set, tinted with swatch 30, as the composable
 * lambda keyed 1988845378, passing null for both description and modifier. invoke casts and
 * unboxes its untyped arguments before calling render.
 */
package app.userinfo2;

import androidx.compose.material3.IconKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import designsystem.theme.ColorPalette;
import app.compose.IconCalls;

final class TextComposable implements Function2 {
    public static final TextComposable INSTANCE = new TextComposable();

    TextComposable() {
    }

    public final void render(Composer composer, int changed) {
        // Returns early when the caller marks the lambda unchanged and the composer is skipping,
        // which leaves the icon already in the composition in place.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1988845378, changed, -1, "com.melnenix.features.profile.personalInfo.presentation.main.ComposableSingletons$UserInformationScreenKt.lambda-2.<anonymous> (UserInformationScreen.kt:199)");
        }
        IconCalls.Icon(androidx.compose.material.icons.filled.AddKt.getAdd(androidx.compose.material.icons.Icons.Filled.INSTANCE), null, null, ColorPalette.getSwatch30(), composer, 48, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
