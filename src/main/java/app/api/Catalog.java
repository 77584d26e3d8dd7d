/*
 * Builds a path key for the catalog from one user id. The source text is "get_catalog", and
 * buildPath calls the inherited joinValues with an empty second argument.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class Catalog extends SeparatedJoiner {
    private final String userId;

    public Catalog(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "get_catalog";
    }

    public String buildPath() {
        return joinValues(new String[]{this.userId}, "");
    }
}
