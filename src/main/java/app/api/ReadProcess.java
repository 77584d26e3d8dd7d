/*
 * Builds a path key for reading a process from a process id and a user id. getSourceText supplies
 * "read_process", and buildPath joins both ids through the base class's static helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class ReadProcess extends SeparatedJoiner {
    private final String processId;
    private final String userId;

    public ReadProcess(String processId, String userId) {
        Intrinsics.checkNotNullParameter(processId, "processId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.processId = processId;
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "read_process";
    }

    public String buildPath() {
        // Segment order is process id, then user id.
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.processId, this.userId}, null, 2, null);
    }
}
