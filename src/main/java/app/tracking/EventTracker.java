/*
 * Maps a tracking definition through an EventMapper created once per tracker, and hands the result
 * to b_2.a.
 */
package app.tracking;

import eventmapping.EventMapper;

import kotlin.jvm.internal.Intrinsics;

public final class EventTracker {
    private final EventMapper tracker;

    public EventTracker() {
        tracker = new EventMapper();
    }

    public final void track(TrackingDefinition definition, Object data) {
        // A null definition fails here, before any mapping happens.
        Intrinsics.checkNotNullParameter(definition, "definition");
        android.support.v4.media.session.b_2.a(tracker.map(definition));
    }
}
