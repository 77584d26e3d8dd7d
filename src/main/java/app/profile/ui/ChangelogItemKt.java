package app.profile.ui;

import F1.O_2;

import K0.U0_2;
import K0.V_2;

import N0.D1_2;
import N0.L0_2;
import N0.X0_2;
import N0.j_2;
import N0.o_2;
import N0.x_2;

import kotlin.Unit;

import R1.h_2;
import R1.w_2;

import Z0.c_2;
import Z0.i_2;

import androidx.compose.foundation.layout.n_2;
import androidx.compose.foundation.layout.q_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import t0.W_2;

import designsystem.theme.ColorPalette;

import w1.F_2;

/**
 * A column row showing a 16sp title, a 12sp subtitle in a secondary colour, and a divider. It
 * fills the width and has 8dp padding on all sides.
 */
public abstract class ChangelogItemKt {
    public static final void ChangelogItem(final String title, final String subtitle, N0.l_2 $composer, final int $changed) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        N0.l_2 composerStartRestartGroup = $composer.i(614421932);
        int i = $changed;
        if (($changed & 6) == 0) {
            i |= composerStartRestartGroup.S(title) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            i |= composerStartRestartGroup.S(subtitle) ? 32 : 16;
        }
        // The mask 19 checks bit 0 plus the "changed" bits of title and subtitle. 18 means both
        // are unchanged, so the content can be skipped when allowed.
        if ((i & 19) != 18 || !composerStartRestartGroup.j()) {
            if (o_2.H()) {
                o_2.Q(614421932, i, -1, "com.example.features.profile.personalInfo.presentation.components.ChangelogItem (ChangelogItem.kt:23)");
            }
            i_2 modifierFillMaxWidth$default = q_2.f(i_2.a_7, 0.0F, 1, null);
            i_2 modifierPadding = n_2.i(modifierFillMaxWidth$default, h_2.i(8));
            // Column measure policy, using the arrangement from t0.b_2.a.g() and the alignment
            // from c_2.a.k().
            F_2 measurePolicy = t0.g_2.a(t0.b_2.a.g(), c_2.a.k(), composerStartRestartGroup, 0);
            int compoundKeyHash = j_2.a(composerStartRestartGroup, 0);
            x_2 currentCompositionLocalMap = composerStartRestartGroup.o();
            i_2 modifierMaterialized = Z0.h_2.e(composerStartRestartGroup, modifierPadding);
            y1.g_2.a_2 composeUiNode = y1.g_2.k0;
            Function0 constructor = composeUiNode.a();
            if (composerStartRestartGroup.k() == null) {
                j_2.c();
            }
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
            if (composerImpl.f() || !Intrinsics.areEqual(composerImpl.A(), Integer.valueOf(compoundKeyHash))) {
                composerImpl.q(Integer.valueOf(compoundKeyHash));
                composerImpl.h(Integer.valueOf(compoundKeyHash), setCompositeKeyHash);
            }
            D1_2.b(composerImpl, modifierMaterialized, composeUiNode.d());
            t0.j_2 columnScopeInstance = t0.j_2.a;
            // i & 14 passes the title's changed flags straight through, since it holds the
            // callee's first slot too. The value 16777181 is the default-mask for the O_2 style,
            // marking which arguments were left at default.
            U0_2.b(title, null, ColorPalette.getSwatch14(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new O_2(0L, w_2.f(16), null, null, null, K1.h_2.b.a(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777181, null), composerStartRestartGroup, i & 14, 0, 65530);
            // A fixed 4dp vertical gap between the title and the subtitle, and again before the
            // divider.
            W_2.a(q_2.g(i_2.a_7, h_2.i(4)), composerStartRestartGroup, 6);
            // The subtitle's flags sit at bits 3 to 5 and are moved down into the callee's first
            // slot.
            U0_2.b(subtitle, null, ColorPalette.getSwatch26(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new O_2(0L, w_2.f(12), null, null, null, K1.h_2.b.a(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777181, null), composerStartRestartGroup, (i >> 3) & 14, 0, 65530);
            W_2.a(q_2.g(i_2.a_7, h_2.i(4)), composerStartRestartGroup, 6);
            V_2.a(null, 0.0F, ColorPalette.getSwatch27(), composerStartRestartGroup, 0, 3);
            composerStartRestartGroup.s();
            if (o_2.H()) {
                o_2.P();
            }
        } else {
            composerStartRestartGroup.J();
        }
        X0_2 scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.l();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.a(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return ChangelogItemKt.ChangelogItem$lambda$1(title, subtitle, $changed, (N0.l_2) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    private static final Unit ChangelogItem$lambda$1(String str, String str2, int i, N0.l_2 composer, int i2) {
        ChangelogItem(str, str2, composer, L0_2.a(i | 1));
        return Unit.INSTANCE;
    }
}
