/*
 * Presents one post's detail screen: it keeps the loaded wall item (the post with its comments),
 * the resolved group area and the screen state restored from a Bundle, and turns repository
 * callbacks into view calls. restoreState fills the ids first. onLoadSuccess then uses the cached
 * wall item or the passed-in post, resolves the area, rebuilds the list through refreshWall and
 * asks the repository for a fresh copy, which comes back through showWallItem. Permission checks
 * combine area flags, the user's config and the category flags found by findCategory2. Menus are
 * lists of OptionHolder entries whose callbacks route to private handlers, and most success
 * callbacks reload the post with the same six loadPost arguments.
 */
package app.postdetail;

import app.popup.ActionOption;

import app.useroption.OptionHolder;

import app.links.LinkData;

import app.preferences.AppPreferences;

import app.util3.AppLogger;

import app.util3.AppSession;

import ui.datetext.DateUtils;

import media.ListItemWrapper;

import media.VideoInfo;

import ui.player.AutoplayState;

import pdfdownload.WikiTextTranslator;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.EventAssistance;
import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseWallItem;
import com.valtevel.woworker.dto.response.ResponseWallItemComments;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves two sides: the adapter and screen call the action methods, and the repository calls back
 * into it once the constructor has registered this instance with setView.
 */
public class WallPresenter2 implements WallView, PostDetailActions {

    private final WallView2 view;
    /**
     * All data access and network calls go through this repository object, which is built from the
     * view's context. Some of its answers (user data, wall item, preview) are read synchronously,
     * and others arrive later through the overridden callbacks.
     */
    private final WallRepository interactor;
    /**
     * Stays null until onLoadSuccess runs, so getStory returns null before that. Most methods call
     * getStory() without a check and rely on a post being loaded.
     */
    private ResponseWallItem wallItem;
    /**
     * Post passed in through the Bundle. It is shown straight away when no cached wall item exists
     * for postId.
     */
    private Story temporalPost;
    /**
     * Restored from the Bundle. When true, updateActionBar hides the comment bar, and isFavorite
     * returns this value.
     */
    private boolean isPrivatePost = false;
    private String postId;
    /**
     * Defaults to 0 when absent from the Bundle. markPostRead in onLoadSuccess sends it only when
     * it is non-zero.
     */
    private int eventId;
    /**
     * Defaults to -1 in restoreState, unlike eventId, which defaults to 0.
     */
    private int eventDateId;
    /**
     * Numeric attendance status kept as a string, where "0" means unanswered. refreshWall replaces
     * an empty value or "0" with the post's confirmed value, and "2" changes which dialog
     * setStoryRead shows.
     */
    private String statusEvent;
    private CompanyArea area;
    /**
     * A non-empty processId hides the comment bar in updateActionBar and is also passed to the
     * adapter as a boolean.
     */
    private String processId, action;
    /**
     * One-shot flags: each popup check runs at most once per presenter instance, because the flag
     * is cleared as soon as its condition is first met.
     */
    private boolean showInfoPopup = true;
    private boolean checkEventPopup = true;
    /**
     * Page counter for older comments. onCollapseClicked increments it before each request, so the
     * first request asks for page 1.
     */
    private int commentPage = 0;
    /**
     * Zero until the first collapse request. It is then seeded from the local comment count, and
     * each server response overwrites it.
     */
    private int totalComments = 0;
    /**
     * Chooses which comment set buildWallItems shows, and is passed to every loadPost call. It is
     * toggled by canLike and forced true by updateReactionFlag.
     */
    private boolean reactionFlag;
    private WikiTextTranslator shareHelper;
    /**
     * Gate for saving a draft in clearInput. showEmpty turns it on, and updateStoryCounter turns
     * it off.
     */
    private boolean draftEnabled = true;
    /**
     * Set by showRetry so that the next showWallItem stores the response without rebuilding the
     * list. showWallItem always clears it again.
     */
    private boolean refreshing = false;
    private boolean notification;
    /**
     * Created lazily by the first refreshWall that finds user data. Methods that use it directly
     * (refreshList, removeItem, toggleCommentFavourite) need that first build to have happened.
     */
    private PostDetailAdapter adapter;

    @Override
    public boolean canEdit() {
        // Interaction is allowed when no area is known yet, or when both the area and the user's
        // config enable it. The post's category then has the final say, and an unknown category
        // counts as allowed.
        ResponseLogin userData = interactor.getUserData();
        if (area == null || (area.isInteractiveEnabled() && userData != null && userData.getConfig().isInteractiveEnabled())) {
            Category category = findCategory2(getStory().getCategoryId(), getStory().getCategoryType());
            return category == null || category.isInteractiveEnabled();
        }
        return false;
    }

    @Override
    public boolean canComment() {
        // Same shape as canEdit but keyed on comment flags. A missing area or category permits
        // commenting.
        if (area == null || area.isInteractiveComment()) {
            Category category = findCategory2(getStory().getCategoryId(), getStory().getCategoryType());
            return category == null || category.isCommentsEnabled();
        }
        return false;
    }

    @Override
    public boolean canDelete() {
        // Only posts that are not yet reviewed can be deleted, shared (onStoryShare) or
        // read-marked (onStoryRead).
        return !getStory().isReviewed();
    }

    @Override
    public boolean canLike() {
        // Flips the flag, persists it, then refreshes. With no reactions resume the list is
        // rebuilt locally; otherwise the post is reloaded from the server with the new flag. For
        // example, false becomes true, and true is returned.
        reactionFlag = !reactionFlag;
        interactor.setBooleanFlag(reactionFlag);
        if (wallItem.getReactionsResume() == null) {
            refreshWall(true, false);
        } else {
            interactor.loadPost(postId, eventId, eventDateId, reactionFlag, processId, action);
        }
        return reactionFlag;
    }

    private boolean isNotQrCategory() {
        // Category type 21 is excluded from post editing in addEditOptions.
        return getStory().getCategoryType() != 21;
    }

    @Override
    public boolean isAdminUser() {
        // Checks the area's reaction flag and then the category's reactions-enabled flag. A
        // missing area or category returns true.
        if (area == null || area.isInteractiveReaction()) {
            Category category = findCategory2(getStory().getCategoryId(), getStory().getCategoryType());
            return category == null || category.isReactionsEnabled();
        }
        return false;
    }

    public WallPresenter2(WallView2 view) {
        // The repository must exist before setView(this), so that its callbacks are delivered to
        // this presenter.
        this.view = view;
        this.interactor = new WallPresenter(view.getContext());
        interactor.setView(this);
    }

    /**
     * Evaluated lazily through a method reference, so it reads wallItem at call time. It is used
     * by canReadQr.
     */
    private final Enableable accessConfirmation = WallPresenter2.this::isAccessConfirmationRequired;

    private boolean isAccessConfirmationRequired() {
        // Requires wallItem to be set. It returns false when the wall item has no post.
        return wallItem.getPost() != null && wallItem.getPost().isAccessConfirmation();
    }

    @Override
    public void onReloadClicked() {
        // Marks the post read through the repository, then records a last-sync entry for the
        // loaded story id.
        interactor.markPostRead(1, null, 1, true, postId, processId, action, null, null);
        interactor.saveLastSync(getStory().getId());
    }

    private void refreshWall(boolean update, boolean fullRefresh) {
        // Steps run in a fixed order: popups first, then the optional comment refresh, then the
        // list build, so the list reflects the refreshed comments.
        view.hideRefresh();
        // Example: statusEvent "0" with a post whose confirmed value is 1 becomes "1". Once it is
        // set to a non-zero value, later refreshes keep it.
        if (TextUtils.isEmpty(statusEvent) || statusEvent.equals(String.valueOf(0))) {
            statusEvent = String.valueOf(wallItem.getPost().getConfirmed());
        }
        showAdditionalInfoPopup();
        showEventConfirmationPopup();
        if (fullRefresh) {
            wallItem.refreshComments();
        }
        // The list is rebuilt on every refresh. The first build with user data creates and binds
        // the adapter; later builds pass the new list and flag to updateItems.
        ArrayList items = buildWallItems();
        ResponseLogin userData = interactor.getUserData();
        if (userData != null) {
            if (adapter == null) {
                adapter = new PostDetailAdapter(getActivity(), items, userData, this, reactionFlag, !TextUtils.isEmpty(processId));
                view.bindPresenter(adapter);
            } else {
                adapter.updateItems(items, reactionFlag, update);
            }
        }
        // Runs even when user data is missing and no adapter exists.
        view.showComments(items);
    }

