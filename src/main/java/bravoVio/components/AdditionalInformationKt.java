/*
 * Renders a vertical list of document entries, one row per Pair in the input list, each row
 * showing a document icon and the Pair's second value as text. AdditionalInformation builds three
 * nested layout nodes: a column, a wrap-content box and an inner column. Inside a replace group it
 * calls AdditionalInformationDocument for each Pair, placing a 4 dp spacer before and after it.
 * AdditionalInformationDocument builds a full-width box holding a padded row of icon, gap and
 * styled text. Both functions follow the Compose restart-group pattern. Each computes dirty flags
 * from its argument and skips its body when the argument is known unchanged and the composer
 * allows skipping. Each then registers a lambda that calls it again with the same arguments.
 */
package bravoVio.components;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.IconKt;

import androidx.compose.runtime.Updater;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;

import kotlin.Unit;
import kotlin.Pair;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;

import androidx.compose.ui.layout.MeasurePolicy;

import designsystem.theme.ColorPalette;

import resources.Drawables;
import app.compose.DpCalls;
import app.compose.UpdaterCalls;
import app.compose.SizeCalls;
import app.compose.TextAlignCalls;
import app.compose.PaddingCalls;
import app.compose.TextCalls;
import app.compose.IconCalls;

/**
 * Holds no fields and only static members, so the two composables share nothing but their
 * arguments and the Composer passed in.
 */
