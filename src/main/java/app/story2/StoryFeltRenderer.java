/*
 * Binds a story of the handwritten-note template into the feed row holder (bind) or the wall row
 * holder (bindWithFlag), each time starting by clearing the header layout. The title is drawn in
 * the felt font in the primary colour and the body in the felt font with a resource colour.
 * StoryViewBinder helpers then fill the rest of the row in a fixed order. It matches
 * StoryDefaultRenderer step for step, except for the background resource and passing 6 rather than
 * 7 to bindActions.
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
 * Binds stories of the handwritten-note template: title and body in the felt typeface.
 */
public class StoryFeltRenderer extends StoryViewBinder implements ItemBinder {

    public StoryFeltRenderer(Activity activity, StoryListener actions, AQuery imageLoader, ResponseLogin user) {
        super(activity, actions, imageLoader, user);
    }

    /** Felt typeface with the given text and link colours. */
    private void styleFeltBody(TextView view, int textColor, int linkColor) {
        // The font is read from assets on each call; createFromAsset throws if the file is absent.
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

        // A background resource used only by this template among these renderers.
        setLayoutBackground(vh.footerLayout, 2131230901);

        int accent = activity.getResources().getColor(2131100554);
        styleFeltTitle(vh.bodyText);
        // The same accent colour serves as both text and link colour in the feed body.
        styleFeltBody(vh.summaryText, accent, accent);
        // VISIBLE here, where the award, important and minimal renderers set the badge INVISIBLE.
        setVisibility(vh.badgeImage, View.VISIBLE);

        bindGroup(vh.groupStory, story);
        bindAuthor(story, vh.titleText, vh.avatarImage, vh.shareIcon, true, true);
        bindDate(vh.subtitleText, story, false);
        // bodyText gets the short title; summaryText is filled by bindEllipsizedText next.
        bindEllipsizedHtml(vh.bodyText, story.getShortTitle(), story);
        bindEllipsizedText(vh.summaryText, story);
        bindMedia(vh.headerLayout, story, true);
        bindCategoryImage(vh.thumbnail, story, false, true);
        // The feed passes false as the sixth boolean and as the last argument; the wall call
        // passes true and isMyProfile.
        bindActions(story, vh.actionsView, false, true, true, true, true, false, 6, false);
        bindSharedPreview(vh.headerLayout, vh.summaryText, story, true);
        bindEventDate(vh.dateEvent, story, false);
        bindEventStatus(vh.counterText, story, true);
        bindEditDate(vh.dateText, story);
        bindReviewStatus(vh.reactionsLayout, story);
        bindLinks(vh.commentsLayout, vh.tagsLayout, vh.lockIcon, vh.actionsLayout, vh.favouriteIcon, story);
        // Runs last and receives counterText, which bindEventStatus has already set.
        toggleHiddenBadge(vh.footerLayout, vh.counterText, story.isHidden());
    }

    // Wall row.
    @Override
    public void bindWithFlag(Object item, RecyclerView.ViewHolder holder, boolean isMyProfile) {
        Story story = (Story) item;
        WallStoryViewHolder vh = (WallStoryViewHolder) holder;

        clearLayout(vh.headerLayout);

        setLayoutBackground(vh.bodyLayout, 2131230901);
        styleFeltTitle(vh.subtitleText);
        styleFeltBody(vh.statusText, activity.getResources().getColor(2131100554), AppUtils.primaryColor);

        bindGroup(vh.groupStory, story);
        bindAuthor(story, vh.nameText, vh.avatarImage, vh.iconImage, true, false);
        bindDate(vh.dateText, story, false);
        // The wall shows the full title and full text as HTML, where the feed uses the short title
        // and ellipsized text.
        bindHtmlText(vh.subtitleText, story.getTitle(), story);
        bindHtmlText(vh.statusText, story.getText(), story);
        bindMedia(vh.headerLayout, story, false);
        bindCategoryImage(vh.coverImage, story, false, false);
        bindActions(story, vh.actionsView, false, true, true, true, true, true, 6, isMyProfile);
        bindVotes(vh.leftLayout, story);
        bindSharedPreview(vh.headerLayout, vh.statusText, story, false);
        bindMentions(vh.statusText, story);
        bindEventStatus(vh.titleText, story, false);
        bindEditDate(vh.badgeText, story);
        bindDisabledState(vh.actionsView, vh.leftLayout, story);
        bindReviewStatus(vh.leftLayout, story);
        bindAdditionalInfo(vh.rightLayout, story);
    }
}