    @Override
    public void onStoryMenuClick(Story item, View v) {
        ArrayList options = new ArrayList();
        // Silence, block and report appear only for another user's post that is neither category
        // type 1 nor marked admin. All three share one bundle holding the author's name and id.
        if (!isOwnPost() && item.getCategoryType() != 1 && !item.isAdmin()) {
            Bundle bundle = new Bundle();
            bundle.putString("user_name_block", item.getUserName());
            bundle.putString("user_id_block", item.getUserId());
            options.add(new OptionHolder(ActionOption.OPTION_SILENCE, bundle, this::onSilenceAction));
            options.add(new OptionHolder(ActionOption.OPTION_BLOCK, bundle, this::onBlockAction));
            options.add(new OptionHolder(ActionOption.OPTION_REPORT, bundle, null));
        }
        // The favourite entry is always added, and its label reflects the story's current
        // favourite state.
        options.add(new OptionHolder(new PopupOption(ActionOption.OPTION_FAVOURITE, favouriteLabel(item.isFavourite()), "", AppUtils.primaryColor, 25, ""), ActionOption.OPTION_FAVOURITE, null, (b) -> onFavouriteAction(item, b)));
        view.showLinkMenu(options, v);
    }

    private void onFavouriteAction(Story item, Bundle b) {
        onFavouriteToggle(item);
    }

    private void onSilenceAction(Bundle b) {
        showBlockedDialog();
    }

    private void onBlockAction(Bundle b) {
        showBlockedDialog();
    }

    /**
     * Returns false when there is no user data, which hides every owner-only option.
     */
    private boolean isOwnPost() {
        ResponseLogin userData = interactor.getUserData();
        return userData != null && userData.getId().equals(getStory().getUserId());
    }

    @Override
    public void addVote(Vote v) {
        interactor.sendVote(v, getStory().getId());
    }

    @Override
    public void onLoadSuccess() {
        // Seeds the reaction flag from the repository before anything reads it, then initialises
        // the share helper that onUrlClicked needs.
        reactionFlag = interactor.isFirstRun();
        view.reloadData();
        initShareHelper();
        view.showUserName(interactor.getSessionId());
        view.showNoInternet();
        // Takes the cached wall item when one exists. Otherwise it starts from an empty wall item
        // and shows the passed-in post if there is one; with neither, no list is built here.
        wallItem = interactor.getWallItem(postId, eventId, eventDateId);
        if (wallItem == null) {
            wallItem = new ResponseWallItem();
            if (temporalPost != null) {
                wallItem.setPost(temporalPost);
                loadArea();
                refreshWall(false, true);
            }
        } else {
            loadArea();
            refreshWall(false, true);
        }
        // The server reload is skipped for notifications, and also when a temporary post is shown
        // but no area was resolved. Example: temporalPost set and getGroupArea returned null, so
        // no loadPost call is made.
        if ((area != null || temporalPost == null) && !notification) {
            interactor.loadPost(postId, eventId, eventDateId, reactionFlag, processId, action);
        }
        // wallItem is never null at this point, so interactions always load. Opened from a
        // notification, the read mark reloads the post once the server has it.
        if (!notification || wallItem != null) {
            // The event id is sent as a string only when non-zero, otherwise null.
            interactor.markPostRead(1, null, null, notification, postId, processId, action, eventId != 0 ? String.valueOf(eventId) : null, null);
        }
    }

    @Override
    public Story getStory() {
        // Returns null before onLoadSuccess, and also while the wall item holds no post.
        return wallItem != null ? wallItem.getPost() : null;
    }

    @Override
    public void showEventAssistance(EventAssistance a) {
        view.showEventAssistance(a);
    }

    @Override
    public void onUserProfileClicked(String userId) {
        // Only category types accepted by isOne or isTen record the profile visit. Events add
        // their event id, and every other type does nothing.
        if (AppUtils.isOne(getStory().getCategoryType())) {
            interactor.markPostRead(1, 1, null, false, postId, processId, action, null, userId);
        } else if (AppUtils.isTen(getStory().getCategoryType())) {
            interactor.markPostRead(1, 1, null, false, postId, processId, action, String.valueOf(getStory().getEventId()), userId);
        }

    }

    @Override
    public void showReaction(Reaction r, String message) {
        // While view.hasMoreItems() is true, a session message is shown (images when editing,
        // video otherwise) and nothing is sent.
        if (view.hasMoreItems()) {
            if (view.isEditing()) {
                showLoadingMessage(AppSession.getSessionString("UPLOADING_IMAGES"));
            } else {
                showLoadingMessage(AppSession.getSessionString("UPLOADING_VIDEO"));
            }
        } else {
            String reactionId = r != null ? r.getId() : null;
            // An empty message is sent as null, so a reaction-only submission carries no text.
            String commentText = TextUtils.isEmpty(message) ? null : message;
            interactor.searchWall(
                    postId,
                    reactionId,
                    commentText,
                    view.getComments(),
                    getStory().isEvent(),
                    eventDateId,
                    view.getMentions(),
                    view.getPostId()
            );
        }
    }

