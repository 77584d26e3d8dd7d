/*
 * Shared stateless function that returns null for any item; ChangelogList wraps it per index, so
 * every row gets the same content type.
 */
package app.profile.ui;

import kotlin.jvm.internal.Lambda;

/* Content type used for every item: none. */
public final class ChangelogListKt$DefaultContentType extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final ChangelogListKt$DefaultContentType INSTANCE = new ChangelogListKt$DefaultContentType();

    public ChangelogListKt$DefaultContentType() {
        super(1);
    }

    @Override
    public final Void invoke(Object obj) {
        return null;
    }
}
