/*
 * Builds a path key for a profile from one user id. The source text is "profile", and buildPath
 * calls the inherited joinValues with an empty string as its second argument.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class Profile extends SeparatedJoiner {
    private final String userId;

    public Profile(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "profile";
    }

    public String buildPath() {
        return joinValues(new String[]{this.userId}, "");
    }
}
