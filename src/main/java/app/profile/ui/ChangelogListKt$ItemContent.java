/*
 * Composes the row at a given index of the captured list of UserInfoLog entries as a
 * ChangelogItem, using the entry's text as title and its date as subtitle. The scope and the index
 * fill the first two change slots, and the row is skipped when neither changed and the composer
 * may skip.
 */
package app.profile.ui;

import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import userinfo.UserInfoLog;

import androidx.compose.foundation.lazy.LazyItemScope;

public final class ChangelogListKt$ItemContent extends Lambda implements Function4 {
    final List $items;

    public ChangelogListKt$ItemContent(List list) {
        super(4);
        this.$items = list;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope lazyItemScope, int i, androidx.compose.runtime.Composer composer, int changed) {
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(i) ? 32 : 16;
        }
        // 147 is 1 + 2 + 16 + 128: the force bit plus the low bits of three slots. The third slot
        // is not filled here, so its bit comes only from the incoming flags.
        if ((dirty & 147) != 146 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)");
            }
            // Indices come from items(list.size(), ...) in ChangelogList, so each one is below the
            // captured list's size.
            UserInfoLog userInfoLog = (UserInfoLog) this.$items.get(i);
            composer.startReplaceGroup(1841777257);
            ChangelogItemKt.ChangelogItem(userInfoLog.getText(), userInfoLog.getDate(), composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