    @Override
    public void updateCommentView(Comment c) {
        // Add the new comment to the local list and refresh the wall
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            // Builds a new list from the current comments, appends the comment and stores it back,
            // then runs a full refresh.
            ArrayList temp = new ArrayList<>(wallItem.getComments());
            temp.add(c);
            wallItem.setComments(temp);
            refreshWall(true, true);
            view.finishView();
            view.scrollToTop();
            // The extra list refresh happens only for category type 21 while the repository's
            // birthday flag is set.
            if (interactor.isBirthdayFlagSet() && getStory().getCategoryType() == 21) {
                view.refreshList();
            }
        }
    }

    @Override
    public void addCommentView(Comment c) {
        // A null comment changes nothing. A comment's reaction is added to the wall item before
        // the comment itself is handled.
        ArrayList temp = new ArrayList<>(wallItem.getComments());
        if (c != null) {
            if (c.getReaction() != null) {
                wallItem.addReaction(c.getReaction());
            }
            // An empty edit date marks a new comment, which is appended with a full refresh.
            // Otherwise it is an edit, which replaces the existing entry in place without
            // refreshing comments.
            if (TextUtils.isEmpty(c.getEditDate())) {
                temp.add(c);
                wallItem.setComments(temp);
                refreshWall(true, true);
            } else {
                wallItem.updateComment(c, reactionFlag);
                refreshWall(true, false);
            }
        }
    }

    @Override
    public void showGroupArea(CompanyArea area, boolean showProgress, boolean showError) {
        // A non-null area is stored before the action bar and reaction flag are recomputed,
        // because both read this.area. updateActionBar also needs wallItem and its post to be set.
        if (area != null) {
            this.area = area;
            updateActionBar();
            updateReactionFlag();
            if (showProgress) {
                view.showArea(area);
            }
            // After the area changes, the post is reloaded so its permissions and content match
            // the new area.
            interactor.loadPost(postId, eventId, eventDateId, reactionFlag, processId, action);
        } else {
            // A null area is ignored unless showError is set, in which case an alert is shown.
            if (showError) {
                view.showAlert(AppSession.getSessionString("TITLE_SURVEY_ALREDY_DONE"), AppSession.getSessionString("ERROR_NO_GROUP"));
            }
        }
    }

    @Override
    public void showText(String text) {
        // Forwards the given text to the repository as the id of the item to delete.
        interactor.deleteItemById(text);
    }

    @Override
    public void showMedia(String postId, String url, boolean confirmation, boolean documentIOS) {
        // With confirmation, the view asks the user first, and the callback sends the inverse of
        // the checkbox state. Without confirmation, true is sent directly.
        if (confirmation) {
            view.applyFilter((check) -> updateSubscription(postId, url, check), documentIOS);
        } else {
            interactor.sendComment(postId, url, true);
        }
    }

    private void updateSubscription(String postId, String url, boolean check) {
        interactor.sendComment(postId, url, !check);
    }

    @Override
    public void onLinkClicked(int eventId, String categoryName) {
        ResponseLogin userData = interactor.getUserData();
        if (userData != null) {
            Bundle b = new Bundle();
            // Opens the event screen with type "7" and the user's company id. Nothing happens when
            // there is no user data.
            b.putString("identifier", String.valueOf(eventId));
            b.putString("type", String.valueOf(7));
            b.putString("client_id", userData.getCompany().getId());
            b.putString("category", categoryName);
            view.openEventScreen(b);
        }
    }

    @Override
    public void onCommentsUpdated() {
        view.showStoryComments(getStory());
    }

    @Override
    public void onUrlClicked(String url) {
        // Depends on shareHelper having been created in onLoadSuccess. The translated link is
        // handed to the private overload below.
        shareHelper.translate((entity) -> onUrlClicked(entity), url);
    }

    private void onUrlClicked(LinkData entity) {
        ResponseLogin userData = interactor.getUserData();
        if (userData != null) {
            // Redirects through a universal link built from the translated URL, and only when user
            // data exists.
            new UniversalLink("", entity.getUrl()).redirection(getActivity());
        }
    }

    @Override
    public void onHashtagClicked(Hashtag h) {
        // Chooses the wall used for the hashtag search. If the current area has a type-5 category
        // and is interactive, that area is used. If it is not interactive, the first area with
        // type-5 publications replaces it when one exists. With no such category, that first area
        // is used, or nothing when none exists.
        Category category = area != null ? area.findCategoryByType(5) : null;
        ResponseLogin userData = interactor.getUserData();
        if (userData != null) {
            CompanyArea area;
            if (category != null) {
                area = this.area;
                if (!area.isInteractiveEnabled()) {
                    ArrayList<CompanyArea> areas = userData.getCompany().getAreasWithPublications(5);
                    if (areas.size() > 0) {
                        area = areas.get(0);
                    }
                }
            } else {
                ArrayList<CompanyArea> areas = userData.getCompany().getAreasWithPublications(5);
                if (areas.size() > 0) {
                    area = areas.get(0);
                } else {
                    area = null;
                }
            }
            if (area != null) {
                // The category is looked up again in the chosen area, because the area may have
                // changed from this.area.
                category = area.findCategoryByType(5);
                Bundle b = new Bundle();
                b.putString("title", category.getName());
                b.putSerializable("category", category);
                b.putSerializable("area", area);
                b.putString("hashtag", h.getHashtag());
                view.openWallPost(b);
            }
        }
    }

    @Override
    public CompanyArea findCompanyArea(String areaId) {
        // Ignores areaId and always returns the presenter's current area.
        return getCompanyArea();
    }

    @Override
    public void onHashtagLongClick(Hashtag filter) {
        Bundle b = new Bundle();
        b.putString("text", filter.getHashtag());
        // Requires a resolved area, since its id is read without a null check.
        b.putString("area", area.getId());
        view.openLink(b);
    }

    @Override
    public Category findCategory(String categoryId, int categoryType) {
        // Ignores both arguments and looks up the loaded story's own category.
        return findCategory2(getStory().getCategoryId(), getStory().getCategoryType());
    }

    @Override
    public void onTabSelected(int position) {
        ResponseLogin userData = interactor.getUserData();
        if (userData != null) {
            boolean daily = false;
            boolean allAreas = true;
            boolean includeCategories = true;
            // Asks the repository for the area at the tab position with fixed options (not daily,
            // all areas, include categories). A null result opens nothing.
            CompanyArea selectedArea = interactor.getCompanyArea(position, daily, allAreas, includeCategories);
            if (selectedArea != null) {
                Bundle b = new Bundle();
                b.putSerializable("group", selectedArea);
                view.openEventScreen(b);
            }
        }
    }

    @Override
    public Boolean isFavorite() {
        // Returns the private-post flag restored from the Bundle.
        return isPrivatePost;
    }

    @Override
    public void onStoryClicked(Story item) {
        ResponseLogin userData = interactor.getUserData();
        if (userData != null) {
            String state = null;
            // Passes the user's full name and image to the warning view, and does nothing without
            // user data.
            state = userData.getImage();
            String city = userData.getFullName();
            view.showWarning(city, state);
        }
    }

    @Override
    public void onFollowClicked() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("story", getStory());
        view.openComposer(bundle);
    }

    @Override
    public void onCollapseClicked() {
        // The page is incremented before the request. totalComments is seeded once from the local
        // comment count, after which showComments keeps it in sync with the server.
        commentPage++;
        if (totalComments == 0) {
            totalComments = wallItem.getComments().size();
        }
        // The last argument is true when there is no reactions resume or the reaction flag is set.
        interactor.loadGroupWall(postId, eventId, eventDateId, commentPage, totalComments, wallItem.getReactionsResume() == null || reactionFlag);
    }

    @Override
    public void onStoryRead(Story story, boolean viewed) {
        // Reviewed stories are never sent to likeStory.
        if (interactor != null && !story.isReviewed()) {
            interactor.likeStory(story, viewed);
        }
    }

    @Override
    public void refreshList() {
        // Requires the adapter, which exists only after a refreshWall that found user data.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGroupClicked() {
        Bundle bundle = new Bundle();
        bundle.putInt("event_id", getStory().getEventId());
        bundle.putInt("id_event_date", getStory().getIdEventDate());
        // The page size sent to the chat screen equals the number of invitations on the post.
        bundle.putInt("per_page", getStory().getInvitations().size());
        view.openChat(bundle);
    }

    @Override
    public void removeItem(int position) {
        adapter.toggleFavourite(position);
    }

    private void onRemoveFavouriteConfirmed(Story item, DialogInterface dialog, int i) {
        toggleStoryFavourite(item);
    }

    private void onRemoveCommentFavouriteConfirmed(Comment comment, DialogInterface dialog, int i) {
        toggleCommentFavourite(comment);
    }

    @Override
    public void showWallItem(ResponseWallItem response) {
        // Responses are acted on only while the view reports read-only. An accepted response must
        // be non-null, carry a post and have status 1.
        if (view.isReadOnly()) {
            if (response != null && response.getPost() != null && response.getStatus() == 1) {
                wallItem = response;
                wallItem.setPost(response.getPost());
                // While a retry is in flight, the new item is stored but the area and list are not
                // rebuilt.
                if (!refreshing) {
                    loadArea();
                    refreshWall(false, true);
                }
            } else {
                // Rejected or empty responses go to the view unchanged, and notification launches
                // also show progress.
                view.showWallItem(response);
                if (notification) {
                    view.showProgress();
                }
            }
        }
        // Cleared on every response, whether or not the view was read-only.
        refreshing = false;
    }

    /**
     * Older comments are prepended, and the item list is then rebuilt so the adapter shows them.
     */
    @Override
    public void showComments(ResponseWallItemComments response) {
        // The server's total replaces the local count. The older comments are inserted ahead of
        // the current ones, and the second argument is true when there is no reactions resume.
        wallItem.setPagination(response.getPagination());
        totalComments = response.getTotalComments();
        wallItem.prependComments(response.getComments(), wallItem.getReactionsResume() == null);
        refreshWall(true, true);
    }

    @Override
    public void hideRetry() {
        // Forwards the post id, event flag and event date id to the repository's disable call.
        interactor.disableItem(postId, getStory().isEvent(), eventDateId);
    }

    @Override
    public void showRetry() {
        // The flag is set before the reload, so the matching showWallItem skips the rebuild.
        refreshing = true;
        reloadWall();
    }

    @Override
    public void reloadWall() {
        interactor.loadPost(postId, eventId, eventDateId, reactionFlag, processId, action);
    }

    @Override
    public void setStoryRead(boolean checkAccess, Story story) {
        // Nothing is shown once the confirmation limit date has passed.
        if (!story.isAfterEventConfirmationLimitDate()) {
            String title = story.getTitle();
            // The options dialog is used when access is not being checked and the status is not
            // "2". Otherwise the confirm dialog is used, and it is also given the current status.
            // In both dialogs yes sends 1 and no sends 2.
            if (!checkAccess && !String.valueOf(2).equals(statusEvent)) {
                view.showOptionsDialog(title, (d, w) -> onAttendanceYesDialogAction(story, d, w), (d, w) -> onAttendanceNoDialogAction(story, d, w));
            } else {
                view.showConfirmDialog(title, (d, w) -> onAttendanceYesAction(story, d, w), (d, w) -> onAttendanceNoAction(story, d, w), statusEvent);
            }
        }
    }

    private void onAttendanceNoDialogAction(Story story, DialogInterface d, int w) {
        // Status 2 is sent for "no" and 1 for "yes", each with the story's event and event date
        // ids, and the dialog is then dismissed.
        interactor.sendEventAssistance(story.getEventId(), story.getIdEventDate(), 2);
        d.dismiss();
    }

    private void onAttendanceYesDialogAction(Story story, DialogInterface d, int w) {
        interactor.sendEventAssistance(story.getEventId(), story.getIdEventDate(), 1);
        d.dismiss();
    }

    private void onAttendanceNoAction(Story story, DialogInterface d, int w) {
        interactor.sendEventAssistance(story.getEventId(), story.getIdEventDate(), 2);
        d.dismiss();
    }

    private void onAttendanceYesAction(Story story, DialogInterface d, int w) {
        interactor.sendEventAssistance(story.getEventId(), story.getIdEventDate(), 1);
        d.dismiss();
    }

    @Override
    public void showLoadingMessage(String s) {
        // Routes the message through the view's error display.
        view.showError(s);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void showWarning(String message) {
        interactor.loadComments(message);
    }

    @Override
    public void onServiceError(HappyException error) {
        // Without a loaded post the view gets null. Otherwise it gets a wall item carrying only
        // the error message.
        if (getStory() == null) {
            view.showWallItem(null);
        } else {
            ResponseWallItem item = new ResponseWallItem();
            item.setMsg(error.getMessage());
            view.showWallItem(item);
        }
    }

    private void onCommentAnswerOrParentAction(Comment comment, Bundle bundle) {
        // A child comment's reply targets its parent, and a top-level comment targets itself.
        // Example: a child with parent id 40 opens the screen with "40".
        String commentId = String.valueOf(comment.getCommentId());
        openCommentScreen(null, comment.isCommentChild() ? String.valueOf(comment.getParentId()) : commentId);
    }

    private void onCommentChildReplyAction(Comment comment, Bundle bundle) {
        String commentId = String.valueOf(comment.getCommentId());
        openCommentScreen(null, comment.isCommentChild() ? String.valueOf(comment.getParentId()) : commentId);
    }

    @Override
    public void onAddSuccess() {
        interactor.loadPost(postId, eventId, eventDateId, reactionFlag, processId, action);
    }

    @Override
    public ResponsePreview loadPreview(String url) {
        // Returned synchronously from the repository.
        return interactor.getPreview(url);
    }

    @Override
    public void setPosition(int position) {
        interactor.updateComment(postId, getStory().isEvent(), position);
    }

    private void onDeletePostAction(Bundle bundle) {
        dismissLoadingView();
    }

    private void confirmDeleteComment(Comment comment, Bundle bundle) {
        String title = AppSession.getSessionString("DELETE_COMMENT_MSG");
        // Shows the delete prompt for the user's own comment, passing the comment id to the toast.
        showCommentMessage(comment.getCommentId(), title);
    }

    private void confirmDeleteOtherComment(Comment comment, Bundle bundle) {
        // The placeholder in the session message is replaced with the commenter's full name.
        String title = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("DELETE_OTHER_USER_COMMENT_MSG"), comment.completeName());
        showCommentMessage(comment.getCommentId(), title);
    }

    @Override
    public String getText() {
        // Type 10 is an event: the single-date and multi-date variants differ by whether
        // concurrent dates exist. Types 7 and 6 have their own texts, and every other type uses
        // the generic post message.
        if (getStory().getCategoryType() == 10) {
            if (getStory().getConcurrentDates().isEmpty()) {
                return AppSession.getSessionString("DELETE_EVENT_MSG");
            } else {
                return AppSession.getSessionString("DELETE_EVENT_DATE_MSG");
            }
        } else {
            if (getStory().getCategoryType() == 7) {
                return AppSession.getSessionString("DELETE_IDEA_MSG");
            }
            if (getStory().getCategoryType() == 6) {
                return AppSession.getSessionString("DELETE_SUGGESTION_MSG");
            }
            return AppSession.getSessionString("DELETE_POST_MSG");
        }
    }

    @Override
    public void shareLink(String id, String urlPath, String commentId) {
        ResponseLogin userData = interactor.getUserData();
        // Builds a minimal coworker from the three arguments (id, urlPath as name, commentId as
        // last name). This happens only when user data exists and profiles are enabled.
        if (userData != null && userData.getConfig().isProfileEnabled()) {
            Coworker coworker = new Coworker();
            coworker.setId(id);
            coworker.setName(urlPath);
            coworker.setLastName(commentId);
            view.showCoworkerProfile(coworker);
        }
    }

    private ArrayList buildWallItems() {
        // Layout: a type 1 header with the post video, a type 2 row, one type 3 row per comment
        // and a type 4 footer. Example: 3 comments give 6 items. The comment count depends on
        // reactionFlag.
        ArrayList items = new ArrayList();
        items.add(new ListItemWrapper(1, wallItem, wallItem.getPost().getVideo()));
        items.add(new ListItemWrapper(2, wallItem, new VideoInfo("", 0, 0)));
        for (int i = 0; i < wallItem.getCommentCount(reactionFlag); i++) {
            Comment comment = wallItem.getComment(reactionFlag, i);
            items.add(new ListItemWrapper(3, wallItem, comment.getVideo()));
        }
        items.add(new ListItemWrapper(4, wallItem, new VideoInfo("", 0, 0)));
        return items;
    }

    @Override
    public void onStoryShare(Story story) {
        // Reviewed stories do nothing. Otherwise showCategoryDialog only hides progress.
        if (!story.isReviewed()) {
            showCategoryDialog(story);
        }
    }

    @Override
    public void onPostSaved() {
        interactor.loadPost(postId, eventId, eventDateId, reactionFlag, processId, action);
    }

    @Override
    public void onStoryPinned(Story item) {
        // Pinning goes straight to the remove-favourite confirmation.
        confirmRemoveFavourite(item);
    }

    @Override
    public void onCoworkerClicked(Coworker coworker) {
        // A null coworker opens the event detail for the post's group, event and date.
        if (coworker != null) {
            ResponseLogin userData = interactor.getUserData();
            if (userData != null) {
                // With profiles disabled, or when clicking oneself, an interactive area opens the
                // attendance dialog, with access checked when the post is confirmed (1). Any other
                // coworker opens their profile.
                if (!userData.getConfig().isProfileEnabled() || coworker.getId().equals(userData.getId())) {
                    CompanyArea area = getCompanyArea();
                    if (area != null && area.isInteractiveEnabled()) {
                        setStoryRead(getStory().getConfirmed() == 1, getStory());
                    }
                } else {
                    view.showCoworkerProfile(coworker);
                }
            }
        } else {
            Bundle b = new Bundle();
            b.putString("area_id", String.valueOf(getStory().getGroupId()));
            b.putInt("event_id", getStory().getEventId());
            b.putInt("id_event_date", getStory().getIdEventDate());
            view.openEventDetail(b);
        }
    }

    @Override
    public void onStoryImageClicked(Story story, int adapterPosition) {
        Bundle b = new Bundle();
        b.putString("postId", story.getId());
        b.putString("catName", AppUtils.getCategoryLabel(false, story.getCategoryType()));
        b.putInt("eventId", story.getEventId());
        // The adapter position is stored under the "idEventDate" key.
        b.putInt("idEventDate", adapterPosition);
        view.openDocument(b);
    }

    @Override
    public void removeAtPosition(int position) {
        // The position is sent as the attendance status value for the post's event and date.
        interactor.sendEventAssistance(wallItem.getPost().getEventId(), wallItem.getPost().getIdEventDate(), position);
    }

    @Override
    public void cacheValue(String title, String value) {
        interactor.saveKeyValue(title, value);
    }

    private void onCommentFavouriteAction(Comment comment, Bundle bundle) {
        toggleCommentFavouriteOrRemove(comment);
    }

    private void onCommentDisableAction(Comment comment, Bundle bundle) {
        openCommentDetail(comment.getCommentId());
    }

    @Override
    public AutoplayState getDefaultTheme() {
        return interactor.getColorScheme();
    }

    @Override
    public void onClick(View v) {
        Story story = getStory();
        if (story != null) {
            ArrayList options = new ArrayList();
            // Non-event posts get edit and delete. Events (type 10) get cancel, edit, delete and
            // QR entries. Disable, mute and subscribe are considered for every post, each behind
            // its own condition.
            if (story.getCategoryType() != 10) {
                addEditOptions(options);
                addDeleteOptions(options);
            } else {
                addEventCancelOptions(options);
                addEventEditOptions(options);
                addEventDeleteOptions(options);
                addReadQrOptions(options);
            }
            addDisableOptions(options);
            addMuteOptions(options);
            addSubscribeOptions(options);
            view.showLinkMenu(options, v);
        }
    }

    private void showCancelEventDialog() {
        view.showUserMessage(AppSession.getSessionString("CANCEL_EVENT"), AppSession.getSessionString("CANCEL_EVENT_MSG"));
    }

    private void showCancelEventDateDialog() {
        view.showUserMessage(AppSession.getSessionString("CANCEL_EVENT_DATE"), AppSession.getSessionString("CANCEL_EVENT_DATE_MSG"));
    }

    @Override
    public void onDeleteItemSuccess() {
        interactor.loadPost(postId, eventId, eventDateId, reactionFlag, processId, action);
    }

    @Override
    public void onUpdateSuccess() {
        interactor.loadPost(postId, eventId, eventDateId, reactionFlag, processId, action);
    }

    @Override
    public void dismissDialog() {
        // Detaches the presenter from the repository, so later callbacks no longer reach it.
        interactor.setView(null);
    }

    @Override
    public void onOpenDocument(Document document) {
        interactor.openDocument(document);
    }

    @Override
    public CompanyArea getCompanyArea() {
        return area;
    }

    private void onCommentFavouriteToggle(Comment comment, Bundle b) {
        toggleCommentFavouriteOrRemove(comment);
    }

    @Override
    public void bindStoryItem(int viewType, Story story, View v) {
        // View types 7, 5, 22, 21 and 6 share as "post", with a share URL only for isOne
        // categories that have one. Type 4 shares a survey. Type 10 shares an event titled title +
        // "/" + event date id; for example, "T" with date 3 gives "T/3". Every other type shows no
        // menu.
        if (viewType != 7 && viewType != 5 && viewType != 22 && viewType != 21 && viewType != 6) {
            if (viewType == 4) {
                view.showShareMenu(v, "survey", story.getTitle(), null, story.getId());
            } else if (viewType == 10) {
                view.showShareMenu(v, "event", story.getTitle() + "/" + story.getIdEventDate(), null, story.getId());
            }
        } else {
            if (AppUtils.isOne(story.getCategoryType()) && !TextUtils.isEmpty(story.getShareUrl())) {
                view.showShareMenu(v, "post", story.getTitle(), story.getShareUrl(), story.getId());
            } else {
                view.showShareMenu(v, "post", story.getTitle(), null, story.getId());
            }
        }
    }

    private void onCommentEditAction(Comment comment, Bundle bundle) {
        // Editing a reply opens the comment screen keyed by its parent id, without passing the
        // comment itself.
        openCommentScreen(null, String.valueOf(comment.getParentId()));
    }

    private void onEditEventAction(Bundle bundle) {
        openEventEditor();
    }

    private void openEventEditor() {
        Bundle b = new Bundle();
        b.putSerializable("story", getStory());
        b.putSerializable("area", area);
        // Requires a non-null area, and looks the story's category up in it by id.
        b.putSerializable("category", area.findCategoryById(getStory().getCategoryId()));
        view.openProfile(b);
    }

    private void onCancelEventAction(Bundle bundle) {
        showCancelEventDialog();
    }

    private void onEditPostAction(Bundle bundle) {
        openEditor();
    }

    private void onDeleteEventAction(Bundle bundle) {
        dismissProgress();
    }

    private void onDeleteEventDateAction(Bundle bundle) {
        dismissProgressDelete();
    }

    private void onSilenceCommentAction(Bundle bundle) {
        reloadWall2();
    }

    private void onBlockCommentAction(Bundle bundle) {
        reloadWall2();
    }

    private void onCancelEventDateAction(Bundle bundle) {
        showCancelEventDateDialog();
    }

    private void onReadQrAction(Bundle bundle) {
        openQrReader();
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void deleteStory(Story story) {
        ResponseLogin userData = interactor.getUserData();
        if (userData != null) {
            String name = null;
            name = userData.getImage();
            String state = userData.getFullName();
            view.showWarning(state, name);
        }
    }

    @Override
    public void hideEmpty() {
        interactor.deleteComment(postId, getStory().isEvent(), eventDateId);
    }

    @Override
    public void onDisableSuccess() {
        view.showDisabledMessage();
        interactor.loadPost(postId, eventId, eventDateId, reactionFlag, processId, action);
    }

    @Override
    public void onVoteSuccess() {
        interactor.loadPost(postId, eventId, eventDateId, reactionFlag, processId, action);
    }

    private void dismissLoadingView() {
        view.showEmptyState();
    }

    public void showCategoryDialog(Story story) {
        view.hideProgress();
    }

    public void removeAll() {
        showEmpty();
    }

    @Override
    public void onFinish() {
        view.showStoryReactions(getStory());
    }

    @Override
    public void setVisible(boolean visible) {
        interactor.updateEvent(eventId, eventDateId, visible);
    }

    @Override
    public void setTitle(String txtTitle) {
        // Parses scanned QR text. It trims to the outermost braces, unescapes quotes, then reads
        // event_id and id_event_date. Example: xx{\"event_id\":\"5\",\"id_event_date\":\"9\"}yy
        // becomes {"event_id":"5","id_event_date":"9"}.
        String json = unescapeQuotes(stripToJsonBraces(txtTitle));
        String eventId = "", eventDateId = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            eventId = jsonObject.getString("event_id");
            eventDateId = jsonObject.getString("id_event_date");
        } catch (JSONException e) {
            // A parse failure is logged and leaves the ids empty, which skips validation below.
            AppLogger.logException("Create JSON QR", e.getMessage(), e);
        }
        // Validation runs only when a date id was read and the event id matches the loaded story's
        // event.
        if (!TextUtils.isEmpty(eventDateId) && String.valueOf(getStory().getEventId()).equals(eventId)) {
            interactor.validateEvent(eventId, eventDateId);
        }
    }

    @Override
    public void onCommentClicked(View v, Comment comment) {
        ArrayList options = new ArrayList();
        // Reply-style entries appear only when the user may interact, may comment or react, and
        // the post is unreviewed. An own, public post outside any group gets answer plus
        // delete-by-other. A group post in an admin area gets answer plus disable. Any other post
        // gets edit for replies or answer for top-level comments.
        if (canEdit() && (canComment() || isAdminUser()) && canDelete()) {
            if (isOwnPost() && getStory().getGroupId() == 0 && getStory().isPublic()) {
                options.add(new OptionHolder(ActionOption.OPTION_ANSWER, null, (Bundle b) -> onCommentAnswerOrParentAction(comment, b)));
                options.add(new OptionHolder(ActionOption.OPTION_DELETE_BY_OTHER_USER, null, (Bundle b) -> confirmDeleteOtherComment(comment, b)));
            } else {
                if (getStory().getGroupId() != 0 && isAdminArea()) {
                    options.add(new OptionHolder(ActionOption.OPTION_ANSWER, null, (Bundle b) -> onCommentChildReplyAction(comment, b)));
                    options.add(new OptionHolder(ActionOption.OPTION_DISABLE, null, (Bundle b) -> onCommentDisableAction(comment, b)));
                } else {
                    if (comment.isCommentChild()) {
                        options.add(new OptionHolder(ActionOption.OPTION_EDIT, null, (Bundle b) -> onCommentEditAction(comment, b)));
                    } else {
                        options.add(new OptionHolder(ActionOption.OPTION_ANSWER, null, (Bundle b) -> onCommentReplyAction(comment, b)));
                    }
                }
            }
        }
        // Favourite, silence, block and report are always added. The last three share one bundle
        // naming the commenter.
        options.add(new OptionHolder(new PopupOption(ActionOption.OPTION_FAVOURITE, favouriteLabel(comment.isFavourite()), "", AppUtils.primaryColor, 25, ""), ActionOption.OPTION_FAVOURITE, null, (b) -> onCommentFavouriteAction(comment, b)));
        Bundle bundle = new Bundle();
        bundle.putString("user_name_block", comment.getUserName());
        bundle.putString("user_id_block", comment.getUserId());
        options.add(new OptionHolder(ActionOption.OPTION_SILENCE, bundle, (b) -> onSilenceCommentAction(b)));
        options.add(new OptionHolder(ActionOption.OPTION_BLOCK, bundle, (b) -> onBlockCommentAction(b)));
        options.add(new OptionHolder(ActionOption.OPTION_REPORT, bundle, null));

        view.showLinkMenu(options, v);
    }

    @Override
    public void onCommentMenuClick(View v, Comment comment) {
        // The whole menu is skipped unless the user may interact and the post is unreviewed. Edit
        // needs comment or reaction rights, and answer appears only for top-level comments.
        if (canEdit() && canDelete()) {
            ArrayList options = new ArrayList();
            if (canComment() || isAdminUser()) {
                options.add(new OptionHolder(ActionOption.OPTION_EDIT, null, (b) -> openCommentEditor(comment, b)));
            }
            if (!comment.isCommentChild()) {
                options.add(new OptionHolder(ActionOption.OPTION_ANSWER, null, (b) -> openCommentReplyScreen(comment, b)));
            }
            options.add(new OptionHolder(ActionOption.OPTION_DELETE, null, (b) -> confirmDeleteComment(comment, b)));
            options.add(new OptionHolder(new PopupOption(ActionOption.OPTION_FAVOURITE, favouriteLabel(comment.isFavourite()), "", AppUtils.primaryColor, 25, ""), ActionOption.OPTION_FAVOURITE, null, (b) -> onCommentFavouriteToggle(comment, b)));
            view.showLinkMenu(options, v);
        }
    }

    protected void initShareHelper() {
        String sessionId = interactor.getUserMail();
        String company = interactor.getUserPassword();
        ResponseLogin data = interactor.getUserData();
        // Builds the URL helper from the user's stored mail, password and login data. It must run
        // before onUrlClicked.
        shareHelper = new WikiTextTranslator(view.getActivity(), sessionId, company, data);
    }

    public void showBlockedDialog() {
        view.hideLoading();
    }

    private Category findCategory2(String categoryId, int categoryType) {
        Category category = null;
        ResponseLogin userData = interactor.getUserData();
        if (userData != null) {
            // A category id of "0" means the lookup is by type instead of by id. When that finds
            // nothing, or user data is missing, the personal groups map is tried by id, and null
            // is returned if every lookup fails.
            if ("0".equals(categoryId)) {
                category = userData.getCompany().getCategoryByType(categoryType);
            } else {
                category = userData.getCompany().getCategoryById(categoryId);
            }
        }
        if (category == null) {
            ResponsePersonalGroups personal = interactor.getPersonalGroups();
            if (personal != null) {
                category = personal.getCategoryMap().get(categoryId);
            }
        }
        return category;
    }

    private void loadArea() {
        // The area is resolved once and kept. Posts outside a group (groupId 0) get a built
        // network area, and the rest are fetched by group id and category type.
        if (area == null) {
            if (wallItem.getPost().getGroupId() == 0) {
                area = AppUtils.createMyNetworkArea();
            } else {
                area = interactor.getGroupArea(wallItem.getPost().getGroupId(), wallItem.getPost().getCategoryType());
            }
        }
        // The reaction flag is recomputed only when an area was found. The action bar is updated
        // either way.
        if (area != null) {
            updateReactionFlag();
        }
        updateActionBar();
    }

    private void updateReactionFlag() {
        // Forces reaction mode when comments are off but reactions are on. It never clears the
        // flag.
        if (!canComment() && isAdminUser()) {
            reactionFlag = true;
        }
    }

    private void updateActionBar() {
        // The comment bar is hidden for disabled (1), reviewed, manually validated but not yet
        // valid, informative-note or private posts.
        if (wallItem.getPost().getDisabled() == 1 || wallItem.getPost().isReviewed() || (wallItem.getPost().isManualValidation() && !wallItem.getPost().isValid()) || wallItem.getPost().isInformativeNote() || isPrivatePost) {
            view.showNoComments();
        } else {
            boolean commentable = canComment();
            boolean adminUser = isAdminUser();
            // Otherwise the bar is shown only when interaction is allowed, comment or reaction
            // rights exist and there is no process id. The view is told which of the two actions
            // to show.
            if (canEdit() && (commentable || adminUser) && TextUtils.isEmpty(processId)) {
                view.showSubmitting();
                view.setActionsVisible(commentable, adminUser);
            } else {
                view.showNoComments();
            }
        }
    }

    private void addDeleteOptions(ArrayList options) {
        // Offered for the user's own unreviewed posts that either need no manual validation or are
        // not yet validated, and never for category type 1.
        if (isOwnPost() && (!getStory().isManualValidation() && canDelete() || (getStory().isManualValidation() && !getStory().isValid() && canDelete())) && 1 != wallItem.getPost().getCategoryType()) {
            options.add(new OptionHolder(ActionOption.OPTION_DELETE, null, (b) -> onDeletePostAction(b)));
        }
    }

    private void addMuteOptions(ArrayList options) {
        if (wallItem.getPost().isSubscribed()) {
            options.add(new OptionHolder(ActionOption.OPTION_MUTE, null, (b) -> onMuteAction(b)));
        }
    }

    private void addEditOptions(ArrayList options) {
        // Same rule as delete, except that category type 21 is also excluded.
        if (isOwnPost() && isNotQrCategory() && (!getStory().isManualValidation() && canDelete() || (getStory().isManualValidation() && !getStory().isValid() && canDelete())) && 1 != wallItem.getPost().getCategoryType()) {
            options.add(new OptionHolder(ActionOption.OPTION_EDIT, null, (b) -> onEditPostAction(b)));
        }
    }

    private void addEventEditOptions(ArrayList options) {
        // Editing an event requires the user's own, uncancelled event whose start time has not
        // passed and which has no concurrent dates.
        if (isOwnPost() && !getStory().isCancelled() && !DateUtils.isAfterDateTime(DateUtils.nowUtcString(), getStory().getEventDateStart()) && getStory().getConcurrentDates().isEmpty()) {
            options.add(new OptionHolder(ActionOption.OPTION_EDIT, null, (b) -> onEditEventAction(b)));
        }
    }

    private void addEventCancelOptions(ArrayList options) {
        if (isOwnPost() && !getStory().isCancelled()) {
            // A single-date event offers a full cancel. An event with concurrent dates offers
            // cancelling just this date.
            if (getStory().getConcurrentDates().isEmpty()) {
                options.add(new OptionHolder(ActionOption.OPTION_EVENT_CANCEL, null, (b) -> onCancelEventAction(b)));
            } else {
                options.add(new OptionHolder(ActionOption.OPTION_EVENT_DATE_CANCEL, null, (b) -> onCancelEventDateAction(b)));
            }
        }
    }

    private void addEventDeleteOptions(ArrayList options) {
        if (isOwnPost()) {
            // Delete follows the same single-date versus multi-date split as cancel, but is
            // allowed even for cancelled events.
            if (getStory().getConcurrentDates().isEmpty()) {
                options.add(new OptionHolder(ActionOption.OPTION_DELETE, null, (b) -> onDeleteEventAction(b)));
            } else {
                options.add(new OptionHolder(ActionOption.OPTION_EVENT_DATE_DELETE, null, (b) -> onDeleteEventDateAction(b)));
            }
        }
    }

    private void addDisableOptions(ArrayList options) {
        // Only admins of the resolved area can disable the post.
        if (isAdminArea()) {
            options.add(new OptionHolder(ActionOption.OPTION_DISABLE, null, (b) -> onDisableAction(b)));
        }
    }

    private void onDisableAction(Bundle b) {
        openDisableDialog();
    }

    private void openDisableDialog() {
        view.showDisableDialog();
    }

    private boolean isAdminArea() {
        // False while no area is resolved.
        return area != null && area.isAdmin();
    }

    private void addReadQrOptions(ArrayList options) {
        if (canReadQr()) {
            options.add(new OptionHolder(ActionOption.OPTION_READ_QR, null, (b) -> onReadQrAction(b)));
        }
    }

    private void addSubscribeOptions(ArrayList options) {
        // Offered when the user can comment or react and is not already subscribed. Mute is the
        // counterpart, shown only when subscribed.
        if ((canComment() || isAdminUser()) && !wallItem.getPost().isSubscribed()) {
            options.add(new OptionHolder(ActionOption.OPTION_SUBSCRIBE, null, (b) -> onSubscribeAction(b)));
        }
    }

    private boolean canReadQr() {
        ResponseLogin userData = interactor.getUserData();
        // By operator precedence, the ternary applies to the whole conjunction. It is true only
        // when the event has managers, user data exists, no access confirmation is needed and the
        // user is not one of the managers.
        return !getStory().getEventManagers().isEmpty() && userData != null && !accessConfirmation.isEnabled() ? !getStory().getEventManagers().contains(userData.getId()) : false;
    }

    private void openQrReader() {
        view.disableInput();
    }

    private void onMuteAction(Bundle b) {
        openMuteDialog();
    }

    private void openMuteDialog() {
        view.clearInput();
    }

    private void onSubscribeAction(Bundle b) {
        openSubscribeDialog();
    }

    private void openSubscribeDialog() {
        view.showSuccess();
    }

    private void onCommentReplyAction(Comment comment, Bundle bundle) {
        openCommentScreen(null, String.valueOf(comment.getCommentId()));
    }

    private void openCommentDetail(String commentId) {
        view.showStatus(commentId);
    }

    private void openCommentReplyScreen(Comment comment, Bundle b) {
        openCommentScreen(null, String.valueOf(comment.getCommentId()));
    }

    private void openCommentEditor(Comment comment, Bundle b) {
        openCommentScreen(comment, String.valueOf(comment.getParentId()));
    }

    private void openCommentScreen(Comment comment, String commentId) {
        Bundle b = new Bundle();
        // The comment is attached only for edits. A null comment means a new reply under the given
        // parent id.
        if (comment != null) {
            b.putSerializable("comment", comment);
        }
        b.putSerializable("post", getStory());
        b.putBoolean("ispublic", getStory().isPublic());
        b.putString("parent_id", commentId);
        view.openGallery(b);
    }

    private void confirmRemoveFavourite(Story item) {
        // The dialog's positive callback performs the actual removal.
        view.showDialog(AppSession.getSessionString("REMOVE_FAVOURITES"), AppSession.getSessionString("MSG_CONFIRM_REMOVE_FAVOURITE"), (d, w) -> onRemoveFavouriteConfirmed(item, d, w));
    }

    private void onFavouriteToggle(Story item) {
        // Removing a favourite asks for confirmation first, while adding one goes through
        // immediately.
        if (item.isFavourite()) {
            confirmRemoveFavourite(item);
        } else {
            toggleStoryFavourite(item);
        }
    }

    private void toggleStoryFavourite(Story item) {
        String id = item.getId();
        int type = 0;
        // Events are favourited by event id with type 1. Category type 4 uses type 4, and
        // everything else uses type 0.
        if (item.isEvent()) {
            id = String.valueOf(item.getEventId());
            type = 1;
        } else {
            if (item.getCategoryType() == 4) {
                type = 4;
            } else {
                type = 0;
            }
        }
        // An existing favourite is deleted, and otherwise it is added with an empty parent and
        // position 0.
        if (item.isFavourite()) {
            interactor.deleteItem(id, type, 0);
        } else {
            interactor.addComment(id, type, "", 0);
        }
    }

    private void toggleCommentFavouriteOrRemove(Comment comment) {
        if (comment.isFavourite()) {
            view.showDialog(AppSession.getSessionString("REMOVE_FAVOURITES"), AppSession.getSessionString("MSG_CONFIRM_REMOVE_FAVOURITE"), (d, w) -> onRemoveCommentFavouriteConfirmed(comment, d, w));
        } else {
            toggleCommentFavourite(comment);
        }
    }

    private void toggleCommentFavourite(Comment item) {
        String id = item.getCommentId();
        Story s = getStory();
        String postId = s.getId();
        int type = 2;
        // Comments on events use type 3 and the event id as parent. Other comments use type 2 and
        // the post id.
        if (s.isEvent()) {
            postId = String.valueOf(s.getEventId());
            type = 3;
        }
        // The adapter position is looked up so the repository can address the affected row.
        int position = adapter.findCommentPosition(item.getCommentId());
        if (item.isFavourite()) {
            interactor.deleteItem(id, type, position);
        } else {
            interactor.addComment(id, type, postId, position);
        }
    }

    private void openEditor() {
        Category category = null;
        CompanyArea selectedArea = null;
        // Posts outside any group (groupId 0) edit under a built network category and area. Others
        // need this.area to be resolved.
        if (getStory().getGroupId() == 0) {
            category = AppUtils.createMyNetworkCategory();
            selectedArea = AppUtils.createMyNetworkArea();
        } else {
            category = area.findCategoryById(getStory().getCategoryId());
            selectedArea = area;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("story", getStory());
        String action = AppSession.getSessionString("EDIT");
        String title = AppSession.getSessionString("PUBLICATION").toLowerCase();
        // The title joins the session "EDIT" text and the lower-cased "PUBLICATION" text with a
        // space.
        bundle.putString("title", action + " " + title);
        bundle.putSerializable("area", selectedArea);
        bundle.putSerializable("category", category);
        view.openWallPost(bundle);
    }

    @Override
    public void onPostSuccess() {
        // Reloads the post and tells the view to show its retry state.
        interactor.loadPost(postId, eventId, eventDateId, reactionFlag, processId, action);
        view.showRetry();
    }

    @Override
    public void resumeView() {
        interactor.removeKey("birthday_id");
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public Lifecycle getLifecycle() {
        return view.getLifecycle();
    }

    public void showEmpty() {
        // Drafts are re-enabled here. A stored draft refills the text, count (its comment length),
        // reaction and mentions, and is then removed so it is restored only once.
        draftEnabled = true;
        Draft draft = interactor.getDraft(postId);
        view.hideKeyboard();
        if (draft != null) {
            view.showTitle(draft.getComment());
            view.setCount(draft.getComment().length());
            view.showReaction(draft.getReaction());
            view.showReactions(draft.getMentions());
            interactor.removePref(postId);
        }
    }

    @Override
    public void clearInput() {
        // Saves the current text, mentions and reaction as a draft for this post, unless
        // updateStoryCounter has disabled drafts since the last showEmpty.
        if (draftEnabled) {
            Draft draft = new Draft();
            draft.setComment(view.getCommentText());
            draft.setMentions(view.getComments());
            draft.setReaction(view.getSelectedReaction());
            interactor.saveDraft(draft, postId);
        }
    }

    private void dismissProgress() {
        view.showEmptyState();
    }

    private void dismissProgressDelete() {
        view.showEmptyState();
    }

    @Override
    public boolean isValidEvent(String postId, String statusEvent, int eventId) {
        boolean valid = true;
        // Statuses "1" and "8" for this same post schedule a reload on the main thread and return
        // false. Other posts or statuses return true.
        if (String.valueOf(1).equals(statusEvent) || String.valueOf(8).equals(statusEvent)) {
            if (postId.equals(this.postId)) {
                // The reload is posted to the main Looper instead of running inline.
                new Handler(Looper.getMainLooper()).post(() -> reloadWall2());
                valid = false;
            }
        }
        return valid;
    }

    private void reloadWall2() {
        interactor.loadPost(postId, eventId, eventDateId, reactionFlag, processId, action);
    }

    @Override
    public void restoreState(Bundle b) {
        if (b != null) {
            postId = b.getString("id_post");
            // Every value has a default when missing: notification and reaction flags false, event
            // id 0, event date id -1 and status "0". The string ids may stay null.
            notification = b.getBoolean("notification", false);
            reactionFlag = b.getBoolean("actionReaction", false);
            eventId = b.getInt("event_id", 0);
            eventDateId = b.getInt("id_event_date", -1);
            statusEvent = b.getString("status_event", String.valueOf(0));
            processId = b.getString("process_id");
            action = b.getString("action");
            temporalPost = (Story) b.getSerializable("temporalPost");
            isPrivatePost = b.getBoolean("isPrivatePost", false);
        }
    }

    @Override
    public void openLink(String url) {
        Document document = new Document();
        document.setName("Video");
        document.setType("mp4");
        document.setUrl(url);
        // The file is named "Video" with type "mp4". The download starts only when the repository
        // does not already have that cached file.
        if (!interactor.isFileAvailable(document.getNameCache())) {
            view.downloadVideo(document);
        }
    }

    @Override
    public void onFilterChanged(String text) {
        Bundle b = new Bundle();
        b.putString("text", text);
        // Filter searches use the fixed area value "-7".
        b.putString("area", String.valueOf(-7));
        view.openLink(b);
    }

    @Override
    public void onStoryHidden(Story story) {
        if (!story.isReviewed()) {
            // Action 104 opens for unreviewed posts that have no reactions, or whose reactions do
            // not include the user's own (reacted not 1).
            if (story.getNumberReactions() > 0) {
                if (story.getReacted() != 1) {
                    updateStoryCounter(getStory(), 104);
                }
            } else {
                updateStoryCounter(getStory(), 104);
            }
        }
    }

    @Override
    public void updateStoryCounter(Story story, int actionType) {
        // Drafts are disabled before the reaction screen opens. The bundle always carries the
        // presenter's current post, and action 110 also carries the selected reaction.
        draftEnabled = false;
        Bundle bundle = new Bundle();
        bundle.putSerializable("post", getStory());
        bundle.putBoolean("ispublic", getStory().isPublic());
        bundle.putInt("action", actionType);
        if (actionType == 110) {
            bundle.putSerializable("reaction", view.getSelectedReaction());
        }
        view.openReactions(bundle, actionType);
    }

    @Override
    public void onBack() {
        Story story = getStory();
        // Only important posts that are still unread get a last-sync entry when leaving.
        if (story != null && story.isImportant() && !story.isImportantRead()) {
            interactor.saveLastSync(story.getId());
        }
    }

    private void showAdditionalInfoPopup() {
        // Triggers only for posts with a URL or a document URL. The flag is cleared before the
        // count check, so each presenter checks once even when the limit is reached.
        if (showInfoPopup && (!TextUtils.isEmpty(wallItem.getPost().getUrl()) || !TextUtils.isEmpty(wallItem.getPost().getDocumentUrl()))) {
            showInfoPopup = false;
            int count = AppPreferences.loadInt("num_showed_info_popup");
            // A persisted counter caps the popup at two showings across sessions. Example: a count
            // of 1 shows the popup and saves 2, after which no later presenter shows it.
            if (count < 2) {
                String title = "";
                if (wallItem.getPost().getCategoryType() == 10) {
                    title = AppSession.getSessionString("ADDITIONAL_INFORMATION_EVENT");
                } else {
                    if (AppUtils.isOne(wallItem.getPost().getCategoryType())) {
                        title = AppSession.getSessionString("ADDITIONAL_INFORMATION_POST");
                    } else {
                        title = AppSession.getSessionString("ADDITIONAL_INFORMATION_PUBLICATION");
                    }
                }
                view.showInfo(title);
                count++;
                AppPreferences.saveInt("num_showed_info_popup", count);
            }
        }
    }

    private String favouriteLabel(boolean isFavourite) {
        if (isFavourite) {
            return AppSession.getSessionString("REMOVE_FAVOURITES");
        } else {
            return AppSession.getSessionString("ADD_FAVOURITES");
        }
    }

    private void showEventConfirmationPopup() {
        // Checked once per presenter, and only for events that are not informative.
        if (checkEventPopup && wallItem.getPost() != null && wallItem.getPost().isEvent() && !wallItem.getPost().isEventInformative()) {
            checkEventPopup = false;
            // Requires an uncancelled event with status "0" before the limit date. With no limit
            // date the view's dialogs are dismissed; otherwise the limit message is shown.
            if ((wallItem.getPost().getCancelled() == 0 && String.valueOf(0).equals(statusEvent)) && !wallItem.getPost().isAfterEventConfirmationLimitDate()) {
                if (TextUtils.isEmpty(wallItem.getPost().getEventConfirmationLimitDate())) {
                    view.dismissDialogs();
                } else {
                    if (!wallItem.getPost().isAfterEventConfirmationLimitDate()) {
                        String message = buildLimitDateText();
                        view.showMessage(message);
                    }
                }
            }
        }
    }

    private String buildLimitDateText() {
        String text = AppSession.getSessionString("EVENT_ACCEPT_INVITATION_TEXT_LIMIT");
        // Formats the parsed limit with SimpleDateFormat (dd/MM/yyyy and HH:mm) in the default
        // locale and time zone. The results replace the "DDD" and "HHH" markers in the session
        // text.
        Date date = DateUtils.parseDate(wallItem.getPost().getEventConfirmationLimitDate());
        DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        String dateText = format.format(date);
        DateFormat hourFormat = new SimpleDateFormat("HH:mm");
        String hourText = hourFormat.format(date);
        text = text.replace("DDD", dateText);
        text = text.replace("HHH", hourText);
        return text;
    }

    private void showCommentMessage(String commentId, String message) {
        view.showToast(commentId, message);
    }

    private String unescapeQuotes(String str) {
        // The replacement repeats until no escaped quote remains, so nested escaping collapses
        // fully. Example: \\" becomes \" and then ".
        while (str.contains("\\\"")) {
            str = str.replace("\\\"", "\"");
        }
        return str;
    }

    private String stripToJsonBraces(String str) {
        // Drops characters before the first '{' and after the last '}'. Input with no braces
        // shrinks to empty, which then fails JSON parsing in setTitle.
        while (!str.isEmpty() && str.charAt(0) != '{') {
            str = str.substring(1);
        }
        while (!str.isEmpty() && str.charAt(str.length() - 1) != '}') {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }
}
