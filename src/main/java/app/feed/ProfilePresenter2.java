/*
 * Runs a profile screen: it shows a person's header, a block banner and, when the personal wall is
 * on, a wall of posts, and it answers the dialogs and menus raised from them. The constructor
 * creates the repository, registers this presenter for its callbacks and caches the logged user
 * and lookup maps. restoreState must set profileId before showLoading runs. showLoading draws any
 * cached profile and wall, then checkProfileBlock asks for fresh data, first getting a Microsoft
 * token on a background thread when the client code needs one. The repository answers through
 * showProfile, which requests the wall, and showWall, which filters it and rebuilds the adapter,
 * with skipNextUpdate and isRefreshing shaping those answers.
 */
package app.feed;

import app.popup.ActionOption;

import app.base.BaseActivity;

import app.request.factory.CategoryList;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.melnenix.maindata.features.profile.main.domain.usecase.ObtainMicrosoftTokenHelper;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.customviews.DialogItem;
import com.valtevel.woworker.customviews.OptionsDialog;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import media.ListItemWrapper;
import media.VideoInfo;

import app.util3.AppLogger;
import app.util3.AppSession;
import ui.datetext.DateUtils;
import app.util3.JsonResponseParser;

import app.threading.BackgroundExecutor;
import app.threading.MainThreadPoster;

import app.storage3.DocumentStorageController;
import app.storage3.ImageStore;

import app.wall.StoryHolder;

import app.useroption.OptionHolder;

import app.stories.adapter.StoriesAdapter;
import app.stories.adapter.StoryActionListener;

import org.koin.java.KoinJavaComponent;

import ui.dialogs.DialogHelper;

/**
 * The presenter is handed to FeedAdapter as a listener, and the repository calls back into it
 * after attachView.
 */
public class ProfilePresenter2 implements ProfileView, StoryActionListener {
    /**
     * ProfilePresenter.
     *
     * Controls the profile screen.
     * It shows a cover, avatar and info about a basic profile.
     * It displays the coworker's wall when the personal wall is enabled.
     **/

    //region Private vars.
    /**
     * Profile Presenter vars.
     **/
    private final ProfileRepository repository;
    /**
     * Cast to ProfileFragment in updateAdapter and getLifecycle, so the view passed in must be
     * that fragment for those paths.
     */
    private final WallView view;
    /**
     * Stays null until updateAdapter runs with both profile and loggedUser set. showFile,
     * showTitle, setHeaderTitle, onDismiss, showStoryDetail and showStoryEdit use it without a
     * null check, so they depend on that first build.
     */
    private FeedAdapter adapter;
    /**
     * Holds the filtered wall. It is null until showLoading, showWall or the restricted branch of
     * loadStories sets it, and while null, loadStories requests a first page.
     */
    private ArrayList stories;
    private ResponseProfile profile;
    /**
     * Taken once in the constructor; other checks read repository.getUserData() again each time
     * instead.
     */
    private ResponseLogin loggedUser;
    /**
     * Lookup tables used by findCompanyArea (keyed by group id string) and findCategory (by code
     * string, or by int type for the third map).
     */
    private final HashMap companyAreasById;
    private final HashMap categoriesByCode;
    private final HashMap categoriesById;
    /**
     * Size of the last raw showWall response, before filtering; loadMore doubles it to size the
     * next request.
     */
    private int loadedCount = 0;
    /**
     * One-shot flag: loadStories reads it to force a first page and then clears it.
     */
    private boolean isRefreshing = false;
    /**
     * Set by loadStories to the number of posts requested, not to a count sent by the server;
     * hasMoreStories compares the list size against it.
     */
    public int totalStories = 0;
    private String profileId;
    private boolean isOwnProfile;
    /**
     * True from construction until promptPersonalWall first sees a date match, so the profile info
     * prompt is tried at most once per presenter.
     */
    private boolean awaitingProfile;
    /**
     * Set after a local insert or removal so the next showWall call is ignored, keeping that
     * change from being replaced by the following wall response.
     */
    private boolean skipNextUpdate = false;
    //endregion

    /**
     * ProfilePresenter constructor.
     *
     * Obtain the dependencies of this presenter.
     * Obtain the database map with values of AreasById and categoriesById.
     *
     * @param view the view that uses this presenter.
     **/
    public ProfilePresenter2(WallView view) {

        this.view = view;

        // attachView must come before any callback can arrive, since results are delivered to this
        // presenter.
        repository = new ProfilePresenter(view.getContext());
        repository.attachView(this);

        loggedUser = repository.getUserData();

        // The maps are fetched once here and only read afterwards.
        companyAreasById = repository.getAreasMap();
        categoriesByCode = repository.getCategoriesMap();
        categoriesById = repository.getCategoryTypesMap();

        // Starts true so the first profile whose special date matches today can trigger
        // promptPersonalWall.
        awaitingProfile = true;
    }

