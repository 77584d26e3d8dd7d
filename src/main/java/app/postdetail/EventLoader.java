/*
 * Starts loading a post or event and attaches the view that receives the outcome.
 */
package app.postdetail;

public interface EventLoader {
    void loadEvent(String itemId,
                   int eventId,
                   int eventDateId,
                   boolean isFollowing,
                   String typeResponse,
                   String typeData);
    void attachView(EventLoaderView view);
}
