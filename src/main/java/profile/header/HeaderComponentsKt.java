package profile.header;

import K0.U0_2;

import N0.D1_2;
import N0.L0_2;
import N0.X0_2;
import N0.j_2;
import N0.l_2;
import N0.o_2;
import N0.x_2;

import kotlin.Unit;

import R1.w_2;

import kotlin.collections.CollectionsKt;

import Z0.c_2;
import Z0.i_2;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import designsystem.theme.ColorPalette;

import g1.n0_2;
import g1.x0_2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import t0.S_2;
import t0.V_2;
import t0.W_2;
import t0.g_2;

import w1.F_2;

/**
 * Renders the profile header: a 150 dp banner box with a gradient, two corner dots and the user
 * bar, followed by a 50 dp spacer so the overlapping user bar is not covered by content below.
 */
public abstract class HeaderComponentsKt {
    public static final void profileHeader(String user, String banner, String picture, i_2 modifier, l_2 composer, int $changed, int defaults) {
        int $dirty;
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(banner, "banner");
        Intrinsics.checkNotNullParameter(picture, "picture");
        l_2 restartComposer = composer.i(-963612984);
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
        i_2 resolvedModifier = modifier;
        // 1171 masks the skip bit plus the "changed" bit of each slot; 1170 means nothing changed
        // and the forced bit is clear, so the whole body can be skipped when the composer allows
        // it.
        if (($dirty & 1171) == 1170 && restartComposer.j()) {
            restartComposer.J();
        } else {
            // Default modifier applies only when bit 8 of defaults is set; a passed modifier is
            // kept as is.
            resolvedModifier = (defaults & 8) != 0 ? i_2.a_7 : modifier;
            if (o_2.H()) {
                o_2.Q(-963612984, $dirty, -1, "com.example.features.profile.main.presentation.components.HeaderProfile (Header.kt:41)");
            }
            i_2 rootModifier = BackgroundKt.d(SizeKt.x(resolvedModifier, null, false, 3, null), ColorPalette.getSwatch11(), null, 2, null);
            F_2 columnPolicy = g_2.a(t0.b_2.a.g(), c_2.a.k(), restartComposer, 0);
            int columnKeyHash = j_2.a(restartComposer, 0);
            x_2 columnLocals = restartComposer.o();
            i_2 columnMaterialized = Z0.h_2.e(restartComposer, rootModifier);
            y1.g_2.a_2 uiNode = y1.g_2.k0;
            kotlin.jvm.functions.Function0 columnConstructor = uiNode.a();
            // Applier must be present before a node is emitted; the check runs ahead of every
            // startNode below.
            if (restartComposer.k() == null) {
                j_2.c();
            }
            restartComposer.F();
            // Inserting creates the node via the constructor; otherwise the existing node is
            // reused and only the updates below are applied.
            if (restartComposer.f()) {
                restartComposer.I(columnConstructor);
            } else {
                restartComposer.p();
            }
            l_2 columnUpdater = D1_2.a(restartComposer);
            D1_2.b(columnUpdater, columnPolicy, uiNode.c());
            D1_2.b(columnUpdater, columnLocals, uiNode.e());
            Function2 columnKeyHashSetter = uiNode.b();
            // Composite key hash is written only for a new node or when it differs, avoiding a
            // redundant set on each recomposition.
            if (columnUpdater.f() || !Intrinsics.areEqual(columnUpdater.A(), columnKeyHash)) {
                columnUpdater.q(columnKeyHash);
                columnUpdater.h(columnKeyHash, columnKeyHashSetter);
            }
            D1_2.b(columnUpdater, columnMaterialized, uiNode.d());
            t0.j_2 columnScopeInstance = t0.j_2.a;
            // Banner area: image, bottom gradient and two corner dots
            i_2 fullWidth = SizeKt.f(i_2.a_7, 0.0f, 1, null);
            i_2 bannerModifier = SizeKt.g(fullWidth, R1.h_2.i(150));
            c_2.a_2 alignment = c_2.a;
            F_2 boxPolicy = BoxKt.h(alignment.o(), false);
            int boxKeyHash = j_2.a(restartComposer, 0);
            x_2 boxLocals = restartComposer.o();
            i_2 boxMaterialized = Z0.h_2.e(restartComposer, bannerModifier);
            kotlin.jvm.functions.Function0 boxConstructor = uiNode.a();
            if (restartComposer.k() == null) {
                j_2.c();
            }
            restartComposer.F();
            if (restartComposer.f()) {
                restartComposer.I(boxConstructor);
            } else {
                restartComposer.p();
            }
            l_2 boxUpdater = D1_2.a(restartComposer);
            D1_2.b(boxUpdater, boxPolicy, uiNode.c());
            D1_2.b(boxUpdater, boxLocals, uiNode.e());
            Function2 boxKeyHashSetter = uiNode.b();
            if (boxUpdater.f() || !Intrinsics.areEqual(boxUpdater.A(), boxKeyHash)) {
                boxUpdater.q(boxKeyHash);
                boxUpdater.h(boxKeyHash, boxKeyHashSetter);
            }
            D1_2.b(boxUpdater, boxMaterialized, uiNode.d());
            t0.c_2 boxScope = BoxScopeInstance.a;
            // Shifting $dirty right by 3 moves banner's slot into slot 0 for the image call; 432
            // marks the second and third arguments as static.
            coil.compose.SingletonAsyncImageKt.a(banner, null, SizeKt.d(i_2.a_7, 0.0f, 1, null), null, null, null, null, 0.0f, null, 0, false, null, restartComposer, (($dirty >> 3) & 14) | 432, 0, 4088);
            // Gradient strip is 50 dp tall and pinned to the bottom of the 150 dp banner.
            BoxKt.a(grayGradientBackground(boxScope.a(SizeKt.g(SizeKt.f(i_2.a_7, 0.0f, 1, null), R1.h_2.i(50)), alignment.b()), restartComposer, 0), restartComposer, 0);
            i_2 startCornerModifier = boxScope.a(i_2.a_7, alignment.o());
            i_2 startCornerPadded = PaddingKt.m(startCornerModifier, R1.h_2.i(8), R1.h_2.i(8), 0.0f, 0.0f, 12, null);
            BoxKt.a(SizeKt.p(BackgroundKt.c(startCornerPadded, ColorPalette.getSwatch19(), y0.g_2.e()), R1.h_2.i(24)), restartComposer, 0);
            i_2 endCornerModifier = boxScope.a(i_2.a_7, alignment.n());
            BoxKt.a(SizeKt.p(BackgroundKt.c(PaddingKt.m(endCornerModifier, 0.0f, R1.h_2.i(8), R1.h_2.i(8), 0.0f, 9, null), ColorPalette.getSwatch19(), y0.g_2.e()), R1.h_2.i(24)), restartComposer, 0);
            // Picture's slot (bits 6-8) is moved to slot 0 and user's slot (bits 0-2) to slot 1,
            // matching userBar's parameter order.
            userBar(picture, user, restartComposer, (($dirty >> 6) & 14) | (($dirty << 3) & 112));
            // Closes the banner box; the next call closes the column, so the spacer in between
            // belongs to the column.
            restartComposer.s();
            // Spacer reserves room for the part of the user bar pushed below the banner by its 100
            // dp offset.
            BoxKt.a(SizeKt.g(i_2.a_7, R1.h_2.i(50)), restartComposer, 6);
            restartComposer.s();
            if (o_2.H()) {
                o_2.P();
            }
        }
        // Scope is null when nothing was read that could invalidate it; otherwise the lambda
        // re-runs this function with the same arguments.
        X0_2 scope = restartComposer.l();
        if (scope != null) {
            i_2 scopeModifier = resolvedModifier;
            scope.a((nextComposer, changedFlags) -> {
                return recomposeProfileHeader(user, banner, picture, scopeModifier, $changed, defaults, (l_2) nextComposer, ((Integer) changedFlags).intValue());
            });
        }
    }

