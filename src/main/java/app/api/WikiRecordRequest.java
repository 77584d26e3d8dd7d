/*
 * Builds a query from a record id and a user id, with wiki_record as source text, through
 * SeparatedJoiner's static joinWithDefaults.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class WikiRecordRequest extends SeparatedJoiner {
    @NotNull
    private final String recordId;
    @NotNull
    private final String userId;

    /**
     * Both ids are Strings and are only null-checked, so a swapped pair goes undetected.
     */
    public WikiRecordRequest(@NotNull String recordId, @NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.recordId = recordId;
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "wiki_record";
    }

    /**
     * Record id precedes user id; null and 2 follow the array.
     */
    public @NotNull String buildQuery() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.recordId, this.userId}, null, 2, null);
    }
}
