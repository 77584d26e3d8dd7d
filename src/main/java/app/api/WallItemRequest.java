/*
 * Builds a query from a post id and a user id, with wall_item as source text, through
 * SeparatedJoiner's static joinWithDefaults.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class WallItemRequest extends SeparatedJoiner {
    @NotNull
    private final String postId;
    @NotNull
    private final String userId;

    /**
     * Both ids must be non-null; a null throws an exception naming the parameter.
     */
    public WallItemRequest(@NotNull String postId, @NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(postId, "postId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.postId = postId;
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "wall_item";
    }

    /**
     * Post id comes first, then user id.
     */
    public @NotNull String buildQuery() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.postId, this.userId}, null, 2, null);
    }
}
