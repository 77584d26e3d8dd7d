/*
 * Binds a story as an important post into the feed row holder (bind) or the wall row holder
 * (bindWithFlag). The title is bold in the primary colour and the body uses the default typeface.
 * Beyond the shared StoryViewBinder helpers, it shows read-confirmation UI. In the feed,
 * showImportantLabel turns counterText into a two-line notice; on the wall, showImportantBanner
 * drives titleText and labelText as a message plus a confirm button. Private stories get some
 * action flags turned off, and a tap on the confirm button reaches the listener only when it is a
 * PostDetailActions.
 */
package app.story2;

import app.stories.StoryListener;
import app.stories.adapter.StoriesAdapter;
import app.postdetail.PostDetailActions;
import app.postdetail.WallStoryViewHolder;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;
import app.util3.ContextUtils;

import com.androidquery.AQuery;

/**
 * Binds stories of the important-post template: bold title, default-typeface body, and the
 * read-confirmation label and button.
 */
public class StoryImportantRenderer extends StoryViewBinder implements ItemBinder {

    public StoryImportantRenderer(Activity activity, StoryListener actions, AQuery imageLoader, ResponseLogin user) {
        super(activity, actions, imageLoader, user);
    }

    /** Default typeface with the given text and link colours. */
    private void styleBody(TextView view, int textColor, int linkColor) {
        // Null is passed to setTypeface, where the title style passes DEFAULT_BOLD.
        setTypeface(view, null);
        setTextColor(view, textColor);
        setLinkColor(view, linkColor);
    }

    /** Bold title in the primary colour. */
    private void styleTitle(TextView view) {
        setTypeface(view, Typeface.DEFAULT_BOLD);
        setTextColor(view, AppUtils.primaryColor);
    }

