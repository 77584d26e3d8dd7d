/*
 * Renders a vertical list of sections whose headers collapse or expand their entries, and keeps
 * each section's open or closed flag in a savable snapshot map. sectionCollapseList builds that
 * map through rememberSavableSnapshotStateMap and then fills a LazyColumn by calling section once
 * per SectionData, passing that section's flag and two callbacks. section adds a header row drawn
 * by sectionHeader, followed by either every entry, each wrapped in AnimatedVisibility, or a
 * single summary entry; sectionItem draws both kinds of entry. A header tap flips that index's map
 * entry, which redraws the list. An entry tap passes the entry id and a first-section flag to the
 * caller's onClick.
 */
package bravoVio.components;

import androidx.compose.ui.res.PainterResources_androidKt;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.material3.DividerKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.SystemFontFamily;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;

import kotlin.Unit;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.runtime.saveable.SaverScope;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import androidx.compose.ui.draw.RotateKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.AnimatedVisibilityScope;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpecKt;

import app.resources.ViewIds;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

import theme.AppColors;
import theme.Dimens;
import theme.FontSizes;

import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListScope;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.ui.node.ComposeUiNode;
import app.compose.ClickableCalls;
import app.compose.DpCalls;
import app.compose.SizeCalls;
import app.compose.TextCalls;
import app.compose.UpdaterCalls;
import app.compose.AnimationSpecCalls;
import app.compose.LazyListScopeCalls;
import app.compose.RowScopeCalls;
import app.compose.PaddingCalls;
import app.compose.IconCalls;
import app.compose.EnterExitTransitionCalls;
import app.compose.TextStyleCalls;
import app.compose.BackgroundCalls;
import app.compose.DividerCalls;

/**
 * Componentes para listas colapsables de secciones
 */
public abstract class SectionCollapseList {

    // Saver para estado plano: Map<Int, Boolean>
    public static final Saver sectionStateSaver() {
        // Pairs the save and restore steps so rememberSaveable can keep the per-section map in
        // saved instance state. A new Saver is built on each call.
        return SaverKt.Saver(new Function2() {
            @Override
            public final Object invoke(Object saverScope, Object state) {
                return SectionCollapseList.saveSectionState((SaverScope) saverScope, (SnapshotStateMap) state);
            }
        }, new Function1() {
            @Override
            public final Object invoke(Object value) {
                return SectionCollapseList.restoreSectionState(value);
            }
        });
    }

    /**
     * Flattens the map into a list of key/value pairs. For example, {0=false, 1=true} becomes [(0,
     * false), (1, true)], and restoreSectionState turns that list back into a map.
     */
    private static final Object saveSectionState(SaverScope saverScope, SnapshotStateMap state) {
        Intrinsics.checkNotNullParameter(saverScope, "$this$Saver");
        Intrinsics.checkNotNullParameter(state, "state");
        return MapsKt.toList(state);
    }

    /**
     * Rebuilds the map from the saved pair list. Any value that is not a List gives a new empty
     * map, and the list later treats the missing keys in that map as expanded.
     */
    private static final SnapshotStateMap restoreSectionState(Object value) {
        List list;
        Intrinsics.checkNotNullParameter(value, "value");
        if (value instanceof List) {
            list = (List) value;
        } else {
            list = null;
        }
        SnapshotStateMap state = null;
        if (list != null) {
            state = SnapshotStateKt.toMutableStateMap(list);
        }
        // state is null only when the saved value was not a List, so this branch is the fallback
        // for unexpected saved data.
        if (state == null) {
            return SnapshotStateKt.mutableStateMapOf();
        }
        return state;
    }

