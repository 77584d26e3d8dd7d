package timeline;

/**
 * Where a timeline event was added. Nothing in the app creates one yet; TimelineEventListener names it.
 */
public class EventPosition {
}
