/*
 * Draws one lazy-list row per index. It looks up the UserInfo2 at that index in the captured list
 * and shows a modal option row with the item's title. The row's click sends OnOptionSelected for
 * that item through the captured action. userInfoItems creates it with the same list it
 * registered, so indices stay within 0 to size−1 only while that list does not shrink.
 */
package app.ui.events;

import kotlin.Unit;
import app.designsystem.modal.ModalOptionRowKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import profile.userinfo2.UserInfo2;
import androidx.compose.foundation.lazy.LazyItemScope;

import java.util.List;

public final class ItemContentRenderer extends Lambda implements Function4 {
    final List items;
    final kotlin.jvm.functions.Function1 action;

    public ItemContentRenderer(List items, kotlin.jvm.functions.Function1 action) {
        super(4);
        this.items = items;
        this.action = action;
    }

    /**
     * Slot 6 tracks the item scope and slot 48 tracks the index. A new index sets 32, clears the
     * unchanged bit and forces the row to redraw.
     */
    public final void itemContent(LazyItemScope item, int index, androidx.compose.runtime.Composer composer, int changed) {
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(item) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        if ((dirty & 147) != 146 || !composer.getSkipping()) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)");
            }
            UserInfo2 userInfo2 = (UserInfo2) items.get(index);
            composer.startReplaceGroup(-435642669);
            String title = userInfo2.getTitle();
            composer.startReplaceGroup(1509970125);
            // The click handler is rebuilt when action differs by equality or a different
            // UserInfo2 instance now sits at this index. Without this, a reused row would report
            // the old item.
            boolean zChangedInstance = composer.changed(action) | composer.changedInstance(userInfo2);
            Object rememberedValue = composer.rememberedValue();
            if (zChangedInstance || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue = new UserInfoActionClick(action, userInfo2);
                composer.updateRememberedValue(rememberedValue);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) rememberedValue;
            composer.endReplaceGroup();
            ModalOptionRowKt.modalOptionRow(title, onClick, null, composer, 0, 4);
            composer.endReplaceGroup();
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object item, Object index, Object composer, Object changed) {
        itemContent((LazyItemScope) item, ((Number) index).intValue(), (androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
