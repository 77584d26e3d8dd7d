/*
 * Drives one wall screen: it holds the selected company area and category, gets wall data from a
 * WallPresenter repository, merges stories, promotions, banners, mood and summary into
 * ListItemWrapper rows, and hands them to a StoriesAdapter that the StoryView shows. The
 * repository is built in the constructor, and this presenter is attached to it as its WallView.
 * restoreState has to run before anything else, because companyArea, baseCategory and
 * currentCategory are then used without null checks; showLoading next loads the area and category
 * maps and the first page. Scroll handling, the load-more button and incoming results all share
 * the pagination state in pageOffset, canPaginate, wallUpToDate and forceRefresh.
 */
package app.wall;

import com.melnenix.library.fabmenu.model.FABMenuItem;
import app.popup.ActionOption;

import app.base.BaseFragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import app.story2.BinderRegistry;
import app.stories.adapter.StoriesAdapter;
import app.stories.adapter.StoryActionListener;
import gallery.PhotoGrid;
import media.ListItemWrapper;
import media.VideoInfo;
import app.preferences.AppPreferences;
import app.util3.AppSession;
import app.useroption.OptionHolder;

import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Mood;
import com.valtevel.woworker.beans.PromotionalContent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Summary;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.customviews.DialogItem;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseWall;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Orchestrates all wall operations for a particular category/group combination.
 */
public class WallPresenter2 implements WallView, StoryActionListener {

    private final StoryView view;
    /**
     * Banners currently shown. buildBanners and onDismiss clear this list and refill it in place,
     * so the field itself is never replaced.
     */
    private final ArrayList<Banner> banners = new ArrayList<>();

    /**
     * The area and category come from the saved state. currentCategory starts equal to
     * baseCategory and can later move to a wall subcategory, or to any category passed to
     * showCategory.
     */
    private CompanyArea companyArea;
    private Category baseCategory;
    private Category currentCategory;
    private Mood mood;
    private Summary summary;
    private ArrayList<PromotionalContent> promotionalContents;

    private int emptyImageRes;
    private String emptyMessage;
    private StoriesAdapter adapter;

    private final WallPresenter repository;

    /**
     * Raw maps keyed by String id, as findCompanyArea and findCategory look them up. Both stay
     * null until showLoading copies them from the repository.
     */
    private HashMap companyAreas;
    private HashMap categories;
    /**
     * Rows in wall order. applyWall appends filtered stories and then private ones, and showStory
     * inserts at index 0. loadLocal swaps in a different list object.
     */
    private ArrayList stories = new ArrayList<>();

    /**
     * Passed to every refreshWall and loadWall call. It is set to true only in onLoadMoreClick and
     * never reset, so it stays true from then on.
     */
    private boolean forceRefresh = false;
    /**
     * Guards showProgress so that only one page request is outstanding at a time. It is cleared
     * when a page is requested and set again in onWallFailed.
     */
    private boolean canPaginate = true;
    /**
     * Set to false when a story is added or removed locally. The next showWall then only updates
     * the load-more listener instead of rebuilding the adapter, and finally sets it back to true.
     */
    private boolean wallUpToDate = true;
    /**
     * Set by hideLoadingMore to the number of stories held. Later page requests pass pageOffset *
     * 2, so with 20 stories the next request uses 40.
     */
    private int pageOffset = 0;

    private boolean inProfile = false;

    public WallPresenter2(StoryView view) {
        this.view = view;
        // The repository gets the view's context, and attachView registers this presenter with it
        // as its WallView.
        repository = new WallPresenterImpl(view.getContext());
        repository.attachView(this);
    }

    @Override
    public void showLoading() {
        // Both maps must be loaded before resolveCategoryWall and loadData run, because
        // findCompanyArea and findCategory read them.
        companyAreas = repository.getAreasMap();
        categories = repository.getCategoriesMap();
        resolveCategoryWall();
        view.hideLoading();
        view.refreshList();
        loadData();
    }

    @Override
    public void showLoadingMessage(String message) {
        view.showError(message);
    }

    public void openCommentDialog(Story story) {
        view.onStoryAction(story, AppSession.getSessionString("NEW_COMMENT"), story.isPublic());
    }

    @Override
    public void restoreState(Bundle savedState) {
        if (savedState != null) {
            // Reads the keys "category", "group" and "InProfile". With a null bundle nothing is
            // set, and later calls that dereference these fields would fail.
            baseCategory = (Category) savedState.getSerializable("category");
            companyArea = (CompanyArea) savedState.getSerializable("group");
            inProfile = savedState.getBoolean("InProfile", false);
            currentCategory = baseCategory;
        }
    }

    @Override
    public boolean isListEmpty() {
        return inProfile;
    }

    @Override
    public void clearList() {
        // Requests the first 20 items for the current group and category again.
        setPosition(20);
    }

