/*
 * Renders compact stories through inherited StoryViewBinder helpers, in two holder shapes. bind
 * fills a StoriesAdapter.StoryViewHolder and bindWithFlag fills a WallStoryViewHolder. Both clear
 * the header, call the group, author, date, title, media, category-image and action helpers, then
 * append a ShadowLabelLayout with the story text. It follows the same sequence as StoryCardBinder
 * but passes 21 to bindActions, builds its label directly, and its wall path calls bindMedia with
 * false. Mismatched item or holder types throw ClassCastException at the casts.
 */
package app.story2;

import app.stories.StoryListener;
import app.postdetail.WallStoryViewHolder;
import app.stories.adapter.StoriesAdapter;
import app.ui.label.ShadowLabelLayout;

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

public class StoryCompactBinder extends StoryViewBinder implements ItemBinder {

    public StoryCompactBinder(Activity activity, StoryListener actions, AQuery imageLoader, ResponseLogin session) {
        super(activity, actions, imageLoader, session);
    }

    /**
     * Bold face and primary colour are reapplied on every bind, so recycled title views always
     * match this style.
     */
    private void styleTitle(TextView view) {
        setTypeface(view, Typeface.DEFAULT_BOLD);
        setTextColor(view, AppUtils.primaryColor);
    }

    /**
     * The label is appended last to the RelativeLayout header, so it draws above whatever
     * bindMedia added before it.
     */
    private void addStoryText(RelativeLayout layout, Story story) {
        layout.addView(new ShadowLabelLayout(activity, story.getText()));
    }

    @Override
    public void bind(Object item, RecyclerView.ViewHolder holder) {
        Story story = (Story) item;
        StoriesAdapter.StoryViewHolder viewHolder = (StoriesAdapter.StoryViewHolder) holder;
        // Must run before bindMedia and addStoryText, which both add into headerLayout on a
        // possibly recycled holder.
        clearLayout(viewHolder.headerLayout);
        setLayoutBackground(viewHolder.footerLayout, R.drawable.bg_app_gray_white_bottom_radius);
        styleTitle(viewHolder.bodyText);
        setVisibility(viewHolder.badgeImage, View.INVISIBLE);
        bindGroup(viewHolder.groupStory, story);
        bindAuthor(story, viewHolder.titleText, viewHolder.avatarImage, viewHolder.shareIcon,
                true, true);
        bindDate(viewHolder.subtitleText, story, false);
        // The list path shows the short title ellipsized; the wall path below uses the full title.
        bindEllipsizedHtml(viewHolder.bodyText, story.getShortTitle(), story);
        bindMedia(viewHolder.headerLayout, story, true);
        bindCategoryImage(viewHolder.thumbnail, story, true, true);
        addStoryText(viewHolder.headerLayout, story);
        // 21 equals the item type that BinderRegistry aliases to view type 7, this binder's slot.
        // The last argument is false on the list path.
        bindActions(story, viewHolder.actionsView, false, false, true,
                true, true, false, 21, false);
        bindEventDate(viewHolder.dateEvent, story, false);
        bindEventStatus(viewHolder.counterText, story, true);
        bindEditDate(viewHolder.dateText, story);
        // The summary line is hidden and the reactions cleared on each bind, so a recycled holder
        // shows none of an earlier story's values.
        viewHolder.summaryText.setVisibility(View.GONE);
        viewHolder.reactionsLayout.removeAllViews();
        toggleHiddenBadge(viewHolder.footerLayout, viewHolder.counterText, story.isHidden());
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
        // Unlike the list path, the wall path passes false as the media flag.
        bindMedia(viewHolder.headerLayout, story, false);
        bindCategoryImage(viewHolder.coverImage, story, true, true);
        addStoryText(viewHolder.headerLayout, story);
        // The eighth argument is true here but false in bind; 21 stays the same in both paths.
        bindActions(story, viewHolder.actionsView, false, false, true,
                true, true, true, 21, hasRecyclerCallback);
        bindEventStatus(viewHolder.titleText, story, false);
        bindEditDate(viewHolder.badgeText, story);
        bindDisabledState(viewHolder.actionsView, viewHolder.leftLayout, story);
        // The status line is hidden for every compact wall story.
        viewHolder.statusText.setVisibility(View.GONE);
    }
}
