/*
 * Builds a path key for a process wall from a category id and a user id. getSourceText supplies
 * "process_wall", and buildPath joins both ids through the base class's static helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class ProcessWall extends SeparatedJoiner {
    private final String categoryId;
    private final String userId;

    public ProcessWall(String categoryId, String userId) {
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.categoryId = categoryId;
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "process_wall";
    }

    public String buildPath() {
        // The category id precedes the user id, matching the constructor.
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.categoryId, this.userId}, null, 2, null);
    }
}
