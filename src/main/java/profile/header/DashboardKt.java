/*
 * Renders a profile dashboard as a grid of clickable gradient tiles, one per destination in the
 * state's dashboard list. Dashboard walks that list, takes each tile's title from the state's
 * route map by the destination key, and emits a RoundedBox per destination inside a FlowRow; it
 * then pads a short last row with weighted spacers. Each tile draws a horizontal gradient between
 * the destination's two colors, with a bold title at the top and a tinted placeholder image at the
 * bottom right; tapping it passes that destination to the caller's handler. Both composables
 * compare their parameters through the composer's change bitmasks, skip when nothing changed, and
 * register a restart lambda that re-enters with the same arguments.
 */
package profile.header;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import androidx.compose.ui.unit.Dp;

import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.BoxScopeInstance;

import androidx.compose.ui.draw.ClipKt;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import designsystem.theme.ColorPalette;

import androidx.compose.foundation.ImageKt;

import app.profile.presentation.ProfileResourceIds;
import app.profile.presentation.ProfileState;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.FlowRowScope;

import app.dashboard.Destination2;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.ui.node.ComposeUiNode;
import app.compose.ClickableCalls;
import app.compose.ColorCalls;
import app.compose.DpCalls;
import app.compose.SizeCalls;
import app.compose.UpdaterCalls;
import app.compose.ArrangementCalls;
import app.compose.ColorFilterCalls;
import app.compose.ColumnScopeCalls;
import app.compose.PaddingCalls;
import app.compose.RoundedCornerShapeCalls;
import app.compose.RowScopeCalls;
import app.compose.BackgroundCalls;
import app.compose.TextCalls;
import app.compose.BrushCalls;

public abstract class DashboardKt {

    /**
     * Entry point for the tile grid; onItemClick receives the Destination2 of the tapped tile, and
     * state is read on every recomposition for both the item list and the titles.
     */
    public static final void Dashboard(ProfileState state, Function1 onItemClick, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        Composer $composer2 = $composer.startRestartGroup(1052487812);
        int $dirty = $changed;
        // Each parameter owns a 3-bit slot in $changed (state uses mask 6, onItemClick mask 48);
        // when the caller left a slot undecided, the composer is asked, and the answer sets 4 or
        // 32 for changed, 2 or 16 for unchanged.
        if (($changed & 6) == 0) {
            $dirty |= $composer2.changedInstance(state) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer2.changedInstance(onItemClick) ? 32 : 16;
        }
        // Mask 19 covers the force bit plus the two unchanged bits. Worked case: both unchanged
        // gives 2|16 = 18, so the body is skipped if the composer allows it; a changed state gives
        // 4|16 = 20, and 20 & 19 = 16 forces a full pass.
        if (($dirty & 19) == 18 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1052487812, $dirty, -1, "com.sampleapp.features.profile.main.presentation.components.Dashboard (Dashboard.kt:46)");
            }
            Modifier.Companion companion = Modifier.Companion;
            float f = 4;
            // The literal 3 passed to FlowRow and the 3 in the spacer arithmetic below must stay
            // equal, or the padding spacers will no longer line up with the row length; the 4 dp
            // padding and spacing share the one value f.
            FlowLayoutKt.FlowRow(PaddingCalls.padding(companion, DpCalls.Dp(f)), ArrangementCalls.spacedBy(DpCalls.Dp(f)), null, 3, 0, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1541553279, true, new Function3() {
                public final void content(FlowRowScope $this$FlowRow, Composer $composer3, int $changed2) {
                    Intrinsics.checkNotNullParameter($this$FlowRow, "$this$FlowRow");
                    if (($changed2 & 6) == 0) {
                        $changed2 |= $composer3.changed($this$FlowRow) ? 4 : 2;
                    }
                    // The row scope's own slot decides skipping here, and it is the only parameter
                    // this lambda receives; state and onItemClick are captured, so their changes
                    // reach this body through the outer recomposition.
                    if (($changed2 & 19) != 18 || !$composer3.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1541553279, $changed2, -1, "com.sampleapp.features.profile.main.presentation.components.Dashboard.<anonymous> (Dashboard.kt:52)");
                        }
                        // A replace group wraps the loop so a changed list length replaces the
                        // tiles as a block instead of confusing slot positions with the spacers
                        // that follow.
                        $composer3.startReplaceGroup(-1152951562);
                        Iterable<Destination2> iterable = state.getDashboard();
                        ProfileState currentState = state;
                        Function1 clickHandler = onItemClick;
                        for (final Destination2 item : iterable) {
                            // The title must come back non-null, because RoundedBox rejects a null
                            // title with its not-null check.
                            String title = currentState.getRoute().get(item.getKey());
                            long startColor = item.getStartColor();
                            long endColor = item.getEndColor();
                            // Each iteration gets its own group so the remembered click lambda
                            // below sits in a stable slot per tile.
                            $composer3.startReplaceGroup(650041534);
                            // The lambda is rebuilt only when the handler or this destination
                            // changed; otherwise the same instance is reused, so RoundedBox sees
                            // an unchanged onItemClick and can skip.
                            boolean changed = $composer3.changed(clickHandler) | $composer3.changed(item);
                            Object remembered = $composer3.rememberedValue();
                            if (changed || remembered == Composer.Companion.getEmpty()) {
                                Function1 handler = clickHandler;
                                remembered = (Function0) () -> onItemClick(handler, item);
                                $composer3.updateRememberedValue(remembered);
                            }
                            Function0 onClick = (Function0) remembered;
                            $composer3.endReplaceGroup();
                            // Masking with 14 forwards only the row scope's change bits into
                            // RoundedBox's scope slot; the default mask 16 marks modifier as not
                            // supplied, so RoundedBox falls back to Modifier.Companion.
                            DashboardKt.RoundedBox($this$FlowRow, title, startColor, endColor, onClick, null, $composer3, $changed2 & 14, 16);
                        }
                        $composer3.endReplaceGroup();
                        // Fill the last row with empty weighted spacers so the boxes keep equal widths.
                        int remainder = state.getDashboard().size() % 3;
                        if (remainder > 0) {
                            int missing = 3 - remainder;
                            for (int i = 0; i < missing; i++) {
                                // Each spacer takes weight 1 like a tile and is 120 dp tall, so it
                                // claims the same share of the row width as a tile does.
                                SpacerKt.Spacer(SizeCalls.height(RowScopeCalls.weight($this$FlowRow, Modifier.Companion, 1.0F, false, 2, null), DpCalls.Dp(120)), $composer3, 0);
                            }
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                            return;
                        }
                        return;
                    }
                    $composer3.skipToGroupEnd();
                }