    /**
     * For an important story, shows the "confirmed" state once read, or else the explanation message
     * and a button that confirms the reading.
     */
    private void showImportantBanner(TextView messageView, TextView buttonView, Story story) {
        // Both views are hidden and the click listener dropped first, so a recycled holder never
        // keeps the previous story's banner or action; a story that is not important ends with
        // both hidden.
        messageView.setVisibility(View.GONE);
        buttonView.setVisibility(View.GONE);
        buttonView.setOnClickListener(null);

        if (story.isImportant()) {
            buttonView.setVisibility(View.VISIBLE);

            // Read state: only the button shows, at full width, with the confirmed text and a
            // tinted background, while the message stays hidden.
            if (story.isImportantRead()) {
                buttonView.setText(AppSession.getSessionString("CONFIRMED_READING"));
                Drawable background = activity.getResources().getDrawable(2131230898);
                background.setColorFilter(activity.getResources().getColor(2131100612), PorterDuff.Mode.SRC_ATOP);
                buttonView.setBackground(background);
                buttonView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(2131231949), null, null, null);
                buttonView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                // Unread state: the message appears with a primary-colour tint, and the button
                // wraps its text with 15 dp horizontal and 5 dp vertical padding and becomes
                // clickable.
                messageView.setText(AppSession.getSessionString("CONFIRM_IMPORTANT_READ_MSG"));
                messageView.setVisibility(View.VISIBLE);
                // Tints the message view's current background drawable with the primary colour.
                messageView.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                messageView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(2131231949), null, null, null);
                buttonView.setText(AppSession.getSessionString("CONFIRM_READING"));
                Drawable background = activity.getResources().getDrawable(2131230885);
                background.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                buttonView.setBackground(background);
                buttonView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(2131231949), null, null, null);
                buttonView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                buttonView.setPadding(ContextUtils.dpToPx(15), ContextUtils.dpToPx(5), ContextUtils.dpToPx(15), ContextUtils.dpToPx(5));
                // The click is routed to onConfirmClick and is attached only in this unread
                // branch.
                buttonView.setOnClickListener(this::onConfirmClick);
            }
        }
    }

    /**
     * Shows a two-line label only for an important story not yet read; every other story gets the
     * view set to GONE.
     */
    private void showImportantLabel(TextView labelView, Story story) {
        if (story.isImportant() && !story.isImportantRead()) {
            // The heading is upper-cased and joined to the confirmation text by a newline.
            String text = AppSession.getSessionString("IMPORTANT").toUpperCase() + "\n"
                    + AppSession.getSessionString("LABEL_READ_CONFIRMATION");
            SpannableString wrappedMessage = new SpannableString(text);
            // Both spans start at the length of the heading before upper-casing. With a
            // 9-character heading they cover index 9 to the end, so the newline and second line
            // get normal style at 0.8 relative size while the heading keeps the view's own style.
            wrappedMessage.setSpan(
                    new StyleSpan(Typeface.NORMAL),
                    AppSession.getSessionString("IMPORTANT").length(),
                    wrappedMessage.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wrappedMessage.setSpan(
                    new RelativeSizeSpan(0.8f),
                    AppSession.getSessionString("IMPORTANT").length(),
                    wrappedMessage.length(), 0);
            labelView.setText(wrappedMessage);
            labelView.setVisibility(View.VISIBLE);
            labelView.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            labelView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(2131231949), null, null, null);
        } else {
            labelView.setVisibility(View.GONE);
        }
    }

    /**
     * Only a PostDetailActions listener reacts, through onReloadClicked; with any other listener
     * the tap does nothing.
     */
    private void onConfirmClick(View view) {
        if (listener instanceof PostDetailActions) {
            ((PostDetailActions) listener).onReloadClicked();
        }
    }

    // Feed row.
    @Override
    public void bind(Object item, RecyclerView.ViewHolder holder) {
        Story story = (Story) item;
        StoriesAdapter.StoryViewHolder vh = (StoriesAdapter.StoryViewHolder) holder;

        clearLayout(vh.headerLayout);

        setLayoutBackground(vh.footerLayout, 2131230903);

        // The same colour resource as StoryMinimalRenderer's body style.
        int accent = activity.getResources().getColor(2131100556);
        styleTitle(vh.bodyText);
        styleBody(vh.summaryText, accent, accent);
        setVisibility(vh.badgeImage, View.INVISIBLE);

        bindGroup(vh.groupStory, story);
        bindAuthor(story, vh.titleText, vh.avatarImage, vh.shareIcon, true, true);
        bindDate(vh.subtitleText, story, false);
        bindEllipsizedHtml(vh.bodyText, story.getShortTitle(), story);
        bindEllipsizedText(vh.summaryText, story);
        bindMedia(vh.headerLayout, story, true);
        bindCategoryImage(vh.thumbnail, story, true, true);
        // The third and fourth booleans follow privacy, so a private story passes false for both.
        bindActions(story, vh.actionsView, false, false, !story.isPrivate(), !story.isPrivate(), true, false, 5, false);
        // The poll goes into reactionsLayout with false here, and into leftLayout with true on the
        // wall.
        bindPoll(vh.reactionsLayout, story, false);
        bindSharedPreview(vh.headerLayout, vh.summaryText, story, true);
        bindEventDate(vh.dateEvent, story, false);
        bindEventStatus(vh.counterText, story, true);
        bindEditDate(vh.dateText, story);
        // Runs after bindEventStatus on the same view: an unread important story gets its text
        // replaced, and any other story has counterText set to GONE before toggleHiddenBadge acts
        // on it.
        showImportantLabel(vh.counterText, story);
        bindLinks(vh.commentsLayout, vh.tagsLayout, vh.lockIcon, vh.actionsLayout, vh.favouriteIcon, story);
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
        styleBody(vh.statusText, activity.getResources().getColor(2131100556), AppUtils.primaryColor);

        bindGroup(vh.groupStory, story);
        bindAuthor(story, vh.nameText, vh.avatarImage, vh.iconImage, true, false);
        // Unlike the other renderers, the wall date binding receives isMyProfile instead of false.
        bindDate(vh.dateText, story, isMyProfile);
        bindHtmlText(vh.subtitleText, story.getTitle(), story);
        bindHtmlText(vh.statusText, story.getText(), story);
        bindMedia(vh.headerLayout, story, false);
        bindCategoryImage(vh.coverImage, story, true, false);
        // The third through sixth booleans all follow privacy here, where the feed ties only two
        // of them to it.
        bindActions(story, vh.actionsView, false, false, !story.isPrivate(), !story.isPrivate(), !story.isPrivate(), !story.isPrivate(), 5, isMyProfile);
        bindPoll(vh.leftLayout, story, true);
        bindSharedPreview(vh.headerLayout, vh.statusText, story, false);
        bindMentions(vh.statusText, story);
        bindEventStatus(vh.titleText, story, false);
        bindEditDate(vh.badgeText, story);
        bindDisabledState(vh.actionsView, vh.leftLayout, story);
        // Runs after bindEventStatus has also used titleText; the banner hides that view first and
        // shows it again only for an unread important story.
        showImportantBanner(vh.titleText, vh.labelText, story);
        bindAdditionalInfo(vh.rightLayout, story);
    }
}
