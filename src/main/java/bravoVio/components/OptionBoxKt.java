/*
 * Draws a selectable option: a rounded, tinted box holding a radio button and a label, with an
 * empty box laid over it that calls onOptionSelect when clicked. The outer box reports its
 * measured pixel size through onSizeChanged into remembered state. Reading that state during
 * composition converts it to dp with the current Density to size the overlay, which the outer
 * box's center alignment places over the row. Until the first measurement the overlay is 0 by 0,
 * so clicks only land after the state write brings another composition. The radio button has no
 * onClick of its own, and enabled is applied only to the overlay's clickable.
 */
package bravoVio.components;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.Updater;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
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
import app.compose.ClickableCalls;
import app.compose.DpCalls;
import app.compose.TextCalls;
import app.compose.UpdaterCalls;
import app.compose.IntSizeCalls;
import app.compose.RoundedCornerShapeCalls;
import app.compose.SizeCalls;
import app.compose.BackgroundCalls;
import app.compose.DensityCalls;
import app.compose.PaddingCalls;
import app.compose.SnapshotStateCalls;

public abstract class OptionBoxKt {
    /**
     * Reads the stored size back as IntSize's packed long form, which the width and height getters
     * take.
     */
    private static final long OptionBox$lambda$0(MutableState mutableState) {
        return IntSizeCalls.unbox((IntSize) mutableState.getValue());
    }

    /**
     * Stores a packed size as an IntSize. Because the state is read during composition, this write
     * makes OptionBox compose again.
     */
    private static final void OptionBox$lambda$1(MutableState mutableState, long packedSize) {
        mutableState.setValue(IntSizeCalls.box(packedSize));
    }

