/*
 * Builds a path key for a post draft from a user id, a group id and a category id. getSourceText
 * returns "post_draft", and buildPath joins the three ids through the base class's static helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class PostDraft extends SeparatedJoiner {
    private final String categoryId;
    private final String groupId;
    private final String userId;

    public PostDraft(String userId, String groupId, String categoryId) {
        // A null in any of the three ids throws before any field is set.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        this.userId = userId;
        this.groupId = groupId;
        this.categoryId = categoryId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "post_draft";
    }

    public String buildPath() {
        // The segments follow the constructor's order: user, group, category.
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.userId, this.groupId, this.categoryId}, null, 2, null);
    }
}
