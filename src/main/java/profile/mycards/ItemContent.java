/*
 * Renders one entry of the cards LazyRow: for the given item scope and index it looks up the card
 * in the captured list and draws it with MyCardsScreen2.CardItem at the parent's full width,
 * passing the state's current time for the date label. invoke unboxes the four generic arguments
 * and forwards them to content.
 */
package profile.mycards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.mycards.ui.UiCard;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.lazy.LazyItemScope;
import app.compose.LazyItemScopeCalls;

public final class ItemContent extends Lambda implements Function4 {
    final List items;
    final MyCardsState state;

    public ItemContent(List items, MyCardsState state) {
        super(4);
        this.items = items;
        this.state = state;
    }

    public final void content(LazyItemScope itemScope, int index, Composer composer, int changed) {
        int dirty;
        // A parameter slot is worked out only when the caller left it open: 4 or 32 mark a changed
        // itemScope or index, and 2 or 16 mark an unchanged one.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Skipping needs the values 2, 16 and 128 set and the low force bit 1 clear, which means
        // every slot reported unchanged, and it also needs a composer that allows skipping.
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)");
            }
            // The index must be below items.size(), the count cardsRowContent gave the row, or
            // List.get throws.
            UiCard card = (UiCard) this.items.get(index);
            composer.startReplaceGroup(308164898);
            MyCardsScreen2.CardItem(card, this.state.getCurrentTime(), LazyItemScopeCalls.fillParentMaxWidth(itemScope, Modifier.Companion, 0.0F, 1, null), composer, 0, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        content((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