    /**
     * Top-level composable. It takes the section list and a callback that receives an entry id
     * plus whether the entry came from the first section. It follows Compose's changed-flag
     * convention: bit 0 forces recomposition, and each parameter owns a three-bit slot starting at
     * bit 1.
     */
    public static final void sectionCollapseList(final List sections, final Function2 onClick, Composer parentComposer, final int changed) {
        int copyInputParams;
        int copyInputParams2;
        Intrinsics.checkNotNullParameter(sections, "sections");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer composer = parentComposer.startRestartGroup(-1836998574);
        // (changed & 6) == 0 means the caller did not report whether sections changed, so it is
        // compared here; 4 marks it as different and 2 as the same.
        if ((changed & 6) == 0) {
            if (composer.changedInstance(sections)) {
                copyInputParams2 = 4;
            } else {
                copyInputParams2 = 2;
            }
            copyInputParams = copyInputParams2 | changed;
        } else {
            copyInputParams = changed;
        }
        // The same check for onClick in the next slot, bits 4 to 6, where 32 marks it as different
        // and 16 as the same.
        if ((changed & 48) == 0) {
            if (composer.changedInstance(onClick)) {
                copyInputParams = copyInputParams | 32;
            } else {
                copyInputParams = copyInputParams | 16;
            }
        }
        // Mask 19 keeps the force bit and the "same" bits of both parameters, and the body is
        // skipped only when the result is exactly 18 and the composer allows skipping. Example:
        // changed = 0 with both inputs equal gives 2 | 16 = 18, so skipping is possible. A new
        // onClick gives 2 | 32 = 34, and 34 & 19 = 2, so the body runs.
        if ((copyInputParams & 19) != 18 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1836998574, copyInputParams, -1, "com.sampleapp.features.bravoVio.presentation.components.SectionCollapseList (SectionCollapseList.kt:58)");
            }
            composer.startReplaceGroup(-1034569677);
            boolean sectionsChanged = composer.changedInstance(sections);
            Object rememberedInit = composer.rememberedValue();
            // Composer.Empty marks a slot that has never been written, so the init lambda is also
            // stored on first composition, not only when the sections instance changes.
            if (sectionsChanged || rememberedInit == Composer.Companion.getEmpty()) {
                rememberedInit = new Function0() {
                    @Override
                    public final Object invoke() {
                        return SectionCollapseList.createCollapsedState(sections);
                    }
                };
                composer.updateRememberedValue(rememberedInit);
            }
            composer.endReplaceGroup();
            // The starting map sets every section index to false (collapsed) unless
            // rememberSaveable restores a saved map. Because no inputs are passed, a map that
            // already exists is kept and init is not called again.
            SnapshotStateMap initialStates = rememberSavableSnapshotStateMap((Function0) rememberedInit, composer, 0);
            composer.startReplaceGroup(-1034562182);
            // (copyInputParams & 112) == 32 is true only when the onClick slot was marked as
            // different. So a new callback, a new sections instance or a different map instance
            // rebuilds the LazyColumn content lambda.
            boolean contentChanged = composer.changedInstance(sections) | composer.changed(initialStates) | ((copyInputParams & 112) == 32);
            Object rememberedContent = composer.rememberedValue();
            if (contentChanged || rememberedContent == Composer.Companion.getEmpty()) {
                rememberedContent = new Function1() {
                    @Override
                    public final Object invoke(Object lazyListScope) {
                        return SectionCollapseList.buildLazyItems(sections, initialStates, onClick, (LazyListScope) lazyListScope);
                    }
                };
                composer.updateRememberedValue(rememberedContent);
            }
            Function1 lazyContent = (Function1) rememberedContent;
            composer.endReplaceGroup();
            // Only the content lambda is supplied; the mask 255 lets the eight parameters before
            // it take their defaults.
            LazyDslKt.LazyColumn(null, null, null, false, null, null, null, false, lazyContent, composer, 0, 255);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // The inputs are unchanged and skipping is allowed, so the LazyColumn emitted last
            // time is kept.
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when the body read nothing that could invalidate it.
        // Otherwise the lambda lets Compose re-run just this function with the same arguments.
        final ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Function2() {
                @Override
                public final Object invoke(Object nextComposer, Object flags) {
                    return SectionCollapseList.recomposeSectionCollapseList(sections, onClick, changed, (Composer) nextComposer, ((Integer) flags).intValue());
                }
            });
        }
    }

    /**
     * Builds the default flag map with one false entry per index of sections. Three sections give
     * {0=false, 1=false, 2=false}, so every section starts collapsed; an empty list gives an empty
     * map.
     */
    private static final SnapshotStateMap createCollapsedState(List sections) {
        SnapshotStateMap states = SnapshotStateKt.mutableStateMapOf();
        Iterator it = CollectionsKt.getIndices(sections).iterator();
        while (it.hasNext()) {
            states.put(Integer.valueOf(((IntIterator) it).nextInt()), Boolean.FALSE);
        }
        return states;
    }

    /**
     * LazyColumn content. It walks sections in order, looks up each index's flag and registers
     * that section's items. Each header is wired to toggleSection and each entry to
     * invokeItemClick, both using that section's index.
     */
    private static final Unit buildLazyItems(List sections, SnapshotStateMap initialStates, Function2 onItemClick, LazyListScope LazyColumn) {
        Boolean expanded;
        Intrinsics.checkNotNullParameter(LazyColumn, "$this$LazyColumn");
        int index = 0;
        for (Object item : sections) {
            int nextIndex = index + 1;
            // index can only become negative through int overflow past Integer.MAX_VALUE elements,
            // and in that case throwIndexOverflow throws.
            if (index >= 0) {
                SectionData section = (SectionData) item;
                // A missing key, as in a restored empty map, yields null, which the call below
                // treats as expanded.
                Boolean storedExpanded = (Boolean) initialStates.get(Integer.valueOf(index));
                if (storedExpanded != null) {
                    expanded = Boolean.valueOf(storedExpanded.booleanValue());
                } else {
                    expanded = null;
                }
                // Copied into a final local so that each callback captures its own section's
                // index.
                final int sectionIndex = index;
                // Example: the map {0=false, 1=true} shows section 0 as a header plus one summary
                // entry, and section 1 as a header plus all of its entries.
                section(LazyColumn, section, expanded != null ? expanded.booleanValue() : true, new Function0() {
                    @Override
                    public final Object invoke() {
                        return SectionCollapseList.toggleSection(initialStates, sectionIndex);
                    }
                }, new Function1() {
                    @Override
                    public final Object invoke(Object id) {
                        return SectionCollapseList.invokeItemClick(onItemClick, sectionIndex, (String) id);
                    }
                });
                index = nextIndex;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Flips the stored flag for one section. A missing key counts as true, so the first toggle for
     * that key stores false. The map is snapshot state, so this write schedules recomposition of
     * whatever read it, including the LazyColumn content.
     */
    private static final Unit toggleSection(SnapshotStateMap states, int index) {
        Boolean expanded = (Boolean) states.get(Integer.valueOf(index));
        states.put(Integer.valueOf(index), Boolean.valueOf(!(expanded != null ? expanded.booleanValue() : true)));
        return Unit.INSTANCE;
    }

    /**
     * Forwards an entry id to the outer callback with TRUE only for the section at index 0, and
     * FALSE for every other section; an empty id is passed on unchanged.
     */
    private static final Unit invokeItemClick(Function2 onItemClick, int index, String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (index == 0) {
            onItemClick.invoke(it, Boolean.TRUE);
        } else {
            onItemClick.invoke(it, Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }

    /**
     * Re-entry point for the restart scope. OR-ing 1 sets the force bit so the re-run does not
     * skip, and updateChangedFlags adapts the caller's remaining flags for the restarted call.
     */
    private static final Unit recomposeSectionCollapseList(List sections, Function2 onClick, int changed, Composer composer, int flags) {
        sectionCollapseList(sections, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Header row for one section: a clickable strip with the title on the left, filling the
     * remaining width, and a circular icon on the right that turns upside down while the section
     * is expanded.
     */
    public static final void sectionHeader(final String text, final boolean expanded, final Function0 onHeaderClick, Composer parentComposer, final int changed) {
        int copyInputParams;
        int copyInputParams2;
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onHeaderClick, "onHeaderClick");
        Composer composer = parentComposer.startRestartGroup(-2035938499);
        // There are three parameters, so the slots are text (bits 1 to 3), expanded (bits 4 to 6)
        // and onHeaderClick (bits 7 to 9).
        if ((changed & 6) == 0) {
            if (composer.changed(text)) {
                copyInputParams2 = 4;
            } else {
                copyInputParams2 = 2;
            }
            copyInputParams = copyInputParams2 | changed;
        } else {
            copyInputParams = changed;
        }
        if ((changed & 48) == 0) {
            if (composer.changed(expanded)) {
                copyInputParams |= 32;
            } else {
                copyInputParams |= 16;
            }
        }
        // For the callback slot, 256 marks onHeaderClick as different and 128 as the same.
        if ((changed & 384) == 0) {
            if (composer.changedInstance(onHeaderClick)) {
                copyInputParams |= 256;
            } else {
                copyInputParams |= 128;
            }
        }
        // 147 keeps the force bit and the three "same" bits. 146 means all three arguments are
        // equal and nothing is forcing recomposition, for example 2 | 16 | 128 = 146.
        if ((copyInputParams & 147) != 146 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2035938499, copyInputParams, -1, "com.sampleapp.features.bravoVio.presentation.components.SectionHeader (SectionCollapseList.kt:138)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            composer.startReplaceGroup(1181712203);
            boolean clickChanged = true;
            // clickChanged stays true only when the onHeaderClick slot (mask 896) reads exactly
            // 256, so the wrapper lambda is rebuilt only for a new callback.
            if ((copyInputParams & 896) != 256) {
                clickChanged = false;
            }
            Object rememberedClick = composer.rememberedValue();
            if (clickChanged || rememberedClick == Composer.Companion.getEmpty()) {
                rememberedClick = new Function0() {
                    @Override
                    public final Object invoke() {
                        return SectionCollapseList.invokeHeaderClick(onHeaderClick);
                    }
                };
                composer.updateRememberedValue(rememberedClick);
            }
            composer.endReplaceGroup();
            // clickable is applied before the background and padding, so the whole padded strip,
            // background included, responds to taps.
            Modifier background = BackgroundCalls.background(ClickableCalls.clickable(modifier, false, null, null, (Function0) rememberedClick, 7, null), AppColors.getHeaderBackground(), null, 2, null);
            Dimens dimens = Dimens.INSTANCE;
            float verticalPadding = dimens.headerVerticalPadding();
            Modifier padded = PaddingCalls.padding(background, dimens.horizontalPadding(), verticalPadding);
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            // Row measure policy that places children from the start and centres them vertically.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            // Emits the Row node by the same steps Compose's Layout takes: read the key hash, the
            // composition locals and the materialized modifier, then create the node on first
            // insertion or reuse the existing one.
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 rowFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                // invalidApplier throws, because a UI node cannot be emitted without an applier.
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            // Writes the measure policy, resolved locals and modifier into the Row node through
            // the updater.
            Composer level = UpdaterCalls.Updater(composer);
            UpdaterCalls.set(level, rowPolicy, node.getSetMeasurePolicy());
            UpdaterCalls.set(level, locals, node.getSetResolvedCompositionLocals());
            Function2 setKeyHash = node.getSetCompositeKeyHash();
            // The key hash is written only on insertion or when it differs from the remembered
            // one, which avoids a redundant node update.
            if (level.getInserting() || !Intrinsics.areEqual(level.rememberedValue(), Integer.valueOf(keyHash))) {
                level.updateRememberedValue(Integer.valueOf(keyHash));
                level.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            UpdaterCalls.set(level, rowModifier, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            SystemFontFamily fontFamily = FontFamily.Companion.getDefault();
            FontWeight fontWeight = FontWeight.Companion.getBlack();
            long fontSize = TextUnitKt.getSp(16);
            // Title style uses the default font family, black weight and 16 sp; the large final
            // argument lets every other TextStyle parameter keep its default.
            TextStyle withTheme = TextStyleCalls.TextStyle(0L, fontSize, fontWeight, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null);
            // weight 1f makes the title take the row width left after the icon box.
            // copyInputParams & 14 forwards the text slot's change bits to Text.
            TextCalls.Text(text, RowScopeCalls.weight(rowScope, modifier, 1.0f, false, 2, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, withTheme, composer, copyInputParams & 14, 0, 65532);
            // The target angle is -180 degrees when expanded and 0 when collapsed, animated with a
            // 250 ms tween.
            State rotation = AnimateAsStateKt.animateFloatAsState(expanded ? -180.0f : 0.0f, AnimationSpecCalls.tween(250, 0, null, 6, null), 0.0f, "", null, composer, 3120, 20);
            // Circular backdrop for the icon, sized by Dimens.iconBoxSize; the Box policy below
            // centres its content.
            Modifier iconBox = SizeCalls.size(BackgroundCalls.background(modifier, AppColors.getIconBackground(), RoundedCornerShapeKt.getCircleShape()), dimens.iconBoxSize());
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int keyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, iconBox);
            Function0 boxFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxFactory);
            } else {
                composer.useNode();
            }
            Composer level2 = UpdaterCalls.Updater(composer);
            UpdaterCalls.set(level2, boxPolicy, node.getSetMeasurePolicy());
            UpdaterCalls.set(level2, locals2, node.getSetResolvedCompositionLocals());
            Function2 setKeyHash2 = node.getSetCompositeKeyHash();
            if (level2.getInserting() || !Intrinsics.areEqual(level2.rememberedValue(), Integer.valueOf(keyHash2))) {
                level2.updateRememberedValue(Integer.valueOf(keyHash2));
                level2.apply(Integer.valueOf(keyHash2), setKeyHash2);
            }
            UpdaterCalls.set(level2, boxModifier, node.getSetModifier());
            Painter painter = PainterResources_androidKt.painterResource(ViewIds.headerIcon, composer, 0);
            long tint = AppColors.getItemBackground();
            // The icon fills its box inset by 6 dp on every side and is rotated by the current
            // animated angle.
            IconCalls.Icon(painter, null, PaddingCalls.padding(SizeCalls.fillMaxSize(RotateKt.rotate(modifier, rotationValue(rotation)), 0.0f, 1, null), DpCalls.Dp(6)), tint, composer, 48, 0);
            // The two endNode calls close the Box and then the Row, in reverse of the order they
            // were opened.
            composer.endNode();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Function2() {
                @Override
                public final Object invoke(Object nextComposer, Object flags) {
                    return SectionCollapseList.recomposeSectionHeader(text, expanded, onHeaderClick, changed, (Composer) nextComposer, ((Integer) flags).intValue());
                }
            });
        }
    }

    /**
     * Wraps the caller's header callback so the remembered click lambda returns Unit.
     */
    private static final Unit invokeHeaderClick(Function0 onHeaderClick) {
        onHeaderClick.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Unboxes the animated angle. Reading State.getValue during composition subscribes the header
     * to every animation frame.
     */
    private static final float rotationValue(State rotation) {
        return ((Number) rotation.getValue()).floatValue();
    }

    private static final Unit recomposeSectionHeader(String text, boolean expanded, Function0 onHeaderClick, int changed, Composer composer, int flags) {
        sectionHeader(text, expanded, onHeaderClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Entry row with the date text at the start and, at the end, a status label coloured by
     * accepted next to a fixed icon. A divider follows the row.
     */
    public static final void sectionItem(final String date, final boolean accepted, final Function0 onClick, Composer parentComposer, final int changed) {
        int copyInputParams;
        int copyInputParams2;
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer composer = parentComposer.startRestartGroup(-1881060425);
        if ((changed & 6) == 0) {
            if (composer.changed(date)) {
                copyInputParams2 = 4;
            } else {
                copyInputParams2 = 2;
            }
            copyInputParams = copyInputParams2 | changed;
        } else {
            copyInputParams = changed;
        }
        if ((changed & 48) == 0) {
            if (composer.changed(accepted)) {
                copyInputParams |= 32;
            } else {
                copyInputParams |= 16;
            }
        }
        if ((changed & 384) == 0) {
            if (composer.changedInstance(onClick)) {
                copyInputParams |= 256;
            } else {
                copyInputParams |= 128;
            }
        }
        // Skips only when date, accepted and onClick all report "same" (146) and the composer
        // allows skipping.
        if ((copyInputParams & 147) != 146 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1881060425, copyInputParams, -1, "com.sampleapp.features.bravoVio.presentation.components.SectionItem (SectionCollapseList.kt:196)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            // fillMaxWidth comes first so the background spans the full width. Because clickable
            // is attached after padding below, only the area inside the padding reacts to taps.
            Modifier background = BackgroundCalls.background(SizeCalls.fillMaxWidth(modifier, 0.0f, 1, null), AppColors.getItemBackground(), null, 2, null);
            Dimens dimens = Dimens.INSTANCE;
            Modifier padded = PaddingCalls.padding(background, dimens.horizontalPadding(), dimens.itemVerticalPadding());
            composer.startReplaceGroup(781497131);
            boolean clickChanged = true;
            // As in the header, the wrapper lambda is rebuilt only when the onClick slot (mask
            // 896) reads exactly 256.
            if ((copyInputParams & 896) != 256) {
                clickChanged = false;
            }
            Object rememberedClick = composer.rememberedValue();
            if (clickChanged || rememberedClick == Composer.Companion.getEmpty()) {
                rememberedClick = new Function0() {
                    @Override
                    public final Object invoke() {
                        return SectionCollapseList.invokeSectionItemClick(onClick);
                    }
                };
                composer.updateRememberedValue(rememberedClick);
            }
            composer.endReplaceGroup();
            Modifier clickable = ClickableCalls.clickable(padded, false, null, null, (Function0) rememberedClick, 7, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical spaceBetween = arrangement.getSpaceBetween();
            Alignment.Companion alignment = Alignment.Companion;
            // SpaceBetween places the date at the start and the status group at the end of the
            // row.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(spaceBetween, alignment.getCenterVertically(), composer, 54);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, clickable);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 rowFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            Composer level = UpdaterCalls.Updater(composer);
            UpdaterCalls.set(level, rowPolicy, node.getSetMeasurePolicy());
            UpdaterCalls.set(level, locals, node.getSetResolvedCompositionLocals());
            Function2 setKeyHash = node.getSetCompositeKeyHash();
            if (level.getInserting() || !Intrinsics.areEqual(level.rememberedValue(), Integer.valueOf(keyHash))) {
                level.updateRememberedValue(Integer.valueOf(keyHash));
                level.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            UpdaterCalls.set(level, rowModifier, node.getSetModifier());
            long textColor = AppColors.getItemText();
            FontFamily.Companion fontFamilies = FontFamily.Companion;
            SystemFontFamily fontFamily = fontFamilies.getDefault();
            FontSizes fontSizes = FontSizes.INSTANCE;
            long textSize = fontSizes.itemTextSize();
            TextStyle dateStyle = TextStyleCalls.TextStyle(0L, textSize, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777181, null);
            // copyInputParams & 14 forwards the date slot's change bits to Text.
            TextCalls.Text(date, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, dateStyle, composer, copyInputParams & 14, 0, 65530);
            // A Box with no modifier wraps the status row at the end of the outer row.
            MeasurePolicy endBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int keyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
            Modifier endBoxModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 endBoxFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(endBoxFactory);
            } else {
                composer.useNode();
            }
            Composer level2 = UpdaterCalls.Updater(composer);
            UpdaterCalls.set(level2, endBoxPolicy, node.getSetMeasurePolicy());
            UpdaterCalls.set(level2, locals2, node.getSetResolvedCompositionLocals());
            Function2 setKeyHash2 = node.getSetCompositeKeyHash();
            if (level2.getInserting() || !Intrinsics.areEqual(level2.rememberedValue(), Integer.valueOf(keyHash2))) {
                level2.updateRememberedValue(Integer.valueOf(keyHash2));
                level2.apply(Integer.valueOf(keyHash2), setKeyHash2);
            }
            UpdaterCalls.set(level2, endBoxModifier, node.getSetModifier());
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            // Inner row that keeps the status label and the icon box side by side, centred
            // vertically.
            MeasurePolicy statusRowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48);
            int keyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals3 = composer.getCurrentCompositionLocalMap();
            Modifier statusRowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 statusRowFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(statusRowFactory);
            } else {
                composer.useNode();
            }
            Composer level3 = UpdaterCalls.Updater(composer);
            UpdaterCalls.set(level3, statusRowPolicy, node.getSetMeasurePolicy());
            UpdaterCalls.set(level3, locals3, node.getSetResolvedCompositionLocals());
            Function2 setKeyHash3 = node.getSetCompositeKeyHash();
            if (level3.getInserting() || !Intrinsics.areEqual(level3.rememberedValue(), Integer.valueOf(keyHash3))) {
                level3.updateRememberedValue(Integer.valueOf(keyHash3));
                level3.apply(Integer.valueOf(keyHash3), setKeyHash3);
            }
            UpdaterCalls.set(level3, statusRowModifier, node.getSetModifier());
            // When accepted is true the row shows "Accepted" in the accepted colour; when it is
            // false it shows "Rechazado" in the rejected colour.
            String statusLabel = "Accepted";
            if (!accepted) {
                statusLabel = "Rechazado";
            }
            String statusText = statusLabel;
            long statusColor = accepted ? AppColors.getAcceptedColor() : AppColors.getRejectedColor();
            SystemFontFamily statusFontFamily = fontFamilies.getDefault();
            long statusTextSize = fontSizes.itemTextSize();
            TextCalls.Text(statusText, null, statusColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyleCalls.TextStyle(0L, statusTextSize, null, null, null, statusFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777181, null), composer, 0, 0, 65530);
            // The icon box uses the same size as the header's, but has no background.
            Modifier iconBox = SizeCalls.size(modifier, dimens.iconBoxSize());
            MeasurePolicy iconBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int keyHash4 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals4 = composer.getCurrentCompositionLocalMap();
            Modifier iconBoxModifier = ComposedModifierKt.materializeModifier(composer, iconBox);
            Function0 iconBoxFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(iconBoxFactory);
            } else {
                composer.useNode();
            }
            Composer level4 = UpdaterCalls.Updater(composer);
            UpdaterCalls.set(level4, iconBoxPolicy, node.getSetMeasurePolicy());
            UpdaterCalls.set(level4, locals4, node.getSetResolvedCompositionLocals());
            Function2 setKeyHash4 = node.getSetCompositeKeyHash();
            if (level4.getInserting() || !Intrinsics.areEqual(level4.rememberedValue(), Integer.valueOf(keyHash4))) {
                level4.updateRememberedValue(Integer.valueOf(keyHash4));
                level4.apply(Integer.valueOf(keyHash4), setKeyHash4);
            }
            UpdaterCalls.set(level4, iconBoxModifier, node.getSetModifier());
            Painter painter = PainterResources_androidKt.painterResource(ViewIds.itemIcon, composer, 0);
            long tint = AppColors.getIconBackground();
            // The icon fills its box inset by Dimens.iconPadding and is tinted with the icon
            // background colour.
            IconCalls.Icon(painter, null, PaddingCalls.padding(SizeCalls.fillMaxSize(modifier, 0.0f, 1, null), dimens.iconPadding()), tint, composer, 48, 0);
            // The four endNode calls close, in order, the icon Box, the status Row, the end Box
            // and the outer Row.
            composer.endNode();
            composer.endNode();
            composer.endNode();
            composer.endNode();
            // The divider is emitted after the row closes, so it sits below the entry as a
            // sibling, in the header background colour.
            DividerCalls.HorizontalDivider(null, 0.0f, AppColors.getHeaderBackground(), composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Function2() {
                @Override
                public final Object invoke(Object nextComposer, Object flags) {
                    return SectionCollapseList.recomposeSectionItem(date, accepted, onClick, changed, (Composer) nextComposer, ((Integer) flags).intValue());
                }
            });
        }
    }

    /**
     * Wraps the caller's onClick so the remembered click lambda returns Unit.
     */
    private static final Unit invokeSectionItemClick(Function0 onClick) {
        onClick.invoke();
        return Unit.INSTANCE;
    }

    private static final Unit recomposeSectionItem(String date, boolean accepted, Function0 onClick, int changed, Composer composer, int flags) {
        sectionItem(date, accepted, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Returns a SnapshotStateMap kept by rememberSaveable with sectionStateSaver. Since no inputs
     * are given, init runs only when the slot has neither a remembered nor a restored map.
     */
    public static final SnapshotStateMap rememberSavableSnapshotStateMap(final Function0 init, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(init, "init");
        composer.startReplaceGroup(1411647003);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1411647003, changed, -1, "com.sampleapp.features.bravoVio.presentation.components.rememberSavableSnapshotStateMap (SectionCollapseList.kt:267)");
        }
        // (changed << 9) & 7168 moves this function's init slot (bits 1 to 3) into
        // rememberSaveable's fourth-parameter slot (bits 10 to 12). The final 4 lets its key
        // argument take the default.
        SnapshotStateMap state = RememberSaveableKt.<SnapshotStateMap>rememberSaveable(new Object[0], (Saver<SnapshotStateMap, ? extends Object>) sectionStateSaver(), null, (Function0<SnapshotStateMap>) init, composer, (changed << 9) & 7168, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return state;
    }

    /**
     * Adds one section to the lazy list: always a header item, then either every entry or one
     * summary entry depending on expanded. Nothing here reads the state map; the caller decides
     * expanded and what a header tap does.
     */
    public static final void section(LazyListScope lazyListScope, final SectionData sectionData, final boolean expanded, final Function0 onHeaderClick, final Function1 onItemClick) {
        Intrinsics.checkNotNullParameter(lazyListScope, "<this>");
        Intrinsics.checkNotNullParameter(sectionData, "sectionData");
        Intrinsics.checkNotNullParameter(onHeaderClick, "onHeaderClick");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        LazyListScopeCalls.item(lazyListScope, null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.composableLambdaInstance(-137280216, true, new Function3() {
            public final void renderHeader(LazyItemScope itemScope, Composer composer, int changed) {
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                // (changed & 17) == 16 with skipping allowed means nothing is forcing
                // recomposition and the item scope reported no change, so the header is kept.
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-137280216, changed, -1, "com.sampleapp.features.bravoVio.presentation.components.section.<anonymous> (SectionCollapseList.kt:93)");
                }
                // Passes 0 as the flags so sectionHeader compares its arguments itself.
                SectionCollapseList.sectionHeader(sectionData.getHeaderText(), expanded, onHeaderClick, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }

            @Override
            public Object invoke(Object itemScope, Object composer, Object changed) {
                renderHeader((LazyItemScope) itemScope, (Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }), 3, null);
        // Expanded: one lazy item per entry, each looked up by position in the section's items
        // list.
        if (expanded) {
            final List items = sectionData.getItems();
            final Function1 contentType = new Function1() {
                // Returns null for every index, so all entries share one content type.
                public final Object contentTypeAt(int index) {
                    items.get(index);
                    return null;
                }

                @Override
                public Object invoke(Object index) {
                    return contentTypeAt(((Number) index).intValue());
                }
            };
            final Function4 itemContent = new Function4() {
                public final void renderItem(LazyItemScope itemScope, int index, Composer composer, int changed) {
                    int copyInputParams;
                    // Slot 1 holds itemScope and slot 2 the index. The entry body runs again when
                    // either is reported as changed or recomposition is forced.
                    if ((changed & 6) == 0) {
                        if (composer.changed(itemScope)) {
                            copyInputParams = 4;
                        } else {
                            copyInputParams = 2;
                        }
                        changed |= copyInputParams;
                    }
                    if ((changed & 48) == 0) {
                        changed |= composer.changed(index) ? 32 : 16;
                    }
                    if ((changed & 147) == 146 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1091073711, changed, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)");
                    }
                    // Looks up the entry for this lazy-list position.
                    final SectionDataItem sectionDataItem = (SectionDataItem) items.get(index);
                    composer.startReplaceGroup(254534227);
                    // visible is the constant true. The enter transition fades in while expanding
                    // vertically, and the exit transition fades out while shrinking, each over a
                    // 256 ms tween.
                    AnimatedVisibilityKt.AnimatedVisibility(true, null, EnterExitTransitionCalls.fadeIn(AnimationSpecCalls.tween(256, 0, null, 6, null), 0.0f, 2, null).plus(EnterExitTransitionCalls.expandVertically(AnimationSpecCalls.tween(256, 0, null, 6, null), null, false, null, 14, null)), EnterExitTransitionCalls.fadeOut(AnimationSpecCalls.tween(256, 0, null, 6, null), 0.0f, 2, null).plus(EnterExitTransitionCalls.shrinkVertically(AnimationSpecCalls.tween(256, 0, null, 6, null), null, false, null, 14, null)), null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(63517597, true, new Function3() {
                        public final void renderAnimatedItem(AnimatedVisibilityScope visibilityScope, Composer itemComposer, int itemChanged) {
                            Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(63517597, itemChanged, -1, "com.sampleapp.features.bravoVio.presentation.components.section.<anonymous>.<anonymous> (SectionCollapseList.kt:111)");
                            }
                            String text = sectionDataItem.getText();
                            boolean isAccepted = sectionDataItem.isAccepted();
                            itemComposer.startReplaceGroup(31890541);
                            // The click lambda is rebuilt when the callback or the entry changes
                            // by equals; it sends the entry's id to onItemClick.
                            boolean clickChanged = itemComposer.changed(onItemClick) | itemComposer.changed(sectionDataItem);
                            final Function1 itemClick = onItemClick;
                            final SectionDataItem sectionDataItem2 = sectionDataItem;
                            Object rememberedClick = itemComposer.rememberedValue();
                            if (clickChanged || rememberedClick == Composer.Companion.getEmpty()) {
                                rememberedClick = new Function0() {
                                    public final void onClick() {
                                        itemClick.invoke(sectionDataItem2.getId());
                                    }

                                    @Override
                                    public Object invoke() {
                                        onClick();
                                        return Unit.INSTANCE;
                                    }
                                };
                                itemComposer.updateRememberedValue(rememberedClick);
                            }
                            itemComposer.endReplaceGroup();
                            // Passes 0 as the flags so sectionItem compares the text, the accepted
                            // flag and the click lambda itself.
                            SectionCollapseList.sectionItem(text, isAccepted, (Function0) rememberedClick, itemComposer, 0);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }

                        @Override
                        public Object invoke(Object visibilityScope, Object itemComposer, Object itemChanged) {
                            renderAnimatedItem((AnimatedVisibilityScope) visibilityScope, (Composer) itemComposer, ((Number) itemChanged).intValue());
                            return Unit.INSTANCE;
                        }
                    }, composer, 54), composer, 200070, 18);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
                    renderItem((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            };
            // Registers items.size() entries without keys, so each entry is identified by its
            // position.
            lazyListScope.items(items.size(), null, contentType, (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-1091073711, true, itemContent));
        } else {
            // Collapsed: a single item that summarises the section through its first entry.
            LazyListScopeCalls.item(lazyListScope, null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.composableLambdaInstance(-1622416692, true, new Function3() {
                // Sends the first entry's id, or an empty string when the section has no entries,
                // so the callback still runs for an empty section.
                private static final Unit invokeFirstItemClick(Function1 onItemClick, SectionData sectionData) {
                    SectionDataItem sectionDataItem = CollectionsKt.firstOrNull(sectionData.getItems());
                    String id;
                    String clickedId;
                    if (sectionDataItem != null) {
                        id = sectionDataItem.getId();
                    } else {
                        id = null;
                    }
                    String nullableId = id;
                    if (nullableId != null) {
                        clickedId = nullableId;
                    } else {
                        clickedId = "";
                    }
                    onItemClick.invoke(clickedId);
                    return Unit.INSTANCE;
                }

                public final void renderSingleItem(LazyItemScope $this$item, Composer composer, int changed) {
                    String text;
                    Intrinsics.checkNotNullParameter($this$item, "$this$item");
                    if ((changed & 17) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1622416692, changed, -1, "com.sampleapp.features.bravoVio.presentation.components.section.<anonymous> (SectionCollapseList.kt:122)");
                    }
                    // Uses the first entry's text, or the placeholder "No hay item" when the list
                    // is empty or that text is null.
                    SectionDataItem item = CollectionsKt.firstOrNull(sectionData.getItems());
                    if (item != null) {
                        text = item.getText();
                    } else {
                        text = null;
                    }
                    if (text == null) {
                        text = "No hay item";
                    }
                    SectionDataItem item2 = CollectionsKt.firstOrNull(sectionData.getItems());
                    // An empty section counts as not accepted, so it shows the rejected label and
                    // colour.
                    boolean accepted = false;
                    if (item2 != null) {
                        accepted = item2.isAccepted();
                    }
                    composer.startReplaceGroup(-1515780696);
                    // The click lambda is rebuilt when onItemClick changes by equals or
                    // sectionData changes by instance.
                    boolean clickChanged = composer.changed(onItemClick) | composer.changedInstance(sectionData);
                    final Function1 itemClick = onItemClick;
                    final SectionData sectionData2 = sectionData;
                    Object rememberedClick = composer.rememberedValue();
                    if (clickChanged || rememberedClick == Composer.Companion.getEmpty()) {
                        rememberedClick = new Function0() {
                            @Override
                            public final Object invoke() {
                                return invokeFirstItemClick(itemClick, sectionData2);
                            }
                        };
                        composer.updateRememberedValue(rememberedClick);
                    }
                    composer.endReplaceGroup();
                    // Passes 0 as the flags so sectionItem compares the summary text, the accepted
                    // flag and the click lambda itself.
                    SectionCollapseList.sectionItem(text, accepted, (Function0) rememberedClick, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object itemScope, Object composer, Object changed) {
                    renderSingleItem((LazyItemScope) itemScope, (Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }), 3, null);
        }
    }
}