    /**
     * Restart entry: re-enters OptionBox with all four captured arguments and the original flags
     * plus the low bit. The force argument is not read.
     */
    private static final Unit OptionBox$lambda$13(String str, boolean selected, Function0 onOptionSelect, boolean enabled, int changed, Composer composer, int force) {
        OptionBox(str, selected, onOptionSelect, enabled, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Body of the onSizeChanged callback; it forwards each new measured size, in pixels, into the
     * state.
     */
    private static final Unit OptionBox$lambda$2(MutableState mutableState, IntSize size) {
        OptionBox$lambda$1(mutableState, IntSizeCalls.unbox(size));
        return Unit.INSTANCE;
    }

    /**
     * No-op click handler given to the radio button's clickable modifier.
     */
    private static final Unit OptionBox$lambda$6$lambda$5() {
        return Unit.INSTANCE;
    }

    /**
     * text and onOptionSelect must be non-null. Each parameter has its own change bits: text 2/4,
     * selected 16/32, onOptionSelect 128/256 and enabled 1024/2048.
     */
    public static final void OptionBox(final String text, final boolean selected, final Function0 onOptionSelect, final boolean enabled, Composer composer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onOptionSelect, "onOptionSelect");
        Composer startGroup = composer.startRestartGroup(-1751707409);
        if ((changed & 6) == 0) {
            dirty = (startGroup.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startGroup.changed(selected) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startGroup.changedInstance(onOptionSelect) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= startGroup.changed(enabled) ? 2048 : 1024;
        }
        int flags = dirty;
        // Mask 1171 covers each parameter's "same" bit plus the low force bit. With all four
        // unchanged, dirty is 2|16|128|1024 = 1170, which survives the mask, so the body may be
        // skipped. Any changed parameter lacks its same bit, and the body runs.
        if ((flags & 1171) == 1170 && startGroup.getSkipping()) {
            startGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1751707409, flags, -1, "com.sampleapp.features.bravoVio.presentation.components.OptionBox (OptionBox.kt:36)");
            }
            // Density is read in composition, so a density change composes this function again and
            // resizes the overlay.
            Density density = startGroup.consume(CompositionLocalsKt.getLocalDensity());
            startGroup.startReplaceGroup(-1195895546);
            Object rememberedValue = startGroup.rememberedValue();
            Composer.Companion companion3 = Composer.Companion;
            // The size state is created once, at 0 by 0 pixels, and kept across recompositions at
            // this call site.
            if (rememberedValue == companion3.getEmpty()) {
                rememberedValue = SnapshotStateCalls.mutableStateOf(IntSizeCalls.box(IntSizeKt.IntSize(0, 0)), null, 2, null);
                startGroup.updateRememberedValue(rememberedValue);
            }
            final MutableState mutableState = (MutableState) rememberedValue;
            startGroup.endReplaceGroup();
            androidx.compose.ui.Alignment.Companion companion = androidx.compose.ui.Alignment.Companion;
            androidx.compose.ui.Alignment center = companion.getCenter();
            Modifier.Companion companion2 = Modifier.Companion;
            // The outer box is full width, wraps its height and paints swatch10 in a shape with 5
            // dp rounded corners.
            Modifier backgroundModifier = BackgroundCalls.background(SizeCalls.wrapContentHeight(SizeCalls.fillMaxWidth(companion2, 0.0f, 1, null), null, false, 3, null), ColorPalette.getSwatch10(), RoundedCornerShapeCalls.RoundedCornerShape(DpCalls.Dp(5)));
            startGroup.startReplaceGroup(-1195885463);
            Object rememberedValue2 = startGroup.rememberedValue();
            // Stores the measured size of the option so the click area can match it
            if (rememberedValue2 == companion3.getEmpty()) {
                // The callback is remembered with no key, which suffices because it only captures
                // the state object, itself remembered once.
                rememberedValue2 = (kotlin.jvm.functions.Function1) size -> OptionBox$lambda$2(mutableState, (IntSize) size);
                startGroup.updateRememberedValue(rememberedValue2);
            }
            kotlin.jvm.functions.Function1 onSizeChanged = (kotlin.jvm.functions.Function1) rememberedValue2;
            startGroup.endReplaceGroup();
            Modifier measuredModifier = OnRemeasuredModifierKt.onSizeChanged(backgroundModifier, onSizeChanged);
            // Center alignment puts both children, the row and the overlay, on one center. An
            // overlay of the box's measured size therefore covers it exactly.
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = startGroup.getCurrentCompositionLocalMap();
            Modifier materialize = androidx.compose.ui.ComposedModifierKt.materializeModifier(startGroup, measuredModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion companion4 = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0 constructor = companion4.getConstructor();
            if (startGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startGroup.startReusableNode();
            if (startGroup.getInserting()) {
                startGroup.createNode(constructor);
            } else {
                startGroup.useNode();
            }
            Composer updater = UpdaterCalls.Updater(startGroup);
            UpdaterCalls.set(updater, boxMeasurePolicy, companion4.getSetMeasurePolicy());
            UpdaterCalls.set(updater, currentCompositionLocalMap, companion4.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion4.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                updater.updateRememberedValue(Integer.valueOf(compositeKeyHash));
                updater.apply(Integer.valueOf(compositeKeyHash), setCompositeKeyHash);
            }
            UpdaterCalls.set(updater, materialize, companion4.getSetModifier());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // The row has 16 dp of padding and uses SpaceBetween, pushing the radio button and the
            // label to opposite ends, both centered vertically.
            Modifier paddingModifier = PaddingCalls.padding(SizeCalls.fillMaxWidth(companion2, 0.0f, 1, null), DpCalls.Dp(16));
            androidx.compose.ui.Alignment.Vertical centerVertically = companion.getCenterVertically();
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getSpaceBetween(), centerVertically, startGroup, 54);
            int compositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(startGroup, 0);
            CompositionLocalMap currentCompositionLocalMap2 = startGroup.getCurrentCompositionLocalMap();
            Modifier materialize2 = androidx.compose.ui.ComposedModifierKt.materializeModifier(startGroup, paddingModifier);
            Function0 constructor2 = companion4.getConstructor();
            if (startGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startGroup.startReusableNode();
            if (startGroup.getInserting()) {
                startGroup.createNode(constructor2);
            } else {
                startGroup.useNode();
            }
            Composer updater2 = UpdaterCalls.Updater(startGroup);
            UpdaterCalls.set(updater2, rowMeasurePolicy, companion4.getSetMeasurePolicy());
            UpdaterCalls.set(updater2, currentCompositionLocalMap2, companion4.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash2 = companion4.getSetCompositeKeyHash();
            if (updater2.getInserting() || !Intrinsics.areEqual(updater2.rememberedValue(), Integer.valueOf(compositeKeyHash2))) {
                updater2.updateRememberedValue(Integer.valueOf(compositeKeyHash2));
                updater2.apply(Integer.valueOf(compositeKeyHash2), setCompositeKeyHash2);
            }
            UpdaterCalls.set(updater2, materialize2, companion4.getSetModifier());
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            startGroup.startReplaceGroup(1579261596);
            Object rememberedValue3 = startGroup.rememberedValue();
            if (rememberedValue3 == companion3.getEmpty()) {
                rememberedValue3 = (Function0) () -> OptionBox$lambda$6$lambda$5();
                startGroup.updateRememberedValue(rememberedValue3);
            }
            Function0 ignoredClick = (Function0) rememberedValue3;
            startGroup.endReplaceGroup();
            // (flags >> 3) & 14 moves selected's change bits (16/32/64) into RadioButton's first
            // slot (2/4/8), so 32 becomes 4 and RadioButton learns directly that selected changed.
            // Its onClick is null and its modifier carries only the no-op clickable, so the button
            // itself does nothing when tapped.
            androidx.compose.material3.RadioButtonKt.RadioButton(selected, null, ClickableCalls.clickable(companion2, false, null, null, ignoredClick, 6, null), false, null, null, startGroup, (flags >> 3) & 14 | 48, 56);
            // flags & 14 passes text's own change bits unchanged into Text's first slot.
            TextCalls.Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startGroup, flags & 14, 0, 131070);
            // Closes only the row. The outer box stays open, so the overlay below becomes its
            // second child, drawn after the row and therefore above it.
            startGroup.endNode();
            // Click area laid over the whole option, sized to its measured bounds
            Modifier sizeModifier = SizeCalls.height(SizeCalls.width(companion2, DpCalls.unbox(DpCalls.box(DensityCalls.toDp(density, IntSizeCalls.getWidth(OptionBox$lambda$0(mutableState)))))), DpCalls.unbox(DpCalls.box(DensityCalls.toDp(density, IntSizeCalls.getHeight(OptionBox$lambda$0(mutableState))))));
            startGroup.startReplaceGroup(-60771601);
            // callbackChanged holds only when onOptionSelect's bits (mask 896) equal exactly 256.
            // The wrapping lambda is therefore rebuilt only for a different callback instance.
            boolean callbackChanged = (flags & 896) == 256;
            Object rememberedValue4 = startGroup.rememberedValue();
            if (callbackChanged || rememberedValue4 == companion3.getEmpty()) {
                rememberedValue4 = (Function0) () -> OptionBox$lambda$10$lambda$9(onOptionSelect);
                startGroup.updateRememberedValue(rememberedValue4);
            }
            Function0 onClick = (Function0) rememberedValue4;
            startGroup.endReplaceGroup();
            // enabled gates only this overlay's clickable. Each click runs the remembered lambda,
            // which calls onOptionSelect.
            BoxKt.Box(ClickableCalls.clickable(sizeModifier, enabled, null, null, onClick, 6, null), startGroup, 0);
            // Closes the outer box, the last of the two nodes this function starts.
            startGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Registers a restart that re-enters with the same text, flags and callback captured in
        // this call.
        ScopeUpdateScope endRestartGroup = startGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, restartFlags) -> OptionBox$lambda$13(text, selected, onOptionSelect, enabled, changed, restartComposer, restartFlags));
        }
    }

    /**
     * Click body of the overlay: it invokes the caller's callback once per click.
     */
    private static final Unit OptionBox$lambda$10$lambda$9(Function0 onOptionSelect) {
        onOptionSelect.invoke();
        return Unit.INSTANCE;
    }
}
