/*
 * Shows a single message centered in a box that fills the available height, using one palette
 * color and the default text style. The message and an optional modifier are tracked in $dirty,
 * and the body is skipped when both are unchanged and the composer allows it. When the modifier is
 * left out, Modifier.Companion is used. The restart lambda replays the call with the same message
 * and default mask.
 */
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
import app.compose.SizeCalls;
import app.compose.TextCalls;
import app.compose.UpdaterCalls;

public abstract class EmptyStateKt {
    /**
     * message takes slot 0 (bits 1 to 3) and modifier takes slot 1 (bits 4 to 6) of $changed.
     */
    public static final void EmptyState(final String message, Modifier modifier, androidx.compose.runtime.Composer $composer, final int $changed, final int $default) {
        int $dirty;
        Intrinsics.checkNotNullParameter(message, "message");
        androidx.compose.runtime.Composer composerStartRestartGroup = $composer.startRestartGroup(935281304);
        // When bit 1 of $default is set, the message slot is marked static (6) without asking the
        // composer.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = $changed | (composerStartRestartGroup.changed(message) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        // Bit 2 of $default marks modifier as defaulted. Its slot is set to static (48) and it is
        // replaced with the empty Modifier below.
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= composerStartRestartGroup.changed(modifier) ? 32 : 16;
        }
        // 19 is the force bit plus both slots' low bits. For example, 2 + 48 (message same,
        // modifier static) gives 50 & 19 = 18, so the body may be skipped. A changed message (4)
        // gives 16, and the body runs.
        if (($dirty & 19) != 18 || !composerStartRestartGroup.getSkipping()) {
            if (($default & 2) != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(935281304, $dirty, -1, "com.example.features.profile.personalInfo.presentation.components.EmptyState (EmptyState.kt:14)");
            }
            Modifier resolvedModifier = modifier;
            // Fraction 1.0F fills the whole available height. Width is left to the incoming
            // modifier and the text.
            Modifier modifierFillMaxHeight$default = SizeKt.fillMaxHeight(resolvedModifier, 1.0F);
            // The box content is aligned with Alignment.Companion.getCenter(), and the final argument false means the
            // minimum constraints are not passed down to the child.
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compoundKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifierMaterialized = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifierFillMaxHeight$default);
            androidx.compose.ui.node.ComposeUiNode.Companion composeUiNode = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0 constructor = composeUiNode.getConstructor();
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The Box node opened here holds only the text and is closed by endNode right after
            // it.
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            androidx.compose.runtime.Composer composerImpl = UpdaterCalls.Updater(composerStartRestartGroup);
            UpdaterCalls.set(composerImpl, measurePolicy, composeUiNode.getSetMeasurePolicy());
            UpdaterCalls.set(composerImpl, currentCompositionLocalMap, composeUiNode.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = composeUiNode.getSetCompositeKeyHash();
            // The hash is applied to the node only on insertion or when it differs from the
            // remembered value.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(compoundKeyHash))) {
                composerImpl.updateRememberedValue(Integer.valueOf(compoundKeyHash));
                composerImpl.apply(Integer.valueOf(compoundKeyHash), setCompositeKeyHash);
            }
            UpdaterCalls.set(composerImpl, modifierMaterialized, composeUiNode.getSetModifier());
            // The text call below uses mask 131066, which is 131071 minus 1 and 4. Only the
            // message (position 0) and color (position 2) are given, and unlike ChangelogItem, the
            // style at position 16 is defaulted too.
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // $dirty & 14 forwards the message's changed flags to the text.
            TextCalls.Text(message, null, ColorPalette.getSwatch26(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup, $dirty & 14, 0, 131066);
            // Closes the Box and must stay paired with startReusableNode above.
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Keeps the resolved modifier for the restart lambda to capture.
            modifier = resolvedModifier;
        } else {
            // Skipping leaves the previous box and text as they were.
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final Modifier scopeModifier = modifier;
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object composer, Object force) {
                    // Passes the caller's original $changed rather than $dirty. The force argument
                    // is not used.
                    return EmptyStateKt.EmptyState$lambda$0(message, scopeModifier, $changed, $default, (androidx.compose.runtime.Composer) composer, ((Integer) force).intValue());
                }
            });
        }
    }

    /**
     * Replays the call with the original default mask $default, so a defaulted modifier stays defaulted.
     */
    private static final Unit EmptyState$lambda$0(String message, Modifier modifier, int changed, int defaults, androidx.compose.runtime.Composer composer, int force) {
        // changed | 1 sets the force bit so the replayed call runs its body.
        EmptyState(message, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
