package app.mycards.ui;

import K0.h0;

import N0.D1_2;
import N0.L0_2;
import N0.X0_2;
import N0.j_2;
import N0.l_2;
import N0.o_2;
import N0.x_2;

import kotlin.Unit;

import R1.h_2;

import Z0.i_2;

import androidx.compose.foundation.layout.n_2;
import androidx.compose.foundation.layout.q_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import designsystem.theme.IconsKt;
import designsystem.theme.ThemeSeed;

import t0.S_2;
import t0.V_2;

import w1.F_2;

import y1.g_2;

public abstract class PageDotsRenderer {

    public static final void drawDots(int pageCount, int currentPage, l_2 ui, int $changed) {
        int $dirty = $changed;
        ui = ui.i(1810859890);
        int $dirty1 = $changed;
        // When the caller gave no change state for pageCount, ask ui: 4 marks it changed, 2
        // unchanged.
        if (($changed & 6) == 0) {
            $dirty1 |= ui.d(pageCount) ? 4 : 2;
        }

        // The same check for currentPage, using the next bit group: 32 changed, 16 unchanged.
        if (($changed & 0x30) == 0) {
            $dirty1 |= ui.d(currentPage) ? 32 : 16;
        }

        // 19 masks bits 1, 2 and 16; 18 means both arguments unchanged and bit 1 clear. Because
        // redraw always sets bit 1, a restart never takes this skip.
        if (($dirty1 & 19) == 18 && ui.j()) {
            ui.J();
        } else {

            if (o_2.H()) {
                o_2.Q(1810859890, $dirty1, -1, "com.melnenix.features.profile.mycards.presentation.model.PointNavigationRow (PointNavigationRow.kt:20)");
            }


            Z0.c_2.c_3 rowVerticalCenter = Z0.c_2.a.i();
            t0.b_2.f_2 horizontalArrangement = t0.b_2.a.b();


            i_2 modifier = n_2.i(
                    q_2.g(q_2.f(i_2.a_7, 0.0F, 1, null), h_2.i(27)),
                    h_2.i(3));


            F_2 measurePolicy = S_2.b(horizontalArrangement, rowVerticalCenter, ui, 54);

            int compositeKeyHash = j_2.a(ui, 0);
            x_2 localMap = ui.o();

            i_2 materialized = Z0.h_2.e(ui, modifier);


            g_2.a_2 factory = g_2.k0;
            Function0 factory2 = factory.a();

            if (ui.k() == null) {
                j_2.c();
            }

            ui.F();
            if (ui.f()) {
                ui.I(factory2);
            } else {
                ui.p();
            }

            final l_2 nodeCurrent = D1_2.a(ui);


            D1_2.b(nodeCurrent, measurePolicy, factory.c());


            D1_2.b(nodeCurrent, localMap, factory.e());

            Function2 box = factory.b();
            // The key hash is written only for a new node or when it differs from the stored one.
            if (nodeCurrent.f() || !Intrinsics.areEqual(nodeCurrent.A(), compositeKeyHash)) {
                nodeCurrent.q(compositeKeyHash);
                nodeCurrent.h(compositeKeyHash, box);
            }


            D1_2.b(nodeCurrent, materialized, factory.d());

            V_2 rowScope = V_2.a;
            // Every ui.T group key here must be closed by a matching ui.N, including the
            // per-branch groups below.
            ui.T(-966610930);
            l1.c_2 icon;
            // With pageCount zero or less, no dots are drawn. A currentPage outside 0 to pageCount
            // - 1 leaves every dot unselected.
            for (int page = 0; page < pageCount; page++) {
                if (page == currentPage) {
                    ui.T(278907869);
                    icon = IconsKt.getIcPointSelected(ui, 0);
                    ui.N();
                } else {
                    ui.T(278976379);
                    icon = IconsKt.getIcPointNoSelected(ui, 0);
                    ui.N();
                }

                h0.a(icon, null, null, ThemeSeed.INSTANCE.getSeed(), ui, 48, 4);


            }

            ui.N();
            ui.s();

            if (o_2.H()) {
                o_2.P();
            }
        }

        X0_2 endRestartGroup = ui.l();
        if (endRestartGroup != null) {

            // The restart passes the original $changed, not $dirty1, so the bits are worked out
            // again on each restart.
            endRestartGroup.a((composer, changed) ->
                    redraw(pageCount, currentPage, $dirty, (l_2) composer,
                            (Integer) changed));
        }


    }


    private static final Unit redraw(int $pageCount, int $currentPage, int $$changed, l_2 $composer, int $default) {

        int i = $$changed | 1;
        drawDots($pageCount, $currentPage, $composer, L0_2.a(i));
        return Unit.INSTANCE;
    }

}