    private static final Unit recomposeProfileHeader(String user, String banner, String picture, i_2 modifier, int $changed, int defaults, l_2 composer, int recomposeChanged) {
        // Low bit of $changed is set on replay to force recomposition of this scope.
        profileHeader(user, banner, picture, modifier, composer, L0_2.a($changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * User bar offset 100 dp down inside the banner: 8 dp gap, 100 dp round picture, 8 dp gap,
     * then the name.
     */
    private static final void userBar(String picture, String user, l_2 composer, int $changed) {
        int $dirty;
        l_2 restartComposer = composer.i(-935853950);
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
            if (o_2.H()) {
                o_2.Q(-935853950, $dirty, -1, "com.example.features.profile.main.presentation.components.UserBar (Header.kt:111)");
            }
            i_2 offsetModifier = OffsetKt.c(i_2.a_7, 0.0f, R1.h_2.i(100), 1, null);
            c_2.a_2 alignment = c_2.a;
            F_2 boxPolicy = BoxKt.h(alignment.o(), false);
            int boxKeyHash = j_2.a(restartComposer, 0);
            x_2 boxLocals = restartComposer.o();
            i_2 boxMaterialized = Z0.h_2.e(restartComposer, offsetModifier);
            y1.g_2.a_2 uiNode = y1.g_2.k0;
            kotlin.jvm.functions.Function0 boxConstructor = uiNode.a();
            if (restartComposer.k() == null) {
                j_2.c();
            }
            restartComposer.F();
            if (restartComposer.f()) {
                restartComposer.I(boxConstructor);
            } else {
                restartComposer.p();
            }
            l_2 boxUpdater = D1_2.a(restartComposer);
            D1_2.b(boxUpdater, boxPolicy, uiNode.c());
            D1_2.b(boxUpdater, boxLocals, uiNode.e());
            Function2 boxKeyHashSetter = uiNode.b();
            if (boxUpdater.f() || !Intrinsics.areEqual(boxUpdater.A(), boxKeyHash)) {
                boxUpdater.q(boxKeyHash);
                boxUpdater.h(boxKeyHash, boxKeyHashSetter);
            }
            D1_2.b(boxUpdater, boxMaterialized, uiNode.d());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.a;
            F_2 rowPolicy = S_2.b(t0.b_2.a.f(), alignment.i(), restartComposer, 48);
            int rowKeyHash = j_2.a(restartComposer, 0);
            x_2 rowLocals = restartComposer.o();
            i_2 rowMaterialized = Z0.h_2.e(restartComposer, i_2.a_7);
            kotlin.jvm.functions.Function0 rowConstructor = uiNode.a();
            if (restartComposer.k() == null) {
                j_2.c();
            }
            restartComposer.F();
            if (restartComposer.f()) {
                restartComposer.I(rowConstructor);
            } else {
                restartComposer.p();
            }
            l_2 rowUpdater = D1_2.a(restartComposer);
            D1_2.b(rowUpdater, rowPolicy, uiNode.c());
            D1_2.b(rowUpdater, rowLocals, uiNode.e());
            Function2 rowKeyHashSetter = uiNode.b();
            if (rowUpdater.f() || !Intrinsics.areEqual(rowUpdater.A(), rowKeyHash)) {
                rowUpdater.q(rowKeyHash);
                rowUpdater.h(rowKeyHash, rowKeyHashSetter);
            }
            D1_2.b(rowUpdater, rowMaterialized, uiNode.d());
            V_2 rowScopeInstance = V_2.a;
            W_2.a(SizeKt.t(i_2.a_7, R1.h_2.i(8)), restartComposer, 6);
            // Round picture with a border
            coil.compose.SingletonAsyncImageKt.a(picture, null, o0.f_2.f(d1.e_2.a(SizeKt.p(i_2.a_7, R1.h_2.i(100)), y0.g_2.e()), R1.h_2.i(3), x0_2.b.f(), y0.g_2.e()), null, null, null, null, 0.0f, null, 0, false, null, restartComposer, ($dirty & 14) | 48, 0, 4088);
            W_2.a(SizeKt.t(i_2.a_7, R1.h_2.i(8)), restartComposer, 6);
            // Name is lifted 12 dp so it sits higher than the row's vertical centre.
            i_2 nameModifier = OffsetKt.c(SizeKt.f(i_2.a_7, 0.0f, 1, null), 0.0f, R1.h_2.i(-12), 1, null);
            long fontSize = w_2.f(18);
            K1.p_2 fontWeight = K1.p_2.n.d();
            int userChanged = ($dirty >> 3) & 14;
            // User's slot is shifted down to slot 0; the constant flags the other fixed arguments
            // as static.
            U0_2.b(user, nameModifier, ColorPalette.getSwatch30(), fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, userChanged | 199728, 0, 131024);
            restartComposer.s();
            restartComposer.s();
            if (o_2.H()) {
                o_2.P();
            }
        }
        X0_2 scope = restartComposer.l();
        if (scope != null) {
            scope.a((nextComposer, changedFlags) -> {
                return recomposeUserBar(picture, user, $changed, (l_2) nextComposer, ((Integer) changedFlags).intValue());
            });
        }
    }

    /**
     * Replays userBar from its recompose scope with the forced bit set.
     */
    private static final Unit recomposeUserBar(String picture, String user, int $changed, l_2 composer, int recomposeChanged) {
        userBar(picture, user, composer, L0_2.a($changed | 1));
        return Unit.INSTANCE;
    }

    // Vertical gradient between two palette colours
    private static final i_2 grayGradientBackground(i_2 $this$grayGradientBackground, l_2 $composer, int $changed) {
        // Group start here must be balanced by the end call before returning.
        $composer.T(-989199115);
        if (o_2.H()) {
            o_2.Q(-989199115, $changed, -1, "com.example.features.profile.main.presentation.components.grayGradientBackground (Header.kt:98)");
        }
        i_2 gradientModifier = BackgroundKt.b($this$grayGradientBackground, n0_2.a_2.f(n0_2.b, CollectionsKt.listOf(new x0_2[]{x0_2.g(ColorPalette.getSwatch23()), x0_2.g(ColorPalette.getSwatch19())}), 0.0f, 0.0f, 0, 14, null), null, 0.0f, 6, null);
        if (o_2.H()) {
            o_2.P();
        }
        $composer.N();
        return gradientModifier;
    }
}
