/*
 * Draws a profile header with Jetpack Compose: a column holding a 150dp banner box and a 50dp
 * spacer box. The banner box stacks the banner image, a bottom gradient strip, two corner dots and
 * a user bar showing the round picture and the bold name. profileHeader and userBar each fold
 * $changed into a dirty bit set and skip their body when every argument is unchanged; otherwise
 * they emit layout nodes in strict start/end pairs. Each one registers a restart lambda that calls
 * it again through its recompose helper, while grayGradientBackground returns a modifier built
 * inside a replace group.
 */
package profile.header;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.Updater;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;

import kotlin.Unit;

import androidx.compose.ui.unit.TextUnitKt;

import kotlin.collections.CollectionsKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import designsystem.theme.ColorPalette;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.ColumnKt;

import androidx.compose.ui.layout.MeasurePolicy;
import app.compose.BackgroundCalls;
import app.compose.ColorCalls;
import app.compose.DpCalls;
import app.compose.SizeCalls;
import app.compose.TextCalls;
import app.compose.UpdaterCalls;
import app.compose.OffsetCalls;
import app.compose.PaddingCalls;
import app.compose.BorderCalls;
import app.compose.BrushCalls;
import app.compose.SingletonAsyncImageCalls;

public abstract class HeaderComponentsKt {
    /**
     * Each parameter owns three bits of $changed and $dirty starting at bit 1 (user 1-3, banner
     * 4-6, picture 7-9, modifier 10-12), and bit 0 is the force flag. In a slot, 2 marks an
     * unchanged value, 4 a changed one and 6 one taken from its default. Bits 0-3 of defaults flag
     * user, banner, picture and modifier as defaulted.
     */
    public static final void profileHeader(String user, String banner, String picture, Modifier modifier, Composer composer, int $changed, int defaults) {
        int $dirty;
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(banner, "banner");
        Intrinsics.checkNotNullParameter(picture, "picture");
        Composer restartComposer = composer.startRestartGroup(-963612984);
        // A defaulted argument gets 6 in its slot, so it counts as unchanged. Otherwise a slot the
        // caller already filled is kept, and only an empty slot is resolved by asking the composer
        // whether the value changed.
        if ((defaults & 1) != 0) {
            $dirty = $changed | 6;
        } else {
            $dirty = ($changed & 6) == 0 ? $changed | (restartComposer.changed(user) ? 4 : 2) : $changed;
        }
        // Banner follows the same rule in bits 4-6: 48 when defaulted, otherwise 32 if changed or
        // 16 if not; picture uses 384/256/128 and modifier 3072/2048/1024 below.
        if ((defaults & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= restartComposer.changed(banner) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= restartComposer.changed(picture) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            $dirty |= restartComposer.changed(modifier) ? 2048 : 1024;
        }
        // Starts as the argument so that a skipped pass still hands the caller's modifier to the
        // restart lambda.
        Modifier resolvedModifier = modifier;
        // Skips only when the force bit is clear and bits 1, 4, 7 and 10 are all set, so every
        // argument is unchanged or defaulted. For example, all four unchanged gives 2|16|128|1024
        // = 1170, while a changed banner puts 32 in place of 16 and breaks the match.
        if (($dirty & 1171) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // Only the modifier is actually replaced when its default bit (8) is set; the other
            // default bits just mark their slots.
            resolvedModifier = (defaults & 8) != 0 ? Modifier.Companion : modifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-963612984, $dirty, -1, "com.example.features.profile.main.presentation.components.HeaderProfile (Header.kt:41)");
            }
            // The whole header wraps its content and has a palette colour drawn behind it.
            Modifier rootModifier = BackgroundCalls.background(SizeCalls.wrapContentSize(resolvedModifier, null, false, 3, null), ColorPalette.getSwatch11(), null, 2, null);
            // The column stacks its children top to bottom, aligned to the start edge.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), restartComposer, 0);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap columnLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(restartComposer, rootModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion uiNode = androidx.compose.ui.node.ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 columnConstructor = uiNode.getConstructor();
            // Emitting a node needs an applier; invalidApplier fails the composition when none is
            // attached.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // A fresh node is created on first insertion, and on later passes the existing node at
            // this position is reused.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(columnConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer columnUpdater = UpdaterCalls.Updater(restartComposer);
            // Measure policy, composition locals, key hash and modifier are pushed onto the node
            // in this order before any child is emitted.
            UpdaterCalls.set(columnUpdater, columnPolicy, uiNode.getSetMeasurePolicy());
            UpdaterCalls.set(columnUpdater, columnLocals, uiNode.getSetResolvedCompositionLocals());
            Function2 columnKeyHashSetter = uiNode.getSetCompositeKeyHash();
            // The key hash is applied only on insertion or when it differs from the value
            // remembered on the last pass, so an unchanged hash triggers no setter call.
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnKeyHashSetter);
            }
            UpdaterCalls.set(columnUpdater, columnMaterialized, uiNode.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScopeInstance = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            // Banner area: image, bottom gradient and two corner dots
            Modifier fullWidth = SizeCalls.fillMaxWidth(Modifier.Companion, 0.0f, 1, null);
            // The banner box is full width and 150dp tall. The user bar inside it is offset 100dp
            // down and holds a 100dp picture, so its bottom reaches 200dp.
            Modifier bannerModifier = SizeCalls.height(fullWidth, DpCalls.Dp(150));
            Alignment.Companion alignment = Alignment.Companion;
            // Children of this box stack at its top-start corner unless they are aligned
            // otherwise.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap boxLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(restartComposer, bannerModifier);
            kotlin.jvm.functions.Function0 boxConstructor = uiNode.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(boxConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer boxUpdater = UpdaterCalls.Updater(restartComposer);
            UpdaterCalls.set(boxUpdater, boxPolicy, uiNode.getSetMeasurePolicy());
            UpdaterCalls.set(boxUpdater, boxLocals, uiNode.getSetResolvedCompositionLocals());
            Function2 boxKeyHashSetter = uiNode.getSetCompositeKeyHash();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                boxUpdater.updateRememberedValue(boxKeyHash);
                boxUpdater.apply(boxKeyHash, boxKeyHashSetter);
            }
            UpdaterCalls.set(boxUpdater, boxMaterialized, uiNode.getSetModifier());
            androidx.compose.foundation.layout.BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // The banner image fills the whole box. ($dirty >> 3) & 14 moves banner's slot (bits
            // 4-6) into the callee's first slot (bits 1-3), so the image can skip when the banner
            // value is unchanged.
            SingletonAsyncImageCalls.AsyncImage(banner, null, SizeCalls.fillMaxSize(Modifier.Companion, 0.0f, 1, null), null, null, null, null, 0.0f, null, 0, false, null, restartComposer, (($dirty >> 3) & 14) | 432, 0, 4088);
            // A 50dp gradient strip sits along the bottom edge; it is emitted after the image, so
            // it is drawn on top of it.
            BoxKt.Box(grayGradientBackground(boxScope.align(SizeCalls.height(SizeCalls.fillMaxWidth(Modifier.Companion, 0.0f, 1, null), DpCalls.Dp(50)), alignment.getBottomCenter()), restartComposer, 0), restartComposer, 0);
            Modifier startCornerModifier = boxScope.align(Modifier.Companion, alignment.getTopStart());
            // Padding comes before background and size, so each dot is a 24dp circle inset 8dp
            // from its corner. This dot is padded on start and top, and the one below is padded on
            // top and end.
            Modifier startCornerPadded = PaddingCalls.padding(startCornerModifier, DpCalls.Dp(8), DpCalls.Dp(8), 0.0f, 0.0f, 12, null);
            BoxKt.Box(SizeCalls.size(BackgroundCalls.background(startCornerPadded, ColorPalette.getSwatch19(), androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape()), DpCalls.Dp(24)), restartComposer, 0);
            Modifier endCornerModifier = boxScope.align(Modifier.Companion, alignment.getTopEnd());
            BoxKt.Box(SizeCalls.size(BackgroundCalls.background(PaddingCalls.padding(endCornerModifier, 0.0f, DpCalls.Dp(8), DpCalls.Dp(8), 0.0f, 9, null), ColorPalette.getSwatch19(), androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape()), DpCalls.Dp(24)), restartComposer, 0);
            // userBar is emitted inside the banner box. Picture's slot is shifted down from bits
            // 7-9 and user's slot up from bits 1-3, into the callee's first and second slots.
            userBar(picture, user, restartComposer, (($dirty >> 6) & 14) | (($dirty << 3) & 112));
            // Closes the banner box, and the next endNode closes the column, so these must stay
            // paired with the startReusableNode calls above.
            restartComposer.endNode();
            // This 50dp box reserves the space below the 150dp banner that the offset user bar
            // reaches into (up to 200dp), since an offset does not change the measured size.
            BoxKt.Box(SizeCalls.height(Modifier.Companion, DpCalls.Dp(50)), restartComposer, 6);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When the composer returns a scope, a lambda is stored that reruns this function with the
        // same arguments on recomposition.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Captures the resolved modifier; the original defaults are passed too, so the default
            // bit still applies on the rerun.
            Modifier scopeModifier = resolvedModifier;
            scope.updateScope((nextComposer, changedFlags) -> {
                return recomposeProfileHeader(user, banner, picture, scopeModifier, $changed, defaults, nextComposer, changedFlags.intValue());
            });
        }
    }

    /**
     * Reruns profileHeader with bit 0 of $changed set, which makes the 1170 match fail and so
     * forces the body to run.
     */
    private static final Unit recomposeProfileHeader(String user, String banner, String picture, Modifier modifier, int $changed, int defaults, Composer composer, int recomposeChanged) {
        profileHeader(user, banner, picture, modifier, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Uses the same slot layout as profileHeader, with picture in bits 1-3, user in bits 4-6 and
     * no defaults. Mask 19 gives 18 only when the force bit is clear and both arguments are
     * unchanged (2|16).
     */
    private static final void userBar(String picture, String user, Composer composer, int $changed) {
        int $dirty;
        Composer restartComposer = composer.startRestartGroup(-935853950);
        if (($changed & 6) == 0) {
            $dirty = $changed | (restartComposer.changed(picture) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= restartComposer.changed(user) ? 32 : 16;
        }
        if (($dirty & 19) == 18 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-935853950, $dirty, -1, "com.example.features.profile.main.presentation.components.UserBar (Header.kt:111)");
            }
            // Shifts the bar 100dp down from the banner's top-start without changing its measured
            // size.
            Modifier offsetModifier = OffsetCalls.offset(Modifier.Companion, 0.0f, DpCalls.Dp(100), 1, null);
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap boxLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(restartComposer, offsetModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion uiNode = androidx.compose.ui.node.ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 boxConstructor = uiNode.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(boxConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer boxUpdater = UpdaterCalls.Updater(restartComposer);
            UpdaterCalls.set(boxUpdater, boxPolicy, uiNode.getSetMeasurePolicy());
            UpdaterCalls.set(boxUpdater, boxLocals, uiNode.getSetResolvedCompositionLocals());
            Function2 boxKeyHashSetter = uiNode.getSetCompositeKeyHash();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                boxUpdater.updateRememberedValue(boxKeyHash);
                boxUpdater.apply(boxKeyHash, boxKeyHashSetter);
            }
            UpdaterCalls.set(boxUpdater, boxMaterialized, uiNode.getSetModifier());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // The row lays out picture, spacers and name from the start edge, centring them
            // vertically.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), alignment.getCenterVertically(), restartComposer, 48);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap rowLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(restartComposer, Modifier.Companion);
            kotlin.jvm.functions.Function0 rowConstructor = uiNode.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = UpdaterCalls.Updater(restartComposer);
            UpdaterCalls.set(rowUpdater, rowPolicy, uiNode.getSetMeasurePolicy());
            UpdaterCalls.set(rowUpdater, rowLocals, uiNode.getSetResolvedCompositionLocals());
            Function2 rowKeyHashSetter = uiNode.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, rowKeyHashSetter);
            }
            UpdaterCalls.set(rowUpdater, rowMaterialized, uiNode.getSetModifier());
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // 8dp gaps sit before and after the picture.
            SpacerKt.Spacer(SizeCalls.width(Modifier.Companion, DpCalls.Dp(8)), restartComposer, 6);
            // Round picture with a border
            SingletonAsyncImageCalls.AsyncImage(picture, null, BorderCalls.border(androidx.compose.ui.draw.ClipKt.clip(SizeCalls.size(Modifier.Companion, DpCalls.Dp(100)), androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape()), DpCalls.Dp(3), ColorCalls.getWhite(), androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape()), null, null, null, null, 0.0f, null, 0, false, null, restartComposer, ($dirty & 14) | 48, 0, 4088);
            SpacerKt.Spacer(SizeCalls.width(Modifier.Companion, DpCalls.Dp(8)), restartComposer, 6);
            // The name spans the remaining width and is raised 12dp so it sits above the row's
            // vertical centre.
            Modifier nameModifier = OffsetCalls.offset(SizeCalls.fillMaxWidth(Modifier.Companion, 0.0f, 1, null), 0.0f, DpCalls.Dp(-12), 1, null);
            long fontSize = TextUnitKt.getSp(18);
            androidx.compose.ui.text.font.FontWeight fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.getBold();
            // Moves user's slot from bits 4-6 to bits 1-3, the slot of Text's first argument.
            int userChanged = ($dirty >> 3) & 14;
            // Bold 18sp name in a palette colour.
            TextCalls.Text(user, nameModifier, ColorPalette.getSwatch30(), fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, userChanged | 199728, 0, 131024);
            // Closes the row, then the offset box, in the reverse order of opening.
            restartComposer.endNode();
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Registers the restart lambda only when a scope is returned.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, changedFlags) -> {
                return recomposeUserBar(picture, user, $changed, nextComposer, changedFlags.intValue());
            });
        }
    }

    /**
     * Reruns userBar with the force bit set, so its skip check (19 against 18) fails and the body
     * runs.
     */
    private static final Unit recomposeUserBar(String picture, String user, int $changed, Composer composer, int recomposeChanged) {
        userBar(picture, user, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    // Vertical gradient between two palette colours
    private static final Modifier grayGradientBackground(Modifier $this$grayGradientBackground, Composer $composer, int $changed) {
        // startReplaceGroup and endReplaceGroup must stay paired around the helper's work,
        // including on the trace path.
        $composer.startReplaceGroup(-989199115);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-989199115, $changed, -1, "com.example.features.profile.main.presentation.components.grayGradientBackground (Header.kt:98)");
        }
        // The gradient runs top to bottom from swatch 23 to swatch 19 over the receiver's area,
        // and the colours are boxed into Color objects to build the list.
        Modifier gradientModifier = BackgroundCalls.background($this$grayGradientBackground, BrushCalls.verticalGradient(Brush.Companion, CollectionsKt.listOf(new Color[]{ColorCalls.box(ColorPalette.getSwatch23()), ColorCalls.box(ColorPalette.getSwatch19())}), 0.0f, 0.0f, 0, 14, null), null, 0.0f, 6, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return gradientModifier;
    }
}
