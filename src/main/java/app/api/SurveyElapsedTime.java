/*
 * Builds a path key for survey elapsed time from a survey id and a user id. getSourceText supplies
 * "survey_elapsed_time", and buildPath joins both ids through the base class's static helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class SurveyElapsedTime extends SeparatedJoiner {
    private final String surveyId;
    private final String userId;

    public SurveyElapsedTime(String surveyId, String userId) {
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.surveyId = surveyId;
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "survey_elapsed_time";
    }

    public String buildPath() {
        // The survey id precedes the user id, matching the constructor's parameter order.
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.surveyId, this.userId}, null, 2, null);
    }
}