public abstract class AdditionalInformationKt {
    /**
     * Restart entry for AdditionalInformationDocument's recompose scope. It calls the composable
     * again with the same Pair and the original changed flags, with the low bit set before
     * RecomposeScopeImplKt.updateChangedFlags adjusts them. The force argument from the scope is
     * not read.
     */
    private static final Unit AdditionalInformationDocument$lambda$6(Pair document, int changed, Composer composer, int force) {
        AdditionalInformationDocument(document, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for AdditionalInformation: it re-enters with the captured list and the
     * original flags plus the low bit, and ignores force.
     */
    private static final Unit AdditionalInformation$lambda$4(List<Pair> list, int changed, Composer composer, int force) {
        AdditionalInformation(list, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * documents must be non-null; an empty list still emits the three container nodes, just with
     * no children. changed carries the caller's change information for documents in the bits
     * covered by mask 6.
     */
    public static final void AdditionalInformation(final List<Pair> documents, Composer composer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(documents, "documents");
        // Opens a restart group under a fixed key; both the skip path and the full path reach
        // endRestartGroup below, which must always be balanced with this call.
        Composer startGroup = composer.startRestartGroup(639994394);
        // With no change bits from the caller, documents is compared by identity against the value
        // stored last time. A different list instance gives 4, even when it holds equal Pairs; the
        // same instance gives 2.
        if ((changed & 6) == 0) {
            dirty = (startGroup.changedInstance(documents) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The body is skipped only when dirty & 3 equals 2, for example dirty 2 from an identical
        // list, and the composer is in a skipping state. Dirty 4 or a set low bit runs the body,
        // while skipToGroupEnd keeps the nodes emitted last time.
        if ((dirty & 3) == 2 && startGroup.getSkipping()) {
            startGroup.skipToGroupEnd();
        } else {
            // Tracing only runs while a composition trace is active and is paired with
            // traceEventEnd at the end of the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(639994394, dirty, -1, "com.sampleapp.features.bravoVio.presentation.components.AdditionalInformation (AdditionalInformation.kt:25)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            androidx.compose.ui.Alignment.Companion companion2 = androidx.compose.ui.Alignment.Companion;
            // The outer column uses top arrangement, start alignment and a plain Modifier. Its
            // measure policy, composition locals, key hash and materialized modifier are gathered
            // before the node starts so they can be written into it.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, companion2.getStart(), startGroup, 0);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = startGroup.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(startGroup, companion);
            androidx.compose.ui.node.ComposeUiNode.Companion companion3 = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0 constructor = companion3.getConstructor();
            // Emitting a node needs an applier, so invalidApplier is called when there is none,
            // before any node is started.
            if (startGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Starts the outer column node. While inserting, a new node is built from the
            // ComposeUiNode constructor; otherwise the node already in this slot is reused. Each
            // such start is closed by one of the three endNode calls at the end.
            startGroup.startReusableNode();
            if (startGroup.getInserting()) {
                startGroup.createNode(constructor);
            } else {
                startGroup.useNode();
            }
            Composer updater = UpdaterCalls.Updater(startGroup);
            UpdaterCalls.set(updater, columnMeasurePolicy, companion3.getSetMeasurePolicy());
            UpdaterCalls.set(updater, currentCompositionLocalMap, companion3.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion3.getSetCompositeKeyHash();
            // The key hash is pushed to the node only on first insertion or when it differs from
            // the remembered one, which avoids an update on every recomposition.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                updater.updateRememberedValue(Integer.valueOf(compositeKeyHash));
                updater.apply(Integer.valueOf(compositeKeyHash), setCompositeKeyHash);
            }
            UpdaterCalls.set(updater, materialize, companion3.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScopeInstance = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            // The middle box wraps its content size and aligns its child to the top start. It is
            // the only node of the three with a modifier other than the plain one.
            Modifier wrapContentModifier = SizeCalls.wrapContentSize(companion, null, false, 3, null);
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(companion2.getTopStart(), false);
            int compositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(startGroup, 0);
            CompositionLocalMap currentCompositionLocalMap2 = startGroup.getCurrentCompositionLocalMap();
            Modifier materialize2 = ComposedModifierKt.materializeModifier(startGroup, wrapContentModifier);
            Function0 constructor2 = companion3.getConstructor();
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
            UpdaterCalls.set(updater2, boxMeasurePolicy, companion3.getSetMeasurePolicy());
            UpdaterCalls.set(updater2, currentCompositionLocalMap2, companion3.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash2 = companion3.getSetCompositeKeyHash();
            if (updater2.getInserting() || !Intrinsics.areEqual(updater2.rememberedValue(), Integer.valueOf(compositeKeyHash2))) {
                updater2.updateRememberedValue(Integer.valueOf(compositeKeyHash2));
                updater2.apply(Integer.valueOf(compositeKeyHash2), setCompositeKeyHash2);
            }
            UpdaterCalls.set(updater2, materialize2, companion3.getSetModifier());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // The inner column has the same top and start policy as the outer one and is the
            // direct parent of every spacer and document row.
            MeasurePolicy columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(arrangement.getTop(), companion2.getStart(), startGroup, 0);
            int compositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHash(startGroup, 0);
            CompositionLocalMap currentCompositionLocalMap3 = startGroup.getCurrentCompositionLocalMap();
            Modifier materialize3 = ComposedModifierKt.materializeModifier(startGroup, companion);
            Function0 constructor3 = companion3.getConstructor();
            if (startGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startGroup.startReusableNode();
            if (startGroup.getInserting()) {
                startGroup.createNode(constructor3);
            } else {
                startGroup.useNode();
            }
            Composer updater3 = UpdaterCalls.Updater(startGroup);
            UpdaterCalls.set(updater3, columnMeasurePolicy2, companion3.getSetMeasurePolicy());
            UpdaterCalls.set(updater3, currentCompositionLocalMap3, companion3.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash3 = companion3.getSetCompositeKeyHash();
            if (updater3.getInserting() || !Intrinsics.areEqual(updater3.rememberedValue(), Integer.valueOf(compositeKeyHash3))) {
                updater3.updateRememberedValue(Integer.valueOf(compositeKeyHash3));
                updater3.apply(Integer.valueOf(compositeKeyHash3), setCompositeKeyHash3);
            }
            UpdaterCalls.set(updater3, materialize3, companion3.getSetModifier());
            // The loop emits a number of children that depends on documents.size(), so it runs
            // inside its own replace group, which is closed before any node ends.
            startGroup.startReplaceGroup(-1803350701);
            // Each document is surrounded by a small vertical spacer
            for (Pair document : documents) {
                Modifier.Companion companion4 = Modifier.Companion;
                // Each row gets 4 dp above and 4 dp below, so two adjacent rows are 8 dp apart and
                // the list has 4 dp at its top and bottom edges. For three documents the loop
                // emits six spacers and three rows, 24 dp of spacing in all.
                float spacing = 4;
                SpacerKt.Spacer(SizeCalls.height(companion4, DpCalls.Dp(spacing)), startGroup, 6);
                // Passing 0 as changed gives the callee no change information, so it compares each
                // Pair itself.
                AdditionalInformationDocument(document, startGroup, 0);
                SpacerKt.Spacer(SizeCalls.height(companion4, DpCalls.Dp(spacing)), startGroup, 6);
            }
            // The three endNode calls close the inner column, the box and the outer column, in
            // reverse order of their start. Dropping or moving one would unbalance the node tree.
            startGroup.endReplaceGroup();
            startGroup.endNode();
            startGroup.endNode();
            startGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A scope is returned only when the runtime may need to run this function again. The scope
        // then gets a lambda that re-enters through the restart helper with the same list and the
        // original changed flags.
        ScopeUpdateScope endRestartGroup = startGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, restartFlags) -> AdditionalInformation$lambda$4(documents, changed, restartComposer, restartFlags));
        }
    }

    /**
     * Emits one document row: an icon, a 4 dp gap and the Pair's second value as text. The first
     * component of the Pair is never read here. document must be non-null.
     */
    public static final void AdditionalInformationDocument(final Pair document, Composer composer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(document, "document");
        Composer startGroup = composer.startRestartGroup(520370875);
        // Without caller bits (the loop passes 0), the Pair is compared with changed, which uses
        // equals. A new Pair with equal components therefore counts as unchanged (dirty 2), and
        // the row can be skipped.
        if ((changed & 6) == 0) {
            dirty = (startGroup.changed(document) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && startGroup.getSkipping()) {
            startGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(520370875, dirty, -1, "com.sampleapp.features.bravoVio.presentation.components.AdditionalInformationDocument (AdditionalInformation.kt:40)");
            }
            androidx.compose.ui.Alignment.Companion companion = androidx.compose.ui.Alignment.Companion;
            androidx.compose.ui.Alignment center = companion.getCenter();
            Modifier.Companion companion2 = Modifier.Companion;
            // The outer box spans the full width, takes only the height its content needs and
            // centers its single child.
            Modifier wrappedModifier = SizeCalls.wrapContentHeight(SizeCalls.fillMaxWidth(companion2, 0.0f, 1, null), null, false, 3, null);
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = startGroup.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(startGroup, wrappedModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion companion3 = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0 constructor = companion3.getConstructor();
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
            UpdaterCalls.set(updater, boxMeasurePolicy, companion3.getSetMeasurePolicy());
            UpdaterCalls.set(updater, currentCompositionLocalMap, companion3.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion3.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                updater.updateRememberedValue(Integer.valueOf(compositeKeyHash));
                updater.apply(Integer.valueOf(compositeKeyHash), setCompositeKeyHash);
            }
            UpdaterCalls.set(updater, materialize, companion3.getSetModifier());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // The inner row is also full width, with 8 dp of padding. It lays children from the
            // start and centers them vertically, so the icon lines up with the middle of a title
            // that wraps to several lines.
            Modifier paddingModifier = PaddingCalls.padding(SizeCalls.fillMaxWidth(companion2, 0.0f, 1, null), 0.0f, DpCalls.Dp(8), 1, null);
            androidx.compose.ui.Alignment.Vertical centerVertically = companion.getCenterVertically();
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, startGroup, 48);
            int compositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(startGroup, 0);
            CompositionLocalMap currentCompositionLocalMap2 = startGroup.getCurrentCompositionLocalMap();
            Modifier materialize2 = ComposedModifierKt.materializeModifier(startGroup, paddingModifier);
            Function0 constructor2 = companion3.getConstructor();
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
            UpdaterCalls.set(updater2, rowMeasurePolicy, companion3.getSetMeasurePolicy());
            UpdaterCalls.set(updater2, currentCompositionLocalMap2, companion3.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash2 = companion3.getSetCompositeKeyHash();
            if (updater2.getInserting() || !Intrinsics.areEqual(updater2.rememberedValue(), Integer.valueOf(compositeKeyHash2))) {
                updater2.updateRememberedValue(Integer.valueOf(compositeKeyHash2));
                updater2.apply(Integer.valueOf(compositeKeyHash2), setCompositeKeyHash2);
            }
            UpdaterCalls.set(updater2, materialize2, companion3.getSetModifier());
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // The icon comes first, loaded from the documentIcon drawable, and a fixed 4 dp
            // horizontal gap follows before the title.
            IconCalls.Icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(Drawables.documentIcon, startGroup, 0), null, null, 0L, startGroup, 48, 12);
            SpacerKt.Spacer(SizeCalls.width(companion2, DpCalls.Dp(4)), startGroup, 6);
            // The title is justified, which only changes how wrapped lines spread across the
            // width; it also uses the swatch26 palette color at 16 sp.
            int getDefault = TextAlignCalls.getJustify();
            // The title shown is whatever document.getSecond() returns, cast to String; a value of any
            // other type fails here at runtime.
            TextCalls.Text((String) document.getSecond(), null, ColorPalette.getSwatch26(), androidx.compose.ui.unit.TextUnitKt.getSp(16), null, null, null, 0L, null, TextAlignCalls.box(getDefault), 0L, 0, false, 0, 0, null, null, startGroup, 3072, 0, 130546);
            // Closes the row and then the box, the only two nodes this function starts.
            startGroup.endNode();
            startGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, restartFlags) -> AdditionalInformationDocument$lambda$6(document, changed, restartComposer, restartFlags));
        }
    }
}
