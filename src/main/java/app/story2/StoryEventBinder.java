/*
 * Renders event stories for a list holder and a wall holder, reusing inherited StoryViewBinder
 * helpers and adding event-only sections on the wall path. bind fills a
 * StoriesAdapter.StoryViewHolder with title, gray summary, shared preview, links and event date,
 * and makes no PostDetailActions cast. bindWithFlag fills a WallStoryViewHolder and then builds
 * two stacks. actionsLayout gets the date block and then the location; leftLayout gets the
 * add-member viewer, the manage button and the hashtag chip. The order matters because the first
 * helper of each stack empties its layout. The add-member viewer is given this binder as its
 * callback, so its events come back through the CoworkerCallback methods.
 */
package app.story2;

import coworker.CoworkerCallback;

import app.stories.StoryListener;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.map.MapPreviewView;
import app.postdetail.PostDetailActions;
import app.postdetail.WallStoryViewHolder;
import app.stories.adapter.StoriesAdapter;

import app.util3.AppSession;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.add_member.AddMemberViewer;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import event.EventDateView;
import event.LocationTextView;

import com.androidquery.AQuery;

import hashtag.HashtagChipView;

/**
 * Renders event stories. It also receives AddMemberViewer callbacks as a CoworkerCallback and
 * forwards them to actions when that is a PostDetailActions.
 */
public class StoryEventBinder extends StoryViewBinder implements ItemBinder, CoworkerCallback {

    public StoryEventBinder(Activity activity, StoryListener actions, AQuery imageLoader, ResponseLogin session) {
        super(activity, actions, imageLoader, session);
    }

    /**
     * The list path passes gray for both text and links; the wall path passes gray text with
     * primary-coloured links.
     */
    private void setTextStyle(TextView view, int textColor, int linkColor) {
        setTypeface(view, null);
        setTextColor(view, textColor);
        setLinkColor(view, linkColor);
    }

    private void styleTitle(TextView view) {
        setTypeface(view, Typeface.DEFAULT_BOLD);
        setTextColor(view, AppUtils.primaryColor);
    }

    /**
     * Clears the layout and then adds the date view. Because it clears, it must run before
     * addLocation appends into the same actionsLayout. The cast requires actions to be a
     * PostDetailActions.
     */
    private void addDateInfo(LinearLayout layout, Story story) {
        layout.setVisibility(View.VISIBLE);
        layout.removeAllViews();
        EventDateView dateView = new EventDateView(activity);
        dateView.setDate(story);
        layout.addView(dateView);
        // The concurrent-dates block is added below the date only when at least one extra date
        // exists; with an empty list only the single date view is added.
        if (story.getConcurrentDates().size() > 0) {
            layout.addView(dateView.createConcurrentDatesView(activity, story, (PostDetailActions) listener));
        }
    }

    /**
     * Adds nothing when there is no hashtag. When there is one, actions must be a PostDetailActions or
     * the cast throws.
     */
    private void addHashtag(LinearLayout layout, Story story) {
        if (story.getHashtag() != null) {
            HashtagChipView hashtagView = new HashtagChipView(activity, ((PostDetailActions) listener).getCompanyArea());
            hashtagView.setHashtag(story.getHashtag());
            hashtagView.setIHashtagEvent((PostDetailActions) listener);
            layout.addView(hashtagView);
        }
    }

