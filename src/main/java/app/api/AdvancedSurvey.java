/*
 * Builds a path key for an advanced survey from a survey id and a user id. getSourceText supplies
 * the fixed "advanced_survey" text, and buildPath hands both ids to the base class's static join
 * helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class AdvancedSurvey extends SeparatedJoiner {
    private final String surveyId;
    private final String userId;

    public AdvancedSurvey(String surveyId, String userId) {
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.surveyId = surveyId;
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "advanced_survey";
    }

    public String buildPath() {
        // The array order sets the segment order: survey id first, then user id.
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.surveyId, this.userId}, null, 2, null);
    }
}
