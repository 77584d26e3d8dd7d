/*
 * Builds a per-user query, with openid_authstate as source text, by passing the stored userID to
 * joinValues.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class OpenIdAuthStateRequest extends SeparatedJoiner {
    @NotNull
    private final String userID;

    public OpenIdAuthStateRequest(@NotNull String userID) {
        super();
        Intrinsics.checkNotNullParameter(userID, "userID");
        this.userID = userID;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "openid_authstate";
    }

    /**
     * The empty string is the second joinValues argument; the result depends only on userID.
     */
    public @NotNull String buildQuery() {
        return joinValues(new String[]{this.userID}, "");
    }
}
