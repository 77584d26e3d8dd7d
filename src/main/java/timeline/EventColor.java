package timeline;

/**
 * The colour given to a timeline event. Nothing in the app creates one yet; TimelineEventListener names it.
 */
public class EventColor {
}
