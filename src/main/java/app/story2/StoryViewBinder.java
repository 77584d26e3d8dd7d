/*
 * Fills the views of a story card from a Story model, for list and detail screens. Subclasses call
 * the protected bind methods with the target views, and each sets text, visibility, images, badges
 * and click listeners for one part of the card. Taps go back through the StoryListener given to
 * the constructor, and a few are cast to PostDetailActions. bindActions works out one flag per
 * action from the company area, the category, the session config and the story state, counts the
 * flags to choose labels or icons only, and builds the buttons through the private builders. The
 * hasMedia field is shared state: bindMedia sets it and bindSharedPreview reads it, so bindMedia
 * must run first for the same story.
 */
package app.story2;

import poll.ui.PollView;

import app.share.ShareOption;

import app.stories.StoryListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.AdditionalInfo;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.event_view.DateEventSmallView;
import com.valtevel.woworker.customviews.story.actions.ActionsView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.utils.AppUtils;

import androidx.core.content.res.ResourcesCompat;

import app.player.VideoPlayerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;
import app.util3.GlideUtils;
import app.util3.HtmlTagHandler;
import app.util3.ImageUrlUtils;
import app.util3.TextLinkSpan;

import app.stories.AdditionalInfoView;
import app.stories.DocumentListener;

import app.share.ShareConfirmListener;

import app.links.LinkTextFormatter;

import app.base.BaseActivity;

import ui.dialogs.DialogHelper;

import app.stories.adapter.StoryActionListener;

import app.postdetail.PostDetailActions;

import poll.VoteEntry;
import poll.PollList;

/**
 * Also serves as the callback for share confirmation, text link spans and document taps, and
 * forwards each of these to the listener. One instance can bind many stories in turn, so the only
 * state carried between calls is hasMedia.
 */
public abstract class StoryViewBinder implements ShareConfirmListener, TextLinkSpan.ClickListener, DocumentListener {
    protected final Activity activity;
    protected final StoryListener listener;
    private final com.androidquery.AQuery imageLoader;
    protected final ResponseLogin session;
    /**
     * True after bindMedia found images, videos or external media for the last story it bound.
     * bindSharedPreview returns early while it is true, so a card never gets both a media block
     * and a link preview.
     */
    private boolean hasMedia = false;

    /**
     * The AQuery loader handles static images, while Glide handles GIFs and video thumbnails. The
     * session supplies the user id, the interactive config and the company id used in the
     * thumbnail URL.
     */
    public StoryViewBinder(Activity activity, StoryListener listener, com.androidquery.AQuery imageLoader, ResponseLogin session) {
        this.activity = activity;
        this.listener = listener;
        this.imageLoader = imageLoader;
        this.session = session;
    }

    private ActionsView.ActionItem attendButton(boolean showLabels, Story story) {
        // Only the exact value 1 counts as confirmed; 0 or any other value is treated as not
        // confirmed.
        boolean confirmed = story.getConfirmed() == 1;
        String label = "";
        int color;
        if (confirmed) {
            if (showLabels) {
                label = AppSession.getSessionString("EVENTS_BUTTON_ATTEND_WILL");
            }
            color = AppUtils.primaryColor;
        } else {
            if (showLabels) {
                label = AppSession.getSessionString("EVENTS_BUTTON_ATTEND_TO");
            }
            // This color resource is the inactive color shared by the attend, comment, vote, like,
            // react, share and message buttons.
            color = activity.getResources().getColor(2131100556);
        }
        // The lambda captures confirmed as it was at bind time, so listener.setStoryRead receives
        // the state shown on screen rather than a fresh read of the story.
        return new ActionsView.ActionItem(1856434, confirmed ? 2131231959 : 2131231958, 0, label, color, view -> onAttendClick(confirmed, story, view));
    }

    /**
     * With a non-zero count the label is the count, for example 3 comments shows "3", and the
     * primary color means the user has commented. With zero comments the color is always the
     * inactive one.
     */
    private ActionsView.ActionItem commentButton(boolean showLabels, Story story) {
        String sessionString;
        int color;
        boolean commented = story.getCommented() == 1;
        // The tap goes through onCommentClick, which calls listener.onStoryShare with the story.
        View.OnClickListener view_OnClickListener_2 = view -> onCommentClick(story, view);
        if (story.getNumberComments() > 0) {
            sessionString = String.valueOf(story.getNumberComments());
            if (commented) {
                color = AppUtils.primaryColor;
            } else {
                color = activity.getResources().getColor(2131100556);
            }
        } else {
            // With labels off this is a single space, whereas the like, vote and react builders
            // use an empty string in the same case.
            sessionString = showLabels ? AppSession.getSessionString("COMMENT_BUTTON") : " ";
            color = activity.getResources().getColor(2131100556);
        }
        return new ActionsView.ActionItem(1856433, (!commented) ? 2131231955 : 2131231956, 0, sessionString, color, view_OnClickListener_2);
    }

    /**
     * A story that is already voted keeps a null listener, so its button cannot be pressed. When
     * answerType is true, the button never gets a listener.
     */
    private ActionsView.ActionItem voteButton(boolean answerType, boolean showLabels, Story story) {
        String sessionString;
        int color;
        // Only a value of 1 counts as voted, and that alone decides both the primary color and the
        // icon.
        boolean voted = story.getVoted() == 1;
        View.OnClickListener view_OnClickListener_2 = null;
        if (voted) {
            color = AppUtils.primaryColor;
        } else {
            color = activity.getResources().getColor(2131100556);
            if (!answerType) {
                view_OnClickListener_2 = view -> onVoteClick(story, view);
            }
        }
        if (story.getNumberVotes() > 0) {
            // A positive count wins over the labels, so 12 votes shows "12" whether or not
            // showLabels is set.
            sessionString = String.valueOf(story.getNumberVotes());
        } else {
            // With no votes, the label depends on two flags. showLabels false shows nothing. answerType chooses
            // "answer" over the lower-cased "vote" text.
            sessionString = showLabels ? (answerType ? AppSession.getSessionString("ANSWER_BUTTON"): AppSession.getSessionString("VOTE").toLowerCase()) : "";
        }
        // The same two icon resources as attendButton are used, with voted mapped to the icon that
        // attendButton uses for confirmed.
        return new ActionsView.ActionItem(1856435, (!voted) ? 2131231958 : 2131231959, 0, sessionString, color, view_OnClickListener_2);
    }

