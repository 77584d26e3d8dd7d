/*
 * Renders a sectioned list of profile entries in a Compose LazyColumn. expandableList remembers a
 * content lambda that walks expandableListData.getSections() and, for each parent, adds one header
 * item keyed by its parent id, then one row per UserInfo2 keyed by that entry's id. Each row is a
 * clickable column holding a row of image, text body, flexible spacer and status icon, then a
 * divider, and a click hands the row's UserInfo2 to onMenuInfoClick. The editable flag, strings
 * map and click callback pass unchanged from expandableList through ItemContent into every row,
 * where sectionBody formats the value text and sectionIcon picks an icon. Each composable merges
 * the caller's changed flags into a dirty mask, skips its body when every slot reports no change
 * and the composer allows skipping, and registers a restart lambda that reruns it through its
 * render helper.
 */
package expandablelist;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.material3.DividerKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.material3.TextKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.BlendMode;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import app.collections.ReadOnlyStringMap;
import app.messages.MessageKey;

import designsystem.theme.ColorPalette;

import listing.UserInfoListData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import profile.userinfo2.UserInfo2;
import profile.userinfo2.UserInfoParent2;
import profile.userinfo2.UserInfoType;

import resources.Drawables;

import ui.datetext.DateWithoutYearKt;
import ui.datetext.VerboseDateKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import app.compose.ClickableCalls;
import app.compose.DpCalls;
import app.compose.SizeCalls;
import app.compose.TextCalls;
import app.compose.UpdaterCalls;
import app.compose.BackgroundCalls;
import app.compose.BlendModeCalls;
import app.compose.LazyListScopeCalls;
import app.compose.PaddingCalls;
import app.compose.RoundedCornerShapeCalls;
import app.compose.RowScopeCalls;
import app.compose.ColorFilterCalls;
import app.compose.DividerCalls;
import app.compose.SurfaceCalls;
import app.compose.IconCalls;
import app.compose.SingletonAsyncImageCalls;

/**
 * Holds the composables as static methods, each taking a Composer followed by a changed bitmask,
 * while the nested classes are the lambdas the lazy list calls per key, content type and item.
 */
