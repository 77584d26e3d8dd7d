/*
 * Builds a path key for award categories from one user id. The source text is
 * "get_awards_categories", and the path comes from the inherited joinValues with an empty string
 * as its second argument.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class AwardsCategories extends SeparatedJoiner {
    private final String userId;

    public AwardsCategories(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "get_awards_categories";
    }

    public String buildPath() {
        return joinValues(new String[]{this.userId}, "");
    }
}
