package app.profile.ui;

import N0.o_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import userinfo3.UserInfoLog2;

import u0.c_2;

/**
 * Item content for the changelog list. Each row renders the entry's text as the title and its date
 * as the subtitle.
 */
public final class ChangelogListKt$ItemContent extends Lambda implements Function4 {
    final List $items;

    public ChangelogListKt$ItemContent(List list) {
        super(4);
        this.$items = list;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((c_2) obj, ((Number) obj2).intValue(), (N0.l_2) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(c_2 lazyItemScope, int i, N0.l_2 composer, int i2) {
        int i3;
        if ((i2 & 6) == 0) {
            i3 = i2 | (composer.S(lazyItemScope) ? 4 : 2);
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.d(i) ? 32 : 16;
        }
        // 147 covers bit 0 and the changed bits of the scope and the index. The row is skipped
        // only when both are unchanged and skipping is allowed.
        if ((i3 & 147) != 146 || !composer.j()) {
            if (o_2.H()) {
                o_2.Q(-632812321, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)");
            }
            // Index i comes from the lazy list and is always less than the size passed to
            // LazyColumn.e.
            UserInfoLog2 userInfoLog2 = (UserInfoLog2) this.$items.get(i);
            composer.T(1841777257);
            // The flags are 0, so ChangelogItem itself compares its two strings for changes.
            ChangelogItemKt.ChangelogItem(userInfoLog2.getText(), userInfoLog2.getDate(), composer, 0);
            composer.N();
            if (o_2.H()) {
                o_2.P();
                return;
            }
            return;
        }
        composer.J();
    }
}
