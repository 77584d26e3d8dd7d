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

public abstract class ProfileSectionTopBarKt {

    // Entry point used by the recompose scope to run the composable again.
    public static Unit recompose(Function0 onNavigateUp, Y0_2 scrollBehavior, String title, long gradientStart, long gradientEnd, String tesTag, i_2 modifier, int $changed, int $default, N0.l_2 composer, int changed) {
        return recomposeGroup(onNavigateUp, scrollBehavior, title, gradientStart, gradientEnd, tesTag, modifier, $changed, $default, composer, changed);
    }

    public static final void profileSectionTopBar(final Function0 onNavigateUp, Y0_2 scrollBehavior, final String title, long gradientStart, long gradientEnd, final String tesTag, i_2 modifier, N0.l_2 composer, final int $changed, final int $default) {
        i_2 modifier2;
        int dirty = $changed;
        Intrinsics.checkNotNullParameter(onNavigateUp, "onNavigateUp");
        Intrinsics.checkNotNullParameter(scrollBehavior, "scrollBehavior");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(tesTag, "tesTag");
        N0.l_2 composer2 = composer.i(-1032385011);
        // Each parameter gets a bit slot telling whether it changed since the last composition.
        int i = $default & 1;
        if (i != 0) {
            dirty |= 6;
        } else if (($changed & 6) == 0) {
            // onNavigateUp is compared by instance, so a new lambda on each caller pass marks this
            // slot changed.
            dirty |= composer2.C(onNavigateUp) ? 4 : 2;
        }
        if (($default & 2) != 0) {
            dirty |= 48;
        } else if (($changed & 48) == 0) {
            dirty |= composer2.S(scrollBehavior) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            dirty |= 384;
        } else if (($changed & 384) == 0) {
            dirty |= composer2.S(title) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            dirty |= composer2.e(gradientStart) ? 2048 : 1024;
        }
        if (($default & 16) != 0) {
            dirty |= 24576;
        } else if (($changed & 24576) == 0) {
            dirty |= composer2.e(gradientEnd) ? 16384 : 8192;
        }
        if (($default & 32) != 0) {
            dirty |= 196608;
        } else if (($changed & 196608) == 0) {
            dirty |= composer2.S(tesTag) ? 131072 : 65536;
        }
        if (($default & 64) != 0) {
            dirty |= 1572864;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            if (($changed & 1572864) == 0) {
                dirty |= composer2.S(modifier2) ? 1048576 : 524288;
            }
        }
        // 599187 masks bit 0 and the changed bit of all seven 3-bit slots. Matching 599186 means
        // nothing is known to have changed and the body may be skipped.
        if (((599187 & dirty) == 599186) && composer2.j()) {
            composer2.J();
        } else {
            if (($default & 64) != 0) {
                // The default modifier is applied only when the body actually runs, after the skip
                // decision.
                modifier2 = i_2.a_7;
            }
            if (o_2.H()) {
                o_2.Q(-1032385011, dirty, -1, "com.exampleapp.core.presentation.designsystem.components.ProfileSectionTopBar (ProfileSectionTopBar.kt:31)");
            }
            // The gradient brush is built from the two given colors and applied as a background
            // under the transparent app bar container.
            i_2 backgroundModifier = androidx.compose.foundation.a_2.b(modifier2, n0_2.a_2.d(n0_2.b, CollectionsKt.listOf(new x0_2[]{x0_2.g(gradientStart), x0_2.g(gradientEnd)}), 0L, 0L, 0, 14, null), null, 0.0F, 6, null);
            // dirty >> 6 moves the gradientStart slot (bits 10-12 here, since onNavigateUp comes
            // first) down to bits 4-6. This shift differs from the one in ExpandableTopBar because
            // the parameter order differs.
            W0_2 topAppBarColors = X0_2.a_7.m(x0_2.b.d(), gradientStart, ColorPalette.getSwatch30(), ColorPalette.getSwatch30(), 0L, composer2, dirty >> 6 & 0x70 | 0xd86 | X0_2.g << 15, 16);
            K0.e_2.b(V0.c_2.e(999550772, true, new kotlin.jvm.functions.Function2() {
                public final void invoke(N0.l_2 composer3, int i3) {
                    if ((i3 & 3) == 2 && composer3.j()) {
                        composer3.J();
                    } else {
                        if (o_2.H()) {
                            o_2.Q(999550772, i3, -1, "com.exampleapp.core.presentation.designsystem.components.ProfileSectionTopBar.<anonymous> (ProfileSectionTopBar.kt:49)");
                        }
                        U0_2.b(title, n1_2.a(i_2.a_7, tesTag), ColorPalette.getSwatch30(), w_2.f(30), null, null, null, 0L, null, null, 0L, Q1.t_2.a.b(), false, 1, 0, null, null, composer3, 3456, 3120, 120816);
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
            }, composer2, 54), backgroundModifier, V0.c_2.e(-1074470030, true, new kotlin.jvm.functions.Function2() {
                public final void invoke(N0.l_2 composer3, int i3) {
                    if ((i3 & 3) == 2 && composer3.j()) {
                        composer3.J();
                    } else {
                        if (o_2.H()) {
                            o_2.Q(-1074470030, i3, -1, "com.exampleapp.core.presentation.designsystem.components.ProfileSectionTopBar.<anonymous> (ProfileSectionTopBar.kt:59)");
                        }
                        g0_2.a(onNavigateUp, null, false, null, null, ComposableSingletons$ProfileSectionTopBarKt.INSTANCE.getLambda$970220198$stubExclude_release(), composer3, 196608, 30);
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
            }, composer2, 54), null, 0.0F, 0.0F, null, topAppBarColors, scrollBehavior, composer2, dirty << 21 & 0xe000000 | 0x186, 120);
            if (o_2.H()) {
                o_2.P();
            }
        }
        N0.X0_2 recomposeScopeEndRestartGroup = composer2.l();
        if (recomposeScopeEndRestartGroup != null) {
            i_2 modifier3 = modifier2;
            // The restart lambda captures the resolved modifier and the original flags, so a later
            // recomposition replays the same call.
            recomposeScopeEndRestartGroup.a((restartComposer, restartChanged) -> recompose(onNavigateUp, scrollBehavior, title, gradientStart, gradientEnd, tesTag, modifier3, $changed, $default, (N0.l_2) restartComposer, (Integer) restartChanged));
        }
    }

    private static final Unit recomposeGroup(Function0 onNavigateUp, Y0_2 scrollBehavior, String title, long gradientStart, long gradientEnd, String tesTag, i_2 modifier, int $changed, int $default, N0.l_2 composer, int changed) {
        // Setting bit 0 of $changed makes the restarted invocation recompute its stability flags
        // instead of relying on the caller's.
        profileSectionTopBar(onNavigateUp, scrollBehavior, title, gradientStart, gradientEnd, tesTag, modifier, composer, L0_2.a($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
