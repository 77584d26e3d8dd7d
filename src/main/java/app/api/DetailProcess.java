/*
 * Builds a path key for process detail from a process id and a user id. getSourceText supplies
 * "detail_process", and buildPath joins both ids through the base class's static helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class DetailProcess extends SeparatedJoiner {
    private final String processId;
    private final String userId;

    public DetailProcess(String processId, String userId) {
        Intrinsics.checkNotNullParameter(processId, "processId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.processId = processId;
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "detail_process";
    }

    public String buildPath() {
        // The process id comes first, so two users viewing the same process get keys that differ
        // only in the last segment.
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.processId, this.userId}, null, 2, null);
    }
}
