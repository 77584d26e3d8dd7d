/*
 * Builds a path key for clearing a login from one user id. getSourceText returns "clear_login",
 * and buildPath passes the id to the base class's static join helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class ClearLogin extends SeparatedJoiner {
    private final String userId;

    public ClearLogin(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "clear_login";
    }

    public String buildPath() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.userId}, null, 2, null);
    }
}
