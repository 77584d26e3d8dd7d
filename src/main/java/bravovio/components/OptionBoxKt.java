package bravoVio.components;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.Updater;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.CompositionLocalMap;

import kotlin.Unit;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.IntSizeKt;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.layout.OnRemeasuredModifierKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import designsystem.theme.ColorPalette;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

/**
 * Composable for a selectable option: a rounded background holding a radio-style control and a
 * label, with a separate clickable box laid over it.
 */
public abstract class OptionBoxKt {
    /**
     * Reads the packed pixel size last measured for the option.
     */
    private static final long OptionBox$lambda$0(q0_2 mutableState) {
        return ((r_2) mutableState.getValue()).j();
    }

    /**
     * Stores a new packed pixel size; the setter writes state, so it triggers recomposition of the
     * readers.
     */
    private static final void OptionBox$lambda$1(q0_2 mutableState, long packedSize) {
        mutableState.setValue(r_2.b(packedSize));
    }

    private static final J_2 OptionBox$lambda$13(String str, boolean selected, a_2 onOptionSelect, boolean enabled, int changed, l_2 composer, int force) {
        OptionBox(str, selected, onOptionSelect, enabled, composer, L0_2.a(changed | 1));
        return J_2.a;
    }

    private static final J_2 OptionBox$lambda$2(q0_2 mutableState, r_2 size) {
        OptionBox$lambda$1(mutableState, size.j());
        return J_2.a;
    }

    /**
     * No-op click handler; it lets the inner control look clickable while the real selection is
     * handled by the overlay.
     */
    private static final J_2 OptionBox$lambda$6$lambda$5() {
        return J_2.a;
    }

