/*
 * Builds a per-user query, with list_personal_groups as source text, through SeparatedJoiner's
 * static joinWithDefaults.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class PersonalGroupsRequest extends SeparatedJoiner {
    @NotNull
    private final String userId;

    public PersonalGroupsRequest(@NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "list_personal_groups";
    }

    /**
     * Passes null and 2 after the single user id instead of the empty string joinValues callers
     * give.
     */
    public @NotNull String buildQuery() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.userId}, null, 2, null);
    }
}
