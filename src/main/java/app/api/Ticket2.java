/*
 * Builds a path key for a ticket from a user id and a guid. The source text is "get_ticket", and
 * buildPath joins both through the inherited joinValues.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class Ticket2 extends SeparatedJoiner {
    private final String guid;
    private final String userId;

    public Ticket2(String userId, String guid) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(guid, "guid");
        this.userId = userId;
        this.guid = guid;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "get_ticket";
    }

    public String buildPath() {
        // The user id goes before the guid, in constructor order, and the second argument to
        // joinValues is an empty string.
        return joinValues(new String[]{this.userId, this.guid}, "");
    }
}
