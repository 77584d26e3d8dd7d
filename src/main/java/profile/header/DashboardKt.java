package profile.header;

import K0.TextKt;

import N0.Composer;
import N0.CompositionLocalMap;
import N0.L0_2;
import N0.Updater;
import N0.X0_2;
import N0.j_2;
import N0.o_2;

import kotlin.Unit;

import R1.h_2;

import kotlin.collections.CollectionsKt;

import V0.c_2;

import Z0.Alignment;
import Z0.ComposedModifierKt;
import Z0.Modifier;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.f_2;

import d1.ClipKt;

import g1.Brush;
import g1.Color;
import g1.ColorFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import designsystem.theme.ColorPalette;

import o0.ImageKt;

import app.profile.presentation.ProfileResourceIds;
import app.profile.presentation.ProfileState;

import t0.Arrangement;
import t0.FlowLayoutKt;
import t0.SpacerKt;
import t0.U_2;
import t0.y_2;

import ud.Destination2;

import w1.MeasurePolicy;

import y0.RoundedCornerShapeKt;

import y1.ComposeUiNode;

public abstract class DashboardKt {

    /**
     * Lays out the dashboard destinations as equal-width gradient tiles, three per row, and calls
     * onItemClick with the tapped destination.
     */
    public static final void Dashboard(ProfileState state, Function1 onItemClick, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        Composer $composer2 = $composer.i(1052487812);
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= $composer2.C(state) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer2.C(onItemClick) ? 32 : 16;
        }
        // Both parameters unchanged and the composer allows skipping, so the whole body is
        // skipped.
        if (($dirty & 19) == 18 && $composer2.j()) {
            $composer2.J();
        } else {
            if (o_2.H()) {
                o_2.Q(1052487812, $dirty, -1, "com.sampleapp.features.profile.main.presentation.components.Dashboard (Dashboard.kt:46)");
            }
            Modifier.Companion companion = Modifier.Companion;
            float f = 4;
            // FlowRow with 4 horizontal spacing and at most 3 items per row; the spacer arithmetic
            // below depends on this 3.
            FlowLayoutKt.a(PaddingKt.i(companion, h_2.i(f)), Arrangement.INSTANCE.n(h_2.i(f)), null, 3, 0, null, c_2.e(1541553279, true, new Function3() {
                public final void content(y_2 $this$FlowRow, Composer $composer3, int $changed2) {
                    Intrinsics.checkNotNullParameter($this$FlowRow, "$this$FlowRow");
                    if (($changed2 & 6) == 0) {
                        $changed2 |= $composer3.S($this$FlowRow) ? 4 : 2;
                    }
                    if (($changed2 & 19) != 18 || !$composer3.j()) {
                        if (o_2.H()) {
                            o_2.Q(1541553279, $changed2, -1, "com.sampleapp.features.profile.main.presentation.components.Dashboard.<anonymous> (Dashboard.kt:52)");
                        }
                        $composer3.T(-1152951562);
                        Iterable<Destination2> iterable = state.getDashboard();
                        ProfileState currentState = state;
                        Function1 clickHandler = onItemClick;
                        for (final Destination2 item : iterable) {
                            // A key missing from the route map gives a null title, and RoundedBox
                            // rejects a null title.
                            String title = currentState.getRoute().get(item.getKey());
                            long startColor = item.getStartColor();
                            long endColor = item.getEndColor();
                            $composer3.T(650041534);
                            // The remembered click lambda is rebuilt only when the handler or the
                            // item changes, so an unchanged item keeps the same lambda instance
                            // across recompositions.
                            boolean changed = $composer3.S(clickHandler) | $composer3.S(item);
                            Object remembered = $composer3.A();
                            // The empty sentinel means nothing was stored yet on the first
                            // composition, so a lambda must be created even when nothing changed.
                            if (changed || remembered == Composer.Companion.a()) {
                                Function1 handler = clickHandler;
                                remembered = (Function0) () -> onItemClick(handler, item);
                                $composer3.q(remembered);
                            }
                            Function0 onClick = (Function0) remembered;
                            $composer3.N();
                            DashboardKt.RoundedBox($this$FlowRow, title, startColor, endColor, onClick, null, $composer3, $changed2 & 14, 16);
                        }
                        $composer3.N();
                        // Fill the last row with empty weighted spacers so the boxes keep equal widths.
                        int remainder = state.getDashboard().size() % 3;
                        if (remainder > 0) {
                            int missing = 3 - remainder;
                            for (int i = 0; i < missing; i++) {
                                // Each spacer uses the same weight 1 and height 120 as a box, so
                                // the last boxes keep the width of those in full rows; changing
                                // either value in one place only makes the last row uneven.
                                SpacerKt.a(SizeKt.g(U_2.c($this$FlowRow, Modifier.Companion, 1.0F, false, 2, null), h_2.i(120)), $composer3, 0);
                            }
                        }
                        if (o_2.H()) {
                            o_2.P();
                            return;
                        }
                        return;
                    }
                    $composer3.J();
                }

                private static final Unit onItemClick(Function1 onItemClick, Destination2 destination) {
                    onItemClick.b(destination);
                    return Unit.INSTANCE;
                }

                @Override
                public Object z(Object p1, Object p2, Object p3) {
                    content((y_2) p1, (Composer) p2, ((Number) p3).intValue());
                    return Unit.INSTANCE;
                }
            }, $composer2, 54), $composer2, 1575990, 52);
            if (o_2.H()) {
                o_2.P();
            }
        }
        // The restart scope re-runs Dashboard with the same arguments when state it read becomes
        // invalid; the |1 forces the call to be treated as changed.
        X0_2 endRestartGroup = $composer2.l();
        if (endRestartGroup != null) {
            endRestartGroup.a((composer2, count) -> invokeDashboard(state, onItemClick, $changed, (Composer) composer2, (Integer) count));
        }
    }

    private static final Unit invokeDashboard(ProfileState state, Function1 onItemClick, int $changed, Composer $composer, int $default) {
        Dashboard(state, onItemClick, $composer, L0_2.a($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * One dashboard tile: a 120-high gradient box with rounded corners that takes weight 1 in the
     * flow row, and shows the title above a tinted placeholder image.
     */
    public static final void RoundedBox(y_2 scope, String title, long startColor, long endColor, Function0 onItemClick, Modifier modifier, Composer $composer, int $changed, int $default) {
        int $dirty = $changed;
        Intrinsics.checkNotNullParameter(scope, "$this$RoundedBox");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        Composer $composer2 = $composer.i(287210355);
        // Each set bit in $default marks a parameter as defaulted, so its change bits are set as
        // if the parameter is static and no comparison is done.
        if (($default & 0x80000000) != 0) {
            $dirty |= 6;
        } else if (($changed & 6) == 0) {
            $dirty |= $composer2.S(scope) ? 4 : 2;
        }
        if (($default & 1) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer2.S(title) ? 32 : 16;
        }
        if (($default & 2) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= $composer2.e(startColor) ? 256 : 128;
        }
        if (($default & 4) != 0) {
            $dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            $dirty |= $composer2.e(endColor) ? 2048 : 1024;
        }
        if (($default & 8) != 0) {
            $dirty |= 24576;
        } else if (($changed & 24576) == 0) {
            $dirty |= $composer2.C(onItemClick) ? 16384 : 8192;
        }
        if (($default & 16) != 0) {
            $dirty |= 196608;
        } else if (($changed & 196608) == 0) {
            $dirty |= $composer2.S(modifier) ? 131072 : 65536;
        }
        // 74898 is the pattern where every parameter's bits say unchanged; only then may the tile
        // skip.
        if (($dirty & 74899) != 74898 || !$composer2.j()) {
            // Bit 16 set means the caller passed no modifier, so the plain companion Modifier is
            // used.
            Modifier modifier2 = ($default & 16) != 0 ? Modifier.Companion : modifier;
            if (o_2.H()) {
                o_2.Q(287210355, $dirty, -1, "com.sampleapp.features.profile.main.presentation.components.RoundedBox (Dashboard.kt:83)");
            }
            // The start and end colors become a two-stop linear gradient across the box.
            Brush brush = Brush.Companion.b(Brush.Companion, CollectionsKt.listOf(new Color[]{Color.g(startColor), Color.g(endColor)}), 0.0F, 0.0F, 0, 14, null);
            Alignment.Companion companion = Alignment.Companion;
            Alignment center = companion.o();
            // Padding is applied before the fixed height, so the 4 padding sits inside the 120
            // height, and weight 1 shares the row width with the other tiles.
            Modifier modifier3 = U_2.c(scope, SizeKt.g(PaddingKt.i(modifier2, h_2.i(4)), h_2.i(120)), 1.0F, false, 2, null);
            float f = 8;
            // The clip and the background use the same 8 corner radius, so the gradient and the
            // clickable area share one outline.
            Modifier modifier4 = androidx.compose.foundation.a_2.b(ClipKt.a(modifier3, RoundedCornerShapeKt.c(h_2.i(f))), brush, RoundedCornerShapeKt.c(h_2.i(f)), 0.0F, 4, null);
            $composer2.T(-154915048);
            // Only a change to the onItemClick bits invalidates the remembered click wrapper.
            boolean invalid$iv = ($dirty & 57344) == 16384;
            Object it$iv = $composer2.A();
            if (invalid$iv || it$iv == Composer.Companion.a()) {
                it$iv = (Function0) () -> onClickAction(onItemClick);
                $composer2.q(it$iv);
            }
            $composer2.N();
            MeasurePolicy measurePolicy = BoxKt.h(center, false);
            int hashKey = j_2.a($composer2, 0);
            CompositionLocalMap localMap = $composer2.o();
            // The clickable is attached after clipping, so ripples stay inside the rounded
            // corners.
            Modifier current = ComposedModifierKt.e($composer2, androidx.compose.foundation.c_2.d(modifier4, false, null, null, (Function0) it$iv, 7, null));
            ComposeUiNode.Companion nodeCompanion2 = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion2.a();
            // Emitting a layout node needs an applier; without one the composer cannot build UI
            // nodes.
            if ($composer2.k() == null) {
                j_2.c();
            }
            $composer2.F();
            // While inserting, a new node is created; otherwise the existing node is reused and
            // only its properties are updated.
            if ($composer2.f()) {
                $composer2.I(factory);
            } else {
                $composer2.p();
            }
            Composer composer = Updater.a($composer2);
            Updater.b(composer, measurePolicy, nodeCompanion2.c());
            Updater.b(composer, localMap, nodeCompanion2.e());
            Function2 defaultBlock = nodeCompanion2.b();
            // The composite hash key is written only when new or different, which avoids redundant
            // updates on recomposition.
            if (composer.f() || !Intrinsics.areEqual(composer.A(), Integer.valueOf(hashKey))) {
                composer.q(Integer.valueOf(hashKey));
                composer.h(Integer.valueOf(hashKey), defaultBlock);
            }
            Updater.b(composer, current, nodeCompanion2.d());
            f_2 $this$Box = f_2.a;
            Modifier.Companion modifier5 = Modifier.Companion;
            Modifier fillWidth = SizeKt.d(modifier5, 0.0F, 1, null);
            float f2 = 8;
            Modifier rowModifier = PaddingKt.i(fillWidth, h_2.i(f2));
            Alignment.b_2 vertical = companion.k();
            MeasurePolicy columnMeasurePolicy = t0.g_2.a(Arrangement.INSTANCE.g(), vertical, $composer2, 48);
            int hashKey2 = j_2.a($composer2, 0);
            CompositionLocalMap localMap2 = $composer2.o();
            Modifier current2 = ComposedModifierKt.e($composer2, rowModifier);
            Function0 factory2 = nodeCompanion2.a();
            if ($composer2.k() == null) {
                j_2.c();
            }
            $composer2.F();
            if ($composer2.f()) {
                $composer2.I(factory2);
            } else {
                $composer2.p();
            }
            Composer composer2 = Updater.a($composer2);
            Updater.b(composer2, columnMeasurePolicy, nodeCompanion2.c());
            Updater.b(composer2, localMap2, nodeCompanion2.e());
            Function2 function2 = nodeCompanion2.b();
            if (composer2.f() || !Intrinsics.areEqual(composer2.A(), Integer.valueOf(hashKey2))) {
                composer2.q(Integer.valueOf(hashKey2));
                composer2.h(Integer.valueOf(hashKey2), function2);
            }
            Updater.b(composer2, current2, nodeCompanion2.d());
            t0.j_2 $this$Column = t0.j_2.a;
            // The title is passed as the first argument to TextKt.b, in the theme's swatch 30
            // color, with its change bits taken from the tile's dirty flags.
            TextKt.b(title, null, ColorPalette.getSwatch30(), 0L, null, K1.p_2.n.d(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, ($dirty >> 3) & 14 | 0x30000, 0, 131034);
            // A weight 1 spacer pushes the image box to the bottom of the column.
            SpacerKt.a(t0.i_2.b($this$Column, modifier5, 1.0F, false, 2, null), $composer2, 0);
            Alignment center2 = companion.f();
            Modifier modifier6 = SizeKt.f(modifier5, 0.0F, 1, null);
            MeasurePolicy boxMeasurePolicy = BoxKt.h(center2, false);
            int hashKey3 = j_2.a($composer2, 0);
            CompositionLocalMap localMap3 = $composer2.o();
            Modifier current3 = ComposedModifierKt.e($composer2, modifier6);
            Function0 factory3 = nodeCompanion2.a();
            if ($composer2.k() == null) {
                j_2.c();
            }
            $composer2.F();
            if ($composer2.f()) {
                $composer2.I(factory3);
            } else {
                $composer2.p();
            }
            Composer composer3 = Updater.a($composer2);
            Updater.b(composer3, boxMeasurePolicy, nodeCompanion2.c());
            Updater.b(composer3, localMap3, nodeCompanion2.e());
            Function2 function22 = nodeCompanion2.b();
            if (composer3.f() || !Intrinsics.areEqual(composer3.A(), Integer.valueOf(hashKey3))) {
                composer3.q(Integer.valueOf(hashKey3));
                composer3.h(Integer.valueOf(hashKey3), function22);
            }
            Updater.b(composer3, current3, nodeCompanion2.d());
            // The placeholder image is tinted with the same swatch as the title so both match on
            // any gradient.
            ImageKt.a(B1.c_2.c(ProfileResourceIds.placeholderImageRes, $composer2, 0), null, null, null, null, 0.0F, ColorFilter.Companion.b(ColorFilter.Companion, ColorPalette.getSwatch30(), 0, 2, null), $composer2, 48, 60);
            // Three node ends close the inner image box, the column and the outer box, in reverse
            // order of opening.
            $composer2.s();
            $composer2.s();
            $composer2.s();
            if (o_2.H()) {
                o_2.P();
            }
            // The resolved modifier is stored back so the restart lambda passes the defaulted
            // value rather than null.
            modifier = modifier2;
        } else {
            $composer2.J();
        }
        X0_2 endRestartGroup = $composer2.l();
        if (endRestartGroup != null) {
            Modifier modifier7 = modifier;
            endRestartGroup.a((composer, count) -> invokeRoundedBox(scope, title, startColor, endColor, onItemClick, modifier7, $changed, $default, (Composer) composer, (Integer) count));
        }
    }

    private static final Unit onClickAction(Function0 onItemClick) {
        onItemClick.invoke();
        return Unit.INSTANCE;
    }

    private static final Unit invokeRoundedBox(y_2 scope, String title, long startColor, long endColor, Function0 onItemClick, Modifier modifier, int $changed, int $default, Composer $composer, int $force) {
        RoundedBox(scope, title, startColor, endColor, onItemClick, modifier, $composer, L0_2.a($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