    @Override
    public void onStoryMenuClick(Story story, View anchor) {
        ArrayList<OptionHolder> options = new ArrayList<>();
        ResponseLogin user = repository.getUserData();

        // The silence, block and report options are offered only for stories by someone other than
        // the signed-in user, outside category type 1 and not by an admin. In every other case an
        // empty list still goes to the view.
        if (user != null
                && !story.getUserId().equals(user.getId())
                && story.getCategoryType() != 1
                && !story.isAdmin()) {

            Bundle userBundle = new Bundle();
            userBundle.putString("user_name_block", story.getUserName());
            userBundle.putString("user_id_block", story.getUserId());

            // Silence and block both just reload the wall. Report has no callback.
            options.add(new OptionHolder(
                    ActionOption.OPTION_SILENCE,
                    userBundle,
                    this::onSilenceOption));

            options.add(new OptionHolder(
                    ActionOption.OPTION_BLOCK,
                    userBundle,
                    this::onBlockOption));

            options.add(new OptionHolder(
                    ActionOption.OPTION_REPORT,
                    userBundle,
                    null));
        }

        view.showViews(options, anchor);
    }

    @Override
    public void openDocument(Document document) {
        repository.openDocument(document);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public boolean isLoading() {
        // True only when the base category type is 3 or 13.
        return 3 == baseCategory.getType()
                || 13 == baseCategory.getType();
    }

    @Override
    public void showWall(ResponseWall responseWall) {
        // Clearing the list before applyWall makes the result replace the stories rather than add
        // to them.
        stories.clear();
        applyWall(responseWall);

        // When the first story belongs to a different category than currentCategory (and the
        // category is not type 3 and its id is not "0", "-2", "-7" or "-11"), or when the wall
        // changed locally, only the load-more listener is updated. Otherwise the adapter is
        // rebuilt. For example, with currentCategory id "5" and a first story in category "8", the
        // adapter is not rebuilt.
        if ((stories.size() > 0
                && !((Story) stories.get(0)).getCategoryId().equals(currentCategory.getId())
                && currentCategory.getType() != 3
                && !currentCategory.getId().equals("0")
                && !currentCategory.getId().equals(String.valueOf(-2))
                && !currentCategory.getId().equals(String.valueOf(-7))
                && !currentCategory.getId().equals(String.valueOf(-11))) || !wallUpToDate) {

            updateScrollListener();
        } else {
            refreshAdapter();
        }

        // Reopens pagination and clears the adapter's loading state after every result.
        // onWallFailed uses adapter without a null check, so the adapter has to exist already.
        onWallFailed();

        if (adapter != null) {
            adapter.setLoading(false);
        }

        wallUpToDate = true;
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public ResponsePreview loadPreview(String route) {
        return repository.getPreview(route);
    }

    @Override
    public void onStoryShare(Story story) {
        // Reviewed stories ignore the action. If the story has comments and the user has already
        // commented (getCommented() == 1), the story opens without the keyboard. If it has
        // comments but the user has not commented, a two-item dialog is offered. With no comments,
        // the comment dialog opens directly.
        if (story.isReviewed()) {
            return;
        }

        if (story.getNumberComments() > 0) {
            if (story.getCommented() == 1) {
                openStory(story, false);
            } else {
                showCommentOptions(story);
            }
        } else {
            openCommentDialog(story);
        }
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public Lifecycle getLifecycle() {
        // Requires the StoryView to be a BaseFragment, otherwise the cast throws
        // ClassCastException.
        return ((BaseFragment) view).getLifecycle();
    }

    @Override
    public ResponseLogin getUserData() {
        return repository.getUserData();
    }

    @Override
    public void showWallList(ArrayList responseWall) {
        // Replaces the stories with the given list and skips applyWall, so mood, summary,
        // promotions and banners keep their previous values.
        stories.clear();
        stories.addAll(responseWall);
        refreshAdapter();
    }

    @Override
    public void showRating(int rating, int groupId, int userId) {
        repository.sendRating(rating, groupId, userId);
    }

    @Override
    public void refreshView() {
        loadWithOffset(20);
    }

    @Override
    public void openLink(String link) {
        // Wraps the link as an mp4 Document named "Video". It is shown only when hasPermission
        // returns false for its cache name.
        Document document = new Document();
        document.setName("Video");
        document.setType("mp4");
        document.setUrl(link);

        if (!repository.hasPermission(document.getNameCache())) {
            view.showDocument(document);
        }
    }

    @Override
    public void onTabSelected(int groupId) {
        CompanyArea companyArea = repository.getAreaById(groupId);

        if (companyArea != null) {
            view.showAreaInfo(companyArea);
        }
    }

    @Override
    public void hideKeyboard() {
        ResponseLogin user = repository.getUserData();

        if (user != null) {
            view.showUser(user);
        }
    }

    @Override
    public void onPositionRemoved(int position) {
        adapter.toggleFavourite(position);
    }

    @Override
    public void onMoodDone() {
        repository.removeMoodFromCache(resolveGroupId(), currentCategory.getId());
        adapter.removeMood();
    }

    @Override
    public void showRefresh() {
        // Re-requests the wall starting at the current pageOffset.
        setPosition(pageOffset);
    }

    @Override
    public void onWallFailed() {
        canPaginate = true;
        adapter.setLoading(false);
    }

    @Override
    public void showStory(Story story) {
        // A pushed story is shown only if it matches the open area and category. The area matches
        // when the area id parses to the story's group id or is "-2". The category matches when
        // the ids are equal, the types are equal, or the base or current category is type 3.
        // Integer.parseInt throws on an area id that is not numeric.
        boolean sameGroup = Integer.parseInt(companyArea.getId()) == story.getGroupId()
                || companyArea.getId().equals(String.valueOf(-2));

        boolean sameCategory = currentCategory.getId().equals(story.getCategoryId())
                || currentCategory.getType() == story.getCategoryType()
                || baseCategory.getType() == 3
                || currentCategory.getType() == 3;

        if (!sameGroup || !sameCategory) {
            return;
        }

        // The story goes at the top and the rows are rebuilt in place. wallUpToDate becomes false,
        // so the next showWall keeps the adapter as it is.
        stories.add(0, story);
        ArrayList<ListItemWrapper> displayList = buildItems();
        adapter.setItems(displayList);
        view.scrollTo(0);
        wallUpToDate = false;
    }

    @Override
    public void cacheValue(String token, String answer) {
        repository.saveToCache(token, answer);
    }

    @Override
    public void onFilterChanged(String link) {
        view.showPoll(link, repository.getUserFilter());
    }

    @Override
    public void updateStoryViews(int position, Story story) {
        // Action id 0 matches the id this class gives the first DialogItem of its dialogs. It
        // opens the story. Any other id opens the comment dialog.
        if (position == 0) {
            openStory(story, false);
        } else {
            openCommentDialog(story);
        }
    }

    @Override
    public void showMedia(String id, String groupId, boolean addAllAreas, boolean addAllCategories) {
        repository.sendStoryComment(id, groupId, addAllAreas, addAllCategories);
    }

    @Override
    public ArrayList filterStories(ArrayList stories) {
        // The first menu item has id -1, uses the primary colour and carries the "WANT_SEND" text.
        // Each element of the argument must be a Category, and it becomes an item whose id is its
        // position. For example, two categories give ids -1, 0 and 1.
        ArrayList<FABMenuItem> list = new ArrayList<>();
        FABMenuItem itemFavourites = new FABMenuItem(
                -1,
                AppSession.getSessionString("WANT_SEND"),
                0,
                AppUtils.primaryColor);
        list.add(itemFavourites);

        for (int i = 0; i < stories.size(); i++) {
            Category category = (Category) stories.get(i);
            FABMenuItem item = new FABMenuItem(i, category.getName(), 0, 0);
            list.add(item);
        }

        return list;
    }

    @Override
    public void showPolls(ArrayList coworkers) {
        ArrayList<PhotoGrid.Photo> photos = new ArrayList<>();

        // Each coworker becomes a photo holding its image and publication count. The grid goes at
        // the adapter's empty-view position.
        for (Coworker coworker : (ArrayList<Coworker>) coworkers) {
            PhotoGrid.Photo photo = new PhotoGrid.Photo(
                    coworker.getImage(),
                    coworker.getNumberPublications(),
                    false);
            photos.add(photo);
        }

        int position = adapter.indexOfEmptyView();
        view.showListAt(photos, position);
    }

    @Override
    public boolean isEventEnabled() {
        return stories != null && !stories.isEmpty();
    }

    @Override
    public void showEmptyMessage() {
        ResponseLogin userLogin = repository.getUserData();

        if (userLogin != null) {
            // A user with getStatus2() == 1 reads through loadWall. Other users go through
            // refreshWall. Both request 20 items, and nothing happens when there is no user.
            if (userLogin.getStatus2() == 1) {
                loadWithOffset(20);
            } else {
                setPosition(20);
            }
        }
    }

    @Override
    public void onStoryPinned(Story story) {
        view.showStoryHeader(story);
    }

    @Override
    public void shareLink(String id, String name, String imageAvatar) {
        ResponseLogin user = repository.getUserData();
        // The confirmation opens only when a user is signed in, profiles are enabled in the
        // config, and the id is not the user's own.
        boolean canOpen = user != null
                && user.getConfig().isProfileEnabled()
                && !id.equals(user.getId());

        if (canOpen) {
            view.showConfirm(id, name, imageAvatar);
        }
    }

    @Override
    public void showArea(CompanyArea companyArea, boolean isMural) {
        // A null area shows an alert only when isMural is true. Otherwise nothing happens.
        if (companyArea != null) {
            view.showAreaInfo(companyArea);
        } else if (isMural) {
            view.showAlert(
                    AppSession.getSessionString("TITLE_SURVEY_ALREDY_DONE"),
                    AppSession.getSessionString("ERROR_NO_GROUP"));
        }
    }

    @Override
    public void deleteStory(Story story) {
        // Follows the same pattern as onStoryShare, but for reactions. A user who has already
        // reacted opens the story with the keyboard. Otherwise a reaction dialog is offered, and
        // stories without reactions go straight to the comments view.
        if (story.isReviewed()) {
            return;
        }

        if (story.getNumberReactions() > 0) {
            if (story.getReacted() == 1) {
                openStory(story, true);
            } else {
                showReactionOptions(story);
            }
        } else {
            updateStoryCounter(story, -1);
        }
    }

    @Override
    public void updateStoryCounter(Story story, int type) {
        // The type argument is not used. The view always gets the "NEW_COMMENT" text and the
        // story's public flag.
        view.showStoryComments(story, AppSession.getSessionString("NEW_COMMENT"), story.isPublic());
    }

    @Override
    public void showStoryAt(int position, Story story) {
        // Id 0 opens the story with the keyboard. Any other id goes to the comments view.
        if (position == 0) {
            openStory(story, true);
        } else {
            updateStoryCounter(story, -1);
        }
    }

    @Override
    public void showVote(Story story, Vote vote) {
        repository.sendVote(story.getId(), vote);
    }

    @Override
    public void showAlert() {
        repository.removeCache("birthday_id");
    }

    @Override
    public void onStoryHidden(Story story) {
        ArrayList<DialogItem> list = new ArrayList<>();

        // Ids 0 and 1 match the branches of updateStoryAt: 0 opens the story, and anything else
        // shares it.
        DialogItem showStory = new DialogItem();
        showStory.setId(0);
        showStory.setText(AppSession.getSessionString("SHOW_DETAILS"));

        DialogItem voteStory = new DialogItem();
        voteStory.setText(AppSession.getSessionString("VOTE"));
        voteStory.setId(1);

        list.add(showStory);
        list.add(voteStory);

        view.showStoryVotes(story, list);
    }

    @Override
    public void hideAll() {
        repository.requestHomeData();
    }

    @Override
    public void showCategory(Category category) {
        // Switching category drops the current stories before loadData fetches the new category.
        currentCategory = category;
        stories.clear();
        loadData();
    }

    @Override
    public void updateStoryAt(int actionId, Story story) {
        if (actionId == 0) {
            openStory(story, false);
        } else {
            ResponseLogin userLogin = repository.getUserData();
            if (userLogin != null) {
                String avatarImage = userLogin.getImage();
                String userName = userLogin.getFullName();
                view.showStoryShare(story, userName, avatarImage);
            }
        }
    }

    @Override
    public void addStory(Story story) {
        // Events are deleted by their event id with type 1, type-4 stories with type 4, and
        // everything else by story id with type 0. The adapter position is always looked up by
        // story id.
        String identifier = story.getId();
        int categoryType = 0;

        if (story.isEvent()) {
            identifier = String.valueOf(story.getEventId());
            categoryType = 1;
        } else if (story.getCategoryType() == 4) {
            categoryType = 4;
        }

        int index = adapter.indexOfStory(story.getId());
        repository.deleteStory(identifier, categoryType, index);
    }

    @Override
    public void bindStoryItem(int type, Story story, View view) {
        String recipientId = story.getId();
        String messageText = story.getTitle();
        String shareLink = null;
        String contentType = null;

        // Row types 5, 6, 7, 21 and 22 share as "post", and carry a share URL only for category
        // types that AppUtils.isOne accepts and that have a non-empty URL. Type 10 shares as
        // "event" with the event date id appended, so title "Party" with date id 42 becomes
        // "Party/42". Type 4 shares as "survey". Other types show no popup.
        switch (type) {
            case 5:
            case 7:
            case 6:
            case 21:
            case 22:
                contentType = "post";
                if (AppUtils.isOne(story.getCategoryType()) && !TextUtils.isEmpty(story.getShareUrl())) {
                    shareLink = story.getShareUrl();
                }
                break;
            case 10:
                messageText = messageText + "/" + story.getIdEventDate();
                contentType = "event";
                break;
            case 4:
                contentType = "survey";
                break;
        }

        if (contentType != null) {
            // The parameter view hides the field, so this.view is needed to reach the StoryView.
            this.view.showPopup(view, contentType, messageText, shareLink, recipientId);
        }
    }

    @Override
    public String getTitle() {
        return companyArea.getId();
    }

    @Override
    public void showEmptyState() {
        repository.removeCache(currentCategory.getId());
    }

    @Override
    public CompanyArea findCompanyArea(String id) {
        CompanyArea companyArea = null;

        // Id "0" gets a newly created "my network" area. Any other id is looked up in companyAreas
        // and gives null when absent.
        if (!id.equals("0")) {
            if (companyAreas.containsKey(id)) {
                companyArea = (CompanyArea) companyAreas.get(id);
            }
        } else {
            companyArea = AppUtils.createMyNetworkArea();
        }

        return companyArea;
    }

    @Override
    public void showMessage(String answers, String title) {
        // Empty texts fall back to the session strings. After the message, the wall's first page
        // is requested again.
        if (TextUtils.isEmpty(answers)) {
            answers = AppSession.getSessionString("ANSWERS_SENT");
        }

        if (TextUtils.isEmpty(title)) {
            title = AppSession.getSessionString("SURVEY_ANSWERED");
        }

        view.showLink(title, answers);
        clearList();
    }

    @Override
    public void setPosition(int customOffset) {
        // Requests the wall at the given offset with the current group, category, network flag and
        // force flag.
        repository.refreshWall(
                resolveGroupId(),
                currentCategory.getId(),
                customOffset,
                isNetworkWall(),
                forceRefresh);
    }

    @Override
    public void hideLoadingMore() {
        pageOffset = stories.size();
    }

    @Override
    public void onStoryRead(Story story, boolean joinsEvent) {
        if (repository != null && !story.isReviewed()) {
            repository.setEventAttendance(story, joinsEvent);
        }
    }

    @Override
    public void removeStory(Story story) {
        adapter.removeStory(story);
        wallUpToDate = false;
    }

    @Override
    public void setStoryRead(boolean showCard, Story story) {
        if (story.getCancelled() != 0
                || story.isAfterEventConfirmationLimitDate()) {
            return;
        }

        if (showCard) {
            view.showStoryMenu(story);
        } else {
            view.showStoryDetail(story);
        }
    }

    @Override
    public void showProgress(int firstVisibleItem, int totalItemCount, int visibleItemCount) {
        // A page is requested only while canPaginate holds, once the last visible row reaches the
        // end, and when the list is not incomplete. For example, with first 15, visible 5 and
        // total 20, 15 + 5 is not below 20, so a request for offset pageOffset * 2 is made and
        // pagination locks until onWallFailed.
        if (!canPaginate) {
            return;
        }

        if ((firstVisibleItem + visibleItemCount) < totalItemCount || isListIncomplete()) {
            return;
        }

        canPaginate = false;
        setPosition(pageOffset * 2);
        adapter.setLoading(true);
    }

    @Override
    public ArrayList getStories() {
        ArrayList<Category> categories = new ArrayList<>();
        // Offers only categories of type 5, 6, 7 or 10 that are interactive and create-enabled,
        // and only while the repository's interactive flag is on.
        boolean interactive = repository.isInteractiveEnabled2();

        for (Category category : companyArea.getCategories()) {
            if (category.getType() == 5
                    || category.getType() == 7
                    || category.getType() == 6) {

                if (category.isInteractiveEnabled() && interactive && category.isCreateEnabled()) {
                    categories.add(category);
                }
            } else if (category.getType() == 10
                    && category.isInteractiveEnabled()
                    && interactive
                    && category.isCreateEnabled()) {
                categories.add(category);
            }
        }

        return categories;
    }

    @Override
    public void onDismiss() {
        // Banners are filtered again against the hidden set and the rows are rebuilt, so a
        // dismissed banner drops out.
        ArrayList<Banner> filtered = repository.filterHiddenBanners(banners);
        banners.clear();
        banners.addAll(filtered);
        refreshAdapter();
    }

    public void reload() {
        clearList();
    }

    @Override
    public Category findCategory(String id, int type) {
        // The type argument is not used, and an unknown id gives null.
        return categories.containsKey(id) ? (Category) categories.get(id) : null;
    }

    // region private helpers -------------------------------------------------

    private void resolveCategoryWall() {
        // On any area other than the "-7" network, a base category of type 13 switches
        // currentCategory to the area's first wall category and shows the wall categories.
        // Otherwise, if the base category's parent is type 13, the parent becomes baseCategory and
        // the same list is shown, while currentCategory stays as it was.
        if (!String.valueOf(-7).equals(companyArea.getId())
                && 13 == baseCategory.getType()) {
            ArrayList<Category> categories = companyArea.getCategoriesWall();

            if (categories.size() > 0) {
                currentCategory = categories.get(0);
            }

            view.showList(categories);
        } else {
            Category parentCategory = companyArea.findCategoryById(baseCategory.getParentId());

            if (parentCategory != null && 13 == parentCategory.getType()) {
                baseCategory = parentCategory;
                ArrayList<Category> categories = companyArea.getCategoriesWall();
                view.showList(categories);
            }
        }
    }

    private void refreshAdapter() {
        ArrayList<ListItemWrapper> displayList = buildItems();

        // The first call creates the adapter with onItemAction as the row click handler and passes
        // this presenter, then gives the adapter to the view. Later calls only swap its items.
        if (adapter == null) {
            adapter = new StoriesAdapter(
                    view.getActivity(),
                    repository.getUserData(),
                    displayList,
                    this::onItemAction,
                    this);
            view.showOptions(adapter);
        } else {
            adapter.setItems(displayList);
        }

        // The empty state is applied only when resolveEmptyMessage has produced non-empty text,
        // and resolveEmptyMessage runs only on the remote path.
        if (!TextUtils.isEmpty(emptyMessage)) {
            adapter.setEmptyState(emptyMessage, emptyImageRes);
        }

        // This has to come after the adapter exists, because updateScrollListener dereferences it.
        updateScrollListener();
        adapter.setCategory(currentCategory);
        view.showBanners(displayList);
        view.showFormat(repository.getPreferredFormat());
    }

    private void loadData() {
        ResponseLogin userLogin = repository.getUserData();

        if (userLogin != null) {
            // A user with getStatus2() == 1 reads local data with pull-to-refresh off. Other users
            // load remotely, and pull-to-refresh follows canCreatePost. Nothing loads when there
            // is no user.
            if (userLogin.getStatus2() == 1) {
                loadLocal();
                view.setRefreshing(false);
            } else {
                loadRemote();
                view.setRefreshing(canCreatePost());
            }
        }
    }

    private void loadRemote() {
        resolveEmptyMessage();

        // The category help text appears as a toast only when the repository reports a valid cache
        // for the category and the id is not "-2" or "-11".
        boolean showHelperMessage = !currentCategory.getId().equals(String.valueOf(-2))
                && !currentCategory.getId().equals(String.valueOf(-11))
                && repository.isCacheValid(currentCategory.getId());

        if (showHelperMessage) {
            view.showToast(currentCategory.getHelpMsg());
        }

        // This path uses refreshWall's returned ResponseWall directly and appends it. Stories are
        // not cleared here, so callers that need a fresh list clear it first, as showCategory
        // does.
        ResponseWall responseWall = repository.refreshWall(
                resolveGroupId(),
                currentCategory.getId(),
                20,
                isNetworkWall(),
                forceRefresh);
        applyWall(responseWall);
        refreshAdapter();
    }

    private void loadLocal() {
        ResponseWall responseWall = repository.loadWall(
                resolveGroupId(),
                currentCategory.getId(),
                20,
                isNetworkWall(),
                forceRefresh);
        // Only the filtered wall is kept, and it replaces the list object. Private stories, mood,
        // summary, promotions and banners are left untouched.
        stories = responseWall.getFilteredWall();
        refreshAdapter();
    }

    private void buildBanners(ArrayList<Banner> banners) {
        this.banners.clear();

        // Type 26 base categories get neither built-in banner. The update banner goes straight
        // into the field, ahead of and outside the hidden-banner filter. The whitelist banner is
        // inserted at the front of the list passed in, which changes that list, and is then
        // filtered along with the rest.
        if (baseCategory.getType() != 26) {
            if (repository.isUpdateRequired()) {
                this.banners.add(AppUtils.createUpdateBanner());
            }

            if (repository.isBatteryOptimized()) {
                banners.add(0, AppUtils.createWhitelistBanner());
            }
        }

        ArrayList<Banner> filteredBanners = repository.filterHiddenBanners(banners);
        this.banners.addAll(filteredBanners);
    }

    private void applyWall(ResponseWall responseWall) {
        // Appends rather than replaces. Callers clear stories first when they want a fresh list.
        stories.addAll(responseWall.getFilteredWall());
        stories.addAll(responseWall.getPrivateWall());
        mood = responseWall.getMood();
        summary = responseWall.getSummary();
        promotionalContents = responseWall.getPromotionalContent();
        buildBanners(responseWall.getBanners());
    }

    private ArrayList<ListItemWrapper> buildItems() {
        ArrayList<ListItemWrapper> displayList = new ArrayList<>();

        // Row order is: the category header (type 8, only for non-alone type 1 categories), mood
        // (9), each banner (10), summary (11), then either a single empty row (16) or the stories
        // followed by a footer (13).
        if (!currentCategory.isAlone() && currentCategory.getType() == 1) {
            displayList.add(new ListItemWrapper(8, currentCategory, new VideoInfo("", 0, 0)));
        }

        if (mood != null) {
            displayList.add(new ListItemWrapper(9, mood,
                    new VideoInfo("", 0, 0)));
        }

        for (Banner banner : banners) {
            displayList.add(new ListItemWrapper(10, banner,
                    new VideoInfo("", 0, 0)));
        }

        if (hasSummaryCard() && summary != null) {
            displayList.add(new ListItemWrapper(11, summary,
                    new VideoInfo("", 0, 0)));
        }

        List list = insertPromotions(stories, promotionalContents);

        if (list.isEmpty()) {
            displayList.add(new ListItemWrapper(16, null,
                    new VideoInfo("", 0, 0)));

            // An empty "-2" wall also asks the repository for home data.
            if (currentCategory.getId().equals(String.valueOf(-2))) {
                repository.requestHomeData();
            }
        } else {
            for (Object item : list) {
                // DaysCounter items use row type 14, private stories 18, and everything else 12.
                int viewId = item instanceof DaysCounter
                        ? 14
                        : 12;

                if (item instanceof Story && ((Story) item).isPrivate()) {
                    viewId = 18;
                }

                displayList.add(new ListItemWrapper(viewId, item, getVideoData(item)));
            }

            displayList.add(new ListItemWrapper(13, null,
                    new VideoInfo("", 0, 0)));
        }

        return displayList;
    }

    // Places promoted items at their requested index, moving a story forward if it is already further down
    private List insertPromotions(ArrayList<Story> stories, ArrayList<PromotionalContent> promotions) {
        // Works on a copy, so the stories list itself is never reordered. Only promotions whose
        // type BinderRegistry accepts are placed.
        List list = new ArrayList<>(stories);

        if (promotions != null) {
            for (PromotionalContent promotionalContent : promotions) {
                if (BinderRegistry.isValidViewType(promotionalContent.getType())) {
                    int index = promotionalContent.getIndex();

                    // Example: with [A, B, C, D] and a promotion of C at index 1, C is removed
                    // from index 2 and reinserted, giving [A, C, B, D]. A promotion of B at index
                    // 3 is skipped, because B already sits at or above that index.
                    if (promotionalContent.getContent() instanceof Story
                            && list.contains(promotionalContent.getContent())) {
                        int currentIndex = list.indexOf(promotionalContent.getContent());

                        if (currentIndex > index) {
                            list.remove(currentIndex);
                        } else {
                            index = -1;
                        }
                    }

                    if (index != -1) {
                        // An index past the end, such as 10 on four items, or a negative one other
                        // than -1, throws IndexOutOfBoundsException, and the content is appended
                        // instead.
                        try {
                            list.add(index, promotionalContent.getContent());
                        } catch (IndexOutOfBoundsException e) {
                            list.add(promotionalContent.getContent());
                        }
                    }
                }
            }
        }

        return list;
    }

    private void loadWithOffset(int offset) {
        // The returned wall is discarded here.
        repository.loadWall(
                resolveGroupId(),
                currentCategory.getId(),
                offset,
                isNetworkWall(),
                forceRefresh);
    }

    private void resolveEmptyMessage() {
        // The network wall ("-2") shows its title and text separated by blank lines and no image.
        // Idea categories (type 6 or 7) choose their text by anonymity type 0, 1 or other, and
        // type 1 also switches the image. All other categories fall back to their help message.
        if (currentCategory.getId().equals(String.valueOf(-2))) {
            emptyMessage = AppSession.getSessionString("EMPTY_NETWORK_TITLE");
            emptyMessage += "\n\n"
                    + AppSession.getSessionString("EMPTY_NETWORK_TEXT")
                    + "\n\n";
            emptyImageRes = 0;
        } else if (currentCategory.getType() == 6
                || currentCategory.getType() == 7) {
            emptyImageRes = 2131231735;

            if (currentCategory.getAnonymityType() == 0) {
                emptyMessage = AppSession.getSessionString("EMPTY_NOMINAL_IDEAS");
            } else if (currentCategory.getAnonymityType() == 1) {
                emptyImageRes = 2131231408;
                emptyMessage = AppSession.getSessionString("EMPTY_ANONYM_IDEAS");
            } else {
                emptyMessage = AppSession.getSessionString("EMPTY_CHOICE_IDEAS");
            }
        } else {
            emptyImageRes = 0;
            emptyMessage = currentCategory.getHelpMsg();
        }
    }

    private boolean isListIncomplete() {
        // Incomplete means the repository reports a positive page size and fewer stories than that
        // are held, or there are no stories at all. For example, a page of 20 with 12 stories is
        // incomplete, so no load-more listener is set.
        return (repository.getCurrentPage() > 0
                && stories != null
                && stories.size() < repository.getCurrentPage())
                || (stories != null && stories.size() == 0);
    }

    private void updateScrollListener() {
        // Attaches or detaches the load-more listener so that it is present only while more pages
        // may exist. Calling it twice in the same state changes nothing.
        if (isListIncomplete() && adapter.hasLoadMoreListener()) {
            adapter.setLoadMoreListener(null);
        } else if (!isListIncomplete() && !adapter.hasLoadMoreListener()) {
            adapter.setLoadMoreListener(this::onLoadMoreClick);
        }
    }

    private void onLoadMoreClick(View view) {
        // Forcing here makes every later request for this presenter pass the force flag as true.
        // The offset is doubled from pageOffset, so 20 stories request offset 40.
        forceRefresh = true;

        ResponseLogin userLogin = repository.getUserData();
        if (userLogin != null) {
            if (userLogin.getStatus2() == 1) {
                loadWithOffset(pageOffset * 2);
            } else {
                setPosition(pageOffset * 2);
            }
        }
    }

    private String resolveGroupId() {
        String groupId = companyArea.getId();

        // The "-7" network area has no group of its own, so the repository's first area id is used
        // when there is one.
        if (groupId.equals(String.valueOf(-7))) {
            CompanyArea firstArea = repository.getFirstArea();
            if (firstArea != null) {
                groupId = firstArea.getId();
            }
        }

        return groupId;
    }

    private boolean isNetworkWall() {
        return companyArea.getId().equals(String.valueOf(-7));
    }

    private boolean canCreatePost() {
        // Posting needs both the repository's and the area's interactive flags. An area with a
        // wall and a writable category always allows it. Otherwise the category must not be an
        // isOne type or type 4, the area type must not be -7, and type 3 categories defer to the
        // area's writable categories while others need interactive and create flags.
        if (!repository.isInteractiveEnabled2() || !companyArea.isInteractiveEnabled()) {
            return false;
        }

        if (companyArea.hasWall() && companyArea.containsCategoryWrite()) {
            return true;
        }

        return !AppUtils.isOne(currentCategory.getType())
                && 4 != currentCategory.getType()
                && Integer.parseInt(companyArea.getType()) != -7
                && (3 == currentCategory.getType()
                        ? companyArea.containsCategoryWrite()
                        : currentCategory.isInteractiveEnabled() && currentCategory.isCreateEnabled());
    }

    private boolean hasSummaryCard() {
        // The summary card appears when either the base or the current category is type 6 or 7.
        return baseCategory.getType() == 7
                || baseCategory.getType() == 6
                || currentCategory.getType() == 7
                || currentCategory.getType() == 6;
    }

    private VideoInfo getVideoData(Object item) {
        VideoInfo videoInfo = new VideoInfo("", 0, 0);
        // Stories carry their own video data. Every other row gets an empty placeholder.
        if (item instanceof Story) {
            return ((Story) item).getVideo();
        }
        return videoInfo;
    }

    private void onItemAction(View view, int viewType, Object item) {
        // Header rows open the parent category, story rows (12 and 18) open the story, and banner
        // rows run the banner action. Other row types ignore clicks.
        if (viewType == 8) {
            openParentCategory();
        } else if (viewType == 12
                || viewType == 18) {
            handleStoryClick(item);
        } else if (viewType == 10) {
            handleBannerClick(item);
        }
    }

    private void openParentCategory() {
        Category category = companyArea.findCategoryById(baseCategory.getParentId());
        if (category != null) {
            view.showCategoryInfo(category);
        }
    }

    private void handleStoryClick(Object item) {
        // Acts only on a StoryHolder. Informative notes in type 10 categories do not open.
        if (item instanceof StoryHolder) {
            Story story = ((StoryHolder) item).getStory();

            if (story.getCategoryType() == 10 && story.isInformativeNote()) {
                return;
            }

            openStory(story, true);
        }
    }

    private void handleBannerClick(Object item) {
        if (!(item instanceof Banner)) {
            return;
        }

        Banner banner = (Banner) item;

        // A whitelist banner is recorded as shown before the view reacts. A banner that is neither
        // whitelist nor update reacts only when it has a URL, and is marked read first.
        if (banner.getType() == Banner.BANNER_TYPE_WHITELIST) {
            AppPreferences.setBannerShown(banner.getId());
            view.showNoConnection();
        } else if (banner.getType() == Banner.BANNER_TYPE_UPDATE) {
            view.showEmpty();
        } else {
            String url = banner.getUrl();

            if (!TextUtils.isEmpty(url)) {
                repository.markBannerAsRead(banner);
                view.showTitle(url);
            }
        }
    }

    private void onSilenceOption(Bundle args) {
        reload();
    }

    private void onBlockOption(Bundle args) {
        reload();
    }

    private void openStory(Story story, boolean showKeyboard) {
        // Type 4 stories open by id through showGroup. Other stories open in limited mode when the
        // signed-in user's getStatus2() is 1.
        if (story.getCategoryType() == 4) {
            view.showGroup(story.getId());
        } else {
            ResponseLogin userLogin = repository.getUserData();
            boolean limited = false;

            if (userLogin != null) {
                limited = userLogin.getStatus2() == 1;
            }

            view.showStoryState(story, showKeyboard, limited, inProfile);
        }
    }

    private void showCommentOptions(Story story) {
        ArrayList<DialogItem> list = new ArrayList<>();

        DialogItem itemShow = new DialogItem();
        itemShow.setId(0);
        itemShow.setText(AppSession.getSessionString("SHOW_COMMENTS"));

        DialogItem itemComment = new DialogItem();
        // Capitalises only the first letter of the session text, so "comment" becomes "Comment".
        // Its id is 4.
        itemComment.setText(AppSession.getSessionString("COMMENT_BUTTON")
                .substring(0, 1).toUpperCase()
                + AppSession.getSessionString("COMMENT_BUTTON").substring(1));
        itemComment.setId(4);

        list.add(itemShow);
        list.add(itemComment);

        view.showStoryTags(story, list);
    }

    private void showReactionOptions(Story story) {
        ArrayList<DialogItem> list = new ArrayList<>();

        DialogItem showReaction = new DialogItem();
        showReaction.setId(0);
        showReaction.setText(AppSession.getSessionString("SHOW_REACTION"));

        DialogItem sendReaction = new DialogItem();
        sendReaction.setText(AppSession.getSessionString("SEND_REACTION"));
        // The dialog ids are 0 for showing reactions and 3 for sending one.
        sendReaction.setId(3);

        list.add(showReaction);
        list.add(sendReaction);

        view.showStoryPeople(story, list);
    }

    // endregion
}
