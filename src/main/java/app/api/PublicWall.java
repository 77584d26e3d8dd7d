/*
 * Builds a path key for a public wall from an area id, a category id and a user id. getSourceText
 * returns "public_wall", and buildPath joins the three ids through the base class's static helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class PublicWall extends SeparatedJoiner {
    private final String areaId;
    private final String categoryId;
    private final String userId;

    public PublicWall(String areaId, String categoryId, String userId) {
        Intrinsics.checkNotNullParameter(areaId, "areaId");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.areaId = areaId;
        this.categoryId = categoryId;
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "public_wall";
    }

    public String buildPath() {
        // Segment order is area, category, user, the same as the constructor's parameters.
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.areaId, this.categoryId, this.userId}, null, 2, null);
    }
}