    private void addAddMember(LinearLayout layout, Story story) {
        // Both lookups go through the listener, using the group id as a string and the category id
        // and type. Their results feed the interactive check below.
        CompanyArea companyArea = listener.findCompanyArea(String.valueOf(story.getGroupId()));
        Category category = listener.findCategory(story.getCategoryId(), story.getCategoryType());
        // Empties leftLayout on every call, even when no viewer is added. That is why
        // addManageButton and addHashtag must run after this in bindWithFlag.
        layout.removeAllViews();
        // Since && binds tighter than ||, the middle test reads (own event and canJoin 0) or
        // canInvite 1. Example: someone else's story with canInvite 1 and cancelled 0, before the
        // confirmation limit, shows the viewer whenever the interactive check passes.
        if (isInteractiveEnabled3(companyArea, category)
                && (story.getEventIsOwn(session) && story.getCanJoin() == 0 || story.getCanInvite() == 1)
                && story.getCancelled() == 0 && !story.isAfterEventConfirmationLimitDate()) {
            AddMemberViewer viewer = new AddMemberViewer(activity);
            // Passing this binder in means viewer events arrive at addCoworker and showEmpty here.
            viewer.setChangeStatus(this);
            viewer.setStatusCounts(story.getTotalInvitations(),
                    story.getTotalRejected(), story.getTotalConfirmations());
            viewer.addInvitations(story.getInvitations(), 1);
            viewer.setDefaultTextCounter("");
            if (companyArea.findCategoryByType(11) != null) {
                viewer.addAddButton();
            }
            // The invite button appears only when the reported total is nonzero and exceeds the
            // invitations loaded on the story: a total of 12 with 5 loaded shows it, a total of 0
            // never does.
            if (story.getTotalInvitations() != 0 && story.getTotalInvitations()
                    > story.getInvitations().size()) {
                viewer.addInviteButton();
            }
            layout.addView(viewer);
        }
    }

    /**
     * Click target for the manage button. It does nothing unless listener is a PostDetailActions,
     * in which case it calls onFollowClicked.
     */
    private void onManageClick(View view) {
        if (listener instanceof PostDetailActions) {
            ((PostDetailActions) listener).onFollowClicked();
        }
    }

    private void addLocation(LinearLayout layout, Story story) {
        LocationEvent location = story.getEventLocation();
        // A null or empty location falls to the else branch and shows the NO_LOCATION session
        // text.
        if (location != null && !location.isEmpty()) {
            // Text only when both coordinates are empty. If either one is present a MapPreviewView
            // is built; for example, latitude set with longitude empty still builds the map
            // preview.
            if (TextUtils.isEmpty(location.getLatitude())
                    && TextUtils.isEmpty(location.getLongitude())) {
                LocationTextView locationView = new LocationTextView(activity);
                locationView.setText(location.getTitle());
                // pin icon
                locationView.setIcon(2131231964);
                layout.addView(locationView);
            } else {
                layout.addView(new MapPreviewView(activity, 0,
                        location.getTitle(), location.getLatitude(), location.getLongitude()));
            }
        } else {
            LocationTextView locationView = new LocationTextView(activity);
            locationView.setText(AppSession.getSessionString("NO_LOCATION"));
            // pin icon
            locationView.setIcon(2131231964);
            layout.addView(locationView);
        }
    }

