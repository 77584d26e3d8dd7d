/*
 * Shows a paged list of stories of one type, read from the "type" extra of the Bundle, in a
 * SurveysView, and fetches them through a MySurveyContentInteractor that calls back into this
 * presenter. The constructor shows any cached stories at once, then asks the model to load.
 * Results arrive in showSurveys, which rebuilds the adapter rows: one per story plus a trailing
 * footer row. Each load request passes the whole page size and no offset, so "load more" means
 * growing pageSize and requesting again, and the footer compares the list size with pageSize. Row
 * actions become option dialogs, view navigation or model calls.
 */
package app.survey3;

import app.base.BaseActivity;
import app.groups.AreaSelectionListener;
import app.groups.AreaSelectionPresenter;
import media.ListItemWrapper;
import media.VideoInfo;
import app.popup.ActionOption;
import app.stories.adapter.StoryActionListener;
import app.stories.adapter.StoriesAdapter;
import app.storage3.DocumentStorageController;
import app.useroption.OptionHolder;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.wall.StoryHolder;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.customviews.DialogItem;
import com.valtevel.woworker.customviews.OptionsDialog;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.HashMap;

import ui.dialogs.DialogHelper;

/**
 * Acts at once as the survey presenter, the adapter's story action listener and the listener for
 * area selection, so the adapter, the model and the AreaSelectionPresenter all call back into the
 * same instance and share its list and page size.
 */
class StoryFeedPresenter implements SurveyPresenter, StoryActionListener, AreaSelectionListener {

    private final SurveysView view;
    private final SurveyContentInteractor model;
    private final ResponseLogin userData;

    private StoriesAdapter adapter;

    /* ARRAY DE DATOS */
    private ArrayList stories;
    /**
     * The lookup maps are fetched once in the constructor and only read afterwards. findCategory
     * passes an int to containsKey and get on categoriesById, and Java autoboxes it to Integer, so
     * that map only matches Integer keys.
     */
    private final HashMap companyAreasById;
    private final HashMap categoriesByName;
    private final HashMap categoriesById;


    /* VARIABLES DE PAGINACIÓN */
    private int pageSize = 50;
    private int storyType;

    /**
     * setPresenter runs before any load so the model can deliver results back here, and readType
     * runs before getSurveys because the cached list depends on storyType.
     */
    public StoryFeedPresenter(SurveysView view, Bundle data) {
        this.view = view;

        model = new MySurveyContentInteractor(view.getContext());
        model.setPresenter(this);

        userData = model.getUserData();
        readType(data);

        stories = model.getSurveys(storyType);
        companyAreasById = model.getAreasMap();
        categoriesByName = model.getCategoriesMap();
        categoriesById = model.getCategoryTypesMap();

        boolean isEmpty = true;

        if (stories.size() > 0) {
            refreshList();
            isEmpty = false;
        }

        // The last argument is true only when no cached stories were shown, so the first request
        // can tell an empty screen apart from a refresh.
        model.loadSurveys(storyType, pageSize, isEmpty);
    }

    /**
     * Resets to 20 rather than the 50 default and reloads through setPosition, so silencing or
     * blocking a user refreshes the list with a smaller page.
     */
    public void resetPageSize() {
        setPosition(20);
    }

    @Override
    public void reload() {
        resetPageSize();
    }

    @Override
    public void onDismiss() {

    }

    /**
     * A size of 0 falls back to 50. Any other value is kept as given, and every call triggers a
     * load with the flag set to false.
     */
    @Override
    public void setPosition(int size) {

        if (size != 0) {
            pageSize = size;
        } else {
            pageSize = 50;
        }

        model.loadSurveys(storyType, pageSize, false);
    }

    /**
     * Doubles the current page and requests again, for example 50 becomes 100.
     */
    public void loadNextPage() {
        setPosition(pageSize * 2);
    }

    /**
     * The text is shown through the view's error display, and is_calendar is not used.
     */
    @Override
    public void startLoading(String text, boolean is_calendar) {
        view.showError(text);
    }


    /**
     * The empty view is updated before the view stops its loading state, and the footer is
     * refreshed last so it reflects the final list size.
     */
    @Override
    public void finishLoading() {
        updateEmptyState();
        view.finishLoading();
        updateFooter();
    }

    @Override
    public void cacheValue(String key, String value) {
        model.saveValue(key, value);
    }