    //region Private methods
    private void promptPersonalWall() {
        // Only runs until the prompt has been considered once.
        if (!awaitingProfile) {
            return;
        }
        // profile is non-null here because showProfile only calls this after its null check. The
        // special info's value must fall on today's month and day.
        UserInfo createdAt = profile.getSpecialUserInfo();
        if (createdAt == null || !DateUtils.isSameMonthDayAsToday(createdAt.getValue())) {
            return;
        }
        // Cleared before the user checks, so once a matching date is seen the prompt is never
        // tried again, even if a check below stops it.
        awaitingProfile = false;
        ResponseLogin user = repository.getUserData();
        // Every condition must hold: a logged user, interactive and personal wall features on,
        // access not restricted, and the profile being the user's own.
        if (user == null
                || !user.getConfig().isInteractiveEnabled()
                || !user.getConfig().isPersonalWallEnabled()
                || user.isAccessRestricted()
                || !isOwnProfile) {
            return;
        }
        view.showProfileInfo(profile);
    }

    private void updateOwnProfileFlag() {
        // Reset first so a profile change or a missing user always ends as not own. A null
        // profileId also gives false through equals.
        isOwnProfile = false;
        ResponseLogin user = repository.getUserData();
        if (user != null && user.getId().equals(profileId)) {
            isOwnProfile = true;
        }
    }

    private void dismissProfile() {
        view.showEmptyMessage();
    }

    private void showSessionList() {
        // The repository's stored list goes straight to the view for the user to choose from.
        ArrayList sessionProfiles = repository.getStoredList();
        view.showComments(sessionProfiles);
    }

    private void refreshCurrentGroup() {
        view.hideContent();
    }

    /**
     * Paging asks for twice the number of stories loaded so far, e.g. 20 loaded gives a request
     * for 40; with none loaded it asks for a first page of 20. isRefreshing is set first so that
     * loadStories treats this as a first page.
     */
    private void loadMore() {
        isRefreshing = true;
        int storyCount = loadedCount > 0 ? loadedCount * 2 : 20;
        loadStories(storyCount);
    }

    /**
     * Opens the story with an empty category label and without likes, unlike openStoryDetail,
     * which looks the label up.
     */
    private void onStoryEventClicked(StoryHolder holder) {
        Story story = holder.getStory();
        view.showStoryWithComment(story, "", false);
    }

    private void showCommentOptions(final Story story) {
        // Builds a two-entry dialog whose ids, 0 and 1, are the cases of the switch in the
        // listener.
        ArrayList items = new ArrayList();

        DialogItem viewItem = new DialogItem();
        viewItem.setId(0);
        viewItem.setText(AppSession.getSessionString("SHOW_COMMENTS"));

        DialogItem commentItem = new DialogItem();
        // Capitalises the first letter of the session label, e.g. "comment" becomes "Comment"; the
        // label must not be empty because substring(0, 1) needs one character.
        String buttonLabel = AppSession.getSessionString("COMMENT_BUTTON").substring(0, 1).toUpperCase()
                + AppSession.getSessionString("COMMENT_BUTTON").substring(1);
        commentItem.setText(buttonLabel);
        commentItem.setId(1);

        items.add(viewItem);
        items.add(commentItem);

        BaseActivity base = (BaseActivity) view.getActivity();
        OptionsDialog.OnOptionSelectedListener listener =
                new OptionsDialog.OnOptionSelectedListener() {
                    @java.lang.Override
                    public boolean onItemSelected(DialogItem item) {
                        switch (item.getId()) {
                            case 0:
                                // Goes through the static helper so the anonymous class reaches
                                // the private openStoryDetail with the explicit presenter
                                // reference.
                                openStoryFromInner(ProfilePresenter2.this, story, false);
                                break;
                            case 1:
                                openComments(story);
                                break;
                        }
                        return true;
                    }
                };
        DialogHelper.showMultiSelectDialog(base, items, listener);
    }

    private ArrayList filterPublicStories(ArrayList stories) {
        // The result is never null: a null input or canPostOnWall being false gives an empty list,
        // which buildItems shows as the empty-wall placeholder.
        ArrayList filtered = new ArrayList();
        if (stories != null && canPostOnWall()) {
            CategoryList categories = new CategoryList();
            // A story is kept only when its category type is among CategoryList's type ids; e.g.
            // with ids {1, 3}, stories of types 1, 2 and 3 leave two.
            ArrayList publicCategoryIds = categories.getTypeIds();
            for (Story story : (ArrayList<Story>) stories) {
                if (publicCategoryIds.contains(story.getCategoryType())) {
                    filtered.add(story);
                }
            }
        }
        return filtered;
    }

    private String buildProfileTitle() {
        // Built before the check but only returned for other people's profiles; the logged user's
        // own profile gets the MY_PROFILE label.
        String fullName = profile.getName() + " " + profile.getLastName();
        ResponseLogin user = repository.getUserData();
        if (user != null && profileId.equals(user.getId())) {
            return AppSession.getSessionString("MY_PROFILE");
        }
        return fullName;
    }

    private void loadProfile(String token) {
        // The last argument is true while no profile has been loaded yet.
        repository.loadPosts(token, profileId, profile == null);
    }

    private boolean hasMoreStories() {
        // True when a known target is larger than the list (e.g. 40 requested, 25 held), or when
        // the list is empty; a null list gives false. updateAdapter clears the load-more listener
        // when this is true.
        boolean hasMore = false;
        if (totalStories > 0 && stories != null && stories.size() < totalStories) {
            hasMore = true;
        }
        if (stories != null && stories.size() == 0) {
            hasMore = true;
        }
        return hasMore;
    }

    private boolean isWallEnabled() {
        // Without a logged user the wall counts as disabled.
        ResponseLogin user = repository.getUserData();
        if (user != null) {
            return user.getConfig().isPersonalWallEnabled();
        }
        return false;
    }

