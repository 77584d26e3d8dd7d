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

/**
 * Composable functions that list extra legal documents, one row per document with an icon and its
 * title.
 */
public abstract class AdditionalInformationKt {
    /**
     * Restart entry used when this document row recomposes on its own; it forces the lowest
     * changed bit so the call is treated as a fresh invocation.
     */
    private static final J_2 AdditionalInformationDocument$lambda$6(s_2 document, int changed, l_2 composer, int force) {
        AdditionalInformationDocument(document, composer, L0_2.a(changed | 1));
        return J_2.a;
    }

    /**
     * Restart entry for the whole list; it passes the same list object back in, so a list mutated
     * in place is only picked up when something else triggers recomposition.
     */
    private static final J_2 AdditionalInformation$lambda$4(List<s_2> list, int changed, l_2 composer, int force) {
        AdditionalInformation(list, composer, L0_2.a(changed | 1));
        return J_2.a;
    }

    /**
     * Lays out every document in a column inside a wrap-content box inside an outer column; an
     * empty list yields just the empty containers with no spacers.
     */
    public static final void AdditionalInformation(final List<s_2> documents, l_2 composer, final int changed) {
        int dirty;
        t_2.g(documents, "documents");
        l_2 startGroup = composer.i(639994394);
        // Bits 1 and 2 of the changed mask describe the documents argument; when the caller left
        // them unset, the list is compared by identity here (4 means changed, 2 means unchanged).
        if ((changed & 6) == 0) {
            dirty = (startGroup.C(documents) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Skips the whole body only when the list is known unchanged and the composer allows
        // skipping; otherwise every row is emitted again.
        if ((dirty & 3) == 2 && startGroup.j()) {
            startGroup.J();
        } else {
            if (o_2.H()) {
                o_2.Q(639994394, dirty, -1, "com.sampleapp.features.bravoVio.presentation.components.AdditionalInformation (AdditionalInformation.kt:25)");
            }
            i_2.a_2 companion = i_2.a_7;
            b_2 arrangement = b_2.a;
            b_2.m_2 top = arrangement.g();
            androidx.compose.ui.Alignment.a_2 companion2 = androidx.compose.ui.Alignment.a;
            F_2 columnMeasurePolicy = g_2.a(top, companion2.k(), startGroup, 0);
            int compositeKeyHash = j_2.a(startGroup, 0);
            x_2 currentCompositionLocalMap = startGroup.o();
            i_2 materialize = h_2.e(startGroup, companion);
            androidx.compose.ui.node.ComposeUiNode.a_2 companion3 = androidx.compose.ui.node.ComposeUiNode.k0;
            a_2 constructor = companion3.a();
            // Each layout node must be emitted inside a composition that has an applier; this
            // check stops before any node is inserted.
            if (startGroup.k() == null) {
                j_2.c();
            }
            startGroup.F();
            if (startGroup.f()) {
                startGroup.I(constructor);
            } else {
                startGroup.p();
            }
            l_2 updater = D1_2.a(startGroup);
            D1_2.b(updater, columnMeasurePolicy, companion3.c());
            D1_2.b(updater, currentCompositionLocalMap, companion3.e());
            p_2 setCompositeKeyHash = companion3.b();
            // The key hash is written only on first insertion or when it differs, which avoids
            // rewriting it on every recomposition.
            if (updater.f() || !t_2.b(updater.A(), Integer.valueOf(compositeKeyHash))) {
                updater.q(Integer.valueOf(compositeKeyHash));
                updater.h(Integer.valueOf(compositeKeyHash), setCompositeKeyHash);
            }
            D1_2.b(updater, materialize, companion3.d());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScopeInstance = androidx.compose.foundation.layout.ColumnScopeInstance.a;
            i_2 wrapContentModifier = SizeKt.x(companion, null, false, 3, null);
            F_2 boxMeasurePolicy = BoxKt.h(companion2.o(), false);
            int compositeKeyHash2 = j_2.a(startGroup, 0);
            x_2 currentCompositionLocalMap2 = startGroup.o();
            i_2 materialize2 = h_2.e(startGroup, wrapContentModifier);
            a_2 constructor2 = companion3.a();
            if (startGroup.k() == null) {
                j_2.c();
            }
            startGroup.F();
            if (startGroup.f()) {
                startGroup.I(constructor2);
            } else {
                startGroup.p();
            }
            l_2 updater2 = D1_2.a(startGroup);
            D1_2.b(updater2, boxMeasurePolicy, companion3.c());
            D1_2.b(updater2, currentCompositionLocalMap2, companion3.e());
            p_2 setCompositeKeyHash2 = companion3.b();
            if (updater2.f() || !t_2.b(updater2.A(), Integer.valueOf(compositeKeyHash2))) {
                updater2.q(Integer.valueOf(compositeKeyHash2));
                updater2.h(Integer.valueOf(compositeKeyHash2), setCompositeKeyHash2);
            }
            D1_2.b(updater2, materialize2, companion3.d());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            F_2 columnMeasurePolicy2 = g_2.a(arrangement.g(), companion2.k(), startGroup, 0);
            int compositeKeyHash3 = j_2.a(startGroup, 0);
            x_2 currentCompositionLocalMap3 = startGroup.o();
            i_2 materialize3 = h_2.e(startGroup, companion);
            a_2 constructor3 = companion3.a();
            if (startGroup.k() == null) {
                j_2.c();
            }
            startGroup.F();
            if (startGroup.f()) {
                startGroup.I(constructor3);
            } else {
                startGroup.p();
            }
            l_2 updater3 = D1_2.a(startGroup);
            D1_2.b(updater3, columnMeasurePolicy2, companion3.c());
            D1_2.b(updater3, currentCompositionLocalMap3, companion3.e());
            p_2 setCompositeKeyHash3 = companion3.b();
            if (updater3.f() || !t_2.b(updater3.A(), Integer.valueOf(compositeKeyHash3))) {
                updater3.q(Integer.valueOf(compositeKeyHash3));
                updater3.h(Integer.valueOf(compositeKeyHash3), setCompositeKeyHash3);
            }
            D1_2.b(updater3, materialize3, companion3.d());
            // The loop runs inside its own replaceable group, so changing the number of documents
            // does not shift the slots of the nodes around it.
            startGroup.T(-1803350701);
            // Each document is surrounded by a small vertical spacer
            for (s_2 document : documents) {
                i_2.a_2 companion4 = i_2.a_7;
                // Both spacers are 4 dp, so neighbouring documents end up 8 dp apart, with 4 dp
                // above the first and below the last.
                float spacing = 4;
                W_2.a(SizeKt.g(companion4, androidx.compose.ui.unit.Dp.i(spacing)), startGroup, 6);
                AdditionalInformationDocument(document, startGroup, 0);
                W_2.a(SizeKt.g(companion4, androidx.compose.ui.unit.Dp.i(spacing)), startGroup, 6);
            }
            // Three node ends must match the three nested layouts opened above (outer column, box,
            // inner column); changing the nesting without changing this count corrupts the slot
            // table.
            startGroup.N();
            startGroup.s();
            startGroup.s();
            startGroup.s();
            if (o_2.H()) {
                o_2.P();
            }
        }
        X0_2 endRestartGroup = startGroup.l();
        if (endRestartGroup != null) {
            endRestartGroup.a((restartComposer, restartFlags) -> AdditionalInformation$lambda$4(documents, changed, (l_2) restartComposer, (Integer) restartFlags));
        }
    }

    /**
     * Shows one document as a full-width, wrap-height box centring a row with an icon, a 4 dp gap
     * and the title.
     */
    public static final void AdditionalInformationDocument(final s_2 document, l_2 composer, final int changed) {
        int dirty;
        t_2.g(document, "document");
        l_2 startGroup = composer.i(520370875);
        if ((changed & 6) == 0) {
            // The document is compared with S here, whereas the list above is compared with C, so
            // two equal but distinct document objects can still let this row skip.
            dirty = (startGroup.S(document) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && startGroup.j()) {
            startGroup.J();
        } else {
            if (o_2.H()) {
                o_2.Q(520370875, dirty, -1, "com.sampleapp.features.bravoVio.presentation.components.AdditionalInformationDocument (AdditionalInformation.kt:40)");
            }
            androidx.compose.ui.Alignment.a_2 companion = androidx.compose.ui.Alignment.a;
            androidx.compose.ui.Alignment center = companion.e();
            i_2.a_2 companion2 = i_2.a_7;
            i_2 wrappedModifier = SizeKt.v(SizeKt.f(companion2, 0.0f, 1, null), null, false, 3, null);
            F_2 boxMeasurePolicy = BoxKt.h(center, false);
            int compositeKeyHash = j_2.a(startGroup, 0);
            x_2 currentCompositionLocalMap = startGroup.o();
            i_2 materialize = h_2.e(startGroup, wrappedModifier);
            androidx.compose.ui.node.ComposeUiNode.a_2 companion3 = androidx.compose.ui.node.ComposeUiNode.k0;
            a_2 constructor = companion3.a();
            if (startGroup.k() == null) {
                j_2.c();
            }
            startGroup.F();
            if (startGroup.f()) {
                startGroup.I(constructor);
            } else {
                startGroup.p();
            }
            l_2 updater = D1_2.a(startGroup);
            D1_2.b(updater, boxMeasurePolicy, companion3.c());
            D1_2.b(updater, currentCompositionLocalMap, companion3.e());
            p_2 setCompositeKeyHash = companion3.b();
            if (updater.f() || !t_2.b(updater.A(), Integer.valueOf(compositeKeyHash))) {
                updater.q(Integer.valueOf(compositeKeyHash));
                updater.h(Integer.valueOf(compositeKeyHash), setCompositeKeyHash);
            }
            D1_2.b(updater, materialize, companion3.d());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // Only vertical padding of 8 dp is applied; the row spans the full width with no
            // horizontal inset.
            i_2 paddingModifier = PaddingKt.k(SizeKt.f(companion2, 0.0f, 1, null), 0.0f, androidx.compose.ui.unit.Dp.i(8), 1, null);
            androidx.compose.ui.Alignment.c_3 centerVertically = companion.i();
            F_2 rowMeasurePolicy = S_2.b(b_2.a.f(), centerVertically, startGroup, 48);
            int compositeKeyHash2 = j_2.a(startGroup, 0);
            x_2 currentCompositionLocalMap2 = startGroup.o();
            i_2 materialize2 = h_2.e(startGroup, paddingModifier);
            a_2 constructor2 = companion3.a();
            if (startGroup.k() == null) {
                j_2.c();
            }
            startGroup.F();
            if (startGroup.f()) {
                startGroup.I(constructor2);
            } else {
                startGroup.p();
            }
            l_2 updater2 = D1_2.a(startGroup);
            D1_2.b(updater2, rowMeasurePolicy, companion3.c());
            D1_2.b(updater2, currentCompositionLocalMap2, companion3.e());
            p_2 setCompositeKeyHash2 = companion3.b();
            if (updater2.f() || !t_2.b(updater2.A(), Integer.valueOf(compositeKeyHash2))) {
                updater2.q(Integer.valueOf(compositeKeyHash2));
                updater2.h(Integer.valueOf(compositeKeyHash2), setCompositeKeyHash2);
            }
            D1_2.b(updater2, materialize2, companion3.d());
            V_2 rowScopeInstance = V_2.a;
            // The icon gets a null content description, so accessibility services skip it and read
            // only the title text.
            h0.a(androidx.compose.ui.res.PainterResources_androidKt.c(Drawables.documentIcon, startGroup, 0), null, null, 0L, startGroup, 48, 12);
            W_2.a(SizeKt.t(companion2, androidx.compose.ui.unit.Dp.i(4)), startGroup, 6);
            int getDefault = androidx.compose.ui.text.style.TextAlign.b.c();
            // The title shown is whatever document.d() returns, cast to String; a value of any
            // other type fails here at runtime.
            U0_2.b((String) document.d(), null, ColorPalette.getSwatch26(), androidx.compose.ui.unit.TextUnitKt.f(16), null, null, null, 0L, null, androidx.compose.ui.text.style.TextAlign.h(getDefault), 0L, 0, false, 0, 0, null, null, startGroup, 3072, 0, 130546);
            // Closes the row and then the box; these two ends must stay paired with the two nodes
            // opened above.
            startGroup.s();
            startGroup.s();
            if (o_2.H()) {
                o_2.P();
            }
        }
        X0_2 endRestartGroup = startGroup.l();
        if (endRestartGroup != null) {
            endRestartGroup.a((restartComposer, restartFlags) -> AdditionalInformationDocument$lambda$6(document, changed, (l_2) restartComposer, (Integer) restartFlags));
        }
    }
}
