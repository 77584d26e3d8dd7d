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

/**
 * Componentes para listas colapsables de secciones
 */
public abstract class SectionCollapseList {

    // Saver para estado plano: Map<Int, Boolean>
    public static final Saver sectionStateSaver() {
        // Builds the Saver that lets the expanded/collapsed map survive saved-state restoration.
        // The first lambda saves the map and the second rebuilds it.
        return SaverKt.a(new Function2() {
            @Override
            public final Object invoke(Object saverScope, Object state) {
                return SectionCollapseList.saveSectionState((SaverScope) saverScope, (SnapshotStateMap) state);
            }
        }, new Function1() {
            @Override
            public final Object b(Object value) {
                return SectionCollapseList.restoreSectionState(value);
            }
        });
    }

    /**
     * Turns the live snapshot map into a plain value that the saved-state registry can store. The
     * map's keys are section indices and its values are expanded flags.
     */
    private static final Object saveSectionState(SaverScope saverScope, SnapshotStateMap state) {
        Intrinsics.checkNotNullParameter(saverScope, "$this$Saver");
        Intrinsics.checkNotNullParameter(state, "state");
        return MapsKt.toMap(state);
    }

    /**
     * Rebuilds the map from the value stored by saveSectionState. Anything that is not a List
     * yields a fresh empty map. With an empty map every section is looked up as missing and drawn
     * expanded.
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
            state = SnapshotStateKt.s(list);
        }
        if (state == null) {
            return SnapshotStateKt.h();
        }
        return state;
    }

    /**
     * Renders all sections in one lazy column and keeps per-section expansion in saveable state.
     * `onClick` receives the item id and whether it came from the first section (index 0).
     */
    public static final void sectionCollapseList(final List sections, final Function2 onClick, Composer parentComposer, final int changed) {
        int copyInputParams;
        int copyInputParams2;
        Intrinsics.checkNotNullParameter(sections, "sections");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer composer = parentComposer.i(-1836998574);
        // Bits 1–2 describe `sections`: 4 means changed and 2 means unchanged. If the caller
        // already set them, they are kept as given.
        if ((changed & 6) == 0) {
            if (composer.C(sections)) {
                copyInputParams2 = 4;
            } else {
                copyInputParams2 = 2;
            }
            copyInputParams = copyInputParams2 | changed;
        } else {
            copyInputParams = changed;
        }
        // Bits 4–5 describe `onClick` in the same way: 32 means changed and 16 means unchanged.
        if ((changed & 48) == 0) {
            if (composer.C(onClick)) {
                copyInputParams = copyInputParams | 32;
            } else {
                copyInputParams = copyInputParams | 16;
            }
        }
        // The body is skipped only when both parameters are known unchanged (masked value 18) and
        // the composer allows skipping.
        if ((copyInputParams & 19) != 18 || !composer.j()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(-1836998574, copyInputParams, -1, "com.sampleapp.features.bravoVio.presentation.components.SectionCollapseList (SectionCollapseList.kt:58)");
            }
            composer.T(-1034569677);
            boolean sectionsChanged = composer.C(sections);
            Object rememberedInit = composer.A();
            // The initializer lambda is rebuilt when `sections` changes. rememberSaveable with no
            // inputs only calls it when there is no stored map, so a new list does not reset
            // existing expansion flags.
            if (sectionsChanged || rememberedInit == Composer.a.a()) {
                rememberedInit = new Function0() {
                    @Override
                    public final Object invoke() {
                        return SectionCollapseList.createCollapsedState(sections);
                    }
                };
                composer.q(rememberedInit);
            }
            composer.N();
            // Every index starts collapsed (false). See createCollapsedState.
            SnapshotStateMap initialStates = rememberSavableSnapshotStateMap((Function0) rememberedInit, composer, 0);
            composer.T(-1034562182);
            // The lazy content is rebuilt if the list, the state map or `onClick` changes.
            // `(copyInputParams & 112) == 32` is true only when `onClick` was flagged as changed.
            boolean contentChanged = composer.C(sections) | composer.S(initialStates) | ((copyInputParams & 112) == 32);
            Object rememberedContent = composer.A();
            if (contentChanged || rememberedContent == Composer.a.a()) {
                rememberedContent = new Function1() {
                    @Override
                    public final Object b(Object lazyListScope) {
                        return SectionCollapseList.buildLazyItems(sections, initialStates, onClick, (LazyListScope) lazyListScope);
                    }
                };
                composer.q(rememberedContent);
            }
            Function1 lazyContent = (Function1) rememberedContent;
            composer.N();
            LazyDslKt.a(null, null, null, false, null, null, null, false, lazyContent, composer, 0, 255);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            composer.J();
        }
        // The recompose hook re-enters with the original `changed` flags so that skipping logic
        // stays consistent.
        final ScopeUpdateScope scope = composer.l();
        if (scope != null) {
            scope.a(new Function2() {
                @Override
                public final Object invoke(Object nextComposer, Object flags) {
                    return SectionCollapseList.recomposeSectionCollapseList(sections, onClick, changed, (Composer) nextComposer, ((Integer) flags).intValue());
                }
            });
        }
    }

    /**
     * Maps each index 0..size-1 to false, so all sections start collapsed. An empty list gives an
     * empty map.
     */
    private static final SnapshotStateMap createCollapsedState(List sections) {
        SnapshotStateMap states = SnapshotStateKt.h();
        Iterator it = CollectionsKt.getIndices(sections).iterator();
        while (it.hasNext()) {
            states.put(Integer.valueOf(((IntIterator) it).c()), Boolean.FALSE);
        }
        return states;
    }

    /**
     * Emits the header and rows for each section in list order. A missing map entry counts as
     * expanded (true), the opposite of the initial collapsed value.
     */
    private static final Unit buildLazyItems(List sections, SnapshotStateMap initialStates, Function2 onItemClick, LazyListScope LazyColumn) {
        Boolean expanded;
        Intrinsics.checkNotNullParameter(LazyColumn, "$this$LazyColumn");
        int index = 0;
        for (Object item : sections) {
            int nextIndex = index + 1;
            // The index only goes negative after int overflow. In that case CollectionsKt.x
            // throws, and `throw null` is never reached.
            if (index >= 0) {
                SectionData section = (SectionData) item;
                Boolean storedExpanded = (Boolean) initialStates.get(Integer.valueOf(index));
                if (storedExpanded != null) {
                    expanded = Boolean.valueOf(storedExpanded.booleanValue());
                } else {
                    expanded = null;
                }
                // Copies the index into a final local so each lambda toggles and reports its own
                // section.
                final int sectionIndex = index;
                section(LazyColumn, section, expanded != null ? expanded.booleanValue() : true, new Function0() {
                    @Override
                    public final Object invoke() {
                        return SectionCollapseList.toggleSection(initialStates, sectionIndex);
                    }
                }, new Function1() {
                    @Override
                    public final Object b(Object id) {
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
     * Flips the stored flag. A missing entry is read as true, so the first toggle of an unknown
     * index stores false.
     */
    private static final Unit toggleSection(SnapshotStateMap states, int index) {
        Boolean expanded = (Boolean) states.get(Integer.valueOf(index));
        states.put(Integer.valueOf(index), Boolean.valueOf(!(expanded != null ? expanded.booleanValue() : true)));
        return Unit.INSTANCE;
    }

    private static final Unit invokeItemClick(Function2 onItemClick, int index, String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the first section reports true as the second argument. Every other index reports
        // false.
        if (index == 0) {
            onItemClick.invoke(it, Boolean.TRUE);
        } else {
            onItemClick.invoke(it, Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }

    /**
     * Called by the runtime to recompose this scope. `changed | 1` forces the call to run rather
     * than skip.
     */
    private static final Unit recomposeSectionCollapseList(List sections, Function2 onClick, int changed, Composer composer, int flags) {
        sectionCollapseList(sections, onClick, composer, RecomposeScopeImplKt.a(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * A clickable header row with the title and a rotating icon. Bits 1–2, 4–5 and 7–8 of
     * `changed` hold the change state of `text`, `expanded` and `onHeaderClick`.
     */
    public static final void sectionHeader(final String text, final boolean expanded, final Function0 onHeaderClick, Composer parentComposer, final int changed) {
        int copyInputParams;
        int copyInputParams2;
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onHeaderClick, "onHeaderClick");
        Composer composer = parentComposer.i(-2035938499);
        if ((changed & 6) == 0) {
            if (composer.S(text)) {
                copyInputParams2 = 4;
            } else {
                copyInputParams2 = 2;
            }
            copyInputParams = copyInputParams2 | changed;
        } else {
            copyInputParams = changed;
        }
        if ((changed & 48) == 0) {
            if (composer.a(expanded)) {
                copyInputParams |= 32;
            } else {
                copyInputParams |= 16;
            }
        }
        if ((changed & 384) == 0) {
            if (composer.C(onHeaderClick)) {
                copyInputParams |= 256;
            } else {
                copyInputParams |= 128;
            }
        }
        // The masked value 146 means all three parameters are unchanged, so the body may be
        // skipped.
        if ((copyInputParams & 147) != 146 || !composer.j()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(-2035938499, copyInputParams, -1, "com.sampleapp.features.bravoVio.presentation.components.SectionHeader (SectionCollapseList.kt:138)");
            }
            Modifier.Companion modifier = Modifier.a_7;
            composer.T(1181712203);
            boolean clickChanged = true;
            // The click wrapper is rebuilt only when `onHeaderClick` was flagged as changed (bits
            // 7–8 equal to 256).
            if ((copyInputParams & 896) != 256) {
                clickChanged = false;
            }
            Object rememberedClick = composer.A();
            if (clickChanged || rememberedClick == Composer.a.a()) {
                rememberedClick = new Function0() {
                    @Override
                    public final Object invoke() {
                        return SectionCollapseList.invokeHeaderClick(onHeaderClick);
                    }
                };
                composer.q(rememberedClick);
            }
            composer.N();
            Modifier background = BackgroundKt.d(ClickableKt.d(modifier, false, null, null, (Function0) rememberedClick, 7, null), AppColors.getHeaderBackground(), null, 2, null);
            Dimens dimens = Dimens.INSTANCE;
            float verticalPadding = dimens.headerVerticalPadding();
            Modifier padded = PaddingKt.j(background, dimens.horizontalPadding(), verticalPadding);
            Alignment.Companion alignment = Alignment.a;
            Alignment.Vertical centerVertically = alignment.i();
            MeasurePolicy rowPolicy = RowKt.b(Arrangement.a.f(), centerVertically, composer, 48);
            int keyHash = ComposablesKt.a(composer, 0);
            CompositionLocalMap locals = composer.o();
            Modifier rowModifier = ComposedModifierKt.e(composer, padded);
            ComposeUiNode.Companion node = ComposeUiNode.k0;
            Function0 rowFactory = node.a();
            // Composing a layout node requires an Applier. ComposablesKt.c is called when there is
            // none.
            if (composer.k() == null) {
                ComposablesKt.c();
            }
            composer.F();
            if (composer.f()) {
                composer.I(rowFactory);
            } else {
                composer.p();
            }
            Composer level = Updater.a(composer);
            Updater.b(level, rowPolicy, node.c());
            Updater.b(level, locals, node.e());
            Function2 setKeyHash = node.b();
            // The composite key hash is rewritten only on first insertion or when it differs from
            // the stored one.
            if (level.f() || !Intrinsics.areEqual(level.A(), Integer.valueOf(keyHash))) {
                level.q(Integer.valueOf(keyHash));
                level.h(Integer.valueOf(keyHash), setKeyHash);
            }
            Updater.b(level, rowModifier, node.d());
            RowScopeInstance rowScope = RowScopeInstance.a;
            SystemFontFamily fontFamily = FontFamily.b.a();
            FontWeight fontWeight = FontWeight.n.a();
            long fontSize = TextUnitKt.f(16);
            TextStyle withTheme = new TextStyle(0L, fontSize, fontWeight, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null);
            // The title gets weight 1 so that it fills the row and pushes the icon box to the end.
            // `copyInputParams & 14` forwards the change bits for `text`.
            TextKt.b(text, RowScope.c(rowScope, modifier, 1.0f, false, 2, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, withTheme, composer, copyInputParams & 14, 0, 65532);
            // The icon rotates to -180 degrees when expanded and back to 0 when collapsed,
            // animated over 250 ms.
            State rotation = AnimateAsStateKt.d(expanded ? -180.0f : 0.0f, AnimationSpecKt.l(250, 0, null, 6, null), 0.0f, "", null, composer, 3120, 20);
            Modifier iconBox = SizeKt.p(BackgroundKt.c(modifier, AppColors.getIconBackground(), RoundedCornerShapeKt.e()), dimens.iconBoxSize());
            MeasurePolicy boxPolicy = BoxKt.h(alignment.e(), false);
            int keyHash2 = ComposablesKt.a(composer, 0);
            CompositionLocalMap locals2 = composer.o();
            Modifier boxModifier = ComposedModifierKt.e(composer, iconBox);
            Function0 boxFactory = node.a();
            if (composer.k() == null) {
                ComposablesKt.c();
            }
            composer.F();
            if (composer.f()) {
                composer.I(boxFactory);
            } else {
                composer.p();
            }
            Composer level2 = Updater.a(composer);
            Updater.b(level2, boxPolicy, node.c());
            Updater.b(level2, locals2, node.e());
            Function2 setKeyHash2 = node.b();
            if (level2.f() || !Intrinsics.areEqual(level2.A(), Integer.valueOf(keyHash2))) {
                level2.q(Integer.valueOf(keyHash2));
                level2.h(Integer.valueOf(keyHash2), setKeyHash2);
            }
            Updater.b(level2, boxModifier, node.d());
            Painter painter = PainterResources_androidKt.c(ViewIds.headerIcon, composer, 0);
            long tint = AppColors.getItemBackground();
            IconKt.a(painter, null, PaddingKt.i(SizeKt.d(RotateKt.a(modifier, rotationValue(rotation)), 0.0f, 1, null), Dp.i(6)), tint, composer, 48, 0);
            // These two end calls close the icon box and the row, in reverse order of opening. The
            // count must match the number of nodes started above.
            composer.s();
            composer.s();
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            composer.J();
        }
        ScopeUpdateScope scope = composer.l();
        if (scope != null) {
            scope.a(new Function2() {
                @Override
                public final Object invoke(Object nextComposer, Object flags) {
                    return SectionCollapseList.recomposeSectionHeader(text, expanded, onHeaderClick, changed, (Composer) nextComposer, ((Integer) flags).intValue());
                }
            });
        }
    }

    private static final Unit invokeHeaderClick(Function0 onHeaderClick) {
        onHeaderClick.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Reads the animated State, so the icon recomposes on each animation frame.
     */
    private static final float rotationValue(State rotation) {
        return ((Number) rotation.getValue()).floatValue();
    }

    private static final Unit recomposeSectionHeader(String text, boolean expanded, Function0 onHeaderClick, int changed, Composer composer, int flags) {
        sectionHeader(text, expanded, onHeaderClick, composer, RecomposeScopeImplKt.a(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * One row showing `date` on the left and an accepted/rejected label with an icon on the right,
     * followed by a divider. The change bits follow the same layout as in sectionHeader.
     */
    public static final void sectionItem(final String date, final boolean accepted, final Function0 onClick, Composer parentComposer, final int changed) {
        int copyInputParams;
        int copyInputParams2;
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer composer = parentComposer.i(-1881060425);
        if ((changed & 6) == 0) {
            if (composer.S(date)) {
                copyInputParams2 = 4;
            } else {
                copyInputParams2 = 2;
            }
            copyInputParams = copyInputParams2 | changed;
        } else {
            copyInputParams = changed;
        }
        if ((changed & 48) == 0) {
            if (composer.a(accepted)) {
                copyInputParams |= 32;
            } else {
                copyInputParams |= 16;
            }
        }
        if ((changed & 384) == 0) {
            if (composer.C(onClick)) {
                copyInputParams |= 256;
            } else {
                copyInputParams |= 128;
            }
        }
        if ((copyInputParams & 147) != 146 || !composer.j()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(-1881060425, copyInputParams, -1, "com.sampleapp.features.bravoVio.presentation.components.SectionItem (SectionCollapseList.kt:196)");
            }
            Modifier.Companion modifier = Modifier.a_7;
            Modifier background = BackgroundKt.d(SizeKt.f(modifier, 0.0f, 1, null), AppColors.getItemBackground(), null, 2, null);
            Dimens dimens = Dimens.INSTANCE;
            Modifier padded = PaddingKt.j(background, dimens.horizontalPadding(), dimens.itemVerticalPadding());
            composer.T(781497131);
            boolean clickChanged = true;
            // The click wrapper is rebuilt only when `onClick` was flagged as changed.
            if ((copyInputParams & 896) != 256) {
                clickChanged = false;
            }
            Object rememberedClick = composer.A();
            if (clickChanged || rememberedClick == Composer.a.a()) {
                rememberedClick = new Function0() {
                    @Override
                    public final Object invoke() {
                        return SectionCollapseList.invokeSectionItemClick(onClick);
                    }
                };
                composer.q(rememberedClick);
            }
            composer.N();
            // The clickable is applied after padding, so the padded area is part of the touch
            // target.
            Modifier clickable = ClickableKt.d(padded, false, null, null, (Function0) rememberedClick, 7, null);
            Arrangement arrangement = Arrangement.a;
            Arrangement.HorizontalOrVertical spaceBetween = arrangement.d();
            Alignment.Companion alignment = Alignment.a;
            MeasurePolicy rowPolicy = RowKt.b(spaceBetween, alignment.i(), composer, 54);
            int keyHash = ComposablesKt.a(composer, 0);
            CompositionLocalMap locals = composer.o();
            Modifier rowModifier = ComposedModifierKt.e(composer, clickable);
            ComposeUiNode.Companion node = ComposeUiNode.k0;
            Function0 rowFactory = node.a();
            if (composer.k() == null) {
                ComposablesKt.c();
            }
            composer.F();
            if (composer.f()) {
                composer.I(rowFactory);
            } else {
                composer.p();
            }
            Composer level = Updater.a(composer);
            Updater.b(level, rowPolicy, node.c());
            Updater.b(level, locals, node.e());
            Function2 setKeyHash = node.b();
            if (level.f() || !Intrinsics.areEqual(level.A(), Integer.valueOf(keyHash))) {
                level.q(Integer.valueOf(keyHash));
                level.h(Integer.valueOf(keyHash), setKeyHash);
            }
            Updater.b(level, rowModifier, node.d());
            long textColor = AppColors.getItemText();
            FontFamily.Companion fontFamilies = FontFamily.b;
            SystemFontFamily fontFamily = fontFamilies.a();
            FontSizes fontSizes = FontSizes.INSTANCE;
            long textSize = fontSizes.itemTextSize();
            TextStyle dateStyle = new TextStyle(0L, textSize, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777181, null);
            TextKt.b(date, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, dateStyle, composer, copyInputParams & 14, 0, 65530);
            MeasurePolicy endBoxPolicy = BoxKt.h(alignment.o(), false);
            int keyHash2 = ComposablesKt.a(composer, 0);
            CompositionLocalMap locals2 = composer.o();
            Modifier endBoxModifier = ComposedModifierKt.e(composer, modifier);
            Function0 endBoxFactory = node.a();
            if (composer.k() == null) {
                ComposablesKt.c();
            }
            composer.F();
            if (composer.f()) {
                composer.I(endBoxFactory);
            } else {
                composer.p();
            }
            Composer level2 = Updater.a(composer);
            Updater.b(level2, endBoxPolicy, node.c());
            Updater.b(level2, locals2, node.e());
            Function2 setKeyHash2 = node.b();
            if (level2.f() || !Intrinsics.areEqual(level2.A(), Integer.valueOf(keyHash2))) {
                level2.q(Integer.valueOf(keyHash2));
                level2.h(Integer.valueOf(keyHash2), setKeyHash2);
            }
            Updater.b(level2, endBoxModifier, node.d());
            Alignment.Vertical centerVertically = alignment.i();
            MeasurePolicy statusRowPolicy = RowKt.b(arrangement.f(), centerVertically, composer, 48);
            int keyHash3 = ComposablesKt.a(composer, 0);
            CompositionLocalMap locals3 = composer.o();
            Modifier statusRowModifier = ComposedModifierKt.e(composer, modifier);
            Function0 statusRowFactory = node.a();
            if (composer.k() == null) {
                ComposablesKt.c();
            }
            composer.F();
            if (composer.f()) {
                composer.I(statusRowFactory);
            } else {
                composer.p();
            }
            Composer level3 = Updater.a(composer);
            Updater.b(level3, statusRowPolicy, node.c());
            Updater.b(level3, locals3, node.e());
            Function2 setKeyHash3 = node.b();
            if (level3.f() || !Intrinsics.areEqual(level3.A(), Integer.valueOf(keyHash3))) {
                level3.q(Integer.valueOf(keyHash3));
                level3.h(Integer.valueOf(keyHash3), setKeyHash3);
            }
            Updater.b(level3, statusRowModifier, node.d());
            // The label text and colour both follow `accepted`.
            String str2 = "Accepted";
            if (!accepted) {
                str2 = "Rechazado";
            }
            String str3 = str2;
            long statusColor = accepted ? AppColors.getAcceptedColor() : AppColors.getRejectedColor();
            SystemFontFamily statusFontFamily = fontFamilies.a();
            long statusTextSize = fontSizes.itemTextSize();
            TextKt.b(str3, null, statusColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new TextStyle(0L, statusTextSize, null, null, null, statusFontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777181, null), composer, 0, 0, 65530);
            Modifier iconBox = SizeKt.p(modifier, dimens.iconBoxSize());
            MeasurePolicy iconBoxPolicy = BoxKt.h(alignment.e(), false);
            int keyHash4 = ComposablesKt.a(composer, 0);
            CompositionLocalMap locals4 = composer.o();
            Modifier iconBoxModifier = ComposedModifierKt.e(composer, iconBox);
            Function0 iconBoxFactory = node.a();
            if (composer.k() == null) {
                ComposablesKt.c();
            }
            composer.F();
            if (composer.f()) {
                composer.I(iconBoxFactory);
            } else {
                composer.p();
            }
            Composer level4 = Updater.a(composer);
            Updater.b(level4, iconBoxPolicy, node.c());
            Updater.b(level4, locals4, node.e());
            Function2 setKeyHash4 = node.b();
            if (level4.f() || !Intrinsics.areEqual(level4.A(), Integer.valueOf(keyHash4))) {
                level4.q(Integer.valueOf(keyHash4));
                level4.h(Integer.valueOf(keyHash4), setKeyHash4);
            }
            Updater.b(level4, iconBoxModifier, node.d());
            Painter painter = PainterResources_androidKt.c(ViewIds.itemIcon, composer, 0);
            long tint = AppColors.getIconBackground();
            IconKt.a(painter, null, PaddingKt.i(SizeKt.d(modifier, 0.0f, 1, null), dimens.iconPadding()), tint, composer, 48, 0);
            // These four end calls close the icon box, the status row, the end box and the outer
            // row, in that order. Adding or removing a nested layout requires changing this count.
            composer.s();
            composer.s();
            composer.s();
            composer.s();
            // The divider is emitted after the row is closed, so it sits below the row rather than
            // inside it.
            DividerKt.a(null, 0.0f, AppColors.getHeaderBackground(), composer, 0, 3);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        } else {
            composer.J();
        }
        ScopeUpdateScope scope = composer.l();
        if (scope != null) {
            scope.a(new Function2() {
                @Override
                public final Object invoke(Object nextComposer, Object flags) {
                    return SectionCollapseList.recomposeSectionItem(date, accepted, onClick, changed, (Composer) nextComposer, ((Integer) flags).intValue());
                }
            });
        }
    }

    private static final Unit invokeSectionItemClick(Function0 onClick) {
        onClick.invoke();
        return Unit.INSTANCE;
    }

    private static final Unit recomposeSectionItem(String date, boolean accepted, Function0 onClick, int changed, Composer composer, int flags) {
        sectionItem(date, accepted, onClick, composer, RecomposeScopeImplKt.a(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Wraps rememberSaveable with sectionStateSaver. With no inputs the stored map is kept across
     * recompositions, and `init` only runs when nothing has been saved. `(changed << 9) & 7168`
     * moves the caller's bits for `init` into the slot rememberSaveable expects.
     */
    public static final SnapshotStateMap rememberSavableSnapshotStateMap(final Function0 init, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(init, "init");
        composer.T(1411647003);
        if (ComposerKt.H()) {
            ComposerKt.Q(1411647003, changed, -1, "com.sampleapp.features.bravoVio.presentation.components.rememberSavableSnapshotStateMap (SectionCollapseList.kt:267)");
        }
        SnapshotStateMap state = (SnapshotStateMap) RememberSaveableKt.e(new Object[0], sectionStateSaver(), null, init, composer, (changed << 9) & 7168, 4);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        composer.N();
        return state;
    }

    /**
     * Adds one section to the lazy list: a header item, then either every item (when expanded) or
     * a single summary row (when collapsed).
     */
    public static final void section(LazyListScope lazyListScope, final SectionData sectionData, final boolean expanded, final Function0 onHeaderClick, final Function1 onItemClick) {
        Intrinsics.checkNotNullParameter(lazyListScope, "<this>");
        Intrinsics.checkNotNullParameter(sectionData, "sectionData");
        Intrinsics.checkNotNullParameter(onHeaderClick, "onHeaderClick");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        LazyListScope.d(lazyListScope, null, null, ComposableLambdaKt.c(-137280216, true, new Function3() {
            public final void renderHeader(LazyItemScope itemScope, Composer composer, int changed) {
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 17) == 16 && composer.j()) {
                    composer.J();
                    return;
                }
                if (ComposerKt.H()) {
                    ComposerKt.Q(-137280216, changed, -1, "com.sampleapp.features.bravoVio.presentation.components.section.<anonymous> (SectionCollapseList.kt:93)");
                }
                SectionCollapseList.sectionHeader(sectionData.getHeaderText(), expanded, onHeaderClick, composer, 0);
                if (ComposerKt.H()) {
                    ComposerKt.P();
                }
            }

            @Override
            public Object z(Object obj, Object obj2, Object obj3) {
                renderHeader((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                return Unit.INSTANCE;
            }
        }), 3, null);
        if (expanded) {
            final List items = sectionData.getItems();
            final Function1 contentType = new Function1() {
                // Reading the element keeps the index bounds-checked. Returning null gives every
                // row the same content type.
                public final Object contentTypeAt(int index) {
                    items.get(index);
                    return null;
                }

                @Override
                public Object b(Object index) {
                    return contentTypeAt(((Number) index).intValue());
                }
            };
            final Function4 itemContent = new Function4() {
                public final void renderItem(LazyItemScope itemScope, int index, Composer composer, int changed) {
                    int copyInputParams;
                    if ((changed & 6) == 0) {
                        if (composer.S(itemScope)) {
                            copyInputParams = 4;
                        } else {
                            copyInputParams = 2;
                        }
                        changed |= copyInputParams;
                    }
                    if ((changed & 48) == 0) {
                        changed |= composer.d(index) ? 32 : 16;
                    }
                    // The masked value 146 means the scope and the index are unchanged, so
                    // rendering may be skipped.
                    if ((changed & 147) == 146 && composer.j()) {
                        composer.J();
                        return;
                    }
                    if (ComposerKt.H()) {
                        ComposerKt.Q(-1091073711, changed, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)");
                    }
                    final SectionDataItem sectionDataItem = (SectionDataItem) items.get(index);
                    composer.T(254534227);
                    // Visibility is always true here, so the 256 ms expand and fade-in run when a
                    // row enters composition. The exit transition is never triggered by this call.
                    // Collapsing removes the rows from the list instead.
                    AnimatedVisibilityKt.d(true, null, EnterExitTransitionKt.o(AnimationSpecKt.l(256, 0, null, 6, null), 0.0f, 2, null).c(EnterExitTransitionKt.m(AnimationSpecKt.l(256, 0, null, 6, null), null, false, null, 14, null)), EnterExitTransitionKt.q(AnimationSpecKt.l(256, 0, null, 6, null), 0.0f, 2, null).c(EnterExitTransitionKt.y(AnimationSpecKt.l(256, 0, null, 6, null), null, false, null, 14, null)), null, ComposableLambdaKt.e(63517597, true, new Function3() {
                        public final void renderAnimatedItem(AnimatedVisibilityScope visibilityScope, Composer itemComposer, int itemChanged) {
                            Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
                            if (ComposerKt.H()) {
                                ComposerKt.Q(63517597, itemChanged, -1, "com.sampleapp.features.bravoVio.presentation.components.section.<anonymous>.<anonymous> (SectionCollapseList.kt:111)");
                            }
                            String text = sectionDataItem.getText();
                            boolean isAccepted = sectionDataItem.isAccepted();
                            itemComposer.T(31890541);
                            // The click lambda is rebuilt when the callback or the item changes,
                            // so it always reports the current item's id.
                            boolean clickChanged = itemComposer.S(onItemClick) | itemComposer.S(sectionDataItem);
                            final Function1 itemClick = onItemClick;
                            final SectionDataItem sectionDataItem2 = sectionDataItem;
                            Object rememberedClick = itemComposer.A();
                            if (clickChanged || rememberedClick == Composer.a.a()) {
                                rememberedClick = new Function0() {
                                    public final void onClick() {
                                        itemClick.b(sectionDataItem2.getId());
                                    }

                                    @Override
                                    public Object invoke() {
                                        onClick();
                                        return Unit.INSTANCE;
                                    }
                                };
                                itemComposer.q(rememberedClick);
                            }
                            itemComposer.N();
                            SectionCollapseList.sectionItem(text, isAccepted, (Function0) rememberedClick, itemComposer, 0);
                            if (ComposerKt.H()) {
                                ComposerKt.P();
                            }
                        }

                        @Override
                        public Object z(Object obj, Object obj2, Object obj3) {
                            renderAnimatedItem((AnimatedVisibilityScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                            return Unit.INSTANCE;
                        }
                    }, composer, 54), composer, 200070, 18);
                    composer.N();
                    if (ComposerKt.H()) {
                        ComposerKt.P();
                    }
                }

                @Override
                public Object i(Object obj, Object obj2, Object obj3, Object obj4) {
                    renderItem((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
                    return Unit.INSTANCE;
                }
            };
            // One lazy item is created per element of `items`. An empty list adds no rows under
            // the header.
            lazyListScope.e(items.size(), null, contentType, ComposableLambdaKt.c(-1091073711, true, itemContent));
        } else {
            LazyListScope.d(lazyListScope, null, null, ComposableLambdaKt.c(-1622416692, true, new Function3() {
                // Reports the first item's id. With no items the id is an empty string, so
                // `onItemClick` still fires.
                private static final Unit invokeFirstItemClick(Function1 onItemClick, SectionData sectionData) {
                    SectionDataItem sectionDataItem = (SectionDataItem) CollectionsKt.firstOrNull(sectionData.getItems());
                    String id;
                    String str;
                    if (sectionDataItem != null) {
                        id = sectionDataItem.getId();
                    } else {
                        id = null;
                    }
                    String str2 = (String) id;
                    if (str2 != null) {
                        str = str2;
                    } else {
                        str = "";
                    }
                    onItemClick.b(str);
                    return Unit.INSTANCE;
                }

                public final void renderSingleItem(LazyItemScope $this$item, Composer composer, int changed) {
                    String text;
                    Intrinsics.checkNotNullParameter($this$item, "$this$item");
                    if ((changed & 17) == 16 && composer.j()) {
                        composer.J();
                        return;
                    }
                    if (ComposerKt.H()) {
                        ComposerKt.Q(-1622416692, changed, -1, "com.sampleapp.features.bravoVio.presentation.components.section.<anonymous> (SectionCollapseList.kt:122)");
                    }
                    // The collapsed view always shows one row: the first item, or the "No hay
                    // item" placeholder when the list is empty.
                    SectionDataItem item = (SectionDataItem) CollectionsKt.firstOrNull(sectionData.getItems());
                    if (item != null) {
                        text = item.getText();
                    } else {
                        text = null;
                    }
                    if (text == null) {
                        text = "No hay item";
                    }
                    SectionDataItem item2 = (SectionDataItem) CollectionsKt.firstOrNull(sectionData.getItems());
                    // An empty section shows as not accepted.
                    boolean accepted = false;
                    if (item2 != null) {
                        accepted = item2.isAccepted();
                    }
                    composer.T(-1515780696);
                    // The click lambda is rebuilt when the callback or the section changes, so it
                    // reads the current first item.
                    boolean clickChanged = composer.S(onItemClick) | composer.C(sectionData);
                    final Function1 itemClick = onItemClick;
                    final SectionData sectionData2 = sectionData;
                    Object rememberedClick = composer.A();
                    if (clickChanged || rememberedClick == Composer.a.a()) {
                        rememberedClick = new Function0() {
                            @Override
                            public final Object invoke() {
                                return invokeFirstItemClick(itemClick, sectionData2);
                            }
                        };
                        composer.q(rememberedClick);
                    }
                    composer.N();
                    SectionCollapseList.sectionItem(text, accepted, (Function0) rememberedClick, composer, 0);
                    if (ComposerKt.H()) {
                        ComposerKt.P();
                    }
                }

                @Override
                public Object z(Object obj, Object obj2, Object obj3) {
                    renderSingleItem((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return Unit.INSTANCE;
                }
            }), 3, null);
        }
    }
}