    private boolean isPublicStory(Story story) {
        return story.isPublic();
    }

    private boolean canPostOnWall() {
        ResponseLogin user = repository.getUserData();
        // Needs profile non-null; posts are allowed only for an unrestricted user viewing a
        // profile whose block type is 0.
        if (user != null && !user.isAccessRestricted() && profile.getBlockType() == 0) {
            return true;
        }
        return false;
    }

    private void onSilenceStoryUser(Bundle args) {
        onAction();
    }

    private void showVoteDialog(final Story story) {
        // The logged user's photo and name are shown in the dialog, falling back to empty strings
        // when there is no logged user.
        BaseActivity base = (BaseActivity) view.getActivity();
        String title = AppSession.getSessionString("SELECT_VOTE");

        String photo = "";
        String user = "";
        if (loggedUser != null) {
            photo = loggedUser.getImage();
            user = loggedUser.getFullName();
        }
        DialogHelper.OnVoteOptionSelected voteListener =
                (option, dialog) -> onVoteSelected(story, option, dialog);
        DialogHelper.showVoteDialog(base, title, voteListener, user, photo);
    }

    private void onBlockStoryUser(Bundle args) {
        onAction();
    }

    private void onUnblockProfile(Bundle args) {
        // Unblock, silence and block on the profile all reload through loadComments with true; the
        // Bundle they receive is not read.
        repository.loadComments(profileId, true);
    }

    private void onSilenceProfile(Bundle args) {
        repository.loadComments(profileId, true);
    }

    private void onBlockProfile(Bundle args) {
        repository.loadComments(profileId, true);
    }

    private void onCloseSession(Bundle args) {
        // The session menu entries from getStories map to these three handlers: close hides
        // content, add shows the empty message, change shows the stored list.
        refreshCurrentGroup();
    }

    private void onAddSession(Bundle args) {
        dismissProfile();
    }

    private void onChangeSession(Bundle args) {
        showSessionList();
    }

    private void onItemClick(View anchor, int position, Object item) {
        // Only StoryHolder items react to a tap; other rows, such as the header or footer, are
        // ignored.
        if (item instanceof StoryHolder) {
            onStoryEventClicked((StoryHolder) item);
        }
    }

    private void onRefreshClick(View anchor) {
        // Refresh and load-more taps both take the same loadMore path.
        loadMore();
    }

    private void onLoadMoreClick(View anchor) {
        loadMore();
    }

    private void onTokenObtained(String token) {
        loadProfile(token);
    }

    private void requestMicrosoftToken(ObtainMicrosoftTokenHelper helper, MainThreadPoster poster) {
        // Runs on the background thread from requestMicrosoftLogin, so this blocking call stays
        // off the main thread; the token is then posted back so loadProfile and the repository run
        // on the main thread.
        String token = helper.obtainMicrosoftToken();
        poster.post(() -> onTokenObtained(token));
    }

    private void onVoteSelected(Story story, Object option, androidx.appcompat.app.AlertDialog dialog) {
        // The vote dialog must deliver Vote instances, as the cast fails otherwise.
        Vote vote = (Vote) option;
        repository.submitVote(story.getId(), vote);
    }

    private void updateAdapter(boolean canLoadMore) {
        // Items are rebuilt on every call, whether or not the adapter exists yet.
        ArrayList items = buildItems();
        // The adapter is created once, and only when both profile and loggedUser are present;
        // before that this call only refreshes tags and display options.
        if (adapter == null) {
            if (profile != null && loggedUser != null) {
                Context appContext = view.getContext();
                ProfileFragment fragment = (ProfileFragment) view;
                Activity activity = view.getActivity();

                StoriesAdapter.ItemClickListener itemClickListener =
                        (anchor, position, item) -> onItemClick(anchor, position, item);

                View.OnClickListener refreshClickListener =
                        anchor -> onRefreshClick(anchor);

                // isOwnProfile and loggedUser are fixed into the adapter here, so
                // updateOwnProfileFlag must have run before the first build.
                adapter = new FeedAdapter(appContext, fragment, activity, items, isOwnProfile, loggedUser, itemClickListener, refreshClickListener, this, canLoadMore);
                adapter.setShowEmptyView(isWallEnabled());

                view.attachBase(adapter);
            }
        } else {
            // Later calls reuse the adapter and only swap the items and the load-more state.
            adapter.updateItems(items);
            adapter.setCanLoadMore(canLoadMore);
        }

        view.showTags(items);
        view.showDisplayOptions(this.repository.getDisplayOptions());

        if (adapter != null) {
            // When hasMoreStories is true the listener is removed; otherwise load-more taps lead
            // to loadMore.
            if (hasMoreStories()) {
                adapter.setLoadMoreListener(null);
            } else {
                View.OnClickListener loadMoreListener = anchor -> onLoadMoreClick(anchor);
                adapter.setLoadMoreListener(loadMoreListener);
            }
        }
    }

    private void updateWallVisibility() {
        ResponseLogin user = repository.getUserData();
        // Menu types 2 and 3 hide the button even when every other condition holds, e.g. an own
        // profile with both features on but menu type 3 gives false.
        boolean showProfileButton = user != null
                && isOwnProfile
                && user.getConfig().isInteractiveEnabled()
                && user.getConfig().isPersonalWallEnabled()
                && !user.isAccessRestricted()
                && user.getConfig().getMenuType() != 2
                && user.getConfig().getMenuType() != 3;
        view.setLoadingVisible(showProfileButton);
    }

