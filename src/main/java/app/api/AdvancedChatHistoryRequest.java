/*
 * Keeps an area id and a user id and builds a query from them, in that order, through
 * SeparatedJoiner's static joinWithDefaults, with advanced_chat_history as source text.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class AdvancedChatHistoryRequest extends SeparatedJoiner {
    @NotNull
    private final String areaId;
    @NotNull
    private final String userId;

    /**
     * A null for either id fails Kotlin's parameter check with an exception naming it.
     */
    public AdvancedChatHistoryRequest(@NotNull String areaId, @NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(areaId, "areaId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.areaId = areaId;
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "advanced_chat_history";
    }

    /**
     * Passes null and 2 after the values instead of the empty string the joinValues callers use.
     */
    public @NotNull String buildQuery() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.areaId, this.userId}, null, 2, null);
    }
}
