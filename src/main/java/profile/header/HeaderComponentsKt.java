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

/**
 * Renders the profile header: a 150 dp banner box with a gradient, two corner dots and the user
 * bar, followed by a 50 dp spacer so the overlapping user bar is not covered by content below.
 */
public abstract class HeaderComponentsKt {
    public static final void profileHeader(String user, String banner, String picture, Modifier modifier, Composer composer, int $changed, int defaults) {
        int $dirty;
        Intrinsics.g(user, "user");
        Intrinsics.g(banner, "banner");
        Intrinsics.g(picture, "picture");
        Composer restartComposer = composer.i(-963612984);
        // Each parameter takes a 3-bit slot in $dirty: user 0-2, banner 3-5, picture 6-8, modifier
        // 9-11. A set bit in defaults marks that argument as omitted, so its slot is forced to
        // "static" instead of compared.
        if ((defaults & 1) != 0) {
            $dirty = $changed | 6;
        } else {
            $dirty = ($changed & 6) == 0 ? $changed | (restartComposer.S(user) ? 4 : 2) : $changed;
        }
        if ((defaults & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= restartComposer.S(banner) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= restartComposer.S(picture) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            $dirty |= restartComposer.S(modifier) ? 2048 : 1024;
        }
        Modifier resolvedModifier = modifier;
        // 1171 masks the skip bit plus the "changed" bit of each slot; 1170 means nothing changed
        // and the forced bit is clear, so the whole body can be skipped when the composer allows
        // it.
        if (($dirty & 1171) == 1170 && restartComposer.j()) {
            restartComposer.J();
        } else {
            // Default modifier applies only when bit 8 of defaults is set; a passed modifier is
            // kept as is.
            resolvedModifier = (defaults & 8) != 0 ? Modifier.a_7 : modifier;
            if (ComposerKt.H()) {
                ComposerKt.Q(-963612984, $dirty, -1, "com.example.features.profile.main.presentation.components.HeaderProfile (Header.kt:41)");
            }
            Modifier rootModifier = BackgroundKt.d(SizeKt.x(resolvedModifier, null, false, 3, null), ColorPalette.getSwatch11(), null, 2, null);
            MeasurePolicy columnPolicy = ColumnKt.a(androidx.compose.foundation.layout.Arrangement.a.g(), Alignment.a.k(), restartComposer, 0);
            int columnKeyHash = ComposablesKt.a(restartComposer, 0);
            CompositionLocalMap columnLocals = restartComposer.o();
            Modifier columnMaterialized = androidx.compose.ui.ComposedModifierKt.e(restartComposer, rootModifier);
            androidx.compose.ui.node.ComposeUiNode.a_2 uiNode = androidx.compose.ui.node.ComposeUiNode.k0;
            kotlin.jvm.functions.Function0 columnConstructor = uiNode.a();
            // Applier must be present before a node is emitted; the check runs ahead of every
            // startNode below.
            if (restartComposer.k() == null) {
                ComposablesKt.c();
            }
            restartComposer.F();
            // Inserting creates the node via the constructor; otherwise the existing node is
            // reused and only the updates below are applied.
            if (restartComposer.f()) {
                restartComposer.I(columnConstructor);
            } else {
                restartComposer.p();
            }
            Composer columnUpdater = Updater.a(restartComposer);
            Updater.b(columnUpdater, columnPolicy, uiNode.c());
            Updater.b(columnUpdater, columnLocals, uiNode.e());
            Function2 columnKeyHashSetter = uiNode.b();
            // Composite key hash is written only for a new node or when it differs, avoiding a
            // redundant set on each recomposition.
            if (columnUpdater.f() || !Intrinsics.b(columnUpdater.A(), columnKeyHash)) {
                columnUpdater.q(columnKeyHash);
                columnUpdater.h(columnKeyHash, columnKeyHashSetter);
            }
            Updater.b(columnUpdater, columnMaterialized, uiNode.d());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScopeInstance = androidx.compose.foundation.layout.ColumnScopeInstance.a;
            // Banner area: image, bottom gradient and two corner dots
            Modifier fullWidth = SizeKt.f(Modifier.a_7, 0.0f, 1, null);
            Modifier bannerModifier = SizeKt.g(fullWidth, androidx.compose.ui.unit.Dp.i(150));
            Alignment.a_2 alignment = Alignment.a;
            MeasurePolicy boxPolicy = BoxKt.h(alignment.o(), false);
            int boxKeyHash = ComposablesKt.a(restartComposer, 0);
            CompositionLocalMap boxLocals = restartComposer.o();
            Modifier boxMaterialized = androidx.compose.ui.ComposedModifierKt.e(restartComposer, bannerModifier);
            kotlin.jvm.functions.Function0 boxConstructor = uiNode.a();
            if (restartComposer.k() == null) {
                ComposablesKt.c();
            }
            restartComposer.F();
            if (restartComposer.f()) {
                restartComposer.I(boxConstructor);
            } else {
                restartComposer.p();
            }
            Composer boxUpdater = Updater.a(restartComposer);
            Updater.b(boxUpdater, boxPolicy, uiNode.c());
            Updater.b(boxUpdater, boxLocals, uiNode.e());
            Function2 boxKeyHashSetter = uiNode.b();
            if (boxUpdater.f() || !Intrinsics.b(boxUpdater.A(), boxKeyHash)) {
                boxUpdater.q(boxKeyHash);
                boxUpdater.h(boxKeyHash, boxKeyHashSetter);
            }
            Updater.b(boxUpdater, boxMaterialized, uiNode.d());
            androidx.compose.foundation.layout.BoxScope boxScope = BoxScopeInstance.a;
            // Shifting $dirty right by 3 moves banner's slot into slot 0 for the image call; 432
            // marks the second and third arguments as static.
            coil.compose.SingletonAsyncImageKt.a(banner, null, SizeKt.d(Modifier.a_7, 0.0f, 1, null), null, null, null, null, 0.0f, null, 0, false, null, restartComposer, (($dirty >> 3) & 14) | 432, 0, 4088);
            // Gradient strip is 50 dp tall and pinned to the bottom of the 150 dp banner.
            BoxKt.a(grayGradientBackground(boxScope.a(SizeKt.g(SizeKt.f(Modifier.a_7, 0.0f, 1, null), androidx.compose.ui.unit.Dp.i(50)), alignment.b()), restartComposer, 0), restartComposer, 0);
            Modifier startCornerModifier = boxScope.a(Modifier.a_7, alignment.o());
            Modifier startCornerPadded = PaddingKt.m(startCornerModifier, androidx.compose.ui.unit.Dp.i(8), androidx.compose.ui.unit.Dp.i(8), 0.0f, 0.0f, 12, null);
            BoxKt.a(SizeKt.p(BackgroundKt.c(startCornerPadded, ColorPalette.getSwatch19(), androidx.compose.foundation.shape.RoundedCornerShapeKt.e()), androidx.compose.ui.unit.Dp.i(24)), restartComposer, 0);
            Modifier endCornerModifier = boxScope.a(Modifier.a_7, alignment.n());
            BoxKt.a(SizeKt.p(BackgroundKt.c(PaddingKt.m(endCornerModifier, 0.0f, androidx.compose.ui.unit.Dp.i(8), androidx.compose.ui.unit.Dp.i(8), 0.0f, 9, null), ColorPalette.getSwatch19(), androidx.compose.foundation.shape.RoundedCornerShapeKt.e()), androidx.compose.ui.unit.Dp.i(24)), restartComposer, 0);
            // Picture's slot (bits 6-8) is moved to slot 0 and user's slot (bits 0-2) to slot 1,
            // matching userBar's parameter order.
            userBar(picture, user, restartComposer, (($dirty >> 6) & 14) | (($dirty << 3) & 112));
            // Closes the banner box; the next call closes the column, so the spacer in between
            // belongs to the column.
            restartComposer.s();
            // Spacer reserves room for the part of the user bar pushed below the banner by its 100
            // dp offset.
            BoxKt.a(SizeKt.g(Modifier.a_7, androidx.compose.ui.unit.Dp.i(50)), restartComposer, 6);
            restartComposer.s();
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        // Scope is null when nothing was read that could invalidate it; otherwise the lambda
        // re-runs this function with the same arguments.
        ScopeUpdateScope scope = restartComposer.l();
        if (scope != null) {
            Modifier scopeModifier = resolvedModifier;
            scope.a((nextComposer, changedFlags) -> {
                return recomposeProfileHeader(user, banner, picture, scopeModifier, $changed, defaults, (Composer) nextComposer, ((Integer) changedFlags).intValue());
            });
        }
    }

    private static final Unit recomposeProfileHeader(String user, String banner, String picture, Modifier modifier, int $changed, int defaults, Composer composer, int recomposeChanged) {
        // Low bit of $changed is set on replay to force recomposition of this scope.
        profileHeader(user, banner, picture, modifier, composer, RecomposeScopeImplKt.a($changed | 1), defaults);
        return Unit.a;
    }

    /**
     * User bar offset 100 dp down inside the banner: 8 dp gap, 100 dp round picture, 8 dp gap,
     * then the name.
     */
    private static final void userBar(String picture, String user, Composer composer, int $changed) {
        int $dirty;
        Composer restartComposer = composer.i(-935853950);
        if (($changed & 6) == 0) {
            $dirty = $changed | (restartComposer.S(picture) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= restartComposer.S(user) ? 32 : 16;
        }
        // 19 covers the skip bit and the changed bits of both slots; 18 means neither argument
        // changed.
        if (($dirty & 19) == 18 && restartComposer.j()) {
            restartComposer.J();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(-935853950, $dirty, -1, "com.example.features.profile.main.presentation.components.UserBar (Header.kt:111)");
            }
            Modifier offsetModifier = OffsetKt.c(Modifier.a_7, 0.0f, androidx.compose.ui.unit.Dp.i(100), 1, null);
            Alignment.a_2 alignment = Alignment.a;
            MeasurePolicy boxPolicy = BoxKt.h(alignment.o(), false);
            int boxKeyHash = ComposablesKt.a(restartComposer, 0);
            CompositionLocalMap boxLocals = restartComposer.o();
            Modifier boxMaterialized = androidx.compose.ui.ComposedModifierKt.e(restartComposer, offsetModifier);
            androidx.compose.ui.node.ComposeUiNode.a_2 uiNode = androidx.compose.ui.node.ComposeUiNode.k0;
            kotlin.jvm.functions.Function0 boxConstructor = uiNode.a();
            if (restartComposer.k() == null) {
                ComposablesKt.c();
            }
            restartComposer.F();
            if (restartComposer.f()) {
                restartComposer.I(boxConstructor);
            } else {
                restartComposer.p();
            }
            Composer boxUpdater = Updater.a(restartComposer);
            Updater.b(boxUpdater, boxPolicy, uiNode.c());
            Updater.b(boxUpdater, boxLocals, uiNode.e());
            Function2 boxKeyHashSetter = uiNode.b();
            if (boxUpdater.f() || !Intrinsics.b(boxUpdater.A(), boxKeyHash)) {
                boxUpdater.q(boxKeyHash);
                boxUpdater.h(boxKeyHash, boxKeyHashSetter);
            }
            Updater.b(boxUpdater, boxMaterialized, uiNode.d());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.a;
            MeasurePolicy rowPolicy = RowKt.b(androidx.compose.foundation.layout.Arrangement.a.f(), alignment.i(), restartComposer, 48);
            int rowKeyHash = ComposablesKt.a(restartComposer, 0);
            CompositionLocalMap rowLocals = restartComposer.o();
            Modifier rowMaterialized = androidx.compose.ui.ComposedModifierKt.e(restartComposer, Modifier.a_7);
            kotlin.jvm.functions.Function0 rowConstructor = uiNode.a();
            if (restartComposer.k() == null) {
                ComposablesKt.c();
            }
            restartComposer.F();
            if (restartComposer.f()) {
                restartComposer.I(rowConstructor);
            } else {
                restartComposer.p();
            }
            Composer rowUpdater = Updater.a(restartComposer);
            Updater.b(rowUpdater, rowPolicy, uiNode.c());
            Updater.b(rowUpdater, rowLocals, uiNode.e());
            Function2 rowKeyHashSetter = uiNode.b();
            if (rowUpdater.f() || !Intrinsics.b(rowUpdater.A(), rowKeyHash)) {
                rowUpdater.q(rowKeyHash);
                rowUpdater.h(rowKeyHash, rowKeyHashSetter);
            }
            Updater.b(rowUpdater, rowMaterialized, uiNode.d());
            RowScopeInstance rowScopeInstance = RowScopeInstance.a;
            SpacerKt.a(SizeKt.t(Modifier.a_7, androidx.compose.ui.unit.Dp.i(8)), restartComposer, 6);
            // Round picture with a border
            coil.compose.SingletonAsyncImageKt.a(picture, null, androidx.compose.foundation.BorderKt.f(androidx.compose.ui.draw.ClipKt.a(SizeKt.p(Modifier.a_7, androidx.compose.ui.unit.Dp.i(100)), androidx.compose.foundation.shape.RoundedCornerShapeKt.e()), androidx.compose.ui.unit.Dp.i(3), Color.b.f(), androidx.compose.foundation.shape.RoundedCornerShapeKt.e()), null, null, null, null, 0.0f, null, 0, false, null, restartComposer, ($dirty & 14) | 48, 0, 4088);
            SpacerKt.a(SizeKt.t(Modifier.a_7, androidx.compose.ui.unit.Dp.i(8)), restartComposer, 6);
            // Name is lifted 12 dp so it sits higher than the row's vertical centre.
            Modifier nameModifier = OffsetKt.c(SizeKt.f(Modifier.a_7, 0.0f, 1, null), 0.0f, androidx.compose.ui.unit.Dp.i(-12), 1, null);
            long fontSize = TextUnitKt.f(18);
            androidx.compose.ui.text.font.FontWeight fontWeight = androidx.compose.ui.text.font.FontWeight.n.d();
            int userChanged = ($dirty >> 3) & 14;
            // User's slot is shifted down to slot 0; the constant flags the other fixed arguments
            // as static.
            TextKt.b(user, nameModifier, ColorPalette.getSwatch30(), fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, userChanged | 199728, 0, 131024);
            restartComposer.s();
            restartComposer.s();
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        ScopeUpdateScope scope = restartComposer.l();
        if (scope != null) {
            scope.a((nextComposer, changedFlags) -> {
                return recomposeUserBar(picture, user, $changed, (Composer) nextComposer, ((Integer) changedFlags).intValue());
            });
        }
    }

    /**
     * Replays userBar from its recompose scope with the forced bit set.
     */
    private static final Unit recomposeUserBar(String picture, String user, int $changed, Composer composer, int recomposeChanged) {
        userBar(picture, user, composer, RecomposeScopeImplKt.a($changed | 1));
        return Unit.a;
    }

    // Vertical gradient between two palette colours
    private static final Modifier grayGradientBackground(Modifier $this$grayGradientBackground, Composer $composer, int $changed) {
        // Group start here must be balanced by the end call before returning.
        $composer.T(-989199115);
        if (ComposerKt.H()) {
            ComposerKt.Q(-989199115, $changed, -1, "com.example.features.profile.main.presentation.components.grayGradientBackground (Header.kt:98)");
        }
        Modifier gradientModifier = BackgroundKt.b($this$grayGradientBackground, Brush.a_2.f(Brush.b, CollectionsKt.q(new Color[]{Color.g(ColorPalette.getSwatch23()), Color.g(ColorPalette.getSwatch19())}), 0.0f, 0.0f, 0, 14, null), null, 0.0f, 6, null);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        $composer.N();
        return gradientModifier;
    }
}
