/*
 * Gives a lazy-list content type for an index by applying the selector to the item at that index.
 * userInfoItems passes NullKeyFunction as the selector, so every row gets a null type.
 */
package app.ui.events;

import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ItemContentTypeFunction extends Lambda implements kotlin.jvm.functions.Function1 {
    final kotlin.jvm.functions.Function1 contentTypeSelector;
    final List items;

    public ItemContentTypeFunction(kotlin.jvm.functions.Function1 contentTypeSelector, List items) {
        super(1);
        this.contentTypeSelector = contentTypeSelector;
        this.items = items;
    }

    /**
     * An index outside the list makes List.get throw IndexOutOfBoundsException.
     */
    public final Object contentTypeAt(int index) {
        return this.contentTypeSelector.invoke(this.items.get(index));
    }

    @Override
    public Object invoke(Object obj) {
        return contentTypeAt(((Number) obj).intValue());
    }
}
