/*
 * Builds a path key for awards from one user id. The source text is "get_awards", and buildPath
 * calls the inherited joinValues with an empty string as its second argument.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class Awards extends SeparatedJoiner {
    private final String userId;

    public Awards(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "get_awards";
    }

    public String buildPath() {
        return joinValues(new String[]{this.userId}, "");
    }
}
