package hashtag;

import com.valtevel.woworker.beans.Hashtag;

import java.util.ArrayList;

/**
 * Presenter-side contract between the text input and the search backend.
 */
public interface HashtagView {

    /**
     * Check the current input and notify the listener
     */
    void onUpdate();

    /**
     * Set a listener to {@link HashtagView} to listen for updates
     * @param listener where to send listeners
     */
    void setListener(HashtagListener listener);

    /**
     * Show list of hashtags to the user
     * @param hashtags the hashtags to show to the user
     */
    void showHashtags(ArrayList<Hashtag> hashtags);

    /**
     * Set the search text
     * @param searchText the current value to search in hashtags
     */
    void setSearchText(String searchText);

}
