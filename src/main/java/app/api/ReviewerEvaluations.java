/*
 * Builds a path key for reviewer evaluations from one user id. The source text is
 * "reviewer_evaluations", and buildPath calls the inherited joinValues with an empty string as its
 * second argument.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewerEvaluations extends SeparatedJoiner {
    private final String userId;

    public ReviewerEvaluations(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "reviewer_evaluations";
    }

    public String buildPath() {
        return joinValues(new String[]{this.userId}, "");
    }
}