    private void updateBlockBanner() {
        String blockText = "";
        int blockIcon = 0;
        boolean showBanner = false;


        // Block type 0 shows no banner, with empty text and icon 0. Type 1 uses the silenced text;
        // any other non-zero type uses the blocked-me or blocked text depending on isBlockedMe.
        if (profile.getBlockType() != 0) {
            showBanner = true;
            if (profile.getBlockType() == 1) {
                blockText = AppSession.getSessionString("PROFILE_SILENCED");
                blockIcon = 2131231780;
            } else {
                if (profile.isBlockedMe()) {
                    blockText = AppSession.getSessionString("PROFILE_BLOCK_ME");
                } else {
                    blockText = AppSession.getSessionString("PROFILE_BLOCKED");
                }
                blockIcon = 2131231772;
            }
        }
        view.showVoteResult(showBanner, blockText, blockIcon);
    }

    /**
     * buildItems
     *
     * Builds the items of the wall: the profile header and, if the personal wall is active,
     * either the empty view or the list of posts followed by the "see more..." button.
     **/
    private ArrayList buildItems() {
        ArrayList items = new ArrayList();

        // The profile header is always the first item, so the list is never empty.
        items.add(new ListItemWrapper(15, profile, new VideoInfo("", 0, 0)));

        if (loggedUser != null && loggedUser.getConfig().isPersonalWallEnabled()) {
            // stories must be non-null here when the wall is enabled; every path that reaches
            // buildItems sets it first.
            if (stories.isEmpty()) {
                items.add(new ListItemWrapper(16, null, new VideoInfo("", 0, 0)));
            } else {
                // E.g. three stories give five items: header, three posts, then the trailing "see
                // more" row.
                for (Story story : (ArrayList<Story>) stories) {
                    items.add(new ListItemWrapper(12, story, story.getVideo()));
                }
                items.add(new ListItemWrapper(13, null, new VideoInfo("", 0, 0)));
            }
        }
        return items;
    }

    private void showReactionOptions(final Story story) {
        // Same two-option dialog as showCommentOptions, but for reactions: 0 opens the detail with
        // likes, 1 goes to updateStoryCounter.
        ArrayList items = new ArrayList();

        DialogItem viewItem = new DialogItem();
        viewItem.setId(0);
        viewItem.setText(AppSession.getSessionString("SHOW_REACTION"));

        DialogItem reactItem = new DialogItem();
        reactItem.setText(AppSession.getSessionString("SEND_REACTION"));
        reactItem.setId(1);

        items.add(viewItem);
        items.add(reactItem);

        BaseActivity base = (BaseActivity) view.getActivity();
        OptionsDialog.OnOptionSelectedListener listener =
                new OptionsDialog.OnOptionSelectedListener() {
                    @java.lang.Override
                    public boolean onItemSelected(DialogItem item) {
                        switch (item.getId()) {
                            case 0:
                                openStoryFromInner(ProfilePresenter2.this, story, true);
                                break;
                            case 1:
                                updateStoryCounter(story, -1);
                                break;
                        }
                        return true;
                    }
                };
        DialogHelper.showMultiSelectDialog(base, items, listener);
    }

    /**
     * loadStories
     *
     * Requests the posts of the profile wall.
     * If the logged user cannot see the wall, loading is finished and an empty wall is shown.
     *
     * @param n number of post.
     **/
    private void loadStories(int n) {
        ResponseLogin user = repository.getUserData();
        // With no logged user nothing is requested and finishLoading is not called.
        if (user != null) {
            if (!user.isAccessRestricted() && user.isWallAvailable()) {
                // Records the requested count as the target that hasMoreStories compares against.
                totalStories = n;
                // A first page is requested when nothing has been loaded yet or a refresh is
                // pending; the refresh flag is consumed here either way.
                boolean firstPage = stories == null || isRefreshing;
                isRefreshing = false;
                repository.loadProfileWall(n, firstPage, profileId);
            } else {
                // A restricted user, or one without wall access, gets an empty wall with load-more
                // off instead of a request.
                view.finishLoading();
                stories = new ArrayList();
                updateAdapter(false);
            }
        }
    }

    /**
     * checkProfile
     *
     * Loads the profile; when the client code uses the Microsoft login type,
     * a Microsoft token is obtained first.
     *
     * @param id the profile id.
     **/
    private void checkProfileBlock(String id) {
        ResponseClientCode code = repository.getClientCode(id);
        // Login type 2 takes the Microsoft token route, which ends in loadPosts; every other code,
        // or no code, calls loadComments directly.
        if (code != null && code.getTypeLogin() == 2) {
            requestMicrosoftLogin();
        } else {
            repository.loadComments(id, profile == null);
        }
    }

    private void openStoryDetail(Story story, boolean showLikes) {
        // Category type 4 opens through showStory without a label; the rest get a label from
        // AppUtils.getCategoryLabel.
        if (story.getCategoryType() == 4) {
            view.showStory(story);
        } else {
            String categoryName = AppUtils.getCategoryLabel(false, story.getCategoryType());
            view.showStoryWithComment(story, categoryName, showLikes);
        }
    }

