/*
 * Builds a path key for documents from a container value and a user id. The source text is
 * "documents", and buildPath uses the inherited joinValues rather than the static helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class Documents extends SeparatedJoiner {
    private final String container;
    private final String userId;

    public Documents(String container, String userId) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.container = container;
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "documents";
    }

    public String buildPath() {
        // Container goes first, then user id, and the second argument to joinValues is an empty
        // string.
        return joinValues(new String[]{this.container, this.userId}, "");
    }
}
