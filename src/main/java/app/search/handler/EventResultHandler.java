/*
 * Handles event results in search. The row shows the poster's name, the relative date and
 * HTML-rendered text, with the post's first image or else the poster's avatar. A tap opens the
 * post detail with the event extras added.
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

public class EventResultHandler implements SearchResultHandler {

    private Activity activity;

    public EventResultHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object item) {
        Story story = (Story) item;

        Intent intent = new Intent(activity, DetailPostActivity.class);
        intent.putExtra("postId", story.getId());
        // The same extras as a plain post, plus the event id and the event-date id.
        intent.putExtra("catName", AppUtils.getCategoryLabel(false, story.getCategoryType()));
        intent.putExtra("eventId", story.getEventId());
        intent.putExtra("idEventDate", story.getIdEventDate());
        activity.startActivity(intent);
    }

    @Override
    public void bindItem(Object item, GroupedSearchAdapter.ChildViewHolder holder, AQuery imageLoader) {
        Story story = (Story) item;

        holder.title.setText(story.getUserName());
        holder.subtitle.setText(DateUtils.toRelativeText(story.getDateUtc()));
        // The story text is HTML and is rendered rather than shown raw.
        holder.footer.setText(Html.fromHtml(story.getText()));

        // With at least one image, the first one is shown and the avatar is hidden. Without
        // images, the user's avatar is loaded and the image view is hidden.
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
