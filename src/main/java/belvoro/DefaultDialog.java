/*
 * Renders a modal confirmation dialog with Jetpack Compose from plain Java. Show wraps everything
 * in a restart group, works out which of its seven arguments changed, and then either skips or
 * calls ModalKt.modal with a content lambda. That lambda builds a padded Column holding a bold
 * centered title, a start-aligned body and a Row pushed to the trailing edge with the negative and
 * then the positive TextButton. The button labels come from NegativeButtonLabel and
 * PositiveButtonLabel. After the group ends, a DefaultDialogLambda is registered on the scope, so
 * recomposition re-enters through showDialog and redrawDialog back into Show with the same
 * arguments.
 */
package belvoro;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;

import kotlin.Unit;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import app.designsystem.modal.ModalKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.ui.text.style.TextAlign;

import androidx.compose.ui.node.ComposeUiNode;

import designsystem.theme.ColorPalette;
import designsystem.theme.DimenTokens;
import theme.TypographyTokens;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.ui.layout.MeasurePolicy;
import app.compose.DpCalls;
import app.compose.UpdaterCalls;
import app.compose.SizeCalls;
import app.compose.TextAlignCalls;
import app.compose.TextCalls;
import app.compose.PaddingCalls;

/**
 * All members are static, and because the class is abstract it cannot be instantiated directly.
 */
public abstract class DefaultDialog {
    // Entry point used by DefaultDialogLambda when the scope is recomposed.
    public static Unit showDialog(String title, String body, Function0 onDismiss, String negativeButtonDesc, Function0 negativeAction, String positiveButtonDesc, Function0 positiveAction, int changedFlags, Composer composer, int changed) {
        // The trailing changed value from the recompose call is not used; only the stored
        // changedFlags reach Show.
        return redrawDialog(title, body, onDismiss, negativeButtonDesc, negativeAction, positiveButtonDesc, positiveAction, changedFlags, composer, changed);
    }

