/*
 * Builds a path key for reading an important post from a post id and a user id. getSourceText
 * returns "read_important_post", and buildPath joins both through the base class's static helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class ReadImportantPost extends SeparatedJoiner {
    private final String postId;
    private final String userId;

    public ReadImportantPost(String postId, String userId) {
        Intrinsics.checkNotNullParameter(postId, "postId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.postId = postId;
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "read_important_post";
    }

    public String buildPath() {
        // The post id precedes the user id, in constructor order.
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.postId, this.userId}, null, 2, null);
    }
}