    public static final void OptionBox(final String text, final boolean selected, final a_2 onOptionSelect, final boolean enabled, l_2 composer, final int changed) {
        int dirty;
        t_2.g(text, "text");
        t_2.g(onOptionSelect, "onOptionSelect");
        l_2 startGroup = composer.i(-1751707409);
        if ((changed & 6) == 0) {
            dirty = (startGroup.S(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startGroup.a(selected) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startGroup.C(onOptionSelect) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= startGroup.a(enabled) ? 2048 : 1024;
        }
        int flags = dirty;
        // 1171 masks the low-bit flag plus the changed bits of all four parameters; 1170 means
        // every parameter is unchanged, the only case in which skipping is allowed.
        if ((flags & 1171) == 1170 && startGroup.j()) {
            startGroup.J();
        } else {
            if (o_2.H()) {
                o_2.Q(-1751707409, flags, -1, "com.sampleapp.features.bravoVio.presentation.components.OptionBox (OptionBox.kt:36)");
            }
            d_2 density = (d_2) startGroup.G(CompositionLocalsKt.d());
            startGroup.T(-1195895546);
            Object rememberedValue = startGroup.A();
            l_2.a_2 companion3 = l_2.a;
            if (rememberedValue == companion3.a()) {
                // Starts at 0x0 pixels, so on the first frame the click overlay has no size until
                // onSizeChanged reports the real bounds.
                rememberedValue = n1_2.j(r_2.b(s_2.a(0, 0)), null, 2, null);
                startGroup.q(rememberedValue);
            }
            final q0_2 mutableState = (q0_2) rememberedValue;
            startGroup.N();
            androidx.compose.ui.Alignment.a_2 companion = androidx.compose.ui.Alignment.a;
            androidx.compose.ui.Alignment center = companion.e();
            i_2.a_2 companion2 = i_2.a_7;
            i_2 backgroundModifier = BackgroundKt.c(SizeKt.v(SizeKt.f(companion2, 0.0f, 1, null), null, false, 3, null), ColorPalette.getSwatch10(), g_2.c(h_2.i(5)));
            startGroup.T(-1195885463);
            Object rememberedValue2 = startGroup.A();
            // Stores the measured size of the option so the click area can match it
            if (rememberedValue2 == companion3.a()) {
                rememberedValue2 = (kotlin.jvm.functions.Function1) size -> OptionBox$lambda$2(mutableState, (r_2) size);
                startGroup.q(rememberedValue2);
            }
            kotlin.jvm.functions.Function1 onSizeChanged = (kotlin.jvm.functions.Function1) rememberedValue2;
            startGroup.N();
            // Size reporting is attached after the background, so the bounds measured are the
            // full-width, wrap-height option area.
            i_2 measuredModifier = OnRemeasuredModifierKt.onSizeChanged(backgroundModifier, onSizeChanged);
            F_2 boxMeasurePolicy = BoxKt.h(center, false);
            int compositeKeyHash = j_2.a(startGroup, 0);
            x_2 currentCompositionLocalMap = startGroup.o();
            i_2 materialize = androidx.compose.ui.ComposedModifierKt.e(startGroup, measuredModifier);
            androidx.compose.ui.node.ComposeUiNode.a_2 companion4 = androidx.compose.ui.node.ComposeUiNode.k0;
            a_2 constructor = companion4.a();
            if (startGroup.k() == null) {
                j_2.c();
            }
            startGroup.F();
            if (startGroup.f()) {
                startGroup.I(constructor);
            } else {
                startGroup.p();
            }
            l_2 updater = D1_2.a(startGroup);
            D1_2.b(updater, boxMeasurePolicy, companion4.c());
            D1_2.b(updater, currentCompositionLocalMap, companion4.e());
            p_2 setCompositeKeyHash = companion4.b();
            if (updater.f() || !t_2.b(updater.A(), Integer.valueOf(compositeKeyHash))) {
                updater.q(Integer.valueOf(compositeKeyHash));
                updater.h(Integer.valueOf(compositeKeyHash), setCompositeKeyHash);
            }
            D1_2.b(updater, materialize, companion4.d());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            i_2 paddingModifier = PaddingKt.i(SizeKt.f(companion2, 0.0f, 1, null), h_2.i(16));
            androidx.compose.ui.Alignment.c_3 centerVertically = companion.i();
            F_2 rowMeasurePolicy = S_2.b(androidx.compose.foundation.layout.Arrangement.a.d(), centerVertically, startGroup, 54);
            int compositeKeyHash2 = j_2.a(startGroup, 0);
            x_2 currentCompositionLocalMap2 = startGroup.o();
            i_2 materialize2 = androidx.compose.ui.ComposedModifierKt.e(startGroup, paddingModifier);
            a_2 constructor2 = companion4.a();
            if (startGroup.k() == null) {
                j_2.c();
            }
            startGroup.F();
            if (startGroup.f()) {
                startGroup.I(constructor2);
            } else {
                startGroup.p();
            }
            l_2 updater2 = D1_2.a(startGroup);
            D1_2.b(updater2, rowMeasurePolicy, companion4.c());
            D1_2.b(updater2, currentCompositionLocalMap2, companion4.e());
            p_2 setCompositeKeyHash2 = companion4.b();
            if (updater2.f() || !t_2.b(updater2.A(), Integer.valueOf(compositeKeyHash2))) {
                updater2.q(Integer.valueOf(compositeKeyHash2));
                updater2.h(Integer.valueOf(compositeKeyHash2), setCompositeKeyHash2);
            }
            D1_2.b(updater2, materialize2, companion4.d());
            V_2 rowScopeInstance = V_2.a;
            startGroup.T(1579261596);
            Object rememberedValue3 = startGroup.A();
            if (rememberedValue3 == companion3.a()) {
                rememberedValue3 = (a_2) () -> OptionBox$lambda$6$lambda$5();
                startGroup.q(rememberedValue3);
            }
            a_2 ignoredClick = (a_2) rememberedValue3;
            startGroup.N();
            // The control's selected flag is taken from bits 4-6 of flags, shifted down to the
            // first parameter slot ((flags >> 3) & 14).
            androidx.compose.material3.RadioButtonKt.a(selected, null, ClickableKt.d(companion2, false, null, null, ignoredClick, 6, null), false, null, null, startGroup, (flags >> 3) & 14 | 48, 56);
            U0_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startGroup, flags & 14, 0, 131070);
            startGroup.s();
            // Click area laid over the whole option, sized to its measured bounds
            i_2 sizeModifier = SizeKt.g(SizeKt.t(companion2, h_2.d(density.Z0(r_2.g(OptionBox$lambda$0(mutableState)))).p()), h_2.d(density.Z0(r_2.f(OptionBox$lambda$0(mutableState)))).p());
            startGroup.T(-60771601);
            // The callback is wrapped again only when its argument bits report it changed (256);
            // an unchanged callback keeps the earlier remembered lambda.
            boolean callbackChanged = (flags & 896) == 256;
            Object rememberedValue4 = startGroup.A();
            if (callbackChanged || rememberedValue4 == companion3.a()) {
                rememberedValue4 = (a_2) () -> OptionBox$lambda$10$lambda$9(onOptionSelect);
                startGroup.q(rememberedValue4);
            }
            a_2 onClick = (a_2) rememberedValue4;
            startGroup.N();
            // The overlay is the only element that calls onOptionSelect, and it does so only while
            // enabled is true.
            BoxKt.Box(ClickableKt.d(sizeModifier, enabled, null, null, onClick, 6, null), startGroup, 0);
            startGroup.s();
            if (o_2.H()) {
                o_2.P();
            }
        }
        X0_2 endRestartGroup = startGroup.l();
        if (endRestartGroup != null) {
            endRestartGroup.a((restartComposer, restartFlags) -> OptionBox$lambda$13(text, selected, onOptionSelect, enabled, changed, (l_2) restartComposer, (Integer) restartFlags));
        }
    }

    private static final J_2 OptionBox$lambda$10$lambda$9(a_2 onOptionSelect) {
        onOptionSelect.invoke();
        return J_2.a;
    }
}