public abstract class ExpandableListKt {
    /**
     * Entry point that composes one LazyColumn. Its content lambda is remembered across
     * recompositions and is rebuilt only when one of the four inputs changes, so the lazy list
     * receives a new content description only then.
     */
    public static final void expandableList(final boolean editable, final ReadOnlyStringMap strings, final UserInfoListData expandableListData, final Function1 onMenuInfoClick, Composer parentComposer, final int changed) {
        Intrinsics.checkNotNullParameter(strings, "strings");
        Intrinsics.checkNotNullParameter(expandableListData, "expandableListData");
        Intrinsics.checkNotNullParameter(onMenuInfoClick, "onMenuInfoClick");
        // Opens the restart group that the runtime can rerun on its own. The integer is this
        // function's group key in the slot table.
        Composer composer = parentComposer.startRestartGroup(998054493);
        int dirty = changed;
        // Each composable here uses this bitmask convention. Value 1 forces recomposition, and
        // each parameter then owns three bits: editable 2-14, strings 16-112, expandableListData
        // 128-896, onMenuInfoClick 1024-7168. A slot the caller left zero is filled here with 4,
        // 32, 256 or 2048 when the argument changed, or 2, 16, 128 or 1024 when it did not.
        if ((changed & 6) == 0) {
            dirty |= composer.changed(editable) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            // strings, the list data and the callback go through changedInstance, which compares
            // by reference, so a new but equal object still counts as changed.
            dirty |= composer.changedInstance(strings) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changedInstance(expandableListData) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changedInstance(onMenuInfoClick) ? 2048 : 1024;
        }
        // 1171 keeps the force bit plus the low bit of each slot, and 1170 (2+16+128+1024) means
        // all four slots read unchanged with no force. For example, a changed strings map puts 32
        // in its slot, so the masked value is 1154 and the body runs. Skipping also requires the
        // composer to be skipping.
        if ((dirty & 1171) != 1170 || !composer.getSkipping()) {
            // The tracing hooks run only while a composition trace is being recorded. The string
            // is the label for this call in that trace.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(998054493, dirty, -1, "com.sampleapp.features.profile.personalInfo.presentation.components.expandablelist.ExpandableList (ExpandableList.kt:55)");
            }
            // The replace group gives the remembered slot below a stable position within this
            // call.
            composer.startReplaceGroup(1169209139);
            // The lambda is rebuilt on a new data or strings instance, an editable slot of 4
            // (changed) or a callback slot of 2048 (changed). The non-short-circuit | makes every
            // changedInstance call run and record its value on each pass.
            boolean invalid = composer.changedInstance(expandableListData) | (dirty & 14) == 4 | composer.changedInstance(strings) | (dirty & 7168) == 2048;
            Object cached = composer.rememberedValue();
            // getEmpty() marks a slot that was never written, so the first composition always
            // builds the lambda.
            if (invalid || cached == Composer.Companion.getEmpty()) {
                // The lambda captures all four parameters. LazyColumn invokes it with its
                // LazyListScope to describe the headers and rows.
                cached = new Function1() {
                    @Override
                    public final Object invoke(Object lazyListScope) {
                        return ExpandableListKt.populateLazyColumn(expandableListData, editable, strings, onMenuInfoClick, (LazyListScope) lazyListScope);
                    }
                };
                // Stores the new lambda so later recompositions reuse it until the condition above
                // fires again.
                composer.updateRememberedValue(cached);
            }
            Function1 content = (Function1) cached;
            composer.endReplaceGroup();
            // Only content is supplied. The mask 255 sets the low eight bits, which marks the
            // eight arguments before content as defaulted.
            LazyDslKt.LazyColumn(null, null, null, false, null, null, null, false, content, composer, 0, 255);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When nothing changed, the runtime keeps the LazyColumn emitted earlier and moves
            // past this group.
            composer.skipToGroupEnd();
        }
        // The scope is non-null only when the runtime kept a recompose scope for this group. The
        // lambda given to it reruns this function with the same arguments.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Function2() {
                @Override
                public final Object invoke(Object nextComposer, Object flags) {
                    return ExpandableListKt.renderExpandableList(editable, strings, expandableListData, onMenuInfoClick, changed, (Composer) nextComposer, ((Integer) flags).intValue());
                }
            });
        }
    }

    /**
     * Restart entry used by the scope lambda. It calls expandableList again with the original
     * arguments and with the changed flags carrying the force bit 1, normalised by
     * updateChangedFlags.
     */
    private static final Unit renderExpandableList(boolean editable, ReadOnlyStringMap strings, UserInfoListData expandableListData, Function1 onMenuInfoClick, int changed, Composer composer, int force) {
        expandableList(editable, strings, expandableListData, onMenuInfoClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Describes the lazy list for one pass: each section adds a header item and then the section's
     * entries as keyed items. It returns Unit, as the LazyColumn content lambda expects.
     */
    private static final Unit populateLazyColumn(UserInfoListData expandableListData, boolean editable, ReadOnlyStringMap strings, Function1 onMenuInfoClick, LazyListScope LazyColumn) {
        Intrinsics.checkNotNullParameter(LazyColumn, "$this$LazyColumn");
        // Sections appear in the iteration order of the map returned by getSections(). An empty
        // map yields an empty list, and an empty entry list yields a header with no rows.
        for (Object item : expandableListData.getSections().entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            final UserInfoParent2 userInfoParent2 = (UserInfoParent2) entry.getKey();
            // Each section value must be an ArrayList, or this cast throws ClassCastException.
            final List list = (ArrayList) entry.getValue();
            // The header's lazy key is the parent id. Keys must be unique across the whole
            // LazyColumn, so a parent id equal to an entry id, or one entry id repeated in two
            // sections, would clash.
            LazyListScopeCalls.item(LazyColumn, userInfoParent2.getParentId(), null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.composableLambdaInstance(-472672052, true, new ItemHeaderContent(userInfoParent2)), 2, null);
            // Maps an entry to its lazy key through userInfoKey, so the list can follow an item's
            // position and state when entries move.
            final Function1 keySelector = new Function1() {
                @Override
                public final Object invoke(Object userInfo) {
                    return ExpandableListKt.userInfoKey((UserInfo2) userInfo);
                }
            };
            // Every row reports the same null content type, so all rows share one reuse pool.
            NullKeyFunction typeSelector = NullKeyFunction.INSTANCE;
            // Registers list.size() rows. The key lookup, the type lookup and ItemContent each
            // resolve a row by indexing into the same list captured here.
            LazyColumn.items(list.size(), new ItemKeyLookup(keySelector, list), new ItemTypeLookup(typeSelector, list), (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new ItemContent(list, editable, strings, onMenuInfoClick)));
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the entry's id unchanged as its lazy key. A null entry is rejected by the check
     * before the id is read.
     */
    private static final Object userInfoKey(UserInfo2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getId();
    }

    /**
     * Draws getIcon() as an async image with getTitle() as its content description. The SrcAtop
     * tint with swatch42 recolours the image while keeping its transparency.
     */
    private static final void sectionAsyncImage(final UserInfo2 userInfo, Modifier modifier, Composer parentComposer, final int changed, final int defaults) {
        int dirty;
        Composer composer = parentComposer.startRestartGroup(1317648600);
        // Defaults bit 1 means userInfo was not passed, so its slot is marked 6 and the comparison
        // is skipped. Defaults bit 2 does the same for modifier, which is then replaced with
        // Modifier.Companion.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (composer.changedInstance(userInfo) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        // This is the two-slot form of the skip test: 19 keeps the force bit and each slot's low
        // bit, and 18 means both slots read unchanged. For example, a changed modifier (32) leaves
        // a masked value of 2, so the image is redrawn.
        if ((dirty & 19) != 18 || !composer.getSkipping()) {
            // The default is applied only inside the executing branch, after the comparison. A
            // skipped call therefore keeps the modifier it used before.
            if ((defaults & 2) != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1317648600, dirty, -1, "com.sampleapp.features.profile.personalInfo.presentation.components.expandablelist.SectionAsyncImage (ExpandableList.kt:137)");
            }
            // (dirty << 3) & 896 moves the modifier slot (16-112) up to AsyncImage's third slot
            // (128-896), because the modifier is its third argument. For example, 32 (changed)
            // becomes 256.
            SingletonAsyncImageCalls.AsyncImage(userInfo.getIcon(), userInfo.getTitle(), modifier, null, null, null, null, 0.0f, ColorFilterCalls.tint(ColorPalette.getSwatch42(), BlendModeCalls.getSrcAtop()), 0, false, null, composer, (dirty << 3) & 896, 0, 3832);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Captures the modifier after defaulting, so the restart lambda passes the value that
            // was actually used.
            final Modifier scopeModifier = modifier;
            scope.updateScope(new Function2() {
                @Override
                public final Object invoke(Object nextComposer, Object flags) {
                    return ExpandableListKt.renderSectionAsyncImage(userInfo, scopeModifier, changed, defaults, (Composer) nextComposer, ((Integer) flags).intValue());
                }
            });
        }
    }

    /**
     * Restart entry for sectionAsyncImage, with the same arguments and defaults and with the
     * changed flags carrying the force bit.
     */
    private static final Unit renderSectionAsyncImage(UserInfo2 userInfo, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        sectionAsyncImage(userInfo, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Builds a column with the entry's title, its value text and, for verifiable entries, a
     * verification chip. strings supplies the hidden, verified and unverified labels.
     */
    private static final void sectionBody(final UserInfo2 userInfo, final ReadOnlyStringMap strings, Modifier modifier, Composer parentComposer, final int changed, final int defaults) {
        int dirty;
        String valueText;
        Composer composer = parentComposer.startRestartGroup(-90654429);
        // There are three slots, with defaults bits 1, 2 and 4. sectionItem passes 4, so from that
        // caller the modifier is always Modifier.Companion.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (composer.changedInstance(userInfo) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(strings) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        // This is the three-slot skip test: the force bit is clear and userInfo, strings and
        // modifier all report unchanged (2, 16 and 128).
        if ((dirty & 147) != 146 || !composer.getSkipping()) {
            if ((defaults & 4) != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-90654429, dirty, -1, "com.sampleapp.features.profile.personalInfo.presentation.components.expandablelist.SectionBody (ExpandableList.kt:151)");
            }
            // Emits the Column's layout node by hand with top arrangement and start alignment. The
            // measure policy, composition locals, key hash and modifier are written in that order
            // before any child.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            // A null applier means the call is not running in a composition that can create UI
            // nodes, and invalidApplier reports that.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first insertion a new node is built from the factory. On recomposition the
            // existing node at this position is reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = UpdaterCalls.Updater(composer);
            UpdaterCalls.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            UpdaterCalls.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The composite key hash is written only on insertion or when it differs from the
            // remembered copy, which avoids a node update on unchanged passes.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            UpdaterCalls.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Title line at 12 sp in swatch23. The flag 3072 (3 << 10) marks Text's fourth
            // argument, the font size, as static.
            TextCalls.Text(userInfo.getTitle(), null, ColorPalette.getSwatch23(), TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            Modifier.Companion companion = Modifier.Companion;
            // Adds a 2 dp gap between the title and the value.
            SpacerKt.Spacer(SizeCalls.height(companion, DpCalls.Dp(2)), composer, 6);
            // Hidden takes precedence over type, so a hidden birthday shows its raw value. The
            // text is the value followed by the HIDDEN label in parentheses; for example, value 42
            // with label H gives "42 (H)".
            if (userInfo.isHidden()) {
                // Each branch opens a replace group with its own key, even when the group is
                // empty. Switching branch then replaces that branch's slots instead of misreading
                // slots left by another branch.
                composer.startReplaceGroup(-1419038577);
                composer.endReplaceGroup();
                valueText = userInfo.getValue() + " (" + strings.get(MessageKey.HIDDEN) + ")";
            } else if (userInfo.getType() != UserInfoType.USER_INFO_BIRTHDAY_DATE && userInfo.getType() != UserInfoType.USER_INFO_ANNIVERSARY) {
                if (userInfo.getType() == UserInfoType.USER_INFO_BIRTHDAY) {
                    composer.startReplaceGroup(-1418644908);
                    // formatDateVerboseWOYear is composable, so it receives the composer and runs
                    // inside this branch's group.
                    valueText = DateWithoutYearKt.formatDateVerboseWOYear(userInfo.getValue(), composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1418560402);
                    composer.endReplaceGroup();
                    valueText = userInfo.getValue();
                }
            } else {
                // BIRTHDAY_DATE and ANNIVERSARY values use the full verbose date format.
                composer.startReplaceGroup(-1418778022);
                valueText = VerboseDateKt.formatDateVerbose(userInfo.getValue(), composer, 0);
                composer.endReplaceGroup();
            }
            long fontSize = TextUnitKt.getSp(16);
            // Value line at 16 sp. Hidden entries reuse the title colour swatch23, and all others
            // use swatch26.
            TextCalls.Text(valueText, null, userInfo.isHidden() ? ColorPalette.getSwatch23() : ColorPalette.getSwatch26(), fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            // This group wraps the optional spacer and chip, so a change in isVerifiable adds or
            // removes only this group's content.
            composer.startReplaceGroup(1062624804);
            if (userInfo.isVerifiable()) {
                SpacerKt.Spacer(SizeCalls.height(companion, DpCalls.Dp(8)), composer, 6);
                // The chip receives isVerified plus both labels and chooses its own text. The 8 dp
                // spacer above separates it from the value.
                verificationChip(userInfo.isVerified(), strings.get(MessageKey.VERIFIED), strings.get(MessageKey.NO_VERIFIED), composer, 0);
            }
            composer.endReplaceGroup();
            // Closes the Column node. The title, spacer, value and optional chip emitted above are
            // its children.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Captures the modifier after defaulting, for the restart lambda.
            final Modifier scopeModifier = modifier;
            scope.updateScope(new Function2() {
                @Override
                public final Object invoke(Object nextComposer, Object flags) {
                    return ExpandableListKt.renderSectionBody(userInfo, strings, scopeModifier, changed, defaults, (Composer) nextComposer, ((Integer) flags).intValue());
                }
            });
        }
    }

    /**
     * Restart entry for sectionBody, with the same arguments and defaults and with the force bit
     * set.
     */
    private static final Unit renderSectionBody(UserInfo2 userInfo, ReadOnlyStringMap strings, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        sectionBody(userInfo, strings, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Full-width header band in swatch29 that shows text at 16 sp, Black weight and swatch14,
     * padded 16 dp horizontally and 8 dp vertically.
     */
    public static final void sectionHeader(final String text, Composer parentComposer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(text, "text");
        Composer composer = parentComposer.startRestartGroup(-1104968491);
        // Single-slot form of the flags. text goes through changed(), which compares by equality,
        // and a masked value of 2 under mask 3 means no force and unchanged text.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1104968491, dirty, -1, "com.sampleapp.features.profile.personalInfo.presentation.components.expandablelist.SectionHeader (ExpandableList.kt:78)");
            }
            long swatch29 = ColorPalette.getSwatch29();
            // The Surface content is created with rememberComposableLambda under its own key. The
            // same lambda object survives recompositions while its captured text is refreshed.
            SurfaceCalls.Surface(SizeCalls.fillMaxWidth(Modifier.Companion, 0.0f, 1, null), null, swatch29, 0L, 0.0f, 0.0f, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-390503462, true, new Function2() {
                @Override
                public Object invoke(Object contentComposer, Object contentChanged) {
                    invoke((Composer) contentComposer, ((Number) contentChanged).intValue());
                    return Unit.INSTANCE;
                }

                // Surface content body. It skips when its force bit is clear, its slot reads
                // unchanged and the composer is skipping; otherwise it draws the header text.
                public final void invoke(Composer contentComposer, int contentChanged) {
                    if ((contentChanged & 3) != 2 || !contentComposer.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-390503462, contentChanged, -1, "com.sampleapp.features.profile.personalInfo.presentation.components.expandablelist.SectionHeader.<anonymous> (ExpandableList.kt:83)");
                        }
                        long fontSize = TextUnitKt.getSp(16);
                        long textColor = ColorPalette.getSwatch14();
                        FontWeight fontWeight = FontWeight.Companion.getBlack();
                        // Padding comes before fillMaxWidth in the chain, so the text fills the
                        // band's width inside a 16 dp by 8 dp inset.
                        Modifier textModifier = SizeCalls.fillMaxWidth(PaddingCalls.padding(Modifier.Companion, DpCalls.Dp(16), DpCalls.Dp(8)), 0.0f, 1, null);
                        TextCalls.Text(text, textModifier, textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, contentComposer, 199728, 0, 131024);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        contentComposer.skipToGroupEnd();
                    }
                }
            }, composer, 54), composer, 12582918, 122);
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
                    return ExpandableListKt.renderSectionHeader(text, changed, (Composer) nextComposer, ((Integer) flags).intValue());
                }
            });
        }
    }

    /**
     * Restart entry for sectionHeader, with the force bit set.
     */
    private static final Unit renderSectionHeader(String text, int changed, Composer composer, int force) {
        sectionHeader(text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws the trailing status icon in a Box. With editable true it shows a status or pending
     * marker; otherwise it shows an info marker for types that showsInfoIcon accepts. It can also
     * draw nothing.
     */
    private static final void sectionIcon(final boolean editable, final UserInfo2 userInfo, Modifier modifier, Composer parentComposer, final int changed, final int defaults) {
        int dirty;
        Composer composer = parentComposer.startRestartGroup(-500315090);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(editable) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(userInfo) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((dirty & 147) != 146 || !composer.getSkipping()) {
            if ((defaults & 4) != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-500315090, dirty, -1, "com.sampleapp.features.profile.personalInfo.presentation.components.expandablelist.SectionIcon (ExpandableList.kt:192)");
            }
            // Box measure policy with top-start alignment that does not propagate minimum
            // constraints. The node setup after it follows the same sequence as in sectionBody.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = UpdaterCalls.Updater(composer);
            UpdaterCalls.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            UpdaterCalls.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            UpdaterCalls.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Editable mode uses an outer group for this branch and an inner group for each icon
            // choice.
            if (editable) {
                composer.startReplaceGroup(-631828814);
                // A status message that is not blank wins over the pending text. isBlank treats
                // empty and whitespace-only strings as blank.
                if (!StringsKt.isBlank(userInfo.getStatusMessage())) {
                    composer.startReplaceGroup(-631798403);
                    IconCalls.Icon(PainterResources_androidKt.painterResource(Drawables.statusIcon, composer, 0), null, null, ColorPalette.getSwatch42(), composer, 48, 4);
                    composer.endReplaceGroup();
                } else if (StringsKt.isBlank(userInfo.getPendingText()) && StringsKt.isBlank(userInfo.getPendingDetail())) {
                    composer.startReplaceGroup(-631166995);
                    composer.endReplaceGroup();
                } else {
                    // Reached when either pending field is not blank, so the pending icon is
                    // shown.
                    composer.startReplaceGroup(-631477398);
                    IconCalls.Icon(PainterResources_androidKt.painterResource(Drawables.pendingIcon, composer, 0), null, null, ColorPalette.getSwatch42(), composer, 48, 4);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-631139343);
                // Read-only mode ignores the status and pending fields, and only the type decides.
                if (UserInfoType.Companion.showsInfoIcon(userInfo.getType())) {
                    IconCalls.Icon(PainterResources_androidKt.painterResource(Drawables.infoIcon, composer, 0), null, null, ColorPalette.getSwatch42(), composer, 48, 4);
                }
                composer.endReplaceGroup();
            }
            // Closes the Box node around whichever icon was emitted.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final Modifier scopeModifier = modifier;
            scope.updateScope(new Function2() {
                @Override
                public final Object invoke(Object nextComposer, Object flags) {
                    return ExpandableListKt.renderSectionIcon(editable, userInfo, scopeModifier, changed, defaults, (Composer) nextComposer, ((Integer) flags).intValue());
                }
            });
        }
    }

    /**
     * Restart entry for sectionIcon, with the same arguments and defaults and with the force bit
     * set.
     */
    private static final Unit renderSectionIcon(boolean editable, UserInfo2 userInfo, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        sectionIcon(editable, userInfo, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Builds one list row: a clickable Column tagged for tests that holds a padded Row (image,
     * body, flexible spacer, icon) with a divider beneath it.
     */
    public static final void sectionItem(final boolean editable, final ReadOnlyStringMap strings, final UserInfo2 userInfo, final Function1 onMenuInfoClick, Composer parentComposer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(strings, "strings");
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        Intrinsics.checkNotNullParameter(onMenuInfoClick, "onMenuInfoClick");
        Composer composer = parentComposer.startRestartGroup(1060284080);
        if ((changed & 6) == 0) {
            dirty = (composer.changed(editable) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(strings) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changedInstance(userInfo) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changedInstance(onMenuInfoClick) ? 2048 : 1024;
        }
        if ((dirty & 1171) != 1170 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1060284080, dirty, -1, "com.sampleapp.features.profile.personalInfo.presentation.components.expandablelist.SectionItem (ExpandableList.kt:102)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // Test tag built from the id; for example, id 7 gives "Item_7".
            Modifier taggedModifier = TestTagKt.testTag(companion, "Item_" + userInfo.getId());
            composer.startReplaceGroup(-737324659);
            // The click lambda is rebuilt when the callback slot reads 2048 (changed) under mask
            // 7168, or when a different userInfo instance arrives.
            boolean invalid = (dirty & 7168) == 2048 | composer.changedInstance(userInfo);
            Object cached = composer.rememberedValue();
            if (invalid || cached == Composer.Companion.getEmpty()) {
                cached = new Function0() {
                    @Override
                    public final Object invoke() {
                        return ExpandableListKt.onItemClick(onMenuInfoClick, userInfo);
                    }
                };
                composer.updateRememberedValue(cached);
            }
            Function0 onClick = (Function0) cached;
            composer.endReplaceGroup();
            // Applies clickable with its leading optional arguments defaulted (mask 7) and the
            // remembered onClick.
            Modifier clickableModifier = ClickableCalls.clickable(taggedModifier, false, null, null, onClick, 7, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical verticalArrangement = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            // Outer Column node. Its modifier carries the tag and the click handling, so the whole
            // row, divider included, responds to clicks.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), composer, 0);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, clickableModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 columnFactory = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = UpdaterCalls.Updater(composer);
            UpdaterCalls.set(columnUpdater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            UpdaterCalls.set(columnUpdater, columnLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setColumnKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, setColumnKeyHash);
            }
            UpdaterCalls.set(columnUpdater, columnModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Row styling: full width with a swatch30 background. Padding follows background in
            // the chain, so the 16 dp and 12 dp insets sit inside the coloured area.
            Modifier backgroundModifier = BackgroundCalls.background(SizeCalls.fillMaxWidth(companion, 0.0f, 1, null), ColorPalette.getSwatch30(), null, 2, null);
            float horizontalPadding = 16;
            Modifier paddedModifier = PaddingCalls.padding(backgroundModifier, DpCalls.Dp(horizontalPadding), DpCalls.Dp(12));
            Alignment.Vertical verticalAlignment = alignment.getCenterVertically();
            // Row with start arrangement and vertically centred children, set up with the same
            // node sequence as the Column.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), verticalAlignment, composer, 48);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            Function0 rowFactory = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = UpdaterCalls.Updater(composer);
            UpdaterCalls.set(rowUpdater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            UpdaterCalls.set(rowUpdater, rowLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setRowKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, setRowKeyHash);
            }
            UpdaterCalls.set(rowUpdater, rowModifier, nodeCompanion.getSetModifier());
            RowScope rowScope = RowScopeInstance.INSTANCE;
            // A 50 dp square image, centred vertically in the row.
            Modifier imageModifier = rowScope.align(SizeCalls.size(companion, DpCalls.Dp(50)), alignment.getCenterVertically());
            // Moves userInfo's slot from sectionItem's third position (128-896) down to the first
            // (2-14) for sectionAsyncImage and sectionBody, which take userInfo first. For
            // example, 256 (changed) >> 6 gives 4.
            int userInfoChanged = (dirty >> 6) & 14;
            sectionAsyncImage(userInfo, imageModifier, composer, userInfoChanged, 0);
            // The gap between image and body reuses the 16 dp horizontal padding value.
            SpacerKt.Spacer(SizeCalls.width(companion, DpCalls.Dp(horizontalPadding)), composer, 6);
            // strings sits in the second slot of both functions, so dirty & 112 passes through
            // unshifted. Defaults 4 gives the body Modifier.Companion.
            sectionBody(userInfo, strings, null, composer, userInfoChanged | (dirty & 112), 4);
            // The weight-1 spacer takes the leftover width and pushes sectionIcon to the row's
            // end.
            SpacerKt.Spacer(RowScopeCalls.weight(rowScope, companion, 1.0f, false, 2, null), composer, 0);
            // editable is the first slot in both functions, so dirty & 14 passes as is. userInfo
            // moves from 128-896 to sectionIcon's second slot (16-112); for example, 256 >> 3
            // gives 32.
            sectionIcon(editable, userInfo, null, composer, (dirty & 14) | ((dirty >> 3) & 112), 4);
            // Closes the Row. The divider below therefore becomes the Column's second child, and
            // the next endNode closes the Column.
            composer.endNode();
            DividerCalls.HorizontalDivider(null, 0.0f, ColorPalette.getSwatch29(), composer, 0, 3);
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
                    return ExpandableListKt.renderSectionItem(editable, strings, userInfo, onMenuInfoClick, changed, (Composer) nextComposer, ((Integer) flags).intValue());
                }
            });
        }
    }

    /**
     * Restart entry for sectionItem, with the force bit set.
     */
    private static final Unit renderSectionItem(boolean editable, ReadOnlyStringMap strings, UserInfo2 userInfo, Function1 onMenuInfoClick, int changed, Composer composer, int force) {
        sectionItem(editable, strings, userInfo, onMenuInfoClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Click handler body: passes this row's UserInfo2 to onMenuInfoClick and ignores whatever the
     * callback returns.
     */
    private static final Unit onItemClick(Function1 onMenuInfoClick, UserInfo2 userInfo) {
        onMenuInfoClick.invoke(userInfo);
        return Unit.INSTANCE;
    }

    /**
     * Rounded pill that shows verifiedText when verified is true and unverifiedText otherwise. The
     * background colour follows the same flag.
     */
    public static final void verificationChip(final boolean verified, final String verifiedText, final String unverifiedText, Composer parentComposer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(verifiedText, "verifiedText");
        Intrinsics.checkNotNullParameter(unverifiedText, "unverifiedText");
        Composer composer = parentComposer.startRestartGroup(160619285);
        if ((changed & 6) == 0) {
            dirty = (composer.changed(verified) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(verifiedText) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(unverifiedText) ? 256 : 128;
        }
        // Three-slot skip test over verified, verifiedText and unverifiedText, with the two
        // strings compared by equality.
        if ((dirty & 147) != 146 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(160619285, dirty, -1, "com.sampleapp.features.profile.personalInfo.presentation.components.expandablelist.VerificationChip (ExpandableList.kt:231)");
            }
            // The fill is drawn in a shape with a 16 dp corner radius, swatch04 when verified and
            // swatch07 otherwise.
            Modifier backgroundModifier = BackgroundCalls.background(Modifier.Companion, verified ? ColorPalette.getSwatch04() : ColorPalette.getSwatch07(), RoundedCornerShapeCalls.RoundedCornerShape(DpCalls.Dp(16)));
            float verticalPadding = DpCalls.Dp(2);
            // Padding comes after background, so the 10 dp by 2 dp inset lies inside the coloured
            // pill.
            Modifier paddedModifier = PaddingCalls.padding(backgroundModifier, DpCalls.Dp(10), verticalPadding);
            String label = verified ? verifiedText : unverifiedText;
            long fontSize = TextUnitKt.getSp(14);
            // 14 sp label in swatch30 on the coloured pill.
            TextCalls.Text(label, paddedModifier, ColorPalette.getSwatch30(), fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056);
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
                    return ExpandableListKt.renderVerificationChip(verified, verifiedText, unverifiedText, changed, (Composer) nextComposer, ((Integer) flags).intValue());
                }
            });
        }
    }

    /**
     * Restart entry for verificationChip, with the force bit set.
     */
    private static final Unit renderVerificationChip(boolean verified, String verifiedText, String unverifiedText, int changed, Composer composer, int force) {
        verificationChip(verified, verifiedText, unverifiedText, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Content-type function that returns null for every item, shared as a single instance.
     */
    public static final class NullKeyFunction extends Lambda implements Function1 {
        public static final NullKeyFunction INSTANCE = new NullKeyFunction();

        public NullKeyFunction() {
            super(1);
        }

        @Override
        public final Void invoke(Object item) {
            return null;
        }
    }

    /**
     * Lazy key lookup: LazyColumn passes an index and gets back keySelector applied to
     * items.get(index). An index outside the list throws IndexOutOfBoundsException.
     */
    public static final class ItemKeyLookup extends Lambda implements Function1 {
        final Function1 keySelector;
        final List items;

        public ItemKeyLookup(Function1 keySelector, List items) {
            super(1);
            this.keySelector = keySelector;
            this.items = items;
        }

        public final Object invoke(int index) {
            return this.keySelector.invoke(this.items.get(index));
        }

        /**
         * Boxed Function1 entry that unboxes the index and delegates to the int overload.
         */
        @Override
        public Object invoke(Object index) {
            return invoke(((Number) index).intValue());
        }
    }

    /**
     * Same shape as ItemKeyLookup, applied to the content-type selector.
     */
    public static final class ItemTypeLookup extends Lambda implements Function1 {
        final Function1 typeSelector;
        final List items;

        public ItemTypeLookup(Function1 typeSelector, List items) {
            super(1);
            this.typeSelector = typeSelector;
            this.items = items;
        }

        public final Object invoke(int index) {
            return this.typeSelector.invoke(this.items.get(index));
        }

        @Override
        public Object invoke(Object index) {
            return invoke(((Number) index).intValue());
        }
    }

    /**
     * Per-row content for LazyColumn.items. It looks up the entry at the index and composes
     * sectionItem with the shared flag, strings and callback.
     */
    public static final class ItemContent extends Lambda implements Function4 {
        final List items;
        /**
         * Named verified, but it holds the editable flag given to the constructor and is forwarded
         * as sectionItem's editable argument.
         */
        final boolean verified;
        final ReadOnlyStringMap strings;
        final Function1 onMenuInfoClick;

        public ItemContent(List items, boolean editable, ReadOnlyStringMap strings, Function1 onMenuInfoClick) {
            super(4);
            this.items = items;
            this.verified = editable;
            this.strings = strings;
            this.onMenuInfoClick = onMenuInfoClick;
        }

        public final void invoke(LazyItemScope itemScope, int index, Composer composer, int changed) {
            int dirty;
            // itemScope owns the first slot and index the second, so a changed index (32) makes
            // the row recompose.
            if ((changed & 6) == 0) {
                dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
            } else {
                dirty = changed;
            }
            if ((changed & 48) == 0) {
                dirty |= composer.changed(index) ? 32 : 16;
            }
            if ((dirty & 147) != 146 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)");
                }
                // The entry is read from the captured list at composition time, by the index
                // LazyColumn supplies.
                UserInfo2 userInfo = (UserInfo2) this.items.get(index);
                composer.startReplaceGroup(-1182627305);
                // Passes 0 as changed, which leaves every slot uncertain so that sectionItem
                // compares each argument itself.
                ExpandableListKt.sectionItem(this.verified, this.strings, userInfo, this.onMenuInfoClick, composer, 0);
                composer.endReplaceGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
            }
        }

        /**
         * Boxed Function4 entry that unboxes index and changed and delegates.
         */
        @Override
        public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
            invoke((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Header content for one section: composes sectionHeader with the parent's name from the
     * captured key.
     */
    static final class ItemHeaderContent implements Function3 {
        final UserInfoParent2 key;

        ItemHeaderContent(UserInfoParent2 userInfoParent2) {
            this.key = userInfoParent2;
        }

        public final void invoke(LazyItemScope item, Composer composer, int changed) {
            Intrinsics.checkNotNullParameter(item, "$this$item");
            // Skips only when the force bit 1 is clear, bit 16 is set and the composer is
            // skipping.
            if ((changed & 17) != 16 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-472672052, changed, -1, "com.sampleapp.features.profile.personalInfo.presentation.components.expandablelist.ExpandableList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ExpandableList.kt:59)");
                }
                ExpandableListKt.sectionHeader(this.key.getParentName(), composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
            }
        }

        /**
         * Boxed Function3 entry that unboxes the flags and delegates.
         */
        @Override
        public Object invoke(Object item, Object composer, Object changed) {
            invoke((LazyItemScope) item, (Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }
    }
}