    /**
     * The key is the MD5 of the user id followed by the PIN, for example id "42" and PIN "1234"
     * hash "421234". After storing it the list reloads so anonymous stories can be read with that
     * key.
     */
    @Override
    public void sendPin(String pin) {
        String key = AppUtils.md5(userData.getId() + pin);
        model.saveKey(key);
        model.loadSurveys(storyType, pageSize, false);
    }

    /**
     * True when the list has filled the requested page: with pageSize 50, 50 stories return true
     * and 37 return false.
     */
    @Override
    public boolean canLoadMore() {
        return stories.size() >= pageSize;
    }

    private void updateEmptyState() {
        // A null list counts as empty, the same as a list with no items.
        boolean isEmpty = stories == null || stories.size() == 0;
        view.toggleEmptyView(isEmpty);
    }

    public void onStoryPicked(Story story) {

    }

    /* LOGICA DE LOS DATOS */

    private void readType(Bundle data) {
        // Defaults to 0 when the Bundle has no "type" entry.
        storyType = data.getInt("type", 0);
    }

    @Override
    public void showSurveys(ArrayList items) {
        view.finishLoading();

        if (stories == null) {
            stories = new ArrayList();
        }

        // The incoming items are copied into a new list, so later changes to the caller's list do
        // not reach this presenter.
        stories = new ArrayList(items);
        refreshList();
    }

