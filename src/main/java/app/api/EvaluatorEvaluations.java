/*
 * Builds a path key for evaluator evaluations from one user id. The source text is
 * "evaluator_evaluations", and buildPath calls the inherited joinValues with an empty string as
 * its second argument.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class EvaluatorEvaluations extends SeparatedJoiner {
    private final String userId;

    public EvaluatorEvaluations(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "evaluator_evaluations";
    }

    public String buildPath() {
        return joinValues(new String[]{this.userId}, "");
    }
}
