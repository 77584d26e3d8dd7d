/*
 * Shows a circular progress indicator centred in a box that fills the available space, tinted with
 * the caller's colour or with swatch01 when no colour is given. It opens a restart group, records
 * whether the modifier and colour changed, and skips the body when both are unchanged. Otherwise
 * it emits a layout node directly, with a centring box measure policy, and places the indicator
 * inside it. The restart callback captures the resolved modifier and colour and calls back through
 * recompose and recomposeGroup.
 */
package app.designsystem.components;

import androidx.compose.material3.ProgressIndicatorKt;

import androidx.compose.runtime.Updater;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import designsystem.theme.ColorPalette;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;
import app.compose.SizeCalls;
import app.compose.UpdaterCalls;
import app.compose.ProgressIndicatorCalls;

public abstract class LoadingSpinnerKt {

    // Entry point used by the recompose scope to run the composable again.
    public static Unit recompose(Modifier modifier, long color, int $changed, int $default, androidx.compose.runtime.Composer composer, int changed) {
        return recomposeGroup(modifier, color, $changed, $default, composer, changed);
    }

    /**
     * Bit 1 of $default means the modifier was omitted and bit 2 means the colour was; both are
     * replaced only after the skip test.
     */
    public static final void loadingSpinner(Modifier modifier, long color, androidx.compose.runtime.Composer composer, int $changed, int $default) {
        androidx.compose.runtime.Composer composer2 = composer.startRestartGroup(-590559042);
        int modifierDefault = $default & 1;
        int dirty;
        Modifier modifier3;
        if (modifierDefault != 0) {
            dirty = $changed | 6;
            modifier3 = modifier;
        } else if (($changed & 6) == 0) {
            modifier3 = modifier;
            dirty = $changed | (composer2.changed(modifier) ? 4 : 2);
        } else {
            modifier3 = modifier;
            dirty = $changed;
        }
        int colorDefault = $default & 2;
        if (colorDefault != 0) {
            dirty |= 48;
        } else if (($changed & 48) == 0) {
            dirty |= composer2.changed(color) ? 32 : 16;
        }
        // 19 keeps the force bit and the "same" bit of both slots, so 18 means not forced and both
        // arguments unchanged or defaulted; a new colour sets 32 instead of 16, the masked value
        // becomes 2, and the spinner is drawn again.
        if ((dirty & 19) == 18 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier3 = Modifier.Companion;
            }
            if (colorDefault != 0) {
                color = ColorPalette.getSwatch01();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-590559042, dirty, -1, "com.exampleapp.core.presentation.designsystem.components.LoadingSpinner (LoadingSpinner.kt:15)");
            }
            // fillMaxSize with its default fraction, applied on top of the caller's modifier,
            // gives the spinner the whole container to be centred in.
            Modifier sizedModifier = SizeCalls.fillMaxSize(modifier3, 0.0F, 1, null);
            // Inlined Box layout: the spinner is centered in the container.
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getCenter(), false);
            // The hash, the composition locals and the materialized modifier are gathered before
            // the node is opened and are written into it by the updater below.
            int currentCompositeKeyHash = androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer2, 0);
            CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
            Modifier materializedModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer2, sizedModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 constructor = uiNode.getConstructor();
            // Emitting a UI node needs an applier; invalidApplier throws when there is none.
            if (composer2.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            // On the first composition the node is created from the constructor, and on later
            // passes the existing node is reused; every startReusableNode is matched by endNode
            // after the content.
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            // Updater set writes a value only when inserting or when it differs from the one last
            // stored; the composite key hash is guarded by hand in the same way.
            androidx.compose.runtime.Composer updater = UpdaterCalls.Updater(composer2);
            UpdaterCalls.set(updater, measurePolicy, uiNode.getSetMeasurePolicy());
            UpdaterCalls.set(updater, currentCompositionLocalMap, uiNode.getSetResolvedCompositionLocals());
            kotlin.jvm.functions.Function2 setCompositeKeyHash = uiNode.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), currentCompositeKeyHash)) {
                updater.updateRememberedValue(currentCompositeKeyHash);
                updater.apply(currentCompositeKeyHash, setCompositeKeyHash);
            }
            UpdaterCalls.set(updater, materializedModifier, uiNode.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Mask 29 leaves the modifier, stroke width, track colour and stroke cap at the
            // indicator's defaults; dirty & 112 passes the colour slot (bits 4-6) straight
            // through, because colour is also the second parameter there.
            ProgressIndicatorCalls.CircularProgressIndicator(null, color, 0.0F, 0L, 0, composer2, dirty & 112, 29);
            composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope recomposeScopeEndRestartGroup = composer2.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            // Copies are taken because modifier3 and color are reassigned above, and a lambda may
            // capture only effectively final locals; $default is passed back too, so omitted
            // arguments are resolved again.
            Modifier modifier4 = modifier3;
            long color1 = color;
            recomposeScopeEndRestartGroup.updateScope((restartComposer, restartChanged) -> recompose(modifier4, color1, $changed, $default, restartComposer, restartChanged));
        }
    }

    private static final Unit recomposeGroup(Modifier modifier, long color, int $changed, int $default, androidx.compose.runtime.Composer composer, int changed) {
        // Bit 0 of $changed, the force flag, is set so a scope-driven rerun always composes the
        // body.
        loadingSpinner(modifier, color, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
