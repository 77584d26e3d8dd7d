/*
 * Builds a query keyed by an area id alone, with no user id, with last_msg as source text, through
 * SeparatedJoiner's static joinWithDefaults.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class LastMessageRequest extends SeparatedJoiner {
    @NotNull
    private final String areaId;

    public LastMessageRequest(@NotNull String areaId) {
        super();
        Intrinsics.checkNotNullParameter(areaId, "areaId");
        this.areaId = areaId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "last_msg";
    }

    /**
     * Passes null and 2 after the single area id.
     */
    public @NotNull String buildQuery() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.areaId}, null, 2, null);
    }
}
