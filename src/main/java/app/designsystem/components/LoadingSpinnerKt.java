package app.designsystem.components;

import K0.A0_2;

import N0.D1_2;
import N0.L0_2;
import N0.X0_2;
import N0.o_2;
import N0.x_2;

import kotlin.Unit;

import Z0.i_2;

import androidx.compose.foundation.layout.f_2;
import androidx.compose.foundation.layout.q_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import designsystem.theme.ColorPalette;

import w1.F_2;

import y1.g_2;

public abstract class LoadingSpinnerKt {

    // Entry point used by the recompose scope to run the composable again.
    public static Unit recompose(i_2 modifier, long color, int $changed, int $default, N0.l_2 composer, int changed) {
        return recomposeGroup(modifier, color, $changed, $default, composer, changed);
    }

    public static final void loadingSpinner(i_2 modifier, long color, N0.l_2 composer, int $changed, int $default) {
        N0.l_2 composer2 = composer.i(-590559042);
        int modifierDefault = $default & 1;
        int dirty;
        i_2 modifier3;
        if (modifierDefault != 0) {
            dirty = $changed | 6;
            modifier3 = modifier;
        } else if (($changed & 6) == 0) {
            modifier3 = modifier;
            dirty = $changed | (composer2.S(modifier) ? 4 : 2);
        } else {
            modifier3 = modifier;
            dirty = $changed;
        }
        int colorDefault = $default & 2;
        if (colorDefault != 0) {
            dirty |= 48;
        } else if (($changed & 48) == 0) {
            dirty |= composer2.e(color) ? 32 : 16;
        }
        // 19 masks bit 0 plus the changed bits of both slots. A result of 18 means neither
        // modifier nor color is known to differ, so rendering can be skipped.
        if ((dirty & 19) == 18 && composer2.j()) {
            composer2.J();
        } else {
            if (modifierDefault != 0) {
                modifier3 = i_2.a_7;
            }
            if (colorDefault != 0) {
                // An omitted color falls back to ColorPalette.getSwatch01(). It is resolved after
                // the skip check, so it is read only on a real composition.
                color = ColorPalette.getSwatch01();
            }
            if (o_2.H()) {
                o_2.Q(-590559042, dirty, -1, "com.exampleapp.core.presentation.designsystem.components.LoadingSpinner (LoadingSpinner.kt:15)");
            }
            // The spinner's container is made to fill its parent before it is used as the Box
            // modifier.
            i_2 sizedModifier = q_2.d(modifier3, 0.0F, 1, null);
            // Inlined Box layout: the spinner is centered in the container.
            F_2 measurePolicy = androidx.compose.foundation.layout.d_2.h(Z0.c_2.a.e(), false);
            int currentCompositeKeyHash = N0.j_2.a(composer2, 0);
            x_2 currentCompositionLocalMap = composer2.o();
            i_2 materializedModifier = Z0.h_2.e(composer2, sizedModifier);
            g_2.a_2 uiNode = g_2.k0;
            Function0 constructor = uiNode.a();
            // The applier must be present before a layout node is emitted. Otherwise the composer
            // reports an invalid composable call.
            if (composer2.k() == null) {
                N0.j_2.c();
            }
            composer2.F();
            // On first insertion the node is created with the constructor. On later passes the
            // existing node is reused.
            if (composer2.f()) {
                composer2.I(constructor);
            } else {
                composer2.p();
            }
            N0.l_2 updater = D1_2.a(composer2);
            D1_2.b(updater, measurePolicy, uiNode.c());
            D1_2.b(updater, currentCompositionLocalMap, uiNode.e());
            kotlin.jvm.functions.Function2 setCompositeKeyHash = uiNode.b();
            // The composite key hash is written only on insertion or when it differs from the
            // stored value. This avoids a slot write on every recomposition.
            if (updater.f() || !Intrinsics.areEqual(updater.A(), currentCompositeKeyHash)) {
                updater.q(currentCompositeKeyHash);
                updater.h(currentCompositeKeyHash, setCompositeKeyHash);
            }
            D1_2.b(updater, materializedModifier, uiNode.d());
            f_2 boxScope = f_2.a;
            // dirty & 112 forwards only the color slot (bits 4-6), which lines up with the
            // indicator's second parameter.
            A0_2.a(null, color, 0.0F, 0L, 0, composer2, dirty & 112, 29);
            // Closes the node opened by startNode. Every start must be paired with this call
            // before the restart group ends.
            composer2.s();
            if (o_2.H()) {
                o_2.P();
            }
        }
        X0_2 recomposeScopeEndRestartGroup = composer2.l();
        if (recomposeScopeEndRestartGroup != null) {
            // The lambda captures copies of the resolved modifier and color, so defaults already
            // applied are what the restarted call receives.
            i_2 modifier4 = modifier3;
            long color1 = color;
            recomposeScopeEndRestartGroup.a((restartComposer, restartChanged) -> recompose(modifier4, color1, $changed, $default, (N0.l_2) restartComposer, (Integer) restartChanged));
        }
    }

    private static final Unit recomposeGroup(i_2 modifier, long color, int $changed, int $default, N0.l_2 composer, int changed) {
        loadingSpinner(modifier, color, composer, L0_2.a($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
