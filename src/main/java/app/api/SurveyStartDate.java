/*
 * Builds a path key for a survey start date by plain string concatenation instead of the base
 * class's join helpers.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class SurveyStartDate extends SeparatedJoiner {
    private final String surveyId;
    private final String userId;

    public SurveyStartDate(String surveyId, String userId) {
        Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.surveyId = surveyId;
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "survey_start_date";
    }

    public String buildPath() {
        // No separator goes between the source text and the survey id, only between the two ids.
        // For example, survey "7" and user "3" give "survey_start_date7_3".
        return getSourceText() + this.surveyId + "_" + this.userId;
    }
}
