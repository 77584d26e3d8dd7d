/*
 * Supplies a lazy list's content type per index by applying the given contentType function to the
 * item at that index of the captured list; invoke unboxes the index and forwards it.
 */
package profile.mycards;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemProvider extends Lambda implements Function1 {
    final Function1 contentType;
    final List items;

    public ItemProvider(Function1 contentType, List items) {
        super(1);
        this.contentType = contentType;
        this.items = items;
    }

    public final Object contentTypeAt(int index) {
        return this.contentType.invoke(this.items.get(index));
    }

    @Override
    public Object invoke(Object index) {
        return contentTypeAt(((Number) index).intValue());
    }
}
