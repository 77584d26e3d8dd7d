/*
 * Handles the "see more" row that closes a search section. It draws a centered title in the
 * primary color, and a tap asks the search activity to run the search in its results view.
 */
package app.search.handler;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.utils.AppUtils;

import app.search.GroupedSearchAdapter;
import com.androidquery.AQuery;
import screen.ScreenUtils;

public class SearchMoreHandler implements SearchResultHandler {

    private Activity activity;

    public SearchMoreHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object item) {
        ((GeneralSearchActivity) activity).performSearch("RESULTS_VIEW");
    }

    @Override
    public void bindItem(Object item, GroupedSearchAdapter.ChildViewHolder holder, AQuery imageLoader) {
        Story story = (Story) item;
        holder.title.setText(story.getTitle());
        holder.title.setTextColor(AppUtils.primaryColor);
        holder.title.setGravity(Gravity.CENTER);
        // 16dp above and below, converted to pixels for the activity's screen density, with no
        // side padding.
        holder.title.setPadding(0, ScreenUtils.dpToPx(activity, 16), 0, ScreenUtils.dpToPx(activity, 16));
        holder.subtitle.setVisibility(View.GONE);
        holder.footer.setVisibility(View.GONE);
        holder.image.setVisibility(View.GONE);
        holder.avatar.setVisibility(View.GONE);
    }
}
