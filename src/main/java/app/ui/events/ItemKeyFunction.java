/*
 * Gives a lazy-list key for an index by applying the selector to the item at that index.
 * userInfoItems passes a selector that returns the item's id.
 */
package app.ui.events;

import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ItemKeyFunction extends Lambda implements kotlin.jvm.functions.Function1 {
    final kotlin.jvm.functions.Function1 keySelector;
    final List items;

    public ItemKeyFunction(kotlin.jvm.functions.Function1 keySelector, List items) {
        super(1);
        this.keySelector = keySelector;
        this.items = items;
    }

    /**
     * An index outside the list makes List.get throw.
     */
    public final Object keyAt(int index) {
        return this.keySelector.invoke(this.items.get(index));
    }

    @Override
    public Object invoke(Object obj) {
        return keyAt(((Number) obj).intValue());
    }
}
