/*
 * Handles user-story results, registered for publications, ideas and suggestions. The row shows
 * the author's name, the relative date, HTML-rendered text and either the first attached image or
 * the author's avatar. A tap opens the post detail with the post id and category label.
 */
package app.search.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import app.search.GroupedSearchAdapter;
import ui.datetext.DateUtils;
import app.util3.ImageUrlUtils;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.utils.AppUtils;

import com.androidquery.AQuery;

public class UserStoryResultHandler implements SearchResultHandler {

    private Activity activity;

    public UserStoryResultHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object item) {
        Story story = (Story) item;

        Intent intent = new Intent(activity, DetailPostActivity.class);
        intent.putExtra("postId", story.getId());
        intent.putExtra("catName", AppUtils.getCategoryLabel(false, story.getCategoryType()));
        activity.startActivity(intent);
    }

    @Override
    public void bindItem(Object item, GroupedSearchAdapter.ChildViewHolder holder, AQuery imageLoader) {
        Story story = (Story) item;

        holder.title.setText(story.getUserName());
        holder.subtitle.setText(DateUtils.toRelativeText(story.getDateUtc()));
        holder.footer.setText(Html.fromHtml(story.getText()));

        // Only one of the two image views is loaded. With images the avatar is hidden; otherwise
        // the image view is hidden.
        if (story.getImages() != null && story.getImages().size() > 0) {
            imageLoader.id(holder.image)
                    .image(ImageUrlUtils.replaceStorageUrl(story.getImages().get(0), "88x88"));
            holder.avatar.setVisibility(View.GONE);
        } else {
            imageLoader.id(holder.avatar)
                    .image(ImageUrlUtils.replaceStorageUrl(story.getUserImage(), "88x88"));
            holder.image.setVisibility(View.GONE);
        }
    }
}
