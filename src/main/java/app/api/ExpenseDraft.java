/*
 * Builds a path key for an expense draft from one user id. getSourceText returns "expense_draft",
 * and buildPath passes the id to the base class's static join helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class ExpenseDraft extends SeparatedJoiner {
    private final String userId;

    public ExpenseDraft(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "expense_draft";
    }

    public String buildPath() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.userId}, null, 2, null);
    }
}
