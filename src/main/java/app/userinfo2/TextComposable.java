package app.userinfo2;

import K0.h0;

import N0.l_2;
import N0.o_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import designsystem.theme.ColorPalette;

/**
 * Draws a single text item tinted with swatch 30; the other optional arguments are left to their
 * defaults.
 */
final class TextComposable implements Function2 {
    public static final TextComposable INSTANCE = new TextComposable();

    TextComposable() {
    }

    public final void render(l_2 composer, int i) {
        // Skips only when the flags read exactly 2, meaning no change and no forced redraw.
        if ((i & 3) == 2 && composer.j()) {
            composer.J();
            return;
        }
        if (o_2.H()) {
            o_2.Q(1988845378, i, -1, "com.melnenix.features.profile.personalInfo.presentation.main.ComposableSingletons$UserInformationScreenKt.lambda-2.<anonymous> (UserInformationScreen.kt:199)");
        }
        // In the trailing pair (48, 4), the 4 marks which optional argument falls back to its
        // default. Adding or removing an argument means recomputing both numbers.
        h0.b(I0.a_2.a(G0.a_2.b_2.a), null, null, ColorPalette.getSwatch30(), composer, 48, 4);
        if (o_2.H()) {
            o_2.P();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((l_2) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
