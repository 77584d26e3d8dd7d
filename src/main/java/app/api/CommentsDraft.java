/*
 * Builds a path key for a comment draft from a user id, a post id and a parent id. getSourceText
 * supplies "comments_draft", and buildPath joins the three ids through the base class's static
 * helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class CommentsDraft extends SeparatedJoiner {
    private final String parentId;
    private final String postId;
    private final String userId;

    public CommentsDraft(String userId, String postId, String parentId) {
        // All three ids are checked for null before assignment, so a missing parent id is rejected
        // here.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(postId, "postId");
        Intrinsics.checkNotNullParameter(parentId, "parentId");
        this.userId = userId;
        this.postId = postId;
        this.parentId = parentId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "comments_draft";
    }

    public String buildPath() {
        // The segments keep the constructor's order: user id, post id, parent id.
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.userId, this.postId, this.parentId}, null, 2, null);
    }
}
