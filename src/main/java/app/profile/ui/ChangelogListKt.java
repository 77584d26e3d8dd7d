package app.profile.ui;

import N0.L0_2;
import N0.X0_2;
import N0.o_2;

import kotlin.Unit;

import V0.c_2;

import Z0.i_2;

import androidx.compose.foundation.layout.q_2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import userinfo3.UserInfoLog2;

import u0.x_2;

/**
 * A lazy column that fills the width and shows one ChangelogItem for each entry in data. An empty
 * list lays out no rows.
 */
public abstract class ChangelogListKt {
    public static final void ChangelogList(final List<UserInfoLog2> data, i_2 modifier, N0.l_2 $composer, final int $changed, final int i) {
        int i2;
        Object objRememberedValue;
        Intrinsics.checkNotNullParameter(data, "data");
        N0.l_2 composerStartRestartGroup = $composer.i(-1915659611);
        // Bit 1 of i means data took its default. Bit 2 does the same for modifier, and that slot
        // is then recorded as unchanged-static (6 or 48).
        if ((i & 1) != 0) {
            i2 = $changed | 6;
        } else if (($changed & 6) == 0) {
            i2 = $changed | (composerStartRestartGroup.C(data) ? 4 : 2);
        } else {
            i2 = $changed;
        }
        if ((i & 2) != 0) {
            i2 |= 48;
        } else if (($changed & 48) == 0) {
            i2 |= composerStartRestartGroup.S(modifier) ? 32 : 16;
        }
        if ((i2 & 19) != 18 || !composerStartRestartGroup.j()) {
            if ((i & 2) != 0) {
                // An omitted modifier falls back to the empty Modifier, and only inside the
                // executed branch.
                modifier = i_2.a_7;
            }
            if (o_2.H()) {
                o_2.Q(-1915659611, i2, -1, "com.example.features.profile.personalInfo.presentation.components.ChangelogList (ChangelogList.kt:13)");
            }
            i_2 modifier2 = modifier;
            i_2 modifierFillMaxWidth$default = q_2.f(modifier2, 0.0F, 1, null);
            // The list content is remembered until the data instance changes.
            composerStartRestartGroup.T(-970346223);
            boolean dataChanged = composerStartRestartGroup.C(data);
            objRememberedValue = composerStartRestartGroup.A();
            if (dataChanged || objRememberedValue == N0.l_2.a.a()) {
                // The lambda captures this specific list instance. A new list rebuilds it, but
                // changing the same list in place does not.
                objRememberedValue = (kotlin.jvm.functions.Function1) lazyListScope -> ChangelogList$lambda$0(data, (x_2) lazyListScope);
                composerStartRestartGroup.q(objRememberedValue);
            }
            kotlin.jvm.functions.Function1 content = (kotlin.jvm.functions.Function1) objRememberedValue;
            composerStartRestartGroup.N();
            u0.b_2.a(modifierFillMaxWidth$default, null, null, false, null, null, null, false, content, composerStartRestartGroup, 0, 254);
            if (o_2.H()) {
                o_2.P();
            }
            modifier = modifier2;
        } else {
            composerStartRestartGroup.J();
        }
        X0_2 scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.l();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final i_2 modifier3 = modifier;
            scopeUpdateScopeEndRestartGroup.a(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return ChangelogListKt.ChangelogList$lambda$1(data, modifier3, $changed, i, (N0.l_2) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    private static final Unit ChangelogList$lambda$0(List list, x_2 LazyColumn) {
        Intrinsics.checkNotNullParameter(LazyColumn, "$this$LazyColumn");
        ChangelogListKt$DefaultContentType contentType = ChangelogListKt$DefaultContentType.INSTANCE;
        // Items are not given keys, so positions identify rows. The content type is looked up per
        // index.
        LazyColumn.e(list.size(), null, new ChangelogListKt$ContentTypeByIndex(contentType, list), c_2.c(-632812321, true, new ChangelogListKt$ItemContent(list)));
        return Unit.INSTANCE;
    }

    /**
     * Re-entry point for recomposition. The default mask i2 is passed through unchanged.
     */
    private static final Unit ChangelogList$lambda$1(List list, i_2 modifier, int i, int i2, N0.l_2 composer, int i3) {
        ChangelogList(list, modifier, composer, L0_2.a(i | 1), i2);
        return Unit.INSTANCE;
    }
}
