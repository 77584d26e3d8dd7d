/*
 * Builds a per-user query, with openid_required_config as source text, by passing the stored
 * userID to joinValues.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class OpenIdRequiredConfigRequest extends SeparatedJoiner {
    @NotNull
    private final String userID;

    public OpenIdRequiredConfigRequest(@NotNull String userID) {
        super();
        Intrinsics.checkNotNullParameter(userID, "userID");
        this.userID = userID;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "openid_required_config";
    }

    /**
     * With a single value, the same userID always gives the same query here.
     */
    public @NotNull String buildQuery() {
        return joinValues(new String[]{this.userID}, "");
    }
}
