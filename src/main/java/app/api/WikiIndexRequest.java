/*
 * Builds a query from a category id and a user id, with wiki_index as source text, through
 * SeparatedJoiner's static joinWithDefaults.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class WikiIndexRequest extends SeparatedJoiner {
    @NotNull
    private final String categoryId;
    @NotNull
    private final String userId;

    /**
     * Both Strings are null-checked; their order here matches the order in the query.
     */
    public WikiIndexRequest(@NotNull String categoryId, @NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.categoryId = categoryId;
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "wiki_index";
    }

    /**
     * Category id comes first, then user id.
     */
    public @NotNull String buildQuery() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.categoryId, this.userId}, null, 2, null);
    }
}
