/*
 * Callback the presenter fires after handling each input update.
 */
package hashtag;

public interface HashtagListener {
    void onUpdate();
}
