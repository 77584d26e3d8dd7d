/*
 * Callbacks for a story view being opened, refreshed or dismissed.
 */
package app.stories;

public interface StoryViewListener {
    void onStoryOpen();

    void onStoryRefresh();

    void onStoryDismiss();
}
