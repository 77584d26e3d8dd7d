package timeline;

/**
 * An event placed on a timeline, as TimelineEventListener reports it. Nothing in the app creates one yet; TimelineEventListener names it.
 */
public class TimelineEvent {
}
