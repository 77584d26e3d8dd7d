/*
 * Renders story cards through inherited StoryViewBinder helpers, in two holder shapes. bind fills
 * a StoriesAdapter.StoryViewHolder and bindWithFlag fills a WallStoryViewHolder. Both clear the
 * header, call the same run of group, author, date, title, media, category-image and action
 * helpers, then append a shadow text label to the header. The flag reaches bindActions unchanged
 * as its last argument. Each method casts its arguments, so an item that is not a Story, or a
 * holder of the other shape, throws ClassCastException.
 */
package app.story2;

import app.stories.StoryListener;
import app.postdetail.WallStoryViewHolder;
import app.stories.adapter.StoriesAdapter;
import app.ui.label.ShadowLabelFactory;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import com.androidquery.AQuery;

public class StoryCardBinder extends StoryViewBinder implements ItemBinder {

    public StoryCardBinder(Activity activity, StoryListener actions, AQuery imageLoader, ResponseLogin session) {
        super(activity, actions, imageLoader, session);
    }

    /**
     * Bold face and the app primary colour are set on every bind, so recycled holders never keep
     * another binder's title style.
     */
    private void styleTitle(TextView view) {
        setTypeface(view, Typeface.DEFAULT_BOLD);
        setTextColor(view, AppUtils.primaryColor);
    }

    /**
     * The label is appended after bindMedia has filled the same header, and a RelativeLayout draws
     * later children over earlier ones, so the text sits above the media.
     */
    private void addStoryText(RelativeLayout layout, Story story) {
        layout.addView(ShadowLabelFactory
                .createShadowLabel(activity, story.getText()));
    }

    @Override
    public void bind(Object item, RecyclerView.ViewHolder holder) {
        Story story = (Story) item;
        StoriesAdapter.StoryViewHolder viewHolder = (StoriesAdapter.StoryViewHolder) holder;
        // Runs before bindMedia and addStoryText write into headerLayout. addStoryText only
        // appends, so the header has to be emptied first on a recycled holder.
        clearLayout(viewHolder.headerLayout);
        setLayoutBackground(viewHolder.footerLayout, R.drawable.bg_app_gray_white_bottom_radius);
        styleTitle(viewHolder.bodyText);
        setVisibility(viewHolder.badgeImage, View.INVISIBLE);
        bindGroup(viewHolder.groupStory, story);
        bindAuthor(story, viewHolder.titleText, viewHolder.avatarImage, viewHolder.shareIcon,
                true, true);
        bindDate(viewHolder.subtitleText, story, false);
        // The list path shows the short title through the ellipsizing helper; bindWithFlag shows
        // the full title instead.
        bindEllipsizedHtml(viewHolder.bodyText, story.getShortTitle(), story);
        bindMedia(viewHolder.headerLayout, story, true);
        bindCategoryImage(viewHolder.thumbnail, story, true, true);
        addStoryText(viewHolder.headerLayout, story);
        // 22 equals the item type that BinderRegistry aliases to view type 8, this binder's slot.
        // The last argument is fixed to false on this list path.
        bindActions(story, viewHolder.actionsView, false, false, true,
                true, true, false, 22, false);
        bindEventDate(viewHolder.dateEvent, story, false);
        bindEventStatus(viewHolder.counterText, story, true);
        bindEditDate(viewHolder.dateText, story);
        // The summary line is hidden and the reactions emptied on every bind, so a recycled holder
        // never shows another story's content there.
        viewHolder.summaryText.setVisibility(View.GONE);
        viewHolder.reactionsLayout.removeAllViews();
        // Runs last, after bindEventStatus has already written counterText.
        toggleHiddenBadge(viewHolder.footerLayout, viewHolder.counterText,
                story.isHidden());
    }

    @Override
    public void bindWithFlag(Object item, RecyclerView.ViewHolder holder, boolean hasRecyclerCallback) {
        Story story = (Story) item;
        WallStoryViewHolder viewHolder = (WallStoryViewHolder) holder;
        clearLayout(viewHolder.headerLayout);
        setLayoutBackground(viewHolder.bodyLayout, R.drawable.bg_app_gray_white_bottom_radius);
        styleTitle(viewHolder.subtitleText);
        bindGroup(viewHolder.groupStory, story);
        bindAuthor(story, viewHolder.nameText, viewHolder.avatarImage, viewHolder.iconImage,
                true, false);
        bindDate(viewHolder.dateText, story, false);
        bindHtmlText(viewHolder.subtitleText, story.getTitle(), story);
        bindMedia(viewHolder.headerLayout, story, true);
        bindCategoryImage(viewHolder.coverImage, story, true, true);
        addStoryText(viewHolder.headerLayout, story);
        // Differs from the list path in the eighth argument (true here) and in forwarding
        // hasRecyclerCallback.
        bindActions(story, viewHolder.actionsView, false, false, true,
                true, true, true, 22, hasRecyclerCallback);
        bindEventStatus(viewHolder.titleText, story, false);
        bindEditDate(viewHolder.badgeText, story);
        bindDisabledState(viewHolder.actionsView, viewHolder.leftLayout, story);
        // statusText is hidden for every card in the wall path.
        viewHolder.statusText.setVisibility(View.GONE);
    }
}
