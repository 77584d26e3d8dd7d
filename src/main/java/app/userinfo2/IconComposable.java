package app.userinfo2;

import androidx.compose.ui.res.PainterResources_androidKt;

import androidx.compose.material3.IconKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import androidx.compose.ui.unit.Dp;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.SizeKt;

import kotlin.jvm.functions.Function2;

import resources.Drawables;

import designsystem.theme.ColorPalette;
import app.compose.DpCalls;
import app.compose.SizeCalls;
import app.compose.IconCalls;

/**
 * Draws a 16 dp icon in the swatch-30 colour, with no content description.
 */
final class IconComposable implements Function2 {
    public static final IconComposable INSTANCE = new IconComposable();

    IconComposable() {
    }

    public final void render(Composer composer, int changed) {
        // The low two bits of changed carry the change flags: exactly 2 means "unchanged and not
        // forced". Only in that case, and only if the composer agrees, is drawing skipped.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The trace calls come in a pair. P must run only when Q did, so both are guarded by the
        // same ComposerKt.isTraceInProgress() check.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1685957987, changed, -1, "com.melnenix.features.profile.personalInfo.presentation.main.ComposableSingletons$UserInformationScreenKt.lambda-1.<anonymous> (UserInformationScreen.kt:188)");
        }
        // 432 is the packed flag word for the call; its bits must stay in step with the argument
        // list if arguments are added or reordered.
        IconCalls.Icon(PainterResources_androidKt.painterResource(Drawables.icon, composer, 0), null, SizeCalls.size(Modifier.Companion, DpCalls.Dp(16)), ColorPalette.getSwatch30(), composer, 432, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Adapts the generic two-argument callback: the boxed int is unboxed, and Unit is returned
     * because the interface expects a value.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
