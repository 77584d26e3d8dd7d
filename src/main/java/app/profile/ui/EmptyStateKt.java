package app.profile.ui;

import K0.U0_2;

import N0.D1_2;
import N0.L0_2;
import N0.X0_2;
import N0.j_2;
import N0.o_2;
import N0.x_2;

import kotlin.Unit;

import Z0.c_2;
import Z0.h_2;
import Z0.i_2;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.q_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import designsystem.theme.ColorPalette;

import w1.F_2;

/**
 * Shows the message in a secondary colour, centred inside a box that fills the available height.
 */
public abstract class EmptyStateKt {
    public static final void EmptyState(final String message, i_2 modifier, N0.l_2 $composer, final int $changed, final int i) {
        int i2;
        Intrinsics.checkNotNullParameter(message, "message");
        N0.l_2 composerStartRestartGroup = $composer.i(935281304);
        if ((i & 1) != 0) {
            i2 = $changed | 6;
        } else if (($changed & 6) == 0) {
            i2 = $changed | (composerStartRestartGroup.S(message) ? 4 : 2);
        } else {
            i2 = $changed;
        }
        // Bit 2 of i marks modifier as defaulted. Its slot is set to static (48) and it is
        // replaced with the empty Modifier below.
        if ((i & 2) != 0) {
            i2 |= 48;
        } else if (($changed & 48) == 0) {
            i2 |= composerStartRestartGroup.S(modifier) ? 32 : 16;
        }
        if ((i2 & 19) != 18 || !composerStartRestartGroup.j()) {
            if ((i & 2) != 0) {
                modifier = i_2.a_7;
            }
            if (o_2.H()) {
                o_2.Q(935281304, i2, -1, "com.example.features.profile.personalInfo.presentation.components.EmptyState (EmptyState.kt:14)");
            }
            i_2 modifier2 = modifier;
            i_2 modifierFillMaxHeight$default = q_2.d(modifier2, 0.0F, 1, null);
            // The box content is aligned with c_2.a.e(), and the final argument false means the
            // minimum constraints are not passed down to the child.
            F_2 measurePolicy = androidx.compose.foundation.layout.d_2.h(c_2.a.e(), false);
            int compoundKeyHash = j_2.a(composerStartRestartGroup, 0);
            x_2 currentCompositionLocalMap = composerStartRestartGroup.o();
            i_2 modifierMaterialized = h_2.e(composerStartRestartGroup, modifierFillMaxHeight$default);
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
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // i2 & 14 forwards the message's changed flags to the text.
            U0_2.b(message, null, ColorPalette.getSwatch26(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup, i2 & 14, 0, 131066);
            composerStartRestartGroup.s();
            if (o_2.H()) {
                o_2.P();
            }
            modifier = modifier2;
        } else {
            composerStartRestartGroup.J();
        }
        X0_2 scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.l();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final i_2 modifier3 = modifier;
            scopeUpdateScopeEndRestartGroup.a(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return EmptyStateKt.EmptyState$lambda$0(message, modifier3, $changed, i, (N0.l_2) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * Replays the call with the original default mask i, so a defaulted modifier stays defaulted.
     */
    private static final Unit EmptyState$lambda$0(String str, i_2 modifier, int i, int i2, N0.l_2 composer, int i3) {
        EmptyState(str, modifier, composer, L0_2.a(i | 1), i2);
        return Unit.INSTANCE;
    }
}