    private void openStoryFlagged(Story story, boolean showLikes) {
        openStoryDetail(story, showLikes);
    }

    @java.lang.Override
    public void showStoryDetail(Story story) {
        // A new public story is placed at the top and shown at once; skipNextUpdate stops the next
        // showWall from replacing it. stories and adapter must exist.
        if (story != null && story.isPublic()) {
            stories.add(0, story);
            ArrayList items = buildItems();
            adapter.updateItems(items);
            skipNextUpdate = true;
        }
        // Runs even when the story was not inserted.
        repository.loadComments(profileId, false);
    }

    @java.lang.Override
    public void showStoryEdit(Story story) {
        boolean replaced = false;
        // Removes only the first stored story that compares equal to the edited one and does not
        // put the edited one back; the loop ends after that match.
        for (int i = 0; i < stories.size() && !replaced; ++i) {
            Story item = (Story) stories.get(i);
            if (item.compare(story)) {
                stories.remove(i);
                replaced = true;
            }
        }
        ArrayList items = buildItems();
        adapter.updateItems(items);
        skipNextUpdate = true;
        repository.loadComments(profileId, false);
    }

    @java.lang.Override
    public ArrayList getStories() {
        ArrayList options = new ArrayList();
        // The add entry, and the change entry when more than one stored item exists, appear only
        // when the dialog can be shown; close always comes last. E.g. three stored items and
        // canShow give add, change and close.
        ActivityDialog dialog = new ActivityDialog(view.getActivity(), isOwnProfile);
        if (dialog.canShow()) {
            options.add(new OptionHolder(ActionOption.OPTION_ADD_SESSION, null, args -> this.onAddSession(args)));
            if (repository.getStoredList().size() > 1) {
                options.add(new OptionHolder(ActionOption.OPTION_CHANGE_SESSION, null, args -> this.onChangeSession(args)));
            }
        }
        options.add(new OptionHolder(ActionOption.OPTION_CLOSE_SESSION, null, args -> this.onCloseSession(args)));
        return options;
    }

    @java.lang.Override
    public void bindStoryItem(int position, Story story, View anchor) {
        // The position argument is compared against type codes: 5, 6, 7, 21 and 22 give "post", 4
        // gives "survey", 10 gives "event"; any other value leaves the type empty.
        String type = "";
        String link = null;
        String sessionId = story.getTitle();
        String storyId = story.getId();

        ArrayList storyTypes = new ArrayList();
        storyTypes.add(5);
        storyTypes.add(7);
        storyTypes.add(6);
        storyTypes.add(21);
        storyTypes.add(22);

        if (storyTypes.contains(position)) {
            // A link is passed only for posts whose category passes AppUtils.isOne and that have a
            // non-empty share URL; otherwise it stays null.
            if (AppUtils.isOne(story.getCategoryType()) && !TextUtils.isEmpty(story.getShareUrl())) {
                link = story.getShareUrl();
            }
            type = "post";
        } else if (position == 4) {
            type = "survey";
        } else if (position == 10) {
            type = "event";
            // Events append the event date id to the title, e.g. "abc" with date id "9" gives
            // "abc/9".
            sessionId += "/" + story.getIdEventDate();
        }
        view.showShareMenu(anchor, type,
                sessionId, link, storyId, false);
    }

    @java.lang.Override
    public String getTitle() {
        return "-1";
    }

    @java.lang.Override
    public void showFile(Uri uri, String path) {
        // The stored path is resolved to a file through ImageStore and turned into a file Uri;
        // both avatar and cover are updated.
        ImageStore store = new ImageStore(getActivity());
        adapter.updateAvatarAndCover(uri, Uri.fromFile(store.getImageFile(path)));
    }

    @java.lang.Override
    public CompanyArea findCompanyArea(String idGroup) {
        // Group "0" always yields a freshly built home area; other ids come from the cached map,
        // or null when unknown. idGroup must be non-null.
        if (!idGroup.equals("0")) {
            if (companyAreasById.containsKey(idGroup)) {
                return (CompanyArea) companyAreasById.get(idGroup);
            } else {
                return null;
            }
        } else {
            return AppUtils.createHomeArea(null);
        }
    }

    @java.lang.Override
    public boolean confirmAction(String eventId, String type) {
        int ope_event = 3;
        String ope_id = String.valueOf(ope_event);
        // True only when type is "3" and the event id is the shown profile's id, e.g. ("p1", "3")
        // with profileId "p1".
        return ope_id.equals(type) && eventId.equals(profileId);
    }

    @java.lang.Override
    public void setPosition(int view) {
        // The index passed in is not used; it only triggers a reload without the refresh flag.
        repository.loadComments(profileId, false);
    }

    @java.lang.Override
    public void setRefreshing(boolean refreshing) {
        repository.loadComments(profileId, refreshing);
    }

    @java.lang.Override
    public void onStoryRead(Story story, boolean isLiked) {
        if (repository != null) {
            // Reviewed stories never send a like change.
            if (!story.isReviewed()) {
                repository.toggleLike(story, isLiked);
            }
        }
    }

