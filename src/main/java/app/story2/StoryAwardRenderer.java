/*
 * Binds a story as an award post into either the feed row holder (bind) or the wall row holder
 * (bindWithFlag), using helpers inherited from StoryViewBinder. Both paths first pass headerLayout
 * to clearLayout. They then style and fill the row and append an award card, built by
 * addAwardView, to that same header layout. The card carries the story's title, HTML text and
 * first image.
 */
package app.story2;

import app.stories.StoryListener;
import app.stories.adapter.StoriesAdapter;
import app.postdetail.WallStoryViewHolder;
import app.binding.ThreeLabelRowBinding;
import app.util3.AppSession;
import app.util3.GlideUtils;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import com.androidquery.AQuery;

/**
 * Binds award stories: the title row stays empty and an award card is added to the header layout.
 */
public class StoryAwardRenderer extends StoryViewBinder implements ItemBinder {

    public StoryAwardRenderer(Activity activity, StoryListener actions, AQuery imageLoader, ResponseLogin user) {
        super(activity, actions, imageLoader, user);
    }

    /** Bold title in the primary colour. */
    private void styleTitle(TextView view) {
        setTypeface(view, Typeface.DEFAULT_BOLD);
        setTextColor(view, AppUtils.primaryColor);
    }

    /**
     * Adds the award card: the award heading, the story text and title, and the story's first image.
     */
    private void addAwardView(RelativeLayout parentLayout, Story story) {
        // Inflated without a parent; the root joins the row only through the addView call at the
        // end, so each bind adds one new card.
        ThreeLabelRowBinding binding = ThreeLabelRowBinding.inflate(activity.getLayoutInflater());
        binding.thirdTextView.setText(AppSession.getSessionString("AWARD_POST_TITLE"));
        binding.secondTextView.setText(AppUtils.fromHtml(story.getText()));
        binding.firstTextView.setText(story.getTitle());
        // Needs at least one image: get(0) on an empty list throws IndexOutOfBoundsException
        // before addView runs, so no card is added.
        GlideUtils.getRequestManagerForView(binding.getRoot()).load(story.getImages().get(0)).into(binding.iconView);
        parentLayout.addView(binding.getRoot());
    }

    // Feed row.
    @Override
    public void bind(Object item, RecyclerView.ViewHolder holder) {
        Story story = (Story) item;
        StoriesAdapter.StoryViewHolder vh = (StoriesAdapter.StoryViewHolder) holder;

        // Must run before addAwardView, because addView appends and a recycled holder would
        // otherwise still show cards from earlier rows.
        clearLayout(vh.headerLayout);

        setLayoutBackground(vh.footerLayout, 2131230903);
        styleTitle(vh.bodyText);
        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        setVisibility(vh.badgeImage, View.INVISIBLE);

        bindGroup(vh.groupStory, story);
        bindAuthor(story, vh.titleText, vh.avatarImage, vh.shareIcon, true, true);
        bindDate(vh.subtitleText, story, false);
        // An empty string goes where the other renderers pass the short title.
        bindEllipsizedHtml(vh.bodyText, "", story);
        bindCategoryImage(vh.thumbnail, story, true, true);
        addAwardView(vh.headerLayout, story);
        bindActions(story, vh.actionsView, false, false,
                true, true, true, false, 21, false);
        bindEventStatus(vh.counterText, story, true);
        bindEditDate(vh.dateText, story);
        // Award rows bind nothing into the summary or reactions, so they are hidden and emptied
        // here to drop content a reused holder may still carry.
        vh.summaryText.setVisibility(View.GONE);
        vh.reactionsLayout.removeAllViews();
        toggleHiddenBadge(vh.footerLayout, vh.counterText, story.isHidden());
    }

    // Wall row.
    @Override
    public void bindWithFlag(Object item, RecyclerView.ViewHolder holder, boolean isMyProfile) {
        Story story = (Story) item;
        WallStoryViewHolder vh = (WallStoryViewHolder) holder;

        clearLayout(vh.headerLayout);

        setLayoutBackground(vh.bodyLayout, 2131230903);
        styleTitle(vh.subtitleText);

        bindGroup(vh.groupStory, story);
        bindAuthor(story, vh.nameText, vh.avatarImage, vh.iconImage, true, false);
        bindDate(vh.dateText, story, false);
        bindHtmlText(vh.subtitleText, "", story);
        bindCategoryImage(vh.coverImage, story, true, true);
        addAwardView(vh.headerLayout, story);
        // Same flags as the feed call except the sixth boolean, which is true here, and the
        // caller's isMyProfile as the last argument.
        bindActions(story, vh.actionsView,  false, false,
                true, true, true, true, 21, isMyProfile);
        bindEventStatus(vh.titleText, story, false);
        bindEditDate(vh.badgeText, story);
        bindDisabledState(vh.actionsView, vh.leftLayout, story);
        vh.statusText.setVisibility(View.GONE);
    }
}
