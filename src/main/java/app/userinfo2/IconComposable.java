package app.userinfo2;

import B1.c_2;

import K0.h0;

import N0.l_2;
import N0.o_2;

import kotlin.Unit;

import R1.Dp;

import Z0.Modifier;

import androidx.compose.foundation.layout.q_2;

import kotlin.jvm.functions.Function2;

import resources.Drawables;

import designsystem.theme.ColorPalette;

/**
 * Draws a 16 dp icon in the swatch-30 colour, with no content description.
 */
final class IconComposable implements Function2 {
    public static final IconComposable INSTANCE = new IconComposable();

    IconComposable() {
    }

    public final void render(l_2 composer, int i) {
        // The low two bits of i carry the change flags: exactly 2 means "unchanged and not
        // forced". Only in that case, and only if the composer agrees, is drawing skipped.
        if ((i & 3) == 2 && composer.j()) {
            composer.J();
            return;
        }
        // The trace calls come in a pair. P must run only when Q did, so both are guarded by the
        // same o_2.H() check.
        if (o_2.H()) {
            o_2.Q(1685957987, i, -1, "com.melnenix.features.profile.personalInfo.presentation.main.ComposableSingletons$UserInformationScreenKt.lambda-1.<anonymous> (UserInformationScreen.kt:188)");
        }
        // 432 is the packed flag word for the call; its bits must stay in step with the argument
        // list if arguments are added or reordered.
        h0.a(c_2.c(Drawables.icon, composer, 0), null, q_2.p(Modifier.a_7, Dp.i(16)), ColorPalette.getSwatch30(), composer, 432, 0);
        if (o_2.H()) {
            o_2.P();
        }
    }

    /**
     * Adapts the generic two-argument callback: the boxed int is unboxed, and Unit is returned
     * because the interface expects a value.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        render((l_2) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
