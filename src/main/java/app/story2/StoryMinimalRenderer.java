/*
 * Binds a plain story into the feed row holder. The header is cleared, the title is bold in the
 * primary colour and the body uses the default typeface with one fixed colour, then the shared
 * StoryViewBinder helpers fill the rest. bindWithFlag has an empty body, so a wall holder passed
 * to this renderer is left exactly as it was.
 */
package app.story2;

import app.stories.StoryListener;
import app.stories.adapter.StoriesAdapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import com.androidquery.AQuery;

/**
 * Binds stories of a plain template: bold title and default-typeface body. Only the feed row is
 * bound.
 */
public class StoryMinimalRenderer extends StoryViewBinder implements ItemBinder {

    public StoryMinimalRenderer(Activity activity, StoryListener actions, AQuery imageLoader, ResponseLogin user) {
        super(activity, actions, imageLoader, user);
    }

    /** Default typeface with fixed text and link colours. */
    private void styleBody(TextView view) {
        setTypeface(view, null);
        // The same resource colour is used for text and links.
        setTextColor(view, activity.getResources().getColor(2131100556));
        setLinkColor(view, activity.getResources().getColor(2131100556));
    }

    /** Bold title in the primary colour. */
    private void styleTitle(TextView view) {
        setTypeface(view, Typeface.DEFAULT_BOLD);
        setTextColor(view, AppUtils.primaryColor);
    }

    // Feed row.
    @Override
    public void bind(Object item, RecyclerView.ViewHolder holder) {
        Story story = (Story) item;
        StoriesAdapter.StoryViewHolder vh = (StoriesAdapter.StoryViewHolder) holder;

        clearLayout(vh.headerLayout);

        setLayoutBackground(vh.footerLayout, 2131230903);

        styleTitle(vh.bodyText);
        styleBody(vh.summaryText);
        // INVISIBLE hides the badge but keeps its layout space.
        setVisibility(vh.badgeImage, View.INVISIBLE);

        bindGroup(vh.groupStory, story);
        // The first boolean is false here, where the other renderers' feed rows pass true.
        bindAuthor(story, vh.titleText, vh.avatarImage, vh.shareIcon, false, true);
        bindDate(vh.subtitleText, story, false);
        bindEllipsizedHtml(vh.bodyText, story.getShortTitle(), story);
        bindEllipsizedText(vh.summaryText, story);
        bindMedia(vh.headerLayout, story, true);
        bindCategoryImage(vh.thumbnail, story, false, true);
        // The third to sixth booleans are all false, and 4 is passed where the other renderers
        // pass 5, 6, 7 or 21.
        bindActions(story, vh.actionsView, false, true,
                false, false, false, false, 4, false);
        bindSharedPreview(vh.headerLayout, vh.summaryText, story, true);
        bindEventDate(vh.dateEvent, story, false);
        bindEventStatus(vh.counterText, story, true);
        bindEditDate(vh.dateText, story);
        bindLinks(vh.commentsLayout, vh.tagsLayout, vh.lockIcon, vh.actionsLayout, vh.favouriteIcon, story);
        // Nothing else fills reactionsLayout in this renderer, so it is emptied to drop views from
        // an earlier binding of the holder.
        vh.reactionsLayout.removeAllViews();
        toggleHiddenBadge(vh.footerLayout, vh.counterText, story.isHidden());
    }

    // Nothing is bound on the wall row.
    @Override
    public void bindWithFlag(Object item, RecyclerView.ViewHolder holder, boolean isMyProfile) {

    }
}