    private void addStatusBadge(LinearLayout linearLayout, String statusText) {
        // Upper-cases the text first, so "Reviewed" is shown as "REVIEWED".
        String upperCase = statusText.toUpperCase();
        linearLayout.setVisibility(View.VISIBLE);
        // Because the children are removed before the lookup, the badge TextView is normally
        // created again on each call, and the layout ends up holding just this one badge.
        linearLayout.removeAllViews();
        TextView textViewFindViewById = linearLayout.findViewById(1856431);
        if (textViewFindViewById == null) {
            textViewFindViewById = new TextView(activity);
            linearLayout.addView(textViewFindViewById);
        }
        textViewFindViewById.setId(1856431);
        textViewFindViewById.setText(upperCase);
        textViewFindViewById.setTextColor(androidx.core.content.ContextCompat.getColor(textViewFindViewById.getContext(), 2131099698));
        // Gravity 17 is Gravity.CENTER, which is CENTER_VERTICAL (16) plus CENTER_HORIZONTAL (1).
        textViewFindViewById.setGravity(17);
        textViewFindViewById.setTypeface(null, Typeface.BOLD);
        textViewFindViewById.setPadding(0, ContextUtils.dpToPx(4), 0, ContextUtils.dpToPx(4));
        textViewFindViewById.setBackground(ResourcesCompat.getDrawable(activity.getResources(), 2131230900, null));
    }

