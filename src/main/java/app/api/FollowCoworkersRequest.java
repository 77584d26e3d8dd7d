/*
 * Builds a query from a view value and a user id, with follow_coworkers as source text, through
 * SeparatedJoiner's static joinWithDefaults.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class FollowCoworkersRequest extends SeparatedJoiner {
    @NotNull
    private final String view;
    @NotNull
    private final String userId;

    /**
     * The view string is stored as given; apart from the null check nothing limits its content.
     */
    public FollowCoworkersRequest(@NotNull String view, @NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.view = view;
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "follow_coworkers";
    }

    /**
     * View comes before user id; null and 2 follow the values.
     */
    public @NotNull String buildQuery() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.view, this.userId}, null, 2, null);
    }
}
