/*
 * Builds a path key for event locations from an area id and a user id. getSourceText returns
 * "event_locations", and buildPath joins both ids through the base class's static helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class EventLocations extends SeparatedJoiner {
    private final String areaId;
    private final String userId;

    public EventLocations(String areaId, String userId) {
        Intrinsics.checkNotNullParameter(areaId, "areaId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.areaId = areaId;
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "event_locations";
    }

    public String buildPath() {
        // The area id comes before the user id, in constructor order.
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.areaId, this.userId}, null, 2, null);
    }
}
