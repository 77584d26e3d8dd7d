/*
 * Builds a path key for category help from a category id rather than a user id. The upper-case
 * "CATEGORY_HELP" source text is returned unchanged, and buildPath joins the id through the base
 * class's static helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryHelp extends SeparatedJoiner {
    private final String categoryId;

    public CategoryHelp(String categoryId) {
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        this.categoryId = categoryId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "CATEGORY_HELP";
    }

    public String buildPath() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.categoryId}, null, 2, null);
    }
}
