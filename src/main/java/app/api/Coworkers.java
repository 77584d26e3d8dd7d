/*
 * Builds a path key for coworkers from a view value and a user id. getSourceText returns
 * "coworkers", and buildPath joins both values through the base class's static helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class Coworkers extends SeparatedJoiner {
    private final String userId;
    private final String view;

    public Coworkers(String view, String userId) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.view = view;
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "coworkers";
    }

    public String buildPath() {
        // The view value goes before the user id, matching the constructor's parameter order.
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.view, this.userId}, null, 2, null);
    }
}
