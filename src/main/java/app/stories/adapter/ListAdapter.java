/*
 * Contract for a screen that can show a category, a story or a plain list, switch to an empty
 * state, report and set refreshing, and find an index.
 */
package app.stories.adapter;

import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;

import java.util.ArrayList;

public interface ListAdapter {

    void showCategory(Category category);

    void showStory(Story story);

    void showList(ArrayList list);

    void showEmptyState();

    boolean isLoading();

    void setRefreshing(boolean refreshing);

    void setClickListener(View.OnClickListener listener);

    int findIndex(String result);
}