    @java.lang.Override
    public ArrayList getItems() {
        ArrayList options = new ArrayList();
        // With no profile the list is empty. Both labels go into the Bundle that each option
        // carries.
        if (profile != null) {
            Bundle args = new Bundle();
            args.putString("user_name_block", profile.getName() + " " + profile.getLastName());
            args.putString("user_id_block", profile.getId());

            boolean showBlock = false;
            boolean showSilence = false;
            boolean showUnblock = false;

            // Block type 0 offers silence and block, type 1 unblock and block, type 2 unblock and
            // silence; any other type offers none of the three. E.g. type 1 gives unblock, block
            // and report.
            if (profile.getBlockType() == 0) {
                showBlock = true;
                showSilence = true;
            } else if (profile.getBlockType() == 1) {
                showUnblock = true;
                showBlock = true;
            } else if (profile.getBlockType() == 2) {
                showUnblock = true;
                showSilence = true;
            }

            if (showUnblock) {
                options.add(new OptionHolder(ActionOption.OPTION_UNBLOCK, args, arguments -> onUnblockProfile(arguments)));
            }
            if (showSilence) {
                options.add(new OptionHolder(ActionOption.OPTION_SILENCE, args, arguments -> onSilenceProfile(arguments)));
            }
            if (showBlock) {
                options.add(new OptionHolder(ActionOption.OPTION_BLOCK, args, arguments -> onBlockProfile(arguments)));
            }

            // Report is always added last and has no handler here.
            options.add(new OptionHolder(ActionOption.OPTION_REPORT_USER, args, null));
        }
        return options;
    }

    @java.lang.Override
    public void setStoryRead(boolean isForward, Story story) {}

    @java.lang.Override
    public void clearList() {
        // Same end as the non-null branch of showResult, but the user is read again from the
        // context.
        ResponseLogin resp = ResponseLogin.getInstance(view.getContext());
        repository.saveToken(resp.getId());
        view.hideLoader();
    }

    @java.lang.Override
    public void showArea(CompanyArea companyArea, boolean closeAfterSend, boolean isAuthor, boolean pendingSurvey) {
        // With no area, the author's name becomes the subtitle; otherwise the "already done" alert
        // appears only when both closeAfterSend and pendingSurvey hold.
        if (companyArea != null) {
            view.showArea(companyArea);
        } else {
            if (isAuthor) {
                String name = profile.getName() + " " + profile.getLastName();
                view.showSubtitle(name);
            } else if (closeAfterSend && pendingSurvey) {
                String message = AppSession.getSessionString("TITLE_SURVEY_ALREDY_DONE");
                String error = AppSession.getSessionString("ERROR_NO_GROUP");
                view.showAlert(message, error);
            }
        }
    }

    @java.lang.Override
    public void onDismiss() {
        adapter.notifyDataSetChanged();
    }

    @java.lang.Override
    public Category findCategory(String idCategory, int type) {
        // Id "0" looks up by numeric type; other ids, including null, use the code map. A missing
        // key gives null.
        if ("0".equals(idCategory)) {
            if (categoriesById.containsKey(type)) {
                return (Category) categoriesById.get(type);
            }
        } else {
            if (categoriesByCode.containsKey(idCategory)) {
                return (Category) categoriesByCode.get(idCategory);
            }
        }
        return null;
    }

    @java.lang.Override
    public void showLoading() {
        // updateOwnProfileFlag must run before updateWallVisibility and updateAdapter, both of
        // which read isOwnProfile.
        view.showTabs();
        updateOwnProfileFlag();
        updateWallVisibility();
        // A cached profile is read right away so the screen can fill before fresh data arrives.
        profile = repository.loadProfile(profileId);
        if (profile != null) {
            view.showHeader(buildProfileTitle());
            if (loggedUser != null &&
                    Objects.equals(loggedUser.getId(), profileId) &&
                    loggedUser.getConfig().isPersonalWallEnabled()) {
                // Only the user's own profile with the wall on starts from the stored wall;
                // everyone else starts empty until showWall.
                stories = repository.getStoredWall(profileId);
                stories = filterPublicStories(stories);
            } else {
                stories = new ArrayList();
            }
            updateBlockBanner();
            // Load-more starts enabled here; showWall later rebuilds with it off.
            updateAdapter(true);
        }
        // Runs whether or not a cached profile existed, asking for fresh data; the loadComments
        // flag is true only when nothing was cached.
        checkProfileBlock(profileId);
    }

    @java.lang.Override
    public void showMessage(String message) {
        view.showError(message);
    }

    @java.lang.Override
    public void restoreState(Bundle savedState) {
        // A null bundle leaves profileId unchanged.
        if (savedState != null) {
            profileId = savedState.getString("profile_id");
            Coworker coworker = (Coworker) savedState.getSerializable("coworker");
            // Fallback order: saved profile id, then the saved coworker's id, then the logged
            // user's own id.
            if (profileId == null) {
                if (coworker != null) {
                    profileId = coworker.getId();
                } else {
                    ResponseLogin user = repository.getUserData();
                    if (user != null) {
                        profileId = user.getId();
                    }
                }
            }
        }
    }

    @java.lang.Override
    public String getFilterText() {
        // Needs a logged user captured at construction.
        return loggedUser.getId();
    }

    @java.lang.Override
    public ResponseProfile getProfile() {
        return profile;
    }

