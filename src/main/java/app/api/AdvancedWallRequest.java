/*
 * Builds a query from an area id, a category id and a user id, with advanced_wall as source text,
 * through SeparatedJoiner's static joinWithDefaults.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class AdvancedWallRequest extends SeparatedJoiner {
    @NotNull
    private final String areaId;
    @NotNull
    private final String categoryId;
    @NotNull
    private final String userId;

    /**
     * All three ids must be non-null; the Kotlin check throws naming the first null parameter.
     */
    public AdvancedWallRequest(@NotNull String areaId, @NotNull String categoryId, @NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(areaId, "areaId");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.areaId = areaId;
        this.categoryId = categoryId;
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "advanced_wall";
    }

    /**
     * The array order area, category, user fixes the query layout; null and 2 follow the values
     * where joinValues callers pass an empty string.
     */
    public @NotNull String buildQuery() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.areaId, this.categoryId, this.userId}, null, 2, null);
    }
}
