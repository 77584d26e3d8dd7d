package app.profile.ui;

import kotlin.jvm.internal.Lambda;

import java.util.List;

/* Maps an item index to the content type of the item at that index. */
public final class ChangelogListKt$ContentTypeByIndex extends Lambda implements kotlin.jvm.functions.Function1 {
    final kotlin.jvm.functions.Function1 $TmpDefOnClick;
    final List $items;

    /**
     * The function is applied to the element at each index, so the index must be inside the list's
     * range.
     */
    public ChangelogListKt$ContentTypeByIndex(kotlin.jvm.functions.Function1 function, List list) {
        super(1);
        this.$TmpDefOnClick = function;
        this.$items = list;
    }

    public final Object invoke(int i) {
        return this.$TmpDefOnClick.invoke(this.$items.get(i));
    }

    @Override
    public Object invoke(Object obj) {
        return invoke(((Number) obj).intValue());
    }
}
