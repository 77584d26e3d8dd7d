/*
 * Builds a query from a user id and a ticket category id, with get_user_tickets as source text, by
 * passing both to joinValues.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class UserTicketsRequest extends SeparatedJoiner {
    @NotNull
    private final String userId;
    @NotNull
    private final String idTicketCategory;

    /**
     * Both are Strings, so a swapped pair still compiles and passes the null checks.
     */
    public UserTicketsRequest(@NotNull String userId, @NotNull String idTicketCategory) {
        super();
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(idTicketCategory, "idTicketCategory");
        this.userId = userId;
        this.idTicketCategory = idTicketCategory;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "get_user_tickets";
    }

    /**
     * User id precedes the ticket category id, with an empty second argument.
     */
    public @NotNull String buildQuery() {
        return joinValues(new String[]{this.userId, this.idTicketCategory}, "");
    }
}
