package app.profile.ui;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.DividerKt;

import androidx.compose.runtime.Updater;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;

import kotlin.Unit;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.SpacerKt;

import designsystem.theme.ColorPalette;

import androidx.compose.ui.layout.MeasurePolicy;

/**
 * A column row showing a 16sp title, a 12sp subtitle in a secondary colour, and a divider. It
 * fills the width and has 8dp padding on all sides.
 */
public abstract class ChangelogItemKt {
    public static final void ChangelogItem(final String title, final String subtitle, androidx.compose.runtime.Composer $composer, final int $changed) {
        t_2.g(title, "title");
        t_2.g(subtitle, "subtitle");
        androidx.compose.runtime.Composer composerStartRestartGroup = $composer.i(614421932);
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
            // Column measure policy, using the arrangement from androidx.compose.foundation.layout.Arrangement.a.g() and the alignment
            // from c_2.a.k().
            F_2 measurePolicy = androidx.compose.foundation.layout.ColumnKt.a(androidx.compose.foundation.layout.Arrangement.a.g(), c_2.a.k(), composerStartRestartGroup, 0);
            int compoundKeyHash = j_2.a(composerStartRestartGroup, 0);
            x_2 currentCompositionLocalMap = composerStartRestartGroup.o();
            i_2 modifierMaterialized = androidx.compose.ui.ComposedModifierKt.e(composerStartRestartGroup, modifierPadding);
            androidx.compose.ui.node.ComposeUiNode.a_2 composeUiNode = androidx.compose.ui.node.ComposeUiNode.k0;
            a_2 constructor = composeUiNode.a();
            if (composerStartRestartGroup.k() == null) {
                j_2.c();
            }
            composerStartRestartGroup.F();
            if (composerStartRestartGroup.f()) {
                composerStartRestartGroup.I(constructor);
            } else {
                composerStartRestartGroup.p();
            }
            androidx.compose.runtime.Composer composerImpl = D1_2.a(composerStartRestartGroup);
            D1_2.b(composerImpl, measurePolicy, composeUiNode.c());
            D1_2.b(composerImpl, currentCompositionLocalMap, composeUiNode.e());
            p_2 setCompositeKeyHash = composeUiNode.b();
            if (composerImpl.f() || !t_2.b(composerImpl.A(), Integer.valueOf(compoundKeyHash))) {
                composerImpl.q(Integer.valueOf(compoundKeyHash));
                composerImpl.h(Integer.valueOf(compoundKeyHash), setCompositeKeyHash);
            }
            D1_2.b(composerImpl, modifierMaterialized, composeUiNode.d());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScopeInstance = androidx.compose.foundation.layout.ColumnScopeInstance.a;
            // i & 14 passes the title's changed flags straight through, since it holds the
            // callee's first slot too. The value 16777181 is the default-mask for the O_2 style,
            // marking which arguments were left at default.
            U0_2.b(title, null, ColorPalette.getSwatch14(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new O_2(0L, w_2.f(16), null, null, null, androidx.compose.ui.text.font.FontFamily.b.a(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777181, null), composerStartRestartGroup, i & 14, 0, 65530);
            // A fixed 4dp vertical gap between the title and the subtitle, and again before the
            // divider.
            W_2.a(q_2.g(i_2.a_7, h_2.i(4)), composerStartRestartGroup, 6);
            // The subtitle's flags sit at bits 3 to 5 and are moved down into the callee's first
            // slot.
            U0_2.b(subtitle, null, ColorPalette.getSwatch26(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new O_2(0L, w_2.f(12), null, null, null, androidx.compose.ui.text.font.FontFamily.b.a(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777181, null), composerStartRestartGroup, (i >> 3) & 14, 0, 65530);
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
            scopeUpdateScopeEndRestartGroup.a(new p_2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return ChangelogItemKt.ChangelogItem$lambda$1(title, subtitle, $changed, (androidx.compose.runtime.Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    private static final J_2 ChangelogItem$lambda$1(String str, String str2, int i, androidx.compose.runtime.Composer composer, int i2) {
        ChangelogItem(str, str2, composer, L0_2.a(i | 1));
        return J_2.a;
    }
}