    /**
     * Walks the tree depth first and sets every descendant, including nested groups, but leaves
     * the root viewGroup itself unchanged.
     */
    private void setChildrenEnabled(boolean enabled, ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            childAt.setEnabled(enabled);
            if (childAt instanceof ViewGroup) {
                setChildrenEnabled(enabled, (ViewGroup) childAt);
            }
        }
    }

    private ActionsView.ActionItem favouriteButton(Story story) {
        // The icon goes in the third slot and the label is always empty. bindActions adds this
        // button only when isFavourite() is already true, so the icon shown is always the one for
        // the favourite state.
        return new ActionsView.ActionItem(1856438, 0, story.isFavourite() ? 2131232030 : 2131232029, "", AppUtils.primaryColor, view -> onFavouriteClick(story, view));
    }

    private boolean isCommentAllowed(CompanyArea companyArea, Category category) {
        // A null area or a null category counts as allowing comments, and both must allow them.
        // For example, a null area with a category whose comments are disabled gives false.
        return (companyArea == null || companyArea.isInteractiveComment()) && (category == null || category.isCommentsEnabled());
    }

    private boolean isReactionAllowed(CompanyArea companyArea, Category category) {
        // Uses the same null rules as isCommentAllowed, but checks the reaction flags instead.
        return (companyArea == null || companyArea.isInteractiveReaction()) && (category == null || category.isReactionsEnabled());
    }

    private boolean isEventFinished(Story story) {
        String eventDateFinish = story.getEventDateFinish();
        // When the story has no finish date, the end is taken as one hour after the start.
        if (TextUtils.isEmpty(eventDateFinish)) {
            Calendar calParseCalendar = DateUtils.parseCalendar(story.getEventDateStart());
            if (calParseCalendar != null) {
                // Calendar.add rolls into the next day when needed, so a start at 23:30 gives an
                // end at 00:30 on the following day.
                calParseCalendar.add(Calendar.HOUR_OF_DAY, 1);
                // If the start date cannot be parsed, eventDateFinish stays empty and is passed on
                // as is, and the result then rests on DateUtils.isAfterDateTime.
                eventDateFinish = DateUtils.formatDateUtc(calParseCalendar.getTime());
            }
        }
        return DateUtils.isAfterDateTime(DateUtils.nowUtcString(), eventDateFinish);
    }

    /**
     * Tapping the link row does not open the URL; it shows the same additional-info dialog that
     * the document row shows.
     */
    private void onLinkClick(Story story, View view) {
        showAdditionalInfo(story);
    }

    private void onDocumentClick(Story story, View view) {
        showAdditionalInfo(story);
    }

    private void onAttendClick(boolean confirmed, Story story, View view) {
        // Passes the confirmed state captured when the button was built, not the story's current
        // field.
        listener.setStoryRead(confirmed, story);
    }

    private void onCommentClick(Story story, View view) {
        listener.onStoryShare(story);
    }

    private void onFavouriteClick(Story story, View view) {
        listener.onStoryPinned(story);
    }

    private void onGroupClick(Story story, View view) {
        // Selects the tab for the story's group id.
        listener.onTabSelected(story.getGroupId());
    }

    /**
     * The listener must implement PostDetailActions here, because this cast has no instanceof
     * check. It is wired only from bindCategoryImage when group clicks are allowed.
     */
    private void onMediaGroupClick(Story story, View view) {
        ((PostDetailActions) listener).onLinkClicked(story.getGroupId(), story.getCategoryId());
    }

    /**
     * When groupClickDisabled is false, isOne categories open the group, but only if the listener is a
     * PostDetailActions. Otherwise the author link is shared only for identified, non-admin
     * authors outside isOne and type 4 categories.
     */
    private void onAuthorClick(boolean groupClickDisabled, Story story, View view) {
        // The isOne test takes priority: when group clicks are allowed, a non-PostDetailActions
        // listener makes the tap do nothing rather than fall through to the author branch.
        if (!groupClickDisabled && AppUtils.isOne(story.getCategoryType())) {
            if (listener instanceof PostDetailActions) {
                ((PostDetailActions) listener).onLinkClicked(story.getGroupId(), story.getCategoryId());
            }
        } else if (!story.isAdmin() && !AppUtils.isOne(story.getCategoryType()) && story.getCategoryType() != 4 && !TextUtils.isEmpty(story.getUserId())) {
            listener.shareLink(story.getUserId(), story.getUserName(), story.getUserLastName());
        }
    }

    private void onAuthorNameClick(Story story, View view) {
        // Uses the same exclusions as the author branch of onAuthorClick, but with no group path.
        // bindAuthor attaches it to the avatar image.
        if (story.isAdmin() || AppUtils.isOne(story.getCategoryType()) || story.getCategoryType() == 4 || TextUtils.isEmpty(story.getUserId())) {
            return;
        }
        listener.shareLink(story.getUserId(), story.getUserName(), story.getUserLastName());
    }

    private void onLikeClick(Story story, View view) {
        // Sends the inverse of the current like state, so a liked story sends false.
        listener.onStoryRead(story, !story.isLiked());
    }

    private void playVideo(Story story) {
        // Needs story.getVideo() to be non-null. bindMedia wires this only when the videos list is
        // not empty.
        listener.openLink(story.getVideo().getId());
    }

    private void onExternalMediaClick(Story story, View view) {
        ((PostDetailActions) listener).onUrlClicked(story.getExternalMedia().get(0));
    }

    private void openStoryDetail(Story story, View view) {
        // Sends the tapped view along with the story to listener.onStoryMenuClick.
        listener.onStoryMenuClick(story, view);
    }

    private void onReactClick(Story story, View view) {
        // The react button's tap ends in listener.deleteStory with the story.
        listener.deleteStory(story);
    }

    private void onShareClick(int viewType, Story story, View view) {
        // Passes on the viewType that bindActions received, so the listener can tell which screen
        // the share came from.
        listener.bindStoryItem(viewType, story, view);
    }

    private void onLinkListClick(ArrayList<String> linksAndEmails, View view) {
        ((PostDetailActions) listener).onUrlClicked(linksAndEmails.get(0));
    }

    private void onVoteClick(Story story, View view) {
        // Taps on reviewed stories are ignored, and a null listener is tolerated here, unlike most
        // other handlers.
        if (listener != null && !story.isReviewed()) {
            listener.onStoryHidden(story);
        }
    }

    private ActionsView.ActionItem likeButton(boolean showLabels, Story story) {
        String sessionString;
        int color;
        View.OnClickListener view_OnClickListener_2 = view -> onLikeClick(story, view);
        // Example: with 0 likes and showLabels set, the label is "LIKE_BUTTON" in the inactive
        // color, while the icon still reflects isLiked().
        if (story.getNumberLikes() > 0) {
            sessionString = String.valueOf(story.getNumberLikes());
            // The primary color needs both a positive count and isLiked(). A liked story with a
            // zero count keeps the inactive color.
            color = story.isLiked() ? AppUtils.primaryColor: activity.getResources().getColor(2131100556);
        } else {
            sessionString = showLabels ? AppSession.getSessionString("LIKE_BUTTON") : "";
            color = activity.getResources().getColor(2131100556);
        }
        return new ActionsView.ActionItem(1856439, story.isLiked() ? 2131231967 : 2131231966, 0, sessionString, color, view_OnClickListener_2);
    }

    private ActionsView.ActionItem messageButton(Story story) {
        // The message button never has a label or a count, and it always uses the inactive color
        // with its icon in the third slot.
        int color = activity.getResources().getColor(2131100556);
        View.OnClickListener view_OnClickListener_2 = view -> openStoryDetail(story, view);
        return new ActionsView.ActionItem(1856437,
            0,
            2131231969,
            "",
            color,
            view_OnClickListener_2);
    }

    private ActionsView.ActionItem reactButton(boolean showLabels, Story story) {
        String sessionString;
        int color;
        // Only a value of 1 counts as reacted.
        boolean reacted = story.getReacted() == 1;
        View.OnClickListener view_OnClickListener_2 = view -> onReactClick(story, view);
        // Follows the same pattern as commentButton: a positive count shows the number, colored
        // primary only if the user reacted, and a zero count shows the label or nothing.
        if (story.getNumberReactions() > 0) {
            sessionString = String.valueOf(story.getNumberReactions());
            if (reacted) {
                color = AppUtils.primaryColor;
            } else {
                color = activity.getResources().getColor(2131100556);
            }
        } else {
            sessionString = showLabels ? AppSession.getSessionString("REACT_BUTTON") : "";
            color = activity.getResources().getColor(2131100556);
        }
        return new ActionsView.ActionItem(1856432,
            !reacted ? 2131231973 : 2131231974,
            0,
            sessionString,
            color,
            view_OnClickListener_2);
    }

    private ActionsView.ActionItem shareButton(int viewType, Story story) {
        int color;
        // Only a value of 1 gives the primary color.
        if (story.getShared() == 1) {
            color = AppUtils.primaryColor;
        } else {
            color = activity.getResources().getColor(2131100556);
        }
        // The share button never shows a text label, even when showLabels is true. It shows the
        // count, or nothing when the count is zero.
        String sessionString = story.getNumberShares() > 0 ? String.valueOf(story.getNumberShares()) : "";
        View.OnClickListener view_OnClickListener_2 = view -> onShareClick(viewType, story, view);
        return new ActionsView.ActionItem(1856436, 2131231976, 0, sessionString, color, view_OnClickListener_2);
    }

    private void showAdditionalInfo(Story story) {
        // The publication text is the default. Type 10 is tested before isOne, so a type 10 story
        // always gets the event text.
        String string = AppSession.getSessionString("ADDITIONAL_INFORMATION_PUBLICATION");
        if (story.getCategoryType() == 10) {
            string = AppSession.getSessionString("ADDITIONAL_INFORMATION_EVENT");
        } else if (AppUtils.isOne(story.getCategoryType())) {
            string = AppSession.getSessionString("ADDITIONAL_INFORMATION_POST");
        }
        // The activity must be a BaseActivity for this cast. The icon resource id is passed as its
        // decimal string.
        DialogHelper.showMessageWithAction(
            (BaseActivity) activity,
            AppSession.getSessionString("ADDITIONAL_INFO"),
            string,
            String.valueOf(2131231948),
            AppSession.getSessionString("THANK_YOU"),
            AppUtils.primaryColor,
            null);
    }

    protected void bindReviewStatus(LinearLayout linearLayout, Story story) {
        linearLayout.removeAllViews();
        // For stories the user does not own, or without manual validation, only the REVIEWED badge
        // can appear, and only when the story is reviewed; otherwise the layout is left empty.
        if (!session.getId().equals(story.getUserId()) || !story.isManualValidation()) {
            if (story.isReviewed()) {
                addStatusBadge(linearLayout, AppSession.getSessionString("REVIEWED"));
            }
        } else if (story.isValid() || story.isReviewed()) {
            if (!story.isValid() && story.isReviewed()) {
                addStatusBadge(linearLayout, AppSession.getSessionString("REVIEWED_NO_VALID"));
            } else if (story.isValid() && story.isReviewed()) {
                addStatusBadge(linearLayout, AppSession.getSessionString("REVIEWED_VALID"));
            } else if (story.isValid() && !story.isReviewed()) {
                addStatusBadge(linearLayout, AppSession.getSessionString("PUBLISHED"));
            }
        } else {
            // addStatusBadge makes the layout visible, but this method never hides it, so when no
            // badge is added the layout is only emptied.
            addStatusBadge(linearLayout, AppSession.getSessionString("NO_REVIEWED_NO_VALID"));
        }
    }

    protected void clearLayout(RelativeLayout relativeLayout) {
        relativeLayout.removeAllViews();
    }

    protected void bindEventStatus(TextView textView, Story story, boolean forceShow) {
        // color2 is used only for the STARTED state; disabled, cancelled, finished and expired all
        // share color1. The TextView must have a background drawable for setColorFilter.
        int color1 = androidx.core.content.ContextCompat.getColor(textView.getContext(), 2131099831);
        int color2 = androidx.core.content.ContextCompat.getColor(textView.getContext(), 2131100612);
        // The checks run in this order, so a disabled story shows LABEL_DISABLED even if it is a
        // cancelled event, unless forceShow is set. With forceShow set, a disabled non-event story
        // is hidden.
        if (story.getDisabled() == 1 && !forceShow) {
            textView.setText(AppSession.getSessionString("LABEL_DISABLED").toUpperCase());
            textView.setVisibility(View.VISIBLE);
            textView.getBackground().setColorFilter(color1, PorterDuff.Mode.SRC_ATOP);
        } else if (story.getCategoryType() == 10) {
            if (story.getCancelled() == 1) {
                textView.setText(AppSession.getSessionString("CANCELLED").toUpperCase());
                textView.setVisibility(View.VISIBLE);
                textView.getBackground().setColorFilter(color1, PorterDuff.Mode.SRC_ATOP);
            } else if (isEventFinished(story)) {
                textView.setText(AppSession.getSessionString("FINISHED").toUpperCase());
                textView.setVisibility(View.VISIBLE);
                textView.getBackground().setColorFilter(color1, PorterDuff.Mode.SRC_ATOP);
            } else if (DateUtils.isAfterDateTime(DateUtils.nowUtcString(), story.getEventDateStart())) {
                textView.setText(AppSession.getSessionString("STARTED").toUpperCase());
                textView.setVisibility(View.VISIBLE);
                textView.getBackground().setColorFilter(color2, PorterDuff.Mode.SRC_ATOP);
            } else if (story.isAfterEventConfirmationLimitDate()) {
                textView.setText(AppSession.getSessionString("EXPIRED_CONFIRMATION_DATE").toUpperCase());
                textView.setVisibility(View.VISIBLE);
                textView.getBackground().setColorFilter(color1, PorterDuff.Mode.SRC_ATOP);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void openDocument(String str) {
        // A listener that does not implement PostDetailActions ignores document taps.
        if (listener instanceof PostDetailActions) {
            ((PostDetailActions) listener).onUserProfileClicked(str);
        }
    }

    protected void bindEventDate(DateEventSmallView dateEventSmallView, Story story, boolean showDate) {
        if (showDate) {
            dateEventSmallView.setVisibility(View.VISIBLE);
            dateEventSmallView.setDate(story.getEventDateStart());
            // The extra icon appears only when the event has two or more concurrent dates.
            dateEventSmallView.setIconVisible(story.getConcurrentDatesCount() > 1);
        } else {
            dateEventSmallView.setVisibility(View.GONE);
        }
    }

    protected void bindDisabledState(ActionsView actionsView, LinearLayout linearLayout, Story story) {
        // When the story is not disabled, nothing changes: the actions view and the children keep
        // whatever visibility and enabled state they already had.
        if (story.getDisabled() == 1) {
            actionsView.setVisibility(View.GONE);
            setChildrenEnabled(false, linearLayout);
        }
    }

    protected void bindEditDate(TextView textView, Story story) {
        // The text is cleared as well as hidden, so no earlier story's edit date is left in the
        // view.
        if (TextUtils.isEmpty(story.getEditDate())) {
            textView.setVisibility(View.GONE);
            textView.setText("");
            return;
        }
        textView.setVisibility(View.VISIBLE);
        // Joins four pieces with single spaces: the EDITED_ON text, the day as dd/MM/yyyy, the AT
        // text, and the time as HH:mm. All of them come from the same edit date string.
        textView.setText(AppSession.getSessionString("EDITED_ON") +
            " " + DateUtils.formatStringDate(story.getEditDate(), "dd/MM/yyyy") + " " + AppSession.getSessionString("AT") + " " +
            DateUtils.formatStringDate(story.getEditDate(), "HH:mm"));
    }

    protected void bindGroup(GroupStory groupStory, Story story) {
        // Private stories and stories with no group name never show the group chip.
        if (!TextUtils.isEmpty(story.getGroupName()) && !story.isPrivate()) {
            if (listener instanceof StoryActionListener) {
                // When the listener's title parses as a number equal to the story's group id, for
                // example title "42" and group 42, the chip is hidden. A title that does not parse
                // gives -1, which matches only a group id of -1.
                int intOrDefault = AppUtils.parseIntOrDefault(((StoryActionListener) listener).getTitle(), -1);
                if (story.getGroupId() == intOrDefault) {
                    groupStory.setVisibility(View.GONE);
                    return;
                }
            }
            groupStory.setStory(story.getGroupName(), story.getGroupImage(), story.getGroupIncludeAll());
            // The chip gets a fresh listener on each bind, pointing at the current story.
            groupStory.setOnClickListener(view -> onGroupClick(story, view));
            groupStory.setVisibility(View.VISIBLE);
            return;
        }
        groupStory.setVisibility(View.GONE);
    }

    protected boolean isInteractiveEnabled3(CompanyArea companyArea, Category category) {
        // A null area passes without consulting the session config, while a non-null area needs
        // both its own flag and the session flag. A null category passes.
        return (companyArea == null || (companyArea.isInteractiveEnabled() && session.getConfig().isInteractiveEnabled())) && (category == null || category.isInteractiveEnabled());
    }

    protected void bindMentions(TextView textView, Story story) {
        // Passes this binder in as the callback object for the mention setup.
        ContextUtils.setSuggestionList(activity, textView, this, story.getMentions());
    }

    protected void toggleHiddenBadge(LinearLayout linearLayout, TextView textView, boolean hidden) {
        // indexOfChild returns -1 when textView is not a direct child, which gives index 0, and
        // the badge then goes at the top.
        int iIndexOfChild = linearLayout.indexOfChild(textView) + 1;
        // findViewById searches the whole subtree, so a badge from an earlier bind is found again,
        // and hiding twice adds only one badge.
        LinearLayout existingBadge = linearLayout.findViewById(15616);
        if (hidden) {
            if (existingBadge == null) {
                LinearLayout badge = new LinearLayout(activity);
                badge.setId(15616);
                badge.setGravity(17);
                badge.setBackground(ResourcesCompat.getDrawable(activity.getResources(), 2131230898, null));
                badge.getBackground().setColorFilter(activity.getResources().getColor(2131099688), PorterDuff.Mode.SRC_ATOP);
                badge.setPadding(0, ContextUtils.dpToPx(2), 0, ContextUtils.dpToPx(2));
                badge.setMinimumHeight(ContextUtils.dpToPx(28));
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the badge fills the width and
                // wraps its height, with a bottom margin of 8dp.
                LinearLayout.MarginLayoutParams badgeParams = new LinearLayout.LayoutParams(-1, -2);
                badgeParams.setMargins(0, 0, 0, ContextUtils.dpToPx(8));
                badge.setLayoutParams(badgeParams);
                TextView hiddenLabel = new TextView(activity);
                hiddenLabel.setTextAppearance(activity, 2132017747);
                hiddenLabel.setTypeface(Typeface.DEFAULT_BOLD);
                hiddenLabel.setTextColor(androidx.core.content.ContextCompat.getColor(hiddenLabel.getContext(), 2131099698));
                hiddenLabel.setText(AppSession.getSessionString("HIDDEN"));
                LinearLayout.MarginLayoutParams labelParams = new LinearLayout.LayoutParams(-2, -2);
                labelParams.setMargins(ContextUtils.dpToPx(5), 0, 0, 0);
                hiddenLabel.setLayoutParams(labelParams);
                ImageView imageView = new ImageView(activity);
                imageView.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), 2131231965, null));
                // The icon is added before the label so it sits on the left, and the label's 5dp
                // left margin separates the two.
                badge.addView(imageView);
                badge.addView(hiddenLabel);
                linearLayout.addView(badge, iIndexOfChild);
                return;
            }
            return;
        }
        // Showing the story again removes the badge found by id.
        linearLayout.removeView(existingBadge);
    }

    /**
     * With preferStatusImage set, the status image comes first. GIFs go through Glide so they animate, and other
     * formats use the image loader at 88x88. The color filter is cleared so the status image is
     * not tinted.
     */
    protected void bindCategoryImage(ImageView imageView, Story story, boolean preferStatusImage, boolean groupClickDisabled) {
        // The image view is made visible on every path, even when a type 5 story ends up with no
        // drawable.
        imageView.setVisibility(View.VISIBLE);
        if (preferStatusImage) {
            if (!TextUtils.isEmpty(story.getStatusImage())) {
                imageView.setColorFilter(null);
                // The extension is the text after the last dot. For example, "status.GIF" gives
                // "GIF", which matches after lower-casing. A name with no dot yields the whole
                // string.
                String strSubstring = story.getStatusImage().substring(story.getStatusImage().lastIndexOf(".") + 1);
                if (strSubstring.toLowerCase().equals("gif")) {
                    com.bumptech.glide.request.target.DrawableImageViewTarget target = new com.bumptech.glide.request.target.DrawableImageViewTarget(imageView);
                    Context context = activity;
                    // Glide is skipped when the activity is null, and the view then keeps its
                    // previous drawable.
                    if (context != null) {
                        GlideUtils.with(context.getApplicationContext())
                                  .load(story.getStatusImage())
                                  .into(target);
                    }
                } else {
                    // The storage URL is rewritten to the 88x88 size, and the two true flags turn
                    // on AQuery's memory and file caching.
                    imageLoader.id(imageView).image(ImageUrlUtils.replaceStorageUrl(story.getStatusImage(), "88x88"), true, true);
                }
            } else {
                // Category type 5 without a status image shows nothing. The tap-to-open-group
                // action is added only when groupClickDisabled is false.
                if (story.getCategoryType() == 5) {
                    imageView.setImageDrawable(null);
                } else {
                    // The category image is requested with the primary color as a hex path part,
                    // so it arrives tinted.
                    imageLoader.id(imageView).image(ImageUrlUtils.replaceStorageUrlWithPath(story.getCategoryImage(), "88x88", AppUtils
                        .colorToHex(AppUtils.primaryColor)), true, true);
                    if (!groupClickDisabled) {
                        imageView.setOnClickListener(view -> onMediaGroupClick(story, view));
                    }
                }
            }
        } else {
            if (story.getCategoryType() == 10) {
                // Event cards use the event type's icon and color, so story.getEventType() must be
                // non-null for type 10. This branch sets no click listener.
                imageLoader.id(imageView).image(ImageUrlUtils.replaceStorageUrlWithPath(story.getEventType().getIconUrl(), "88x88", story.getEventType().getColor()), true, true);
            } else {
                imageLoader.id(imageView).image(ImageUrlUtils.replaceStorageUrlWithPath(story.getCategoryImage(), "88x88", AppUtils
                    .colorToHex(AppUtils.primaryColor)), true, true);
            }
        }
    }

    /**
     * The avatar is hidden when showAvatar is false, for isOne or type 4 categories, and for admin or
     * private stories. A story with no user id gets a placeholder image and, unless it is admin or
     * type 4, an anonymous name. Private stories get no click listeners at all.
     */
    protected void bindAuthor(Story story, TextViewCF textViewCF, ImageView imageView, ImageView availabilityImage, boolean showAvatar, boolean groupClickDisabled) {
        // The name is set first and may be replaced below by the anonymous text.
        textViewCF.setText(story.getUserName());
        availabilityImage.setVisibility(View.GONE);
        // Any one of these conditions hides the avatar, but the name handling below still runs.
        if (!showAvatar || AppUtils.isOne(story.getCategoryType()) || story.getCategoryType() == 4 || story.isAdmin() || story.isPrivate()) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(story.getUserId())) {
                // A story with no user id gets a fixed placeholder instead of a loaded image.
                imageView.setImageResource(2131232028);
            } else {
                // The avatar is loaded at 68x68 with memory and file caching.
                imageLoader.id(imageView).image(
                    ImageUrlUtils.replaceStorageUrl(story.getUserImage(), "68x68"), true, true);
                // An availability of 0 shows no icon, and a non-zero value whose icon lookup
                // returns null also leaves the icon hidden.
                if (story.getUserAvailability() != 0) {
                    Drawable availabilityIcon = ContextUtils.getCoworkerAvailabilityIcon(activity, story.getUserAvailability());
                    if (availabilityIcon != null) {
                        availabilityImage.setVisibility(View.VISIBLE);
                        imageLoader.id(availabilityImage).image(availabilityIcon);
                    }
                }
            }
        }
        // This check does not depend on showAvatar, so an anonymous story shows the anonymous name
        // even when the avatar is hidden.
        if (TextUtils.isEmpty(story.getUserId()) && !story.isAdmin() && story.getCategoryType() != 4) {
            textViewCF.setText(AppSession.getSessionString("ANONYMOUS_USER"));
        }
        if (!story.isPrivate()) {
            // The name opens the group or shares the author link, and the avatar only shares the
            // author link.
            textViewCF.setOnClickListener(view -> onAuthorClick(groupClickDisabled, story, view));
            imageView.setOnClickListener(view -> onAuthorNameClick(story, view));
        }
    }

    @Override
    public void onMediaLoading() {
    }

    @Override
    public void onTextClick(String text) {
        // The text from the clicked link span becomes the listener's filter.
        listener.onFilterChanged(text);
    }

    @Override
    public void onIndexClick(int i) {
        // The index is sent as its decimal string in the user id slot, with null names.
        listener.shareLink(String.valueOf(i), null, null);
    }

    protected void bindMedia(RelativeLayout relativeLayout, Story story, boolean isDetail) {
        // Reset first, so a story with no media leaves it false even if the previous story had
        // media.
        this.hasMedia = false;
        // Only the first media kind found is shown, in the order images, videos, external media. A
        // story with none of them leaves the layout's children untouched.
        if (!story.getImages().isEmpty()) {
            this.hasMedia = true;
            relativeLayout.removeAllViews();
            MediaPost mediaPost = new MediaPost(activity);
            // Sized image entries are used when present, and otherwise the plain image list.
            // Downloads are offered unless disabled.
            if (story.getImagesSizes().isEmpty()) {
                mediaPost.renderImages(story.getImages(), isDetail, !story.isDownloadDisabled());
            } else {
                mediaPost.renderImages(story.getImagesSizes(), isDetail, !story.isDownloadDisabled());
            }
            relativeLayout.addView(mediaPost);
            return;
        }
        if (!story.getVideos().isEmpty()) {
            this.hasMedia = true;
            relativeLayout.removeAllViews();
            // The player is built from the layout's context, while the MediaPost views use the
            // activity.
            VideoPlayerView videoPlayerView = new VideoPlayerView(relativeLayout.getContext());
            if (activity != null) {
                // The same drawable serves as both placeholder and error image, so a failed load
                // looks like a pending one.
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(2131231999).error(2131231999);
                GlideUtils.with(activity.getApplicationContext())
                          .applyDefaultRequestOptions(options)
                          .load(AppUtils.getVideoThumbnailUrl(story.getVideo().getId(), session.getCompany().getId()))
                          .into(videoPlayerView.getThumbnail());
            }
            videoPlayerView.showThumbnailAndPlay();
            videoPlayerView.setActiveDownload(!story.isDownloadDisabled());
            // Pressing play calls playVideo, which sends the video id to listener.openLink.
            videoPlayerView.setPlayerListener(() -> playVideo(story));
            relativeLayout.addView(videoPlayerView);
            return;
        }
        if (!story.getExternalMedia().isEmpty()) {
            this.hasMedia = true;
            // The preview is requested for the first external media entry only, before the layout
            // is cleared.
            ResponsePreview responsePreviewLoadPreview = listener.loadPreview(story.getExternalMedia().get(0));
            relativeLayout.removeAllViews();
            MediaPost previewPost = new MediaPost(activity);
            previewPost.setLifecycle(listener.getLifecycle());
            previewPost.loadMedia(isDetail, new ShareOption(
                story.getExternalMedia().get(0),
                responsePreviewLoadPreview,
                this,
                false,
                isDetail ? null : view -> onExternalMediaClick(story, view)
            ));
            relativeLayout.addView(previewPost);
        }
    }

    protected void bindPoll(LinearLayout linearLayout, Story story, boolean allowVoting) {
        // Each bind replaces any earlier poll view with a new PollView, and allowVoting is passed
        // through to it.
        if (story.getPoll() != null) {
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout.removeAllViews();
            linearLayout.addView(new PollView(activity, story, listener, allowVoting));
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfirm(String key, String value) {
        // The confirmed share key and value go straight to the listener's cache.
        listener.cacheValue(key, value);
    }

    protected void setLayoutBackground(LinearLayout linearLayout, int backgroundResource) {
        linearLayout.setBackgroundResource(backgroundResource);
    }

    /**
     * When keepText is true the date text is left unchanged, not cleared.
     */
    protected void bindDate(TextView textView, Story story, boolean keepText) {
        if (keepText) {
            return;
        }
        // The date is shown as text relative to now, built from the story's UTC date.
        textView.setText(DateUtils.toRelativeText(story.getDateUtc()));
    }

    protected void setLinkColor(TextView textView, int color) {
        textView.setLinkTextColor(color);
    }

    protected void bindEllipsizedText(TextViewEllipsable textViewEllipsable, Story story) {
        // Caps the text at six lines before it is bound, so longer text is cut and ends with the
        // view-more suffix.
        textViewEllipsable.setMaxLines(6);
        // Runs the shared plain-or-HTML binding first, which may hide the view when the text is
        // empty; the ellipsis is still set afterwards.
        bindEllipsizedHtml(textViewEllipsable, story.getText(), story);
        SpannableString spannableString = new SpannableString("... " + AppSession.getSessionString("VIEW_MORE"));
        // The span starts at index 3, the space after "...", so the three dots keep the text color
        // and only " VIEW_MORE" takes the link color. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(2131100558)), 3, spannableString.length(), 33);
        textViewEllipsable.setEllipsis(spannableString, 0);
    }

    protected void setTextColor(TextView textView, int color) {
        textView.setTextColor(color);
    }

    protected void setTypeface(TextView textView, Typeface typeface) {
        textView.setTypeface(typeface);
    }

    protected void bindHtmlText(TextView textView, String text, Story story) {
        Spanned spannedFromHtml;
        // Empty or null text hides the view and leaves its old text in place.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        // Plain text is any story outside isOne and type 4 whose text has neither "<p" nor "<br".
        // For example, "Hello" in a type 2 story is linked as plain text, while "<p>Hello</p>"
        // goes through Html.fromHtml.
        if (!AppUtils.isOne(story.getCategoryType()) && story.getCategoryType() != 4 && !text.contains("<p") && !text.contains("<br")) {
            String encodedText = AppUtils.encodeUrlBraces(text);
            SpannableString spannableString = new SpannableString(encodedText);
            spannedFromHtml = AppUtils.relinkUrls(spannableString);
        } else {
            // Trailing breaks are trimmed before cleaning, and URL braces are encoded last, just
            // before parsing.
            String encodedHtml = AppUtils.encodeUrlBraces(AppUtils.cleanHtml(AppUtils.trimTrailingBreaks(text)));
            spannedFromHtml = Html.fromHtml(encodedHtml, null, new HtmlTagHandler());
        }

        // Both paths pass through LinkTextFormatter with the session, and its output is the text
        // that gets shown.
        LinkTextFormatter textFormatter = new LinkTextFormatter(this.activity, this.session, spannedFromHtml);
        textView.setText(textFormatter.getText());
        textView.setTextIsSelectable(true);
        // This must follow setTextIsSelectable, which sets its own movement method; putting
        // LinkMovementMethod in afterwards keeps the links tappable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Uses the same plain-text or HTML test as bindHtmlText, but turns &nbsp; into spaces first.
     * The plain path colors links instead of re-linking them.
     */
    protected void bindEllipsizedHtml(TextViewEllipsable textViewEllipsable, String text, Story story) {
        if (TextUtils.isEmpty(text)) {
            textViewEllipsable.setVisibility(View.GONE);
            return;
        }
        textViewEllipsable.setVisibility(View.VISIBLE);
        if (!AppUtils.isOne(story.getCategoryType()) && story.getCategoryType() != 4 && !text.contains("<p") && !text.contains("<br")) {
            // Links in plain text are only colored here, using this view's own link color
            // resource.
            textViewEllipsable.setText(AppUtils.colorLinks(text.replace("&nbsp;", " "), androidx.core.content.ContextCompat.getColor(textViewEllipsable.getContext(), 2131100557)));
            return;
        }
        // Buffering as SPANNABLE keeps the spans editable, which the ellipsis handling can use
        // later.
        textViewEllipsable.setText(Html.fromHtml(AppUtils.encodeUrlBraces(AppUtils.cleanHtml(AppUtils.trimTrailingBreaks(text.replace("&nbsp;", " ")))), null, new HtmlTagHandler()), TextView.BufferType.SPANNABLE);
    }

    protected void bindActions(Story story, ActionsView actionsView, boolean canAttend, boolean canVote, boolean canReact, boolean canComment, boolean canMessage, boolean skipAuthorChecks, int viewType, boolean hideShare) {
        // Old buttons are cleared and the view is made visible before the flags are computed, so a
        // later rule can still hide it.
        actionsView.removeAllViews();
        actionsView.setVisibility(View.VISIBLE);
        CompanyArea companyAreaFindCompanyArea = listener.findCompanyArea(String.valueOf(story.getGroupId()));
        Category categoryFindCategory = listener.findCategory(story.getCategoryId(), story.getCategoryType());
        // Attend needs a known area, a non-informative event that is not cancelled, and either a
        // confirmation limit not yet passed or an existing confirmation. For example, a story past
        // its limit with confirmed = 1 still gets the button.
        boolean showAttend = canAttend && companyAreaFindCompanyArea != null && !story.isEventInformative() && story.getCancelled() != 1 && (!story.isAfterEventConfirmationLimitDate() || story.getConfirmed() == 1);

        // A null area allows voting; a known area needs both comments and interactivity enabled.
        boolean showVote = canVote && (companyAreaFindCompanyArea == null || (companyAreaFindCompanyArea.isInteractiveComment() && companyAreaFindCompanyArea.isInteractiveEnabled()));
        // No caller flag gates the like button. It needs a known area with likes on, the session's
        // interactive config, and a public story.
        boolean showLike = companyAreaFindCompanyArea != null && session.getConfig().isInteractiveEnabled() && isInteractiveEnabled3(companyAreaFindCompanyArea, categoryFindCategory) && companyAreaFindCompanyArea.isInteractiveLike() && !story.isPrivate();
        // React and comment follow the same gate, with their own caller flag and allow check, and
        // both exclude informative notes and private stories.
        boolean showReact = canReact && isInteractiveEnabled3(companyAreaFindCompanyArea, categoryFindCategory) && isReactionAllowed(companyAreaFindCompanyArea, categoryFindCategory) && !story.isInformativeNote() && !story.isPrivate();
        boolean showComment = canComment && isInteractiveEnabled3(companyAreaFindCompanyArea, categoryFindCategory) && isCommentAllowed(companyAreaFindCompanyArea, categoryFindCategory) && !story.isInformativeNote() && !story.isPrivate();
        // With skipAuthorChecks true, the message button skips the author checks. Otherwise it is offered only
        // on other users' public, non-admin stories outside category type 1. story.getUserId()
        // must not be null here when skipAuthorChecks is false.
        boolean showMessage = canMessage && (skipAuthorChecks || !story.getUserId().equals(this.session.getId()) && story.getCategoryType() != 1 && !story.isAdmin() && !story.isPrivate());
        // Favourite appears only on stories that are already favourites.
        boolean showFavourite = story.isFavourite();
        // Share needs interactive content in the session, a known area with sharing on, and a
        // public story, and hideShare overrides all of these.
        boolean showShare = !hideShare && session.hasInteractiveContent() && companyAreaFindCompanyArea != null && companyAreaFindCompanyArea.isInteractiveShare() && !story.isPrivate();
        // Stories of category type 6 or 7 with no author id have nobody to message, so this clears
        // the message button even when skipAuthorChecks forced it on.
        if (TextUtils.isEmpty(story.getUserId()) && (story.getCategoryType() == 7 || story.getCategoryType() == 6)) {
            showMessage = false;
        }
        // The buttons are still built below; only the actions view is hidden for unvalidated
        // manual-validation stories on view types 6 and 7.
        if ((viewType == 6 || viewType == 7) && story.isManualValidation() && !story.isValid()) {
            actionsView.setVisibility(View.GONE);
        }
        // The counter starts at 1, so showLabels (show text labels) holds only while at most three
        // buttons are enabled. For example, attend, like and comment give 4 and keep the labels.
        // Adding favourite gives 5, and the buttons fall back to icons and counts.
        int buttonCount = 1;
        for (Boolean shown : Arrays.asList(showAttend, showVote, showLike, showReact, showComment, showMessage, showFavourite, showShare)) {
            if (shown) {
                buttonCount++;
            }
        }
        boolean showLabels = buttonCount <= 4;
        // Buttons are added in a fixed order (attend, vote, like, react, comment, share,
        // favourite, message), which is not the order used for counting.
        ArrayList actions = new ArrayList();
        if (showAttend) {
            actions.add(attendButton(showLabels, story));
        }
        if (showVote) {
            // Category type 4 builds the vote button in answer mode, which gives it no tap
            // listener.
            actions.add(voteButton(story.getCategoryType() == 4, showLabels, story));
        }
        if (showLike) {
            actions.add(likeButton(showLabels, story));
        }
        if (showReact) {
            actions.add(reactButton(showLabels, story));
        }
        if (showComment) {
            actions.add(commentButton(showLabels, story));
        }
        if (showShare) {
            actions.add(shareButton(viewType, story));
        }
        if (showFavourite) {
            actions.add(favouriteButton(story));
        }
        if (showMessage) {
            actions.add(messageButton(story));
        }
        actionsView.setActions(actions);
    }

    protected void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    protected void bindLinks(LinearLayout linksLayout, LinearLayout linkLayout, ImageView linkIcon, LinearLayout documentLayout, ImageView documentIcon, Story story) {
        // A finished type 4 story hides the whole links area, whatever URLs it has. The values 8
        // and 0 are View.GONE and View.VISIBLE.
        if (story.getCategoryType() == 4 && story.getFinished() == 1) {
            linksLayout.setVisibility(8);
            return;
        } else if (TextUtils.isEmpty(story.getUrl()) && TextUtils.isEmpty(story.getDocumentUrl()) && story.getDocuments().isEmpty()) {
            linksLayout.setVisibility(8);
            return;
        } else {
            linksLayout.setVisibility(0);
        }
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        if (!TextUtils.isEmpty(story.getUrl())) {
            linkLayout.setVisibility(0);
            // Both rows get the same tint for their background and icon, so each row must have a
            // background drawable.
            linkLayout.getBackground().setColorFilter(activity.getResources().getColor(2131099688), mode);
            linkLayout.setOnClickListener(view -> onLinkClick(story, view));
            linkIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, 2131100554), mode);
        } else {
            linkLayout.setVisibility(8);
        }
        // The document row is shown for either a single document URL or a non-empty documents
        // list.
        if (TextUtils.isEmpty(story.getDocumentUrl()) && story.getDocuments().isEmpty()) {
            documentLayout.setVisibility(8);
            return;
        }
        documentLayout.setVisibility(0);
        documentLayout.getBackground().setColorFilter(activity.getResources().getColor(2131099688), mode);
        documentLayout.setOnClickListener(view -> onDocumentClick(story, view));
        documentIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, 2131100554), mode);
    }

    protected void bindAdditionalInfo(LinearLayout linearLayout, Story story) {
        // A URL or any document in the list takes the multiple-info path, which also fills in the
        // single document title and URL.
        if (!TextUtils.isEmpty(story.getUrl()) || !story.getDocuments().isEmpty()) {
            linearLayout.removeAllViews();
            AdditionalInfo additionalInfo = new AdditionalInfo(story.getUrl(), story.getDocumentTitle(), story.getDocumentUrl());
            additionalInfo.setMultipleAdditionalInfo(story.getUrl(), story.getDocuments());
            linearLayout.addView(new AdditionalInfoView(activity, additionalInfo, this, true, true));
            return;
        }
        // Reached only when the URL is empty and the list is empty, so in practice this path
        // covers a lone document URL.
        if (!TextUtils.isEmpty(story.getUrl()) || !TextUtils.isEmpty(story.getDocumentUrl())) {
            linearLayout.removeAllViews();
            linearLayout.addView(new AdditionalInfoView(activity, new AdditionalInfo(story.getUrl(), story.getDocumentTitle(), story.getDocumentUrl()), this, true, true));
        } else {
            // With no URL and no documents the layout is just emptied; its visibility is not
            // changed.
            linearLayout.removeAllViews();
        }
    }

    protected void bindSharedPreview(RelativeLayout relativeLayout, TextView textView, Story story, boolean isDetail) {
        // Depends on bindMedia having run for this story first, otherwise hasMedia may come from
        // the previous story.
        if (this.hasMedia) {
            return;
        }
        // story.getText() must be non-null here, since the trailing-whitespace trim below calls
        // subSequence on it.
        ArrayList<String> linksAndEmails = AppUtils.extractUrls(story.getText());
        // A shared post takes priority over links in the text and is previewed from the story's
        // own URL and data, without a tap listener.
        if (story.getSharedPost() != null) {
            relativeLayout.removeAllViews();
            MediaPost mediaPost = new MediaPost(activity);
            mediaPost.loadLinkPreview(new ShareOption(story.getUrl(), ResponsePreview.buildPreview(story), this, true, null));
            relativeLayout.addView(mediaPost);
            return;
        }
        // With no links in the text, nothing is changed and the layout keeps its children.
        if (linksAndEmails.size() <= 0) {
            return;
        }
        ResponsePreview responsePreviewLoadPreview = listener.loadPreview(linksAndEmails.get(0));
        relativeLayout.removeAllViews();
        MediaPost previewPost = new MediaPost(activity);

        // subSequence over the full length gives the whole text, which is then trimmed only at its
        // end.
        String strTrimTrailingWhitespace = AppUtils.trimTrailingWhitespace(story.getText().subSequence(0, story.getText().length())).toString();
        //Si viene el link en el texto, ocultar el text view
        if (!TextUtils.isEmpty(linksAndEmails.get(0)) && linksAndEmails.get(0).equals(strTrimTrailingWhitespace)) {
            // The comparison needs the whole trimmed text to equal the first link. Text with a
            // link plus other words keeps the TextView visible, and an image file name also turns
            // on the preview's link text.
            if (AppUtils.isImageFileName(linksAndEmails.get(0))) {
                previewPost.enableLinkText();
            }
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }

        previewPost.setLifecycle(listener.getLifecycle());
        // Only the first link is previewed, and the tap listener is left out in detail mode.
        previewPost.loadMedia(isDetail, new ShareOption(linksAndEmails.get(0), responsePreviewLoadPreview, this, false, isDetail ? null : view -> onLinkListClick(linksAndEmails, view)));
        relativeLayout.addView(previewPost);
    }

    protected void bindVotes(LinearLayout linearLayout, Story story) {
        // Only a value of 1 counts as voted. The three counts are listed in the order like,
        // indifferent, no-like, each with its own icon.
        if (story.getVoted() == 1) {
            ArrayList voteEntries = new ArrayList();
            voteEntries.add(new VoteEntry(2131231945, story.getNumberVotesLike()));
            voteEntries.add(new VoteEntry(2131231943, story.getNumberVotesIndifferent()));
            voteEntries.add(new VoteEntry(2131231944, story.getNumberVotesNoLike()));
            linearLayout.removeAllViews();
            linearLayout.addView(new PollList(activity, voteEntries));
            return;
        }
        // Without a vote the layout is emptied, so other users' results stay hidden.
        linearLayout.removeAllViews();
    }
}
