/*
 * Builds a path key for a reaction list from a company id and a user id. getSourceText supplies
 * "reaction_list", and buildPath joins both ids through the base class's static helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class ReactionList extends SeparatedJoiner {
    private final String companyId;
    private final String userId;

    public ReactionList(String companyId, String userId) {
        Intrinsics.checkNotNullParameter(companyId, "companyId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.companyId = companyId;
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "reaction_list";
    }

    public String buildPath() {
        // The company id comes first, so its segment is followed by the user id.
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.companyId, this.userId}, null, 2, null);
    }
}
