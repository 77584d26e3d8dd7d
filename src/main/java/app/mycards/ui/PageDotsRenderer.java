/*
 * Draws a centred row of page-indicator dots in Compose, one icon per page, using the selected
 * icon for currentPage and the unselected one for every other page. drawDots compares its two
 * arguments with those of the last run. It skips the body when both are unchanged and the composer
 * allows skipping. Otherwise it emits a layout node with a row measure policy and adds the icons
 * as its children. It registers redraw as its restart lambda, so Compose can run it again with the
 * same arguments.
 */
package app.mycards.ui;

import androidx.compose.material3.IconKt;

import androidx.compose.runtime.Updater;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;

import kotlin.Unit;

import androidx.compose.ui.unit.Dp;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import designsystem.theme.IconsKt;
import designsystem.theme.ThemeSeed;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;
import app.compose.DpCalls;
import app.compose.IconCalls;
import app.compose.SizeCalls;
import app.compose.UpdaterCalls;
import app.compose.PaddingCalls;

public abstract class PageDotsRenderer {

    public static final void drawDots(int pageCount, int currentPage, Composer ui, int $changed) {
        int $dirty = $changed;
        ui = ui.startRestartGroup(1810859890);
        int $dirty1 = $changed;
        // Each argument owns a pair of bits in the flags: the 6 mask for pageCount and the 0x30
        // mask for currentPage. The higher bit of a pair means changed and the lower bit means
        // unchanged, and the composer is asked only when the caller left the pair empty.
        if (($changed & 6) == 0) {
            $dirty1 |= ui.changed(pageCount) ? 4 : 2;
        }

        if (($changed & 0x30) == 0) {
            $dirty1 |= ui.changed(currentPage) ? 32 : 16;
        }

        // Skips only when both arguments are unchanged (flag values 2 and 16 set) and flag value 1
        // is clear, e.g. flags 18 skip while 19 or 20 run the body.
        if (($dirty1 & 19) == 18 && ui.getSkipping()) {
            ui.skipToGroupEnd();
        } else {

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1810859890, $dirty1, -1, "com.melnenix.features.profile.mycards.presentation.model.PointNavigationRow (PointNavigationRow.kt:20)");
            }


            androidx.compose.ui.Alignment.Vertical rowVerticalCenter = androidx.compose.ui.Alignment.Companion.getCenterVertically();
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical horizontalArrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter();


            // The row fills the width, is 27 dp high and is then padded by 3 dp.
            Modifier modifier = PaddingCalls.padding(
                    SizeCalls.height(SizeCalls.fillMaxWidth(Modifier.Companion, 0.0F, 1, null), DpCalls.Dp(27)),
                    DpCalls.Dp(3));


            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, rowVerticalCenter, ui, 54);

            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(ui, 0);
            CompositionLocalMap localMap = ui.getCurrentCompositionLocalMap();

            Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(ui, modifier);


            ComposeUiNode.Companion factory = ComposeUiNode.Companion;
            Function0 factory2 = factory.getConstructor();

            if (ui.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            // The node opened here is closed by the endNode call after the children. A new node is
            // created only while the composer is inserting; otherwise the existing one is reused.
            ui.startReusableNode();
            if (ui.getInserting()) {
                ui.createNode(factory2);
            } else {
                ui.useNode();
            }

            final Composer nodeCurrent = UpdaterCalls.Updater(ui);


            UpdaterCalls.set(nodeCurrent, measurePolicy, factory.getSetMeasurePolicy());


            UpdaterCalls.set(nodeCurrent, localMap, factory.getSetResolvedCompositionLocals());

            Function2 box = factory.getSetCompositeKeyHash();
            // The composite key hash is written to the node only on insertion or when it differs
            // from the remembered value, so an unchanged hash costs no node update.
            if (nodeCurrent.getInserting() || !Intrinsics.areEqual(nodeCurrent.rememberedValue(), compositeKeyHash)) {
                nodeCurrent.updateRememberedValue(compositeKeyHash);
                nodeCurrent.apply(compositeKeyHash, box);
            }


            UpdaterCalls.set(nodeCurrent, materialized, factory.getSetModifier());

            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            ui.startReplaceGroup(-966610930);
            androidx.compose.ui.graphics.painter.Painter icon;
            // With pageCount 3 and currentPage 1 the row shows unselected, selected, unselected. A
            // currentPage outside 0..pageCount-1 leaves every dot unselected, and a pageCount of 0
            // or less gives an empty row.
            for (int page = 0; page < pageCount; page++) {
                if (page == currentPage) {
                    // Each branch has its own group key, so a dot that switches between selected
                    // and unselected replaces its group instead of reusing the other branch's
                    // slots.
                    ui.startReplaceGroup(278907869);
                    icon = IconsKt.getIcPointSelected(ui, 0);
                    ui.endReplaceGroup();
                } else {
                    ui.startReplaceGroup(278976379);
                    icon = IconsKt.getIcPointNoSelected(ui, 0);
                    ui.endReplaceGroup();
                }

                IconCalls.Icon(icon, null, null, ThemeSeed.INSTANCE.getSeed(), ui, 48, 4);


            }

            ui.endReplaceGroup();
            ui.endNode();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope endRestartGroup = ui.endRestartGroup();
        if (endRestartGroup != null) {

            // The restart lambda passes the caller's original flags rather than the ones updated
            // above. redraw then ORs in flag value 1, so a restart does not take the skip path.
            endRestartGroup.updateScope((composer, changed) ->
                    redraw(pageCount, currentPage, $dirty, composer,
                            changed));
        }


    }


    private static final Unit redraw(int $pageCount, int $currentPage, int $$changed, Composer $composer, int $default) {

        int i = $$changed | 1;
        drawDots($pageCount, $currentPage, $composer, RecomposeScopeImplKt.updateChangedFlags(i));
        return Unit.INSTANCE;
    }

}
