package hashtag;

/**
 * Represents an object that can search for hashtags
 */
public interface HashtagSearch {

    /**
     * Search hashtags for the given text
     * @param searchText text to look for in hashtags
     */
    void search(String searchText);

    /**
     * Set a listener to this class to receive search results
     * @param listener where to send the results
     */
    void setListener(HashtagView listener);

}
