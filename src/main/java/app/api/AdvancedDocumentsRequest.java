/*
 * Builds a query from a category id, an external id and a user id, with advanced_documents as
 * source text, by passing all three to SeparatedJoiner's static joinWithDefaults.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class AdvancedDocumentsRequest extends SeparatedJoiner {
    @NotNull
    private final String categoryId;
    @NotNull
    private final String externalId;
    @NotNull
    private final String userId;

    /**
     * Each of the three ids is checked for null in declaration order, so a null categoryId is
     * reported before the others.
     */
    public AdvancedDocumentsRequest(@NotNull String categoryId, @NotNull String externalId, @NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(externalId, "externalId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.categoryId = categoryId;
        this.externalId = externalId;
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "advanced_documents";
    }

    /**
     * Values go in as category id, external id, user id; swapping two of them changes the query,
     * so keep this order when adding fields.
     */
    public @NotNull String buildQuery() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.categoryId, this.externalId, this.userId}, null, 2, null);
    }
}
