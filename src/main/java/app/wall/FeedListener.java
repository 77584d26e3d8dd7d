/*
 * Declares what a story feed accepts: a refresh, a newly added story, and a category selection
 * listener.
 */
package app.wall;

import com.valtevel.woworker.beans.Story;

public interface FeedListener {

    void refresh();

    void onStoryAdded(Story story);

    void setCategoryListener(CategorySelectionView view);
}
