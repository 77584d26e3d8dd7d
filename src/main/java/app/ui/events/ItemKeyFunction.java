package app.ui.events;

import io.v_2;

import java.util.List;

/**
 * Converts a lazy-list index into a stable key by applying keySelector to items.get(index). An
 * index outside the list throws.
 */
public final class ItemKeyFunction extends v_2 implements ho.l_2 {
    final ho.l_2 keySelector;
    final List items;

    public ItemKeyFunction(ho.l_2 keySelector, List items) {
        super(1);
        this.keySelector = keySelector;
        this.items = items;
    }

    public final Object keyAt(int index) {
        return this.keySelector.b(this.items.get(index));
    }

    @Override
    public Object b(Object obj) {
        return keyAt(((Number) obj).intValue());
    }
}