    @java.lang.Override
    public void onStoryMenuClick(Story story, View anchor) {
        ArrayList options = new ArrayList<>();
        // The story author's name and id go into the Bundle shared by all three options.
        Bundle args = new Bundle();
        args.putString("user_name_block", story.getUserName());
        args.putString("user_id_block", story.getUserId());

        options.add(new OptionHolder(ActionOption.OPTION_SILENCE, args, arguments -> onSilenceStoryUser(arguments)));
        options.add(new OptionHolder(ActionOption.OPTION_BLOCK, args, arguments -> onBlockStoryUser(arguments)));
        options.add(new OptionHolder(ActionOption.OPTION_REPORT, args, null));
        view.showMenu(anchor, options);
    }

    @java.lang.Override
    public void showDocument(Document document) {
        repository.openDocument(document);
    }

    @java.lang.Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @java.lang.Override
    public void hideKeyboard() {
        Category category = AppUtils.createHomeCategory();
        CompanyArea area = AppUtils.createHomeArea(null);
        view.showCategoryArea(category, area);
    }

    @java.lang.Override
    public void showEmptyView() {
        if (profile != null) {
            repository.openChat(profileId);
        }
    }

    @java.lang.Override
    public void finishLoading() {
        view.finishLoading();
    }

    @java.lang.Override
    public ResponsePreview loadPreview(String url) {
        ResponsePreview preview = null;
        // The repository result is parsed as JSON; a parse failure is logged and null returned.
        String jsonText = repository.buildUrl(url);
        try {
            preview = JsonResponseParser.parsePreview(jsonText);
        } catch (HappyException e) {
            AppLogger.logException("ProfilePresenter", "json parse", e);
        }
        return preview;
    }

    @java.lang.Override
    public void onStoryShare(Story story) {
        // Reviewed stories are ignored. With comments, a user who has already commented (1) goes
        // straight to the detail without likes; others get the choice dialog. Without comments,
        // openComments runs directly.
        if (!story.isReviewed()) {
            if (story.getNumberComments() > 0) {
                if (story.getCommented() == 1) {
                    openStoryFlagged(story, false);
                } else {
                    showCommentOptions(story);
                }
            } else {
                openComments(story);
            }
        }
    }

    @java.lang.Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @java.lang.Override
    public Lifecycle getLifecycle() {
        // Only works when the view is the ProfileFragment.
        return ((ProfileFragment) view).getLifecycle();
    }

    @java.lang.Override
    public boolean isSearchActive() {
        ResponseLogin user = repository.getUserData();
        // profile must be non-null whenever a logged user exists; with no user the result is
        // false.
        if (user != null)
            return profile.isPreregistered();
        else
            return false;
    }

    @java.lang.Override
    public void showTitle(String path) {
        ImageStore store = new ImageStore(getActivity());
        // Only the cover is refreshed; null is passed for the avatar.
        adapter.updateAvatarAndCover(null, Uri.fromFile(store.getImageFile(path)));
    }

    @java.lang.Override
    public void openLink(String videoUrl) {
        // Wraps the URL as an "mp4" document named "Video".
        Document document = new Document();
        document.setName("Video");
        document.setType("mp4");
        document.setUrl(videoUrl);
        DocumentStorageController storage = new DocumentStorageController(view.getContext());
        // The detail is shown only when the file's cache name is not already in downloads.
        if (!storage.isInDownloads(document.getNameCache())) {
            view.showDocumentDetail(document);
        }
    }

    @java.lang.Override
    public void onTabSelected(int groupId) {
        // Unknown group ids give no area and nothing is shown.
        CompanyArea area = repository.getGroup(groupId);
        if (area != null) {
            view.showArea(area);
        }
    }

    @java.lang.Override
    public void refreshList() {
        repository.createChat(profileId);
    }

    @java.lang.Override
    public void onMoodDone() {}

    @java.lang.Override
    public void showAreaDetail(CompanyArea area) {
        view.showArea(area);
    }

    @java.lang.Override
    public void showProfile(ResponseProfile profile) {
        // Stored even when null, but the screen only updates for a real profile.
        this.profile = profile;
        if (profile != null) {
            // Requests a page of 20; whether it is a first page depends on stories being null or a
            // refresh pending.
            loadStories(20);
            updateBlockBanner();
            view.showHeader(buildProfileTitle());
            view.refreshWall();
            view.showProfileHeader(profile);
            // Runs last, after the header and banner are drawn for the new profile.
            promptPersonalWall();
        }
    }

    @java.lang.Override
    public void cacheValue(String extra, String createdAt) {
        repository.savePreference(createdAt, extra);
    }

    @java.lang.Override
    public void onFilterChanged(String message) {
        view.showAlert(message);
    }

    @java.lang.Override
    public String getCurrentTitle() {
        // Needs a logged user with a company; the id comes from a home area built with that
        // company's icon.
        return AppUtils.createHomeArea(loggedUser.getCompany().getHomeIcon()).getId();
    }

    /**
     * requestMicrosoftLogin()
     *
     * Obtains a Microsoft token in the background and then loads the profile with it.
     */
    public void requestMicrosoftLogin() {
        MainThreadPoster poster = new MainThreadPoster();
        BackgroundExecutor executor = new BackgroundExecutor();
        // The helper comes from Koin; the token fetch runs in the executor, and
        // requestMicrosoftToken posts the result back through the poster.
        ObtainMicrosoftTokenHelper helper = KoinJavaComponent.get(ObtainMicrosoftTokenHelper.class);
        executor.runAndQuit(
                () -> requestMicrosoftToken(helper, poster));
    }

