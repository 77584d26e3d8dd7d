package app.profile.ui;

import io.v_2;

/* Content type used for every item: none. */
public final class ChangelogListKt$DefaultContentType extends v_2 implements ho.l_2 {
    /**
     * Shared single instance that returns null for every element.
     */
    public static final ChangelogListKt$DefaultContentType INSTANCE = new ChangelogListKt$DefaultContentType();

    public ChangelogListKt$DefaultContentType() {
        super(1);
    }

    @Override
    public final Void b(Object obj) {
        return null;
    }
}