    @Override
    public void setStoryRead(boolean isDeleted, Story story) {
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    /**
     * The user key is checked before the rows are built. The adapter is created on the first call
     * and only receives new items afterwards, while the view gets the same rows as media items
     * along with the model's autoplay setting.
     */
    private void refreshList() {

        ensureCurrentUser();
        ArrayList items = buildItems();

        if (adapter == null) {
            // Row clicks go to onStoryClicked, and this presenter is passed as the
            // StoryActionListener for per-story actions.
            adapter = new StoriesAdapter(view.getActivity(), userData, items,
                    (itemView, position, item) -> onStoryClicked(itemView, position, item), this);

            view.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }

        view.setMediaItems(items);
        view.setAutoplay(model.getMediaSettings());
        updateEmptyState();
        updateFooter();
    }

    private void onStoryClicked(View itemView, int position, Object item) {
        // Only StoryHolder rows open a survey, so clicks on other row kinds, such as the footer,
        // are ignored.
        if (item instanceof StoryHolder) {
            Story story = ((StoryHolder) item).getStory();
            view.openSurvey(story);
        }
    }

    /**
     * Each story is wrapped with its video, and one footer wrapper is appended after them. n
     * stories give n + 1 rows, and an empty list still yields the single footer row.
     */
    private ArrayList buildItems() {

        ArrayList items = new ArrayList<>();

        // The raw list is cast to a list of Story, so every element must be a Story or the loop
        // throws ClassCastException.
        for (Story story : (ArrayList<Story>) stories) {

            ListItemWrapper anys = new ListItemWrapper(12,
                    story, story.getVideo());

            items.add(anys);
        }

        // Trailing "load more" row
        ListItemWrapper wrapper = new ListItemWrapper(13, null,
                new VideoInfo("", 0, 0));

        items.add(wrapper);

        return items;
    }

    /**
     * Does nothing until refreshList has created the adapter.
     */
    private void updateFooter() {

        if (adapter != null) {

            // Cumplimiento de condiciones de cargar más
            boolean isAll = stories.size() < pageSize;
            boolean isEmpty = stories.size() == 0;

            // The load-more listener is removed once a response returns fewer stories than
            // requested. With pageSize 100, 100 stories keep the listener and 99 remove it.
            // notifyDataSetChanged then redraws the footer row in its new state.
            if (isAll || isEmpty) {
                adapter.setLoadMoreListener(null);
            } else {
                adapter.setLoadMoreListener(this::onLoadMoreClicked);
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only acts when at least one story is anonymous and no key is stored. It first tries a hash
     * derived from the user id and falls back to asking the view for a PIN, whose answer arrives
     * in sendPin.
     */
    private void ensureCurrentUser() {
        String key = model.getUserKey();

        if (hasAnonymousStories() && TextUtils.isEmpty(key)) {
            String newKey = ContextUtils.getCredentialsHash(userData.getId());

            if (TextUtils.isEmpty(newKey)) {
                view.askPinCode();
            } else {
                model.saveKey(newKey);
            }
        }
    }

    private boolean hasAnonymousStories() {
        boolean hasAt = false;

        // The loop stops at the first story whose anonymous type is not 0.
        for (int i = 0; i < stories.size() && !hasAt; i++) {
            Story item = (Story) stories.get(i);

            if (item.getAnonymousType() != 0) {
                hasAt = true;
            }
        }

        return hasAt;
    }

    @Override
    public void onStoryShare(Story story) {
        // Reviewed stories ignore the action. If there are comments and the user has commented
        // (value 1), the details open directly. Otherwise a two-option dialog is shown. Stories
        // with no comments go to onStoryPicked.
        if (story.isReviewed()) {
            return;
        }

        if (story.getNumberComments() > 0) {
            if (story.getCommented() == 1) {
                openStoryDetails(story, false);
            } else {
                showCommentOptions(story);
            }
        } else {
            onStoryPicked(story);
        }
    }

    @Override
    public void deleteStory(Story story) {

        // Same branching as onStoryShare but on reactions. A story with no reactions goes straight
        // to updateStoryCounter with -1.
        if (story.isReviewed()) {
            return;
        }

        if (story.getNumberReactions() > 0) {

            if (story.getReacted() == 1) {
                openStoryDetails(story, true);
            } else {
                showReactionOptions(story);
            }
        } else {
            updateStoryCounter(story, -1);
        }
    }

    @Override
    public void updateStoryCounter(Story story, int reaction) {

    }

    @Override
    public String getTitle() {
        // Returns the id of the area built by AppUtils.createMySurveysArea rather than a display
        // text.
        return AppUtils.createMySurveysArea().getId();
    }

    @Override
    public void removeItem(int position) {
        // Depends on refreshList having created the adapter, otherwise adapter is null here.
        adapter.toggleFavourite(position);
    }

    @Override
    public void onMoodDone() {

    }

    @Override
    public void showMedia(String text, String area, boolean isSecondSearch,
                                boolean isOptionSearch) {

    }

    private void showCommentOptions(Story story) {
        ArrayList items = new ArrayList<>();

        DialogItem itemShow = new DialogItem();
        itemShow.setId(0);
        itemShow.setText(AppSession.getSessionString("SHOW_COMMENTS"));

        DialogItem itemSend = new DialogItem();
        String sendText = AppSession.getSessionString("COMMENT_BUTTON");
        // Upper-cases only the first character of the session text. substring(0, 1) requires the
        // text to be non-empty or it throws StringIndexOutOfBoundsException.
        sendText = sendText.substring(0, 1).toUpperCase() + sendText.substring(1);
        itemSend.setText(sendText);
        itemSend.setId(1);

        items.add(itemShow);
        items.add(itemSend);

        BaseActivity activity = (BaseActivity) view.getActivity();

        DialogHelper.showMultiSelectDialog(activity, items, new OptionsDialog.OnOptionSelectedListener() {
            @Override
            public boolean onItemSelected(DialogItem item) {
                // The dialog ids set above decide the branch: 0 opens the story and 1 goes to
                // onStoryPicked.
                switch (item.getId()) {
                    case 0:
                        openStory(story, false);
                        break;
                    case 1:
                        onStoryPicked(story);
                        break;
                }

                return true;
            }
        });

    }

    private void showReactionOptions(final Story story) {

        ArrayList items = new ArrayList<>();
        DialogItem itemShow = new DialogItem();
        itemShow.setId(0);
        itemShow.setText(AppSession.getSessionString("SHOW_REACTION"));

        DialogItem itemSend = new DialogItem();
        itemSend.setText(AppSession.getSessionString("SEND_REACTION"));
        itemSend.setId(1);

        items.add(itemShow);
        items.add(itemSend);

        BaseActivity activity = (BaseActivity) view.getActivity();

        DialogHelper.showMultiSelectDialog(activity, items, new OptionsDialog.OnOptionSelectedListener() {
            @Override
            public boolean onItemSelected(DialogItem item) {
                // Id 0 opens the story for reactions, and id 1 sends the same -1 counter update as
                // a story without reactions.
                switch (item.getId()) {

                    case 0:
                        openStory(story, true);
                        break;
                    case 1:
                        updateStoryCounter(story, -1);
                        break;
                }

                return true;
            }
        });
    }

    /**
     * Unlike setPosition there is no reset for 0: the page simply doubles, for example 20 becomes
     * 40, and the flag is passed to the model unchanged.
     */
    @Override
    public void setLoadingMore(boolean is_calendar) {
        pageSize = pageSize * 2;
        model.loadSurveys(storyType, pageSize, is_calendar);
    }

    private void onLoadMoreClicked(View view) {
        // The footer's click path always requests with the flag set to true.
        setLoadingMore(true);
    }

    @Override
    public void onStoryHidden(Story story) {
        ArrayList items = new ArrayList<>();
        DialogItem itemShow = new DialogItem();
        itemShow.setId(0);
        itemShow.setText(AppSession.getSessionString("SHOW_DETAILS"));

        DialogItem itemSend = new DialogItem();
        itemSend.setText(AppSession.getSessionString("VOTE"));
        itemSend.setId(1);

        items.add(itemShow);
        items.add(itemSend);

        BaseActivity activity = (BaseActivity) view.getActivity();

        // Id 0 opens the story and id 1 opens the vote picker.
        DialogHelper.showMultiSelectDialog(activity, items, new OptionsDialog.OnOptionSelectedListener() {
            @Override
            public boolean onItemSelected(DialogItem item) {
                switch (item.getId()) {
                    case 0:
                        openStory(story, false);
                        break;
                    case 1:
                        showVoteDialog(story);
                        break;
                }

                return true;
            }
        });
    }

    private void showVoteDialog(Story story) {

        String userName = "";
        String userImage = "";

        // Name and image stay empty strings when there is no user data, so the vote dialog still
        // opens.
        if (userData != null) {
            userImage = userData.getImage();
            userName = userData.getFullName();
        }

        DialogHelper.showVoteDialog((BaseActivity) view.getActivity(),
                AppSession.getSessionString("SELECT_VOTE"),
                (selected, dialog) -> onVoteSelected(story, selected, dialog), userName, userImage);
    }

    private void onVoteSelected(Story story, Object selected, androidx.appcompat.app.AlertDialog dialog) {
        // The selection is cast to Vote, so the dialog must only offer Vote objects. The dialog
        // itself is not used here.
        Vote vote = (Vote) selected;
        model.sendVote(story.getId(), vote);
    }

    @Override
    public void onStoryMenuClick(Story story, View view) {
        ArrayList items = new ArrayList<>();

        // One Bundle carrying the story author's name and id is shared by all three options.
        Bundle data = new Bundle();
        data.putString("user_name_block", story.getUserName());
        data.putString("user_id_block", story.getUserId());

        items.add(new OptionHolder(
                ActionOption.OPTION_SILENCE,
                data,
                result -> onSilenceSelected(result)));

        items.add(new OptionHolder(
                ActionOption.OPTION_BLOCK,
                data,
                result -> onBlockSelected(result)));

        // The report option carries no callback, so choosing it does not reload the list here.
        items.add(new OptionHolder(
                ActionOption.OPTION_REPORT,
                data,
                null));

        // this.view is needed because the parameter named view, the tapped View, hides the field.
        this.view.showMenu(view, items);
    }

    private void onSilenceSelected(Bundle result) {
        resetPageSize();
    }

    private void onBlockSelected(Bundle result) {
        resetPageSize();
    }

    @Override
    public void download(Document document) {
        model.downloadDocument(document);
    }

    @Override
    public void onFilterChanged(String url) {
        view.openSearch(url, model.getCachedUserData());
    }

    @Override
    public ResponsePreview loadPreview(String url) {

        // Returns null when the cached JSON fails to parse, and the parse error is only logged.
        String json = model.getCached(url);
        ResponsePreview preview = null;

        try {
            preview = JsonResponseParser.parsePreview(json);
        } catch (HappyException e) {
            AppLogger.logException("MySurveyContentPresenter", "json parse", e);
        }

        return preview;
    }

    @Override
    public Category findCategory(String name, int id) {
        Category category = null;

        // A name of "0" means look the category up by numeric id. Any other name is looked up by
        // name. Both paths return null when there is no match.
        if ("0".equals(name)) {
            if (categoriesById.containsKey(id)) {
                category = (Category) categoriesById.get(id);
            }
        } else if (categoriesByName.containsKey(name)) {
            category = (Category) categoriesByName.get(name);
        }

        return category;
    }

    @Override
    public void onTabSelected(int id) {
        AreaSelectionPresenter areaPresenter = new AreaSelectionPresenter(
                view.getActivity(), userData, this);

        // Nothing is opened here when getArea returns null.
        CompanyArea area = areaPresenter.getArea(String.valueOf(id),
                false, true, true, 1550);

        if (area != null) {
            view.openArea(area);
        }
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public void openLink(String url) {

        Document doc = new Document();
        doc.setName("Video");
        doc.setType("mp4");
        doc.setUrl(url);

        DocumentStorageController storage = new DocumentStorageController(view.getContext());
        // The video is checked by its cache name. A download confirmation is only offered when the
        // file is not already in downloads, and a cached file leads to no action.
        boolean isCached = storage.isInDownloads(doc.getNameCache());

        if (!isCached) {
            view.confirmDownload(doc);
        }
    }

    @Override
    public void shareLink(String area, String text, String category) {

    }

    @Override
    public void onStoryRead(Story story, boolean is_calendar) {

        // Reviewed stories are never marked as favourite.
        if (model != null) {
            if (!story.isReviewed()) {
                model.setFavourite(story, is_calendar);
            }
        }
    }

    @Override
    public void onStoryPinned(Story story) {
        // Hiding only happens after the user confirms, whatever button index is reported.
        view.confirmRemoveFavourite((dialog, which) -> onHideConfirmed(story, dialog, which));
    }

    private void onHideConfirmed(Story story, DialogInterface dialog, int which) {
        hideStory(story);
    }

    @Override
    public androidx.lifecycle.Lifecycle getLifecycle() {
        // The lifecycle comes from the fragment behind the view, not from the activity.
        return view.asFragment().getLifecycle();
    }

    private void hideStory(Story story) {
        String id = story.getId();
        // The adapter position is looked up by story id and sent with the delete request, together
        // with the fixed value 4.
        int position = adapter.indexOfStory(story.getId());
        model.deleteSurvey(id, 4, position);
    }

    private void openStoryDetails(Story story, boolean isReactions) {
        openStory(story, isReactions);
    }

    /**
     * isReactions does not change the result, so comment and reaction paths open the same survey
     * screen.
     */
    private void openStory(Story story, boolean isReactions) {
        view.openSurvey(story);
    }

    @Override
    public CompanyArea findCompanyArea(String areaId) {
        CompanyArea area;

        // "0" maps to the built-in network area. Any other id comes from the cached map, and an
        // unknown id gives null.
        if (!areaId.equals("0")) {
            if (companyAreasById.containsKey(areaId)) {
                area = ((CompanyArea) companyAreasById.get(areaId));
            } else {
                area = null;
            }
        } else {
            area = AppUtils.createMyNetworkArea();
        }

        return area;
    }

    @Override
    public void onCoworkerAreaChosen(CompanyArea folder, boolean squad, Coworker coworker) {

    }

    @Override
    public void onAreaChosen(CompanyArea area, boolean isSquad, boolean isCoworker, boolean notifyMissing) {
        // A missing area only raises an alert when notifyMissing is set.
        if (area != null) {
            view.openArea(area);
        } else if (notifyMissing) {
            view.showAlert(AppSession.getSessionString("TITLE_SURVEY_ALREDY_DONE"),
                    AppSession.getSessionString("ERROR_NO_GROUP"));
        }
    }

    @Override
    public void bindStoryItem(int idShare, Story story, View view) {
        String text = story.getTitle();
        String id = story.getId();
        String url;
        String type;

        // For share ids 5, 6, 7, 21 and 22 the type is "post", with a URL only when the category
        // type passes AppUtils.isOne and a share URL exists. Other ids have no URL: 4 gives
        // "survey", 10 gives "event" with the event date id appended (title "Fair" and date id "3"
        // give "Fair/3"), and the rest give an empty type.
        if (idShare != 5
                && idShare != 7
                && idShare != 6
                && idShare != 21
                && idShare != 22) {

            if (idShare == 4) {
                type = "survey";
            } else if (idShare == 10) {
                text = text + "/" + story.getIdEventDate();
                type = "event";
            } else {
                type = "";
            }
            url = null;
        } else if (AppUtils.isOne(story.getCategoryType())
                && !TextUtils.isEmpty(story.getShareUrl())) {
            url = story.getShareUrl();
            type = "post";
        } else {
            type = "post";
            url = null;
        }

        this.view.showPopup(view, type, text, url, id, false);
    }

}