    private void addManageButton(LinearLayout layout, Story story) {
        // Only a user whose session id is among the event managers gets the button; for anyone
        // else nothing is added.
        if (!story.getEventManagers().isEmpty() && story.getEventManagers().contains(session.getId())) {
            ButtonView buttonView = new ButtonView(activity);
            buttonView.setColorButton(AppUtils.primaryColor);
            buttonView.setText(AppSession.getSessionString("MANAGE_ATTENDANCE_EVENT"));
            layout.addView(buttonView);
            // Gravity is set on both the button and leftLayout, and the layout's centring also
            // applies to the hashtag chip that addHashtag appends afterwards.
            buttonView.setGravity(Gravity.CENTER_HORIZONTAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            buttonView.setButtonClickListener(v -> StoryEventBinder.this.onManageClick(v));
        }
    }

    /**
     * CoworkerCallback hook, forwarded to onGroupClicked only when listener is a
     * PostDetailActions.
     */
    @Override
    public void showEmpty() {
        if (listener instanceof PostDetailActions) {
            ((PostDetailActions) listener).onGroupClicked();
        }
    }

    /**
     * No-op, as are clearCoworkers, showLoading and removeCoworker; of the callback methods, only
     * showEmpty and addCoworker forward anything.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void bind(Object item, RecyclerView.ViewHolder holder) {
        Story story = (Story) item;
        StoriesAdapter.StoryViewHolder viewHolder = (StoriesAdapter.StoryViewHolder) holder;
        clearLayout(viewHolder.headerLayout);
        setLayoutBackground(viewHolder.footerLayout, R.drawable.bg_app_gray_white_bottom_radius);
        styleTitle(viewHolder.bodyText);
        setTextStyle(viewHolder.summaryText,
                activity.getResources().getColor(R.color.colorGray),
                activity.getResources().getColor(R.color.colorGray));
        setVisibility(viewHolder.badgeImage, View.INVISIBLE);
        bindGroup(viewHolder.groupStory, story);
        bindAuthor(story, viewHolder.titleText, viewHolder.avatarImage,
                viewHolder.shareIcon, true, true);
        bindDate(viewHolder.subtitleText, story, false);
        bindEllipsizedHtml(viewHolder.bodyText, story.getShortTitle(), story);
        // Fills the summary view with the story text through the ellipsizing helper;
        // bindSharedPreview below receives that same view.
        bindEllipsizedText(viewHolder.summaryText, story);
        bindMedia(viewHolder.headerLayout, story, true);
        bindCategoryImage(viewHolder.thumbnail, story, false, true);
        // 10 equals the item type that BinderRegistry aliases to view type 5, this binder's slot.
        // The first flag is true here, while the card and compact binders pass false.
        bindActions(story, viewHolder.actionsView, true, false, true,
                true, true, false, 10, false);
        bindSharedPreview(viewHolder.headerLayout, viewHolder.summaryText, story, true);
        bindEventDate(viewHolder.dateEvent, story, true);
        bindEventStatus(viewHolder.counterText, story, true);
        bindEditDate(viewHolder.dateText, story);
        // One call covers the comments, tags, lock, actions and favourite views; the wall path
        // does not call bindLinks.
        bindLinks(viewHolder.commentsLayout, viewHolder.tagsLayout,
                viewHolder.lockIcon, viewHolder.actionsLayout, viewHolder.favouriteIcon, story);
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
        // statusText gets gray text with primary-coloured links, then receives the full story text
        // as HTML, the shared preview and the mentions.
        setTextStyle(viewHolder.statusText,
                activity.getResources().getColor(R.color.colorGray),
                AppUtils.primaryColor);
        bindGroup(viewHolder.groupStory, story);
        bindAuthor(story, viewHolder.nameText, viewHolder.avatarImage,
                viewHolder.iconImage, true, false);
        bindDate(viewHolder.dateText, story, false);
        bindHtmlText(viewHolder.subtitleText, story.getTitle(), story);
        bindHtmlText(viewHolder.statusText, story.getText(), story);
        bindMedia(viewHolder.headerLayout, story, false);
        bindCategoryImage(viewHolder.coverImage, story, false, false);
        bindActions(story, viewHolder.actionsView, true, false, true,
                true, true, true, 10, hasRecyclerCallback);
        bindSharedPreview(viewHolder.headerLayout, viewHolder.statusText, story, false);
        bindMentions(viewHolder.statusText, story);
        addDateInfo(viewHolder.actionsLayout, story);
        bindEventStatus(viewHolder.titleText, story, false);
        addLocation(viewHolder.actionsLayout, story);
        // leftLayout is rebuilt from here: addAddMember empties it, then the manage button and
        // hashtag chip are appended. Moving either call before addAddMember would make those views
        // vanish.
        addAddMember(viewHolder.leftLayout, story);
        addManageButton(viewHolder.leftLayout, story);
        addHashtag(viewHolder.leftLayout, story);
        bindEditDate(viewHolder.badgeText, story);
        // Runs after leftLayout has been refilled, so it gets the layout with this story's
        // add-member, manage and hashtag views already in place.
        bindDisabledState(viewHolder.actionsView, viewHolder.leftLayout, story);
        bindAdditionalInfo(viewHolder.rightLayout, story);
    }

    /**
     * Forwards a coworker picked in AddMemberViewer, but only when actions is a PostDetailActions.
     */
    @Override
    public void addCoworker(Coworker coworker) {
        if (listener instanceof PostDetailActions) {
            ((PostDetailActions) listener).onCoworkerClicked(coworker);
        }
    }

    @Override
    public void clearCoworkers() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void removeCoworker(Coworker coworker) {
    }
}
