/*
 * Binds a story using the felt-typeface template into either the feed row holder (bind) or the
 * wall row holder (bindWithFlag). Each path clears the header layout and styles the title and body
 * with the felt font. It then calls the inherited StoryViewBinder helpers in a fixed order to fill
 * author, date, text, media, actions and status views. Apart from its background resource and the
 * number passed to bindActions, it binds exactly as StoryFeltRenderer does.
 */
package app.story2;

import app.stories.StoryListener;
import app.stories.adapter.StoriesAdapter;
import app.postdetail.WallStoryViewHolder;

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
 * Binds stories of a felt-typeface template to the feed and wall view holders.
 */
public class StoryDefaultRenderer extends StoryViewBinder implements ItemBinder {

    public StoryDefaultRenderer(Activity activity, StoryListener actions, AQuery imageLoader, ResponseLogin user) {
        super(activity, actions, imageLoader, user);
    }

    /** Felt typeface with the given text and link colours. */
    private void styleFeltBody(TextView view, int textColor, int linkColor) {
        // createFromAsset throws if the font asset is absent, so the file must ship under
        // assets/fonts.
        Typeface felt = Typeface.createFromAsset(activity.getAssets(), "fonts/felt.ttf");
        setTypeface(view, felt);
        setTextColor(view, textColor);
        setLinkColor(view, linkColor);
    }

    /** Felt typeface in the primary colour. */
    private void styleFeltTitle(TextView view) {
        Typeface felt = Typeface.createFromAsset(activity.getAssets(), "fonts/felt.ttf");
        setTypeface(view, felt);
        setTextColor(view, AppUtils.primaryColor);
    }

    // Feed row.
    @Override
    public void bind(Object item, RecyclerView.ViewHolder holder) {
        Story story = (Story) item;
        StoriesAdapter.StoryViewHolder vh = (StoriesAdapter.StoryViewHolder) holder;

        clearLayout(vh.headerLayout);

        setLayoutBackground(vh.footerLayout, 2131230899);

        // Feed rows use this one colour for both the body text and its links; wall rows keep it
        // for the text but colour links with the primary colour.
        int accent = activity.getResources().getColor(2131100554);
        styleFeltTitle(vh.bodyText);
        styleFeltBody(vh.summaryText, accent, accent);
        setVisibility(vh.badgeImage, View.VISIBLE);

        bindGroup(vh.groupStory, story);
        bindAuthor(story, vh.titleText, vh.avatarImage, vh.shareIcon, true, true);
        bindDate(vh.subtitleText, story, false);
        // Feed rows show the short title; the wall row binds the full title instead.
        bindEllipsizedHtml(vh.bodyText, story.getShortTitle(), story);
        bindEllipsizedText(vh.summaryText, story);
        bindMedia(vh.headerLayout, story, true);
        bindCategoryImage(vh.thumbnail, story, false, true);
        bindActions(story, vh.actionsView, false, true, true, true, true, false, 7, false);
        // Receives the same headerLayout that bindMedia has just filled, plus the summary view.
        bindSharedPreview(vh.headerLayout, vh.summaryText, story, true);
        bindEventDate(vh.dateEvent, story, false);
        bindEventStatus(vh.counterText, story, true);
        bindEditDate(vh.dateText, story);
        bindReviewStatus(vh.reactionsLayout, story);
        bindLinks(vh.commentsLayout, vh.tagsLayout, vh.lockIcon, vh.actionsLayout, vh.favouriteIcon, story);
        // Last step, so it acts on counterText after bindEventStatus has set it.
        toggleHiddenBadge(vh.footerLayout, vh.counterText, story.isHidden());
    }

    // Wall row.
    @Override
    public void bindWithFlag(Object item, RecyclerView.ViewHolder holder, boolean isMyProfile) {
        Story story = (Story) item;
        WallStoryViewHolder vh = (WallStoryViewHolder) holder;

        clearLayout(vh.headerLayout);

        setLayoutBackground(vh.bodyLayout, 2131230899);
        styleFeltTitle(vh.subtitleText);
        // Reads the colour resource inline, unlike the feed row, and passes the primary colour for
        // links.
        styleFeltBody(vh.statusText, activity.getResources().getColor(2131100554), AppUtils.primaryColor);

        bindGroup(vh.groupStory, story);
        bindAuthor(story, vh.nameText, vh.avatarImage, vh.iconImage, true, false);
        bindDate(vh.dateText, story, false);
        bindHtmlText(vh.subtitleText, story.getTitle(), story);
        bindHtmlText(vh.statusText, story.getText(), story);
        bindMedia(vh.headerLayout, story, false);
        bindCategoryImage(vh.coverImage, story, false, false);
        bindActions(story, vh.actionsView, false, true, true, true, true, true, 7, isMyProfile);
        bindVotes(vh.leftLayout, story);
        bindSharedPreview(vh.headerLayout, vh.statusText, story, false);
        // Runs after statusText has received the story text and the shared preview.
        bindMentions(vh.statusText, story);
        bindEventStatus(vh.titleText, story, false);
        bindEditDate(vh.badgeText, story);
        bindDisabledState(vh.actionsView, vh.leftLayout, story);
        // leftLayout is handed to bindVotes, bindDisabledState and bindReviewStatus, in that
        // order.
        bindReviewStatus(vh.leftLayout, story);
        bindAdditionalInfo(vh.rightLayout, story);
    }
}
