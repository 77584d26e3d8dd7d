package app.profile.ui;

import K0.d0_2;

import N0.D1_2;
import N0.L0_2;
import N0.X0_2;
import N0.j_2;
import N0.o_2;
import N0.x_2;

import kotlin.Unit;

import R1.h_2;

import Z0.c_2;
import Z0.i_2;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.n_2;
import androidx.compose.foundation.layout.q_2;
import androidx.compose.ui.platform.TestTagKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import designsystem.theme.ColorPalette;

import w1.F_2;

/**
 * Shows up to two floating buttons along the bottom edge: a 42dp one at the bottom start and one
 * at the bottom end, inside a full-width box with 32dp top padding. Nothing at all is laid out
 * when showFab is false.
 */
public abstract class BottomFABPairKt {
    public static final void BottomFABPair(boolean showFab, boolean showLeft, boolean showRight, Function0 onLeftClick, Function0 onRightClick, Function2 leftIcon, Function2 rightIcon, String leftTag, String rightTag, N0.l_2 $composer, int $changed) {
        Intrinsics.checkNotNullParameter(onLeftClick, "onLeftClick");
        Intrinsics.checkNotNullParameter(onRightClick, "onRightClick");
        Intrinsics.checkNotNullParameter(leftIcon, "leftIcon");
        Intrinsics.checkNotNullParameter(rightIcon, "rightIcon");
        Intrinsics.checkNotNullParameter(leftTag, "leftTag");
        Intrinsics.checkNotNullParameter(rightTag, "rightTag");
        N0.l_2 composerStartRestartGroup = $composer.i(-231050058);
        int i = $changed;
        // Each parameter takes a 3-bit slot in $changed, from bit 1 upward. The pattern 4 means
        // changed and 2 means unchanged, so the slot for showLeft starts at 16 and the one for
        // showRight at 128.
        if (($changed & 6) == 0) {
            i |= composerStartRestartGroup.a(showFab) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            i |= composerStartRestartGroup.a(showLeft) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            i |= composerStartRestartGroup.a(showRight) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            i |= composerStartRestartGroup.C(onLeftClick) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            i |= composerStartRestartGroup.C(onRightClick) ? 16384 : 8192;
        }
        if (($changed & 196608) == 0) {
            i |= composerStartRestartGroup.C(leftIcon) ? 131072 : 65536;
        }
        if (($changed & 1572864) == 0) {
            i |= composerStartRestartGroup.C(rightIcon) ? 1048576 : 524288;
        }
        if (($changed & 12582912) == 0) {
            i |= composerStartRestartGroup.S(leftTag) ? 8388608 : 4194304;
        }
        if (($changed & 100663296) == 0) {
            i |= composerStartRestartGroup.S(rightTag) ? 67108864 : 33554432;
        }
        // The mask 38347923 covers the "changed" bit of all nine slots plus bit 0. The body is
        // skipped only when every slot reads unchanged (38347922) and the composer allows
        // skipping.
        if ((i & 38347923) != 38347922 || !composerStartRestartGroup.j()) {
            if (o_2.H()) {
                o_2.Q(-231050058, i, -1, "com.example.features.profile.personalInfo.presentation.components.BottomFABPair (BottomFABPair.kt:26)");
            }
            if (showFab) {
                // Padding (32, 0, 0, 0) with default mask 14 sets only the top padding and leaves
                // the other three sides at their defaults.
                i_2 modifierFillMaxWidth$default = q_2.f(i_2.a_7, 0.0F, 1, null);
                i_2 modifierPadding = n_2.m(modifierFillMaxWidth$default, h_2.i(32), 0.0F, 0.0F, 0.0F, 14, null);
                F_2 measurePolicy = androidx.compose.foundation.layout.d_2.h(c_2.a.o(), false);
                int compoundKeyHash = j_2.a(composerStartRestartGroup, 0);
                x_2 currentCompositionLocalMap = composerStartRestartGroup.o();
                i_2 modifierMaterialized = Z0.h_2.e(composerStartRestartGroup, modifierPadding);
                y1.g_2.a_2 composeUiNode = y1.g_2.k0;
                Function0 constructor = composeUiNode.a();
                // Node emission needs an applier, and j_2.c() is called when none is present.
                if (composerStartRestartGroup.k() == null) {
                    j_2.c();
                }
                // Node creation and reuse below must stay in this order: make or reuse the node,
                // then set the measure policy, locals, key hash and finally the modifier. The
                // matching end call is s() at line 153.
                composerStartRestartGroup.F();
                if (composerStartRestartGroup.f()) {
                    composerStartRestartGroup.I(constructor);
                } else {
                    composerStartRestartGroup.p();
                }
                N0.l_2 composerImpl = D1_2.a(composerStartRestartGroup);
                D1_2.b(composerImpl, measurePolicy, composeUiNode.c());
                D1_2.b(composerImpl, currentCompositionLocalMap, composeUiNode.e());
                Function2 setCompositeKeyHash = composeUiNode.b();
                // The key hash is written on first creation, or again only when the stored value
                // differs from the current one.
                if (composerImpl.f() || !Intrinsics.areEqual(composerImpl.A(), Integer.valueOf(compoundKeyHash))) {
                    composerImpl.q(Integer.valueOf(compoundKeyHash));
                    composerImpl.h(Integer.valueOf(compoundKeyHash), setCompositeKeyHash);
                }
                D1_2.b(composerImpl, modifierMaterialized, composeUiNode.d());
                t0.c_2 boxScopeInstance = BoxScopeInstance.INSTANCE;
                // Each optional button sits in its own replaceable group opened by T() and closed
                // by N(). Toggling one button therefore does not shift the slots of the other.
                composerStartRestartGroup.T(-192050133);
                if (showLeft) {
                    // The changed flags for onLeftClick sit at bits 9 to 11 and are shifted into
                    // the callee's first slot: (i >> 9) & 14. 12582912 marks the content lambda as
                    // static.
                    d0_2.a(onLeftClick, TestTagKt.testTag(boxScopeInstance.a(q_2.p(i_2.a_7, h_2.i(42)), c_2.a.d()), leftTag), y0.g_2.e(), ColorPalette.getSwatch42(), 0L, null, null, V0.c_2.e(293707380, true, new Function2() {
                        @Override
                        public Object invoke(Object obj, Object obj2) {
                            invoke((N0.l_2) obj, ((Number) obj2).intValue());
                            return Unit.INSTANCE;
                        }

                        public final void invoke(N0.l_2 $composer2, int i2) {
                            // Skips the icon when its own flags say nothing changed and skipping
                            // is allowed.
                            if ((i2 & 3) == 2 && $composer2.j()) {
                                $composer2.J();
                                return;
                            }
                            if (o_2.H()) {
                                o_2.Q(293707380, i2, -1, "com.example.features.profile.personalInfo.presentation.components.BottomFABPair.<anonymous>.<anonymous> (BottomFABPair.kt:45)");
                            }
                            leftIcon.invoke($composer2, 0);
                            if (o_2.H()) {
                                o_2.P();
                            }
                        }
                    }, composerStartRestartGroup, 54), composerStartRestartGroup, ((i >> 9) & 14) | 12582912, 112);
                }
                composerStartRestartGroup.N();
                composerStartRestartGroup.T(-192034044);
                if (showRight) {
                    // Unlike the left button, no size is set here, so this button keeps its
                    // default size at the bottom end. Its click flags come from bits 12 to 14.
                    d0_2.a(onRightClick, TestTagKt.testTag(boxScopeInstance.a(i_2.a_7, c_2.a.c()), rightTag), y0.g_2.e(), ColorPalette.getSwatch42(), 0L, null, null, V0.c_2.e(-1179067221, true, new Function2() {
                        @Override
                        public Object invoke(Object obj, Object obj2) {
                            invoke((N0.l_2) obj, ((Number) obj2).intValue());
                            return Unit.INSTANCE;
                        }

                        public final void invoke(N0.l_2 $composer2, int i2) {
                            if ((i2 & 3) == 2 && $composer2.j()) {
                                $composer2.J();
                                return;
                            }
                            if (o_2.H()) {
                                o_2.Q(-1179067221, i2, -1, "com.example.features.profile.personalInfo.presentation.components.BottomFABPair.<anonymous>.<anonymous> (BottomFABPair.kt:59)");
                            }
                            rightIcon.invoke($composer2, 0);
                            if (o_2.H()) {
                                o_2.P();
                            }
                        }
                    }, composerStartRestartGroup, 54), composerStartRestartGroup, ((i >> 12) & 14) | 12582912, 112);
                }
                composerStartRestartGroup.N();
                composerStartRestartGroup.s();
            }
            if (o_2.H()) {
                o_2.P();
            }
        } else {
            composerStartRestartGroup.J();
        }
        // Registers how to recompose this function with the same arguments.
        X0_2 scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.l();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.a(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return BottomFABPair$lambda$0(showFab, showLeft, showRight, onLeftClick, onRightClick, leftIcon, rightIcon, leftTag, rightTag, $changed, (N0.l_2) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    private static final Unit BottomFABPair$lambda$0(boolean showFab, boolean showLeft, boolean showRight, Function0 onLeftClick, Function0 onRightClick, Function2 leftIcon, Function2 rightIcon, String leftTag, String rightTag, int i, N0.l_2 composer, int i2) {
        BottomFABPair(showFab, showLeft, showRight, onLeftClick, onRightClick, leftIcon, rightIcon, leftTag, rightTag, composer, L0_2.a(i | 1));
        return Unit.INSTANCE;
    }
}