                // Adapts the caller's one-argument handler into the no-argument click callback
                // each tile expects.
                private static final Unit onItemClick(Function1 onItemClick, Destination2 destination) {
                    onItemClick.invoke(destination);
                    return Unit.INSTANCE;
                }

                @Override
                public Object invoke(Object p1, Object p2, Object p3) {
                    content((FlowRowScope) p1, (Composer) p2, ((Number) p3).intValue());
                    return Unit.INSTANCE;
                }
            }, $composer2, 54), $composer2, 1575990, 52);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // When the composer later invalidates this scope, it calls back with the original
            // arguments so Dashboard can recompose on its own.
            endRestartGroup.updateScope((composer2, count) -> invokeDashboard(state, onItemClick, $changed, composer2, count));
        }
    }

    private static final Unit invokeDashboard(ProfileState state, Function1 onItemClick, int $changed, Composer $composer, int $default) {
        // Setting bit 0 in the forwarded flags forces the restarted call to run its body instead
        // of skipping.
        Dashboard(state, onItemClick, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * One dashboard tile. $default marks which trailing parameters were left to their defaults;
     * only modifier is ever defaulted in practice, since Dashboard passes 16.
     */
    public static final void RoundedBox(FlowRowScope scope, String title, long startColor, long endColor, Function0 onItemClick, Modifier modifier, Composer $composer, int $changed, int $default) {
        int $dirty = $changed;
        Intrinsics.checkNotNullParameter(scope, "$this$RoundedBox");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        Composer $composer2 = $composer.startRestartGroup(287210355);
        // A set bit in $default marks the slot as static (value 6, 48, 384 and so on), so that
        // parameter never blocks skipping; otherwise the caller's bits are used or the composer is
        // asked.
        if (($default & 0x80000000) != 0) {
            $dirty |= 6;
        } else if (($changed & 6) == 0) {
            $dirty |= $composer2.changed(scope) ? 4 : 2;
        }
        if (($default & 1) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer2.changed(title) ? 32 : 16;
        }
        if (($default & 2) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= $composer2.changed(startColor) ? 256 : 128;
        }
        if (($default & 4) != 0) {
            $dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            $dirty |= $composer2.changed(endColor) ? 2048 : 1024;
        }
        if (($default & 8) != 0) {
            $dirty |= 24576;
        } else if (($changed & 24576) == 0) {
            $dirty |= $composer2.changedInstance(onItemClick) ? 16384 : 8192;
        }
        if (($default & 16) != 0) {
            $dirty |= 196608;
        } else if (($changed & 196608) == 0) {
            $dirty |= $composer2.changed(modifier) ? 131072 : 65536;
        }
        // 74899 is the force bit plus the "unchanged" bit of all six parameter slots, and 74898 is
        // the same without the force bit, so the body is skipped only when every parameter is
        // reported unchanged and nothing forces a run.
        if (($dirty & 74899) != 74898 || !$composer2.getSkipping()) {
            Modifier modifier2 = ($default & 16) != 0 ? Modifier.Companion : modifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(287210355, $dirty, -1, "com.sampleapp.features.profile.main.presentation.components.RoundedBox (Dashboard.kt:83)");
            }
            // The gradient runs left to right from startColor to endColor; both longs are packed
            // colors boxed into Color for the list.
            Brush brush = BrushCalls.horizontalGradient(Brush.Companion, CollectionsKt.listOf(new Color[]{ColorCalls.box(startColor), ColorCalls.box(endColor)}), 0.0F, 0.0F, 0, 14, null);
            Alignment.Companion companion = Alignment.Companion;
            Alignment center = companion.getTopStart();
            // Padding is applied before the 120 dp height, and weight 1 gives each tile an equal
            // share of the row width alongside any padding spacers.
            Modifier modifier3 = RowScopeCalls.weight(scope, SizeCalls.height(PaddingCalls.padding(modifier2, DpCalls.Dp(4)), DpCalls.Dp(120)), 1.0F, false, 2, null);
            float f = 8;
            // Clip and background use the same 8 dp rounded shape, so the gradient fills exactly
            // the clipped area.
            Modifier modifier4 = BackgroundCalls.background(ClipKt.clip(modifier3, RoundedCornerShapeCalls.RoundedCornerShape(DpCalls.Dp(f))), brush, RoundedCornerShapeCalls.RoundedCornerShape(DpCalls.Dp(f)), 0.0F, 4, null);
            $composer2.startReplaceGroup(-154915048);
            // 57344 is onItemClick's slot mask and 16384 its "changed" value, so the click wrapper
            // is rebuilt only when that callback changed.
            boolean invalid$iv = ($dirty & 57344) == 16384;
            Object it$iv = $composer2.rememberedValue();
            if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                it$iv = (Function0) () -> onClickAction(onItemClick);
                $composer2.updateRememberedValue(it$iv);
            }
            $composer2.endReplaceGroup();
            // Opens the outer box node; its children are aligned to the top-start corner.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int hashKey = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier current = ComposedModifierKt.materializeModifier($composer2, ClickableCalls.clickable(modifier4, false, null, null, (Function0) it$iv, 7, null));
            ComposeUiNode.Companion nodeCompanion2 = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion2.getConstructor();
            // The node steps follow a fixed order: check the applier, open a reusable node, create
            // it on first insertion or reuse the existing one, then push the measure policy,
            // composition locals, key hash and modifier.
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            Composer composer = UpdaterCalls.Updater($composer2);
            UpdaterCalls.set(composer, measurePolicy, nodeCompanion2.getSetMeasurePolicy());
            UpdaterCalls.set(composer, localMap, nodeCompanion2.getSetResolvedCompositionLocals());
            Function2 defaultBlock = nodeCompanion2.getSetCompositeKeyHash();
            // The key hash is re-applied only on insertion or when it differs from the remembered
            // value, which avoids redundant node updates.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashKey))) {
                composer.updateRememberedValue(Integer.valueOf(hashKey));
                composer.apply(Integer.valueOf(hashKey), defaultBlock);
            }
            UpdaterCalls.set(composer, current, nodeCompanion2.getSetModifier());
            BoxScopeInstance $this$Box = BoxScopeInstance.INSTANCE;
            Modifier.Companion modifier5 = Modifier.Companion;
            Modifier fillWidth = SizeCalls.fillMaxSize(modifier5, 0.0F, 1, null);
            float f2 = 8;
            Modifier rowModifier = PaddingCalls.padding(fillWidth, DpCalls.Dp(f2));
            Alignment.Horizontal vertical = companion.getStart();
            // The inner column stacks its children from the top and aligns them at the start,
            // inside 8 dp padding that fills the tile.
            MeasurePolicy columnMeasurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), vertical, $composer2, 48);
            int hashKey2 = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap localMap2 = $composer2.getCurrentCompositionLocalMap();
            Modifier current2 = ComposedModifierKt.materializeModifier($composer2, rowModifier);
            Function0 factory2 = nodeCompanion2.getConstructor();
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory2);
            } else {
                $composer2.useNode();
            }
            Composer composer2 = UpdaterCalls.Updater($composer2);
            UpdaterCalls.set(composer2, columnMeasurePolicy, nodeCompanion2.getSetMeasurePolicy());
            UpdaterCalls.set(composer2, localMap2, nodeCompanion2.getSetResolvedCompositionLocals());
            Function2 function2 = nodeCompanion2.getSetCompositeKeyHash();
            if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(hashKey2))) {
                composer2.updateRememberedValue(Integer.valueOf(hashKey2));
                composer2.apply(Integer.valueOf(hashKey2), function2);
            }
            UpdaterCalls.set(composer2, current2, nodeCompanion2.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance $this$Column = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            // Shifting $dirty right by 3 moves the title's change bits into Text's first slot,
            // letting Text skip when only other tile inputs changed.
            TextCalls.Text(title, null, ColorPalette.getSwatch30(), 0L, null, androidx.compose.ui.text.font.FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, ($dirty >> 3) & 14 | 0x30000, 0, 131034);
            // The weighted spacer takes all free height, pushing the image row to the bottom of
            // the tile.
            SpacerKt.Spacer(ColumnScopeCalls.weight($this$Column, modifier5, 1.0F, false, 2, null), $composer2, 0);
            // This full-width box with center-end alignment places the image at the right edge.
            Alignment center2 = companion.getCenterEnd();
            Modifier modifier6 = SizeCalls.fillMaxWidth(modifier5, 0.0F, 1, null);
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(center2, false);
            int hashKey3 = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap localMap3 = $composer2.getCurrentCompositionLocalMap();
            Modifier current3 = ComposedModifierKt.materializeModifier($composer2, modifier6);
            Function0 factory3 = nodeCompanion2.getConstructor();
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory3);
            } else {
                $composer2.useNode();
            }
            Composer composer3 = UpdaterCalls.Updater($composer2);
            UpdaterCalls.set(composer3, boxMeasurePolicy, nodeCompanion2.getSetMeasurePolicy());
            UpdaterCalls.set(composer3, localMap3, nodeCompanion2.getSetResolvedCompositionLocals());
            Function2 function22 = nodeCompanion2.getSetCompositeKeyHash();
            if (composer3.getInserting() || !Intrinsics.areEqual(composer3.rememberedValue(), Integer.valueOf(hashKey3))) {
                composer3.updateRememberedValue(Integer.valueOf(hashKey3));
                composer3.apply(Integer.valueOf(hashKey3), function22);
            }
            UpdaterCalls.set(composer3, current3, nodeCompanion2.getSetModifier());
            // The placeholder image uses the same swatch as the title for its tint and has no
            // content description.
            ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(ProfileResourceIds.placeholderImageRes, $composer2, 0), null, null, null, null, 0.0F, ColorFilterCalls.tint(ColorFilter.Companion, ColorPalette.getSwatch30(), 0, 2, null), $composer2, 48, 60);
            // These three endNode calls close the image box, the column and the outer box in
            // reverse order; each must match one startReusableNode above.
            $composer2.endNode();
            $composer2.endNode();
            $composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The resolved modifier is stored back so the restart lambda captures the value
            // actually used.
            modifier = modifier2;
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // An unchanging local copy is needed because modifier is reassigned above and the
            // lambda can only capture effectively final variables.
            Modifier modifier7 = modifier;
            endRestartGroup.updateScope((composer, count) -> invokeRoundedBox(scope, title, startColor, endColor, onItemClick, modifier7, $changed, $default, composer, count));
        }
    }

    /**
     * Turns the caller's callback into the Unit-returning lambda that the remembered click slot
     * stores.
     */
    private static final Unit onClickAction(Function0 onItemClick) {
        onItemClick.invoke();
        return Unit.INSTANCE;
    }

    private static final Unit invokeRoundedBox(FlowRowScope scope, String title, long startColor, long endColor, Function0 onItemClick, Modifier modifier, int $changed, int $default, Composer $composer, int $force) {
        // Re-enters RoundedBox with the same defaults mask and the force bit set, so the restarted
        // tile recomposes instead of skipping.
        RoundedBox(scope, title, startColor, endColor, onItemClick, modifier, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
