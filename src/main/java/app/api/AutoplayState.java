/*
 * Builds a path key for autoplay state from one user id. getSourceText returns the fixed
 * "autoplay_state" text, and buildPath passes the id to the base class's static join helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class AutoplayState extends SeparatedJoiner {
    private final String userId;

    public AutoplayState(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "autoplay_state";
    }

    public String buildPath() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.userId}, null, 2, null);
    }
}