    /**
     * Composable entry point: all seven arguments must be non-null, and parentComposer must be the
     * active composer, since every path opens a restart group here and closes it at
     * endRestartGroup before returning or registering the restart callback.
     */
    public static final void Show(final String title, final String body, Function0 onDismiss, final String negativeButtonDesc, final Function0 negativeAction, final String positiveButtonDesc, final Function0 positiveAction, Composer parentComposer, int changed) {
        int $dirty;
        // Each check throws with the parameter name when given null, and all of them run before
        // startRestartGroup, so a failure leaves the composer's group stack untouched.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        Intrinsics.checkNotNullParameter(negativeButtonDesc, "negativeButtonDesc");
        Intrinsics.checkNotNullParameter(negativeAction, "negativeAction");
        Intrinsics.checkNotNullParameter(positiveButtonDesc, "positiveButtonDesc");
        Intrinsics.checkNotNullParameter(positiveAction, "positiveAction");
        // The integer is the group key, and traceEventStart below uses the same one; the composer
        // uses it to pair this group with its stored slots on later passes.
        Composer composer = parentComposer.startRestartGroup(-1816156721);
        int $dirty2 = changed;
        // Each parameter owns a two-bit pair in changed, and a zero pair means the caller gave no
        // state. In that case the composer compares the argument with its stored value and records
        // the higher bit if it differs (4 for title) or the lower bit if it matches (2). Each
        // later pair sits three bits higher: 48 yields 32 or 16 for body, and 384 yields 256 or
        // 128 for onDismiss.
        if ((changed & 6) == 0) {
            $dirty2 |= composer.changed(title) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            $dirty2 |= composer.changed(body) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            // Function arguments are compared with changedInstance, while string arguments go
            // through changed.
            $dirty2 |= composer.changedInstance(onDismiss) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            $dirty2 |= composer.changed(negativeButtonDesc) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            $dirty2 |= composer.changedInstance(negativeAction) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            $dirty2 |= composer.changed(positiveButtonDesc) ? 131072 : 65536;
        }
        // The last check writes straight into $dirty, and the else branch copies $dirty2, so
        // $dirty is set on both paths.
        if ((changed & 1572864) == 0) {
            $dirty = $dirty2 | (composer.changedInstance(positiveAction) ? 1048576 : 524288);
        } else {
            $dirty = $dirty2;
        }
        // Skip when none of the inputs changed.
        if ((599187 & $dirty) == 599186 && composer.getSkipping()) {
            // The mask 599187 keeps bit 0 plus the lower bit of each pair. The test needs 2, 16,
            // 128, 1024, 8192, 65536 and 524288 all set, which sum to 599186, with bit 0 clear,
            // and the composer must also allow skipping. A forced pass or any differing argument
            // therefore falls through to the else branch.
            composer.skipToGroupEnd();
        } else {
            // Tracing runs only while a trace is active, and this traceEventStart is matched by
            // the traceEventEnd after modal returns.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1816156721, $dirty, -1, "com.melnenix.features.bravoVio.presentation.dialogs.DefaultDialog (DefaultDialog.kt:35)");
            }
            // The dialog takes 90% of the available width, and its height wraps the content up to
            // a cap of 450 dp. onDismiss is passed straight to modal. Modal's changed word takes
            // onDismiss's pair from bits 7–8 of $dirty, shifted down by 6 and masked with 0xe,
            // OR-ed with the fixed value 0x1b0.
            ModalKt.modal(onDismiss, SizeCalls.wrapContentHeight(SizeCalls.heightIn(SizeKt.fillMaxWidth(Modifier.Companion, 0.9F), 0.0F, DpCalls.Dp(450), 1, null), null, false, 3, null),
                    ComposableLambdaKt.rememberComposableLambda(1077072527, true, new Function2() {
                public final void drawContent(Composer $composer, int $changed) {
                    // Skips only when bit 0 is clear and bit 1 is set, ($changed & 3) == 2, and
                    // the composer allows skipping; otherwise the whole column is emitted again.
                    if (($changed & 3) == 2 && $composer.getSkipping()) {
                        $composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1077072527, $changed, -1, "com.melnenix.features.bravoVio.presentation.dialogs.DefaultDialog.<anonymous> (DefaultDialog.kt:44)");
                        }
                        Modifier.Companion modifier = Modifier.Companion;
                        DimenTokens dimens = DimenTokens.INSTANCE;
                        // Padding of spacing24 on every side surrounds the column content.
                        Modifier columnModifier = PaddingCalls.padding(modifier, dimens.getSpacing24());
                        String titleText = title;
                        String bodyText = body;
                        Function0 negativeClick = negativeAction;
                        Function0 positiveClick = positiveAction;
                        String negativeLabel = negativeButtonDesc;
                        String positiveLabel = positiveButtonDesc;
                        Arrangement arrangement = Arrangement.INSTANCE;
                        Arrangement.Vertical verticalArrangement = arrangement.getTop();
                        Alignment.Companion alignment = Alignment.Companion;

                        // Column holding the title, the body and the button row.
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), $composer, 0);
                        int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
                        CompositionLocalMap columnLocals = $composer.getCurrentCompositionLocalMap();
                        Modifier columnMaterialized = ComposedModifierKt.materializeModifier($composer, columnModifier);
                        ComposeUiNode.Companion node = ComposeUiNode.Companion;
                        Function0 columnFactory = node.getConstructor();
                        // A missing applier is reported through invalidApplier before any node is
                        // started.
                        if ($composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        // On first composition a new layout node is created from the factory; on
                        // later passes the existing node is reused. Each startReusableNode has to
                        // be closed by an endNode.
                        $composer.startReusableNode();
                        if ($composer.getInserting()) {
                            $composer.createNode(columnFactory);
                        } else {
                            $composer.useNode();
                        }
                        Composer columnUpdater = UpdaterCalls.Updater($composer);
                        // The measure policy and composition locals are pushed into the node
                        // through UpdaterCalls.set with the node's own setters.
                        UpdaterCalls.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
                        UpdaterCalls.set(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
                        Function2 columnKeyHashSetter = node.getSetCompositeKeyHash();
                        // The key hash is written only on insertion or when it differs from the
                        // remembered value, so an unchanged hash is not reapplied on every pass.
                        if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                            columnUpdater.updateRememberedValue(columnKeyHash);
                            columnUpdater.apply(columnKeyHash, columnKeyHashSetter);
                        }
                        UpdaterCalls.set(columnUpdater, columnMaterialized, node.getSetModifier());
                        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                        long titleFontSize = TypographyTokens.INSTANCE.titleFontSize();
                        FontWeight titleWeight = FontWeight.Companion.getBold();
                        long titleColor = ColorPalette.getTextColor();
                        TextAlign.Companion textAlign = TextAlign.Companion;
                        // The title is bold, sized by TypographyTokens.titleFontSize, colored with
                        // ColorPalette.getTextColor and centered.
                        TextCalls.Text(titleText, null, titleColor, titleFontSize, null, titleWeight, null, 0L, null, TextAlignCalls.box(TextAlignCalls.getCenter()), 0L, 0, false, 0, 0, null,
                                null, $composer, 196608, 0, 130514);
                        // A spacing16 gap separates title from body, and the same gap at the next
                        // Spacer separates body from buttons.
                        SpacerKt.Spacer(SizeCalls.height(modifier, dimens.getSpacing16()), $composer, 0);
                        // Body text is a fixed 16 sp, start-aligned, in the same text color as the
                        // title, with no weight set.
                        long bodyFontSize = TextUnitKt.getSp(16);
                        TextCalls.Text(bodyText, null, ColorPalette.getTextColor(), bodyFontSize, null, null, null, 0L, null, TextAlignCalls.box(TextAlignCalls.getStart()), 0L, 0, false, 0,
                                0, null, null, $composer, 3072, 0, 130546);
                        SpacerKt.Spacer(SizeCalls.height(modifier, dimens.getSpacing16()), $composer, 0);

                        // Row with the negative and positive buttons.
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getEnd(), alignment.getTop(), $composer, 6);
                        int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
                        CompositionLocalMap rowLocals = $composer.getCurrentCompositionLocalMap();
                        Modifier rowMaterialized = ComposedModifierKt.materializeModifier($composer, modifier);
                        Function0 rowFactory = node.getConstructor();
                        if ($composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        $composer.startReusableNode();
                        if ($composer.getInserting()) {
                            $composer.createNode(rowFactory);
                        } else {
                            $composer.useNode();
                        }
                        Composer rowUpdater = UpdaterCalls.Updater($composer);
                        UpdaterCalls.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
                        UpdaterCalls.set(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
                        Function2 rowKeyHashSetter = node.getSetCompositeKeyHash();
                        if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                            rowUpdater.updateRememberedValue(rowKeyHash);
                            rowUpdater.apply(rowKeyHash, rowKeyHashSetter);
                        }
                        UpdaterCalls.set(rowUpdater, rowMaterialized, node.getSetModifier());
                        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                        // The negative button comes first, so the positive one sits at the
                        // trailing end. Each label is its own remembered lambda, and its key
                        // matches the key that label class traces with.
                        ButtonKt.TextButton(negativeClick, null, false, null, null, null, null, null, null,
                                (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(112551910, true, new NegativeButtonLabel(negativeLabel), $composer, 54), $composer, 805306368, 510);
                        ButtonKt.TextButton(positiveClick, null, false, null, null, null, null, null, null,
                                (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-62405219, true, new PositiveButtonLabel(positiveLabel), $composer, 54), $composer, 805306368, 510);
                        // The first endNode closes the row and the second closes the column;
                        // dropping or reordering one would unbalance the nodes opened by the two
                        // startReusableNode calls.
                        $composer.endNode();
                        $composer.endNode();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    // The flags are unboxed from a Number, and Unit is returned because Function2
                    // must give an Object result.
                    drawContent((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }, composer, 54), composer, $dirty >> 6 & 0xe | 0x1b0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when the composer keeps no recompose scope for this group.
        // Otherwise the scope gets a DefaultDialogLambda holding every argument and the caller's
        // original changed value, not $dirty, so a later recomposition calls Show again.
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope == null) {
            return;
        }
        scopeUpdateScope.updateScope(new DefaultDialogLambda(title, body, onDismiss, negativeButtonDesc, negativeAction, positiveButtonDesc, positiveAction, changed));
    }

    // Runs the dialog again with the stored changed flags marked as forced.
    private static final Unit redrawDialog(String title, String body, Function0 onDismiss, String negativeButtonDesc, Function0 negativeAction, String positiveButtonDesc, Function0 positiveAction, int changedFlags, Composer composer, int changed) {
        // Bit 0 is OR-ed into the stored flags before updateChangedFlags, so the re-entered Show
        // sees a forced pass and does not take the skip branch.
        Show(title, body, onDismiss, negativeButtonDesc, negativeAction, positiveButtonDesc, positiveAction, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
