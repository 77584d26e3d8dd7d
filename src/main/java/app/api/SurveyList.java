package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class SurveyList extends SeparatedJoiner {
    private final String type;
    private final String userId;

    public SurveyList(String type, String userId) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.type = type;
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "survey_list";
    }

    /**
     * The type comes first, so each user gets one entry per type.
     */
    public String buildPath() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.type, this.userId}, null, 2, null);
    }
}
