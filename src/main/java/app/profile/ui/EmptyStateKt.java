package app.profile.ui;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.Updater;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;

import kotlin.Unit;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import designsystem.theme.ColorPalette;

import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Shows the message in a secondary colour, centred inside a box that fills the available height.
 */
public abstract class EmptyStateKt {
    public static final void EmptyState(final String message, Modifier modifier, androidx.compose.runtime.Composer $composer, final int $changed, final int i) {
        int i2;
        Intrinsics.g(message, "message");
        androidx.compose.runtime.Composer composerStartRestartGroup = $composer.i(935281304);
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
                modifier = Modifier.a_7;
            }
            if (ComposerKt.H()) {
                ComposerKt.Q(935281304, i2, -1, "com.example.features.profile.personalInfo.presentation.components.EmptyState (EmptyState.kt:14)");
            }
            Modifier modifier2 = modifier;
            Modifier modifierFillMaxHeight$default = SizeKt.d(modifier2, 0.0F, 1, null);
            // The box content is aligned with Alignment.a.e(), and the final argument false means the
            // minimum constraints are not passed down to the child.
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.h(Alignment.a.e(), false);
            int compoundKeyHash = ComposablesKt.a(composerStartRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.o();
            Modifier modifierMaterialized = ComposedModifierKt.e(composerStartRestartGroup, modifierFillMaxHeight$default);
            androidx.compose.ui.node.ComposeUiNode.a_2 composeUiNode = androidx.compose.ui.node.ComposeUiNode.k0;
            Function0 constructor = composeUiNode.a();
            if (composerStartRestartGroup.k() == null) {
                ComposablesKt.c();
            }
            composerStartRestartGroup.F();
            if (composerStartRestartGroup.f()) {
                composerStartRestartGroup.I(constructor);
            } else {
                composerStartRestartGroup.p();
            }
            androidx.compose.runtime.Composer composerImpl = Updater.a(composerStartRestartGroup);
            Updater.b(composerImpl, measurePolicy, composeUiNode.c());
            Updater.b(composerImpl, currentCompositionLocalMap, composeUiNode.e());
            Function2 setCompositeKeyHash = composeUiNode.b();
            if (composerImpl.f() || !Intrinsics.b(composerImpl.A(), Integer.valueOf(compoundKeyHash))) {
                composerImpl.q(Integer.valueOf(compoundKeyHash));
                composerImpl.h(Integer.valueOf(compoundKeyHash), setCompositeKeyHash);
            }
            Updater.b(composerImpl, modifierMaterialized, composeUiNode.d());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // i2 & 14 forwards the message's changed flags to the text.
            TextKt.b(message, null, ColorPalette.getSwatch26(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup, i2 & 14, 0, 131066);
            composerStartRestartGroup.s();
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
            modifier = modifier2;
        } else {
            composerStartRestartGroup.J();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.l();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final Modifier modifier3 = modifier;
            scopeUpdateScopeEndRestartGroup.a(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return EmptyStateKt.EmptyState$lambda$0(message, modifier3, $changed, i, (androidx.compose.runtime.Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * Replays the call with the original default mask i, so a defaulted modifier stays defaulted.
     */
    private static final Unit EmptyState$lambda$0(String str, Modifier modifier, int i, int i2, androidx.compose.runtime.Composer composer, int i3) {
        EmptyState(str, modifier, composer, RecomposeScopeImplKt.a(i | 1), i2);
        return Unit.a;
    }
}
