/*
 * Read-only view of a feed entry: a string id plus three integer keys.
 */
package event.metadata;

public interface FeedItem {
    String getId();

    int getEventId();

    int getCategoryType();

    int getIdEventDate();
}
