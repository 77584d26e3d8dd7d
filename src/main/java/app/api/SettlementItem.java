/*
 * Builds a path key for a settlement item from a settlement id and a user id. getSourceText
 * returns "settlement_item", and buildPath joins both ids through the base class's static helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class SettlementItem extends SeparatedJoiner {
    private final String settlementId;
    private final String userId;

    public SettlementItem(String settlementId, String userId) {
        Intrinsics.checkNotNullParameter(settlementId, "settlementId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.settlementId = settlementId;
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "settlement_item";
    }

    public String buildPath() {
        // The settlement id comes first and the user id second, in the order the constructor takes
        // them.
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.settlementId, this.userId}, null, 2, null);
    }
}
