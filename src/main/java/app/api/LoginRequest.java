/*
 * Builds a per-user query, with login as source text, by passing the user id to joinValues.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class LoginRequest extends SeparatedJoiner {
    @NotNull
    private final String userId;

    public LoginRequest(@NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "login";
    }

    /**
     * Requests for the same user id always produce the same string here.
     */
    public @NotNull String buildQuery() {
        return joinValues(new String[]{this.userId}, "");
    }
}