    @java.lang.Override
    public void showMedia(String destination, String message, boolean isMentioned, boolean islongpress) {
        repository.sendMessage(destination, message);
    }

    @java.lang.Override
    public void showWall(ArrayList stories) {
        // Consumes the skip flag once: a skipped response leaves stories, loadedCount and the
        // adapter as they were.
        if (skipNextUpdate) {
            skipNextUpdate = false;
            return;
        }
        this.stories = filterPublicStories(stories);
        // loadedCount drives the paging size, so it counts the raw response and not the filtered
        // stories.
        loadedCount = stories == null ? 0 : stories.size();
        updateAdapter(false);
    }

    @java.lang.Override
    public boolean isLoading() {
        ResponseLogin user = repository.getUserData();
        boolean isAvailable = true;
        // Private chat is offered only when the user has interactive and chat features on, the
        // profile exists with private chat not disabled and no block, and the user may create
        // private chats.
        if (user == null || !user.getConfig().isInteractiveEnabled() || !user.getConfig().isChatEnabled()) {
            isAvailable = false;
        } else if (profile == null || profile.getDisablePrivateChat() != 0 || profile.getBlockType() != 0) {
            isAvailable = false;
        } else {
            if (!user.getConfig().canCreatePrivateChats()) {
                isAvailable = false;
            }
        }
        return isAvailable;
    }

    public void onAction() {
    }

    @java.lang.Override
    public void showResult(Object result) {
        // A null result shows the empty message; anything else must be a ResponseLogin, whose id
        // is saved as the token.
        if (result == null) {
            dismissProfile();
        } else {
            ResponseLogin resp = (ResponseLogin) result;
            repository.saveToken(resp.getId());
            view.hideLoader();
        }
    }

    @java.lang.Override
    public boolean hasMore() {
        // Returns whether the shown profile is the logged user's own.
        return isOwnProfile;
    }

    @java.lang.Override
    public void updateStoryCounter(Story story, int position) {
        boolean publicStories = isPublicStory(story);
        view.updateStoryLike(story, publicStories);
    }

    @java.lang.Override
    public void onStoryPinned(Story view) {}

    @java.lang.Override
    public void setHeaderTitle(String path) {
        // Like showFile, but only the avatar is replaced.
        Uri uri = Uri.fromFile(new ImageStore(getActivity()).getImageFile(path));
        adapter.updateAvatar(uri);
    }

    public void openComments(Story story) {
        boolean publicStories = isPublicStory(story);
        view.updateStoryStatus(story, publicStories);
    }

    @java.lang.Override
    public void shareLink(String userId, String userName, String userLastName) {
        // A mention is offered only when the profile feature is on and the user is not the shown
        // profile's owner.
        boolean enableMentionOption = loggedUser.getConfig().isProfileEnabled()
                && !profile.getId().equals(userId);
        if (enableMentionOption) {
            view.showMention(userId, userName, userLastName);
        }
    }

    @java.lang.Override
    public void onStoryHidden(Story story) {
        // Stories by the logged user get no dialog; others get details (0) or vote (1).
        if (!story.getUserId().equals(loggedUser.getId())) {
            ArrayList items = new ArrayList();
            DialogItem infoItem = new DialogItem();
            infoItem.setId(0);
            infoItem.setText(AppSession.getSessionString("SHOW_DETAILS"));

            DialogItem voteItem = new DialogItem();
            voteItem.setText(AppSession.getSessionString("VOTE"));
            voteItem.setId(1);

            items.add(infoItem);
            items.add(voteItem);

            BaseActivity base = (BaseActivity) view.getActivity();
            OptionsDialog.OnOptionSelectedListener listener =
                    new OptionsDialog.OnOptionSelectedListener() {
                        @java.lang.Override
                        public boolean onItemSelected(DialogItem item) {
                            switch (item.getId()) {
                                case 0:
                                    openStoryFromInner(ProfilePresenter2.this, story, false);
                                    break;
                                case 1:
                                    openVoteFromInner(ProfilePresenter2.this, story);
                                    break;
                            }
                            return true;
                        }
                    };
            DialogHelper.showMultiSelectDialog(base, items, listener);
        }
    }

    @java.lang.Override
    public void showNoProfile() {
        view.showNoStories();
    }

    @java.lang.Override
    public void deleteStory(Story story) {
        // Reviewed stories are ignored.
        if (!story.isReviewed()) {
            // Same flow as onStoryShare, but for reactions: detail opens with likes when the
            // user has already reacted (1).
            if (story.getNumberReactions() > 0) {
                if (story.getReacted() == 1) {
                    openStoryFlagged(story, true);
                } else {
                    showReactionOptions(story);
                }
            } else {
                updateStoryCounter(story, -1);
            }
        }
    }

    @java.lang.Override
    public void clearWall() {
        // Always asks for 20; unlike loadMore it does not set isRefreshing, so it is a first page
        // only when stories is still null.
        int storyCount = 20;
        loadStories(storyCount);
    }

    /**
     * The static helpers give the anonymous dialog listeners an explicit presenter through which
     * to call the private methods.
     */
    static void openStoryFromInner(ProfilePresenter2 presenter, Story story, boolean flag) {
        presenter.openStoryDetail(story, flag);
    }

    static void openVoteFromInner(ProfilePresenter2 presenter, Story story) {
        presenter.showVoteDialog(story);
    }
    //endregion

}
