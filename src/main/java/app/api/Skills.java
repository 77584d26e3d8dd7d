/*
 * Builds a path key for skills from a company id and a user id. getSourceText supplies "skills",
 * and buildPath joins both ids through the base class's static helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class Skills extends SeparatedJoiner {
    private final String companyId;
    private final String userId;

    public Skills(String companyId, String userId) {
        Intrinsics.checkNotNullParameter(companyId, "companyId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.companyId = companyId;
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "skills";
    }

    public String buildPath() {
        // The company id precedes the user id, in constructor order.
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.companyId, this.userId}, null, 2, null);
    }
}
