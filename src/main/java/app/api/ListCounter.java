/*
 * Builds a path key for a list counter from an area id, a category id and a user id. getSourceText
 * supplies "list_counter", and buildPath joins the three ids through the base class's static
 * helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class ListCounter extends SeparatedJoiner {
    private final String areaId;
    private final String categoryId;
    private final String userId;

    public ListCounter(String areaId, String categoryId, String userId) {
        Intrinsics.checkNotNullParameter(areaId, "areaId");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.areaId = areaId;
        this.categoryId = categoryId;
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "list_counter";
    }

    public String buildPath() {
        // Here the user id comes last, after area and category, in constructor order.
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.areaId, this.categoryId, this.userId}, null, 2, null);
    }
}
