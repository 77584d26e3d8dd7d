/*
 * Returns the fixed "postpone_survey" text unchanged as its path, because there are no id values
 * to join.
 */
package app.api;

import cache.SeparatedJoiner;

public final class PostponeSurvey2 extends SeparatedJoiner {
    public PostponeSurvey2() {
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "postpone_survey";
    }

    public String buildPath() {
        return getSourceText();
    }
}
