package app.designsystem.components;

import K0.U0_2;
import K0.W0_2;
import K0.X0_2;
import K0.Y0_2;
import K0.g0_2;

import N0.L0_2;
import N0.o_2;

import kotlin.Unit;

import R1.w_2;

import kotlin.collections.CollectionsKt;

import Z0.i_2;

import androidx.compose.ui.platform.n1_2;

import g1.n0_2;
import g1.x0_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import designsystem.theme.ColorPalette;

public abstract class ExpandableTopBarKt {

    // Entry point used by the recompose scope to run the composable again.
    public static Unit recompose(Y0_2 scrollBehavior, String title, long gradientStart, long gradientEnd, String testTag, Function0 onNavigateUp, i_2 modifier, int $changed, int $default, N0.l_2 composer, int changed) {
        return recomposeGroup(scrollBehavior, title, gradientStart, gradientEnd, testTag, onNavigateUp, modifier, $changed, $default, composer, changed);
    }

    public static final void expandableTopBarContent(Y0_2 scrollBehavior, final String title, long gradientStart, long gradientEnd, final String testTag, final Function0 onNavigateUp, i_2 modifier, N0.l_2 composer, final int $changed, final int $default) {
        int dirty;
        i_2 modifier4;
        Intrinsics.checkNotNullParameter(scrollBehavior, "scrollBehavior");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(testTag, "testTag");
        Intrinsics.checkNotNullParameter(onNavigateUp, "onNavigateUp");
        N0.l_2 composer2 = composer.i(532545037);
        // Each parameter gets a bit slot telling whether it changed since the last composition.
        if (($default & 1) != 0) {
            // A defaulted parameter gets 6 in its slot, so it is treated as stable and never
            // compared against the previous value.
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            // 4 marks a changed value and 2 an unchanged one. The comparison only runs when the
            // caller passed no certainty for this slot.
            dirty = $changed | (composer2.S(scrollBehavior) ? 4 : 2);
        } else {
            dirty = $changed;
        }
        if (($default & 2) != 0) {
            dirty |= 48;
        } else if (($changed & 48) == 0) {
            dirty |= composer2.S(title) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            dirty |= 384;
        } else if (($changed & 384) == 0) {
            dirty |= composer2.e(gradientStart) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            dirty |= composer2.e(gradientEnd) ? 2048 : 1024;
        }
        if (($default & 16) != 0) {
            dirty |= 24576;
        } else if (($changed & 24576) == 0) {
            dirty |= composer2.S(testTag) ? 16384 : 8192;
        }
        if (($default & 32) != 0) {
            dirty |= 196608;
        } else if (($changed & 196608) == 0) {
            dirty |= composer2.C(onNavigateUp) ? 131072 : 65536;
        }
        if (($default & 64) != 0) {
            dirty |= 1572864;
            modifier4 = modifier;
        } else if (($changed & 1572864) == 0) {
            modifier4 = modifier;
            dirty |= composer2.S(modifier4) ? 1048576 : 524288;
        } else {
            modifier4 = modifier;
        }
        // Each parameter owns a 3-bit slot, and 599187 masks the low "changed" bit of all seven
        // slots plus bit 0. A result of 599186 means no argument is known to differ, so the whole
        // body can be skipped when the composer allows it.
        if (((599187 & dirty) == 599186) && composer2.j()) {
            composer2.J();
        } else {
            if (($default & 64) != 0) {
                // The default modifier is substituted only after the skip check, so a skipped pass
                // keeps whatever modifier the restart lambda captured.
                modifier4 = i_2.a_7;
            }
            if (o_2.H()) {
                o_2.Q(532545037, dirty, -1, "com.exampleapp.core.presentation.designsystem.components.ExpandableTopBar (ExpandableTopBar.kt:31)");
            }
            // The background is a two-stop gradient running from gradientStart to gradientEnd,
            // drawn behind the app bar. The bar's own container color is set to transparent below
            // so the gradient stays visible.
            i_2 backgroundModifier = androidx.compose.foundation.a_2.b(modifier4, n0_2.a_2.b(n0_2.b, CollectionsKt.listOf(new x0_2[]{x0_2.g(gradientStart), x0_2.g(gradientEnd)}), 0.0F, 0.0F, 0, 14, null), null, 0.0F, 6, null);
            // dirty >> 3 shifts the gradientStart slot (bits 7-9) down to bits 4-6, the slot of
            // the second argument, so its stability travels with it. 0xd86 marks the constant
            // arguments as static.
            W0_2 topAppBarColors = X0_2.a_7.m(x0_2.b.d(), gradientStart, ColorPalette.getSwatch30(), ColorPalette.getSwatch30(), 0L, composer2, dirty >> 3 & 0x70 | 0xd86 | X0_2.g << 15, 16);
            K0.e_2.b(V0.c_2.e(-840567244, true, new kotlin.jvm.functions.Function2() {
                public final void invoke(N0.l_2 composer3, int changed) {
                    if ((changed & 3) == 2 && composer3.j()) {
                        composer3.J();
                    } else {
                        if (o_2.H()) {
                            o_2.Q(-840567244, changed, -1, "com.exampleapp.core.presentation.designsystem.components.ExpandableTopBar.<anonymous> (ExpandableTopBar.kt:49)");
                        }
                        U0_2.b(title, n1_2.a(i_2.a_7, testTag), ColorPalette.getSwatch30(), w_2.f(30), null, null, null, 0L, null, null, 0L, Q1.t_2.a.b(), false, 1, 0, null, null, composer3, 3456, 3120, 120816);
                        if (o_2.H()) {
                            o_2.P();
                        }
                    }
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((N0.l_2) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }, composer2, 54), backgroundModifier, V0.c_2.e(-1712977806, true, new kotlin.jvm.functions.Function2() {
                public final void invoke(N0.l_2 composer3, int changed) {
                    if ((changed & 3) == 2 && composer3.j()) {
                        composer3.J();
                    } else {
                        if (o_2.H()) {
                            o_2.Q(-1712977806, changed, -1, "com.exampleapp.core.presentation.designsystem.components.ExpandableTopBar.<anonymous> (ExpandableTopBar.kt:59)");
                        }
                        g0_2.a(onNavigateUp, null, false, null, null, ComposableSingletons$ExpandableTopBarKt.INSTANCE.getNavigationIcon(), composer3, 196608, 30);
                        if (o_2.H()) {
                            o_2.P();
                        }
                    }
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((N0.l_2) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }, composer2, 54), null, 0.0F, 0.0F, null, topAppBarColors, scrollBehavior, composer2, dirty << 24 & 0xe000000 | 0x186, 120);
            if (o_2.H()) {
                o_2.P();
            }
        }
        N0.X0_2 recomposeScopeEndRestartGroup = composer2.l();
        if (recomposeScopeEndRestartGroup != null) {
            // A restart lambda is registered only when the composer returns a scope. It replays
            // the call with the original $changed and $default.
            recomposeScopeEndRestartGroup.a(new ExpandableTopBarRestartLambda(scrollBehavior, title, gradientStart, gradientEnd, testTag, onNavigateUp, modifier4, $changed, $default));
        }
    }

    private static final Unit recomposeGroup(Y0_2 scrollBehavior, String title, long gradientStart, long gradientEnd, String testTag, Function0 onNavigateUp, i_2 modifier, int $changed, int $default, N0.l_2 composer, int changed) {
        // $changed | 1 forces the low bit so the restarted call re-evaluates instead of trusting
        // stale stability flags.
        expandableTopBarContent(scrollBehavior, title, gradientStart, gradientEnd, testTag, onNavigateUp, modifier, composer, L0_2.a($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
