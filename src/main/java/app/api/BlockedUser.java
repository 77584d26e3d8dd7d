/*
 * Builds a path key for a blocked user from one user id. getSourceText returns "blocked_user", and
 * buildPath passes the id to the base class's static join helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class BlockedUser extends SeparatedJoiner {
    private final String userId;

    public BlockedUser(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "blocked_user";
    }

    public String buildPath() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.userId}, null, 2, null);
    }
}
