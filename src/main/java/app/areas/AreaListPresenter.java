/*
 * Drives a list screen that shows either conversations (area id "-8") or groups, sitting between a
 * view and an interactor that reports back to it. The constructor registers this presenter with
 * the interactor and reads the logged-in user once. loadArguments must run before init or refresh,
 * because the area id chooses the data source, the filtering and the add menu. Loaded lists arrive
 * through showGroupList or refresh and are kept in one shared groups object. That list is filtered
 * by name and pushed to an adapter created on first use, and taps flow through openArea into
 * showArea, which opens the wall and clears the click and filter flags.
 */
package app.areas;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.area.AreaAdapter;
import app.util3.AppSession;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import com.melnenix.library.fabmenu.model.FABMenuItem;

public class AreaListPresenter implements PersonalGroupsPresenter {

    private final PersonalGroupsView view;
    private final PersonalGroupsInteractor repository;
    /**
     * Read once in the constructor; showAddOptions treats null as a user with no add actions.
     */
    private final ResponseLogin userData;

    /**
     * Created by the first refreshList call; search does nothing before that.
     */
    private AreaAdapter adapter;
    // "-8" selects the conversations list, any other id the groups list
    private String areaId;
    /**
     * Last loaded list; getGroups swaps null for an empty response, so callers never get null.
     */
    private ResponsePersonalGroups groups;
    /**
     * Coworker picked for a one-to-one chat; while set, onListUpdated looks up their conversation
     * and onError offers a new-chat dialog instead of reporting the error.
     */
    private Coworker coworker;
    /**
     * When false, the next showGroupList skips one rebuild because openGroup or onGroupEdited
     * already rebuilt the list locally; showGroupList then sets it back to true.
     */
    private boolean shouldRefresh = true;
    /**
     * Id of a just-created area to open when the next list arrives; empty means nothing is
     * pending.
     */
    private String pendingAreaId = "";
    /**
     * Tap lock set in onAreaClick and released when an area opens or a service call fails, so
     * double taps open only one wall.
     */
    private boolean clickInProgress = false;
    /**
     * Stops a search that narrows to one match from reopening it on every keystroke until
     * clearSearchText runs.
     */
    private boolean singleAutoSelected = false;
    /**
     * Lets later searches with empty text auto-open a single match once a search has already run;
     * showArea clears it.
     */
    private boolean filterTouched = false;

    public AreaListPresenter(PersonalGroupsView view) {
        this.view = view;
        this.repository = new PersonalGroupsInteractorImpl(view.getActivity());
        // Registers before reading user data, so the interactor can call back into this presenter.
        this.repository.setPresenter(this);
        this.userData = this.repository.getUserData();
    }

    @Override
    public void init() {
        view.setupList();
        view.setupSearch();
        // Depends on areaId, so arguments must already be loaded.
        showAddOptions();
    }

    @Override
    public void showMessage(String message) {
        view.showError(message);
    }

    @Override
    public void loadArguments(Bundle args) {
        if (args != null) {
            // A missing key leaves an empty id rather than null.
            areaId = args.getString("area_id", "");
        }
    }

    @Override
    public void hideProgress() {
        // Reloads cached data without rebuilding the list.
        refresh(false);
    }

    @Override
    public void leaveGroup(CompanyArea area) {
        repository.leaveGroup(area);
    }

    @Override
    public void errorService(HappyException exception) {
        // Releases the tap lock so the user can try again.
        clickInProgress = false;
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void search(String text, boolean fromUser) {
        // No adapter means the list was never built, so there is nothing to filter yet.
        if (adapter == null) {
            return;
        }

        ArrayList<CompanyArea> filtered = filterAreas(getGroups().getGroups(), text);
        adapter.updateItems(filtered);

        // Example: typing text that leaves one group opens it once, and further keystrokes that
        // still match one group do nothing until clearSearchText. Empty text auto-opens only when
        // a search call has already run.
        boolean shouldAutoOpen = filtered.size() == 1
                && !singleAutoSelected
                && (!text.isEmpty() || filterTouched);

        if (shouldAutoOpen) {
            singleAutoSelected = true;
            openArea(filtered.get(0));
        }

        // Set after the check, so the first call with empty text never auto-opens.
        filterTouched = true;
        updateEmptyState(filtered);
    }

    @Override
    public void openGroup(CompanyArea area, boolean shouldSelectAfterCreation) {
        // Keeps the next showGroupList from rebuilding over this local change.
        shouldRefresh = false;
        getGroups().addGroup(area);
        refreshList();

        // With selection requested, the area opens when the next list arrives, through
        // pendingAreaId.
        if (shouldSelectAfterCreation) {
            pendingAreaId = area.getId();
        } else if (area != null) {
            showArea(area);
        }
    }

    @Override
    public void showFabMenu() {
        // An empty query opens the create screen with no prefilled text.
        view.openCreateConversation("");
    }

    @Override
    public void onError(HappyException exception) {
        // While a coworker is pending, any error shows the new-chat dialog with their full name
        // instead of the error.
        if (coworker != null) {
            view.showNewChatDialog(coworker.getCompleteName());
        } else {
            errorService(exception);
        }
        clickInProgress = false;
    }

    @Override
    public void onAreaUpdated(CompanyArea area) {
        showArea(area);
    }

    @Override
    public void onAreaAdded(CompanyArea area) {
        // Clears the pending coworker so later errors are reported normally.
        coworker = null;
        showArea(area);
    }

    @Override
    public void showGroups(ArrayList<CompanyArea> areas) {
        // Builds at most 8 preview tiles; 12 areas give 8 photos and 3 give 3.
        ArrayList<gallery.PhotoGrid.Photo> photos = new ArrayList<>();
        int maxVisible = 8;

        for (int i = 0; i < areas.size() && i < maxVisible; i++) {
            CompanyArea area = areas.get(i);
            photos.add(new gallery.PhotoGrid.Photo(area.getIcon(), area.getNumberPublications(), area.isRecommendedGroup()));
        }

        view.showEmptyViewWithItems(photos, v -> onAddClick(v));
    }

    @Override
    public void refresh(boolean isUpdating) {
        // Reads the cached chats or groups from the repository, depending on the list type.
        if (String.valueOf(-8).equals(areaId)) {
            groups = repository.getChats();
        } else {
            groups = repository.getGroups();
        }

        // Rebuilds only when asked; hideProgress passes false.
        if (isUpdating) {
            refreshList();
        }

        view.resetRefreshFlag();
    }

    @Override
    public void showMeetingRoom(MeetingRoom room) {
        Bundle args = new Bundle();
        args.putSerializable("meeting_room", room);

        view.openRoomChat(args);
        clickInProgress = false;
    }

    @Override
    public void onChatSelected(FABMenuItem item) {
        // Item ids match those built in showAddOptions. In chats, 0 opens the meeting-room
        // selector and 1 starts a conversation; in groups, 0 opens join group and 1 calls
        // openAddMembers.
        if (String.valueOf(-8).equals(areaId)) {
            if (item.getId() == 0) {
                view.openMeetingRoomSelector();
            } else if (item.getId() == 1) {
                showFabMenu();
            }
        } else {
            if (item.getId() == 0) {
                view.openJoinGroup();
            } else if (item.getId() == 1) {
                view.openAddMembers();
            }
        }
    }

    @Override
    public void clearSearchText() {
        // Lets the next single match auto-open again.
        singleAutoSelected = false;
    }

    @Override
    public void openCoworkerChat(Coworker coworkerSelected) {
        // The coworker is kept until the list updates, and the next showGroupList is allowed to
        // rebuild.
        shouldRefresh = true;
        this.coworker = coworkerSelected;
    }

    @Override
    public void onGroupEdited(CompanyArea area) {
        shouldRefresh = false;
        // Drops the edited area locally and rebuilds without waiting for a server list.
        getGroups().removeGroup(area);
        refreshList();
    }

    @Override
    public void onListUpdated() {
        if (coworker != null) {
            selectCoworkerArea(getGroups());
        }
    }

    @Override
    public boolean shouldRedirect(String op) {
        // Example: op "5" redirects in area "-5"; ops "4", "5" and "21" redirect in the chats list
        // "-8"; every other pair stays.
        boolean shouldRedirectToFolders = String.valueOf(5).equals(op)
                && String.valueOf(-5).equals(areaId);

        boolean shouldRedirectToRequests = (String.valueOf(4).equals(op)
                || String.valueOf(5).equals(op)
                || String.valueOf(21).equals(op))
                && String.valueOf(-8).equals(areaId);

        return shouldRedirectToRequests || shouldRedirectToFolders;
    }

    @Override
    public void confirmNewChat() {
        // Requires a pending coworker, since coworker.getId is called without a check. The
        // coworker is cleared afterwards so later errors are reported normally.
        ArrayList<String> ids = new ArrayList<>();
        ids.add(coworker.getId());
        repository.createConversation(ids);
        coworker = null;
    }

    @Override
    public void showGroupList(ResponsePersonalGroups response) {
        // Stored even when no rebuild follows, so filtering and lookups use the new data.
        this.groups = response;

        if (shouldRefresh) {
            refreshList();
        }

        // The skip set by openGroup or onGroupEdited lasts for one response only.
        shouldRefresh = true;

        if (!TextUtils.isEmpty(pendingAreaId)) {
            selectAreaById(pendingAreaId);
        }
    }

    private void showAddOptions() {
        // A missing login or a quarantined user gets no add actions.
        if (userData == null || userData.getConfig().getQuarantined() == 1) {
            view.closeFabMenu();
            return;
        }

        if (String.valueOf(-8).equals(areaId)) {
            // Chats need interactive mode. They get meeting rooms when some company area has a
            // category of type 17, and new conversations for non-guests allowed private chats.
            if (!userData.getConfig().isInteractiveEnabled()) {
                view.closeFabMenu();
                return;
            }

            ArrayList<FABMenuItem> actions = new ArrayList<>();
            if (canJoinMeetingRoom()) {
                actions.add(new FABMenuItem(0, AppSession.getSessionString("ACTION_JOIN_MEETING_ROOM"), 0, 0));
            }

            if (!userData.isGuest()
                    && (userData.getConfig().canCreatePrivateChats())) {
                actions.add(new FABMenuItem(1, AppSession.getSessionString("NEW_CONVERSATION"), 0, 0));
            }

            // A lone new-conversation action becomes a plain button instead of a menu, for example
            // when the user has no meeting-room access but may create private chats.
            if (actions.size() == 1 && actions.get(0).getId() == 1) {
                view.setupFab();
            } else if (actions.isEmpty()) {
                view.closeFabMenu();
            } else {
                view.setupFabMenu(actions);
            }
        } else {
            ArrayList<FABMenuItem> actions = new ArrayList<>();
            // Groups always offer joining; creating is added when either group-creation setting is
            // on.
            actions.add(new FABMenuItem(0, AppSession.getSessionString("ACTION_JOIN_GROUP"), 0, 0));

            if (userData.getConfig().isCreatePersonalGroupEnabled()
                    || userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
                actions.add(new FABMenuItem(1, AppSession.getSessionString("CREATE_GROUP"), 0, 0));
            }

            view.setupFabMenu(actions);
        }
    }

    private void openArea(CompanyArea area) {
        if (area.isMeetingRoom()) {
            repository.deleteConversation(area.getId());
        } else if (String.valueOf(-8).equals(areaId)) {
            selectAreaById(area.getId());
        } else {
            showArea(area);
        }
    }

    /**
     * Copies availability from the first stored area with the same id; with no match the area is
     * left unchanged.
     */
    private void syncAvailability(CompanyArea area) {
        ArrayList<CompanyArea> list = getGroups().getGroups();

        for (CompanyArea storedArea : list) {
            if (area.getId().equals(storedArea.getId())) {
                area.setUserAvailability(storedArea.getUserAvailability());
                break;
            }
        }
    }

    private void updateEmptyState(ArrayList<CompanyArea> list) {
        // Only an empty filtered list gets an empty state; its text depends on list type, search
        // text and user rights.
        if (list.size() == 0) {
            String query = view.getSearchText();

            if (String.valueOf(-8).equals(areaId)) {
                SpannableString emptyText;
                int iconRes = 2131232024;
                View.OnClickListener listener = null;

                if (TextUtils.isEmpty(query)) {
                    if (userData.isGuest()) {
                        emptyText = new SpannableString(AppSession.getSessionString("NO_JOINED_CONVERSATIONS_GUEST"));
                    } else {
                        emptyText = new SpannableString(AppSession.getSessionString("NO_JOINED_CONVERSATIONS"));
                    }
                } else {
                    // The search term fills the placeholder, the whole text is tinted with the
                    // primary color, and a tap opens conversation creation prefilled with the
                    // term.
                    String message = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("SUGGEST_NEW_CONVERSATION"), query);
                    emptyText = new SpannableString(message);
                    emptyText.setSpan(
                            new ForegroundColorSpan(AppUtils.primaryColor),
                            0,
                            emptyText.length(),
                            0
                    );

                    listener = v -> onCreateConversation(query, v);
                }

                view.showEmptyState(emptyText, iconRes, listener);
            } else {
                SpannableString emptyText;

                if (TextUtils.isEmpty(query)) {
                    boolean canCreate = userData.getConfig().isCreatePersonalGroupEnabled()
                            || userData.getConfig().isCreatePrivatePersonalGroupEnabled();

                    if (canCreate) {
                        emptyText = new SpannableString(AppSession.getSessionString("NO_JOINED_GROUPS"));
                    } else {
                        emptyText = new SpannableString(AppSession.getSessionString("NO_JOINED_GROUPS_2"));
                    }
                } else {
                    emptyText = new SpannableString(AppSession.getSessionString("NO_MATCH"));
                }

                hideProgressIfIdle();
                view.showEmptyState(emptyText, 0, null);
            }
        } else {
            view.showListAndHideEmpty();
        }
    }

    private void hideProgressIfIdle() {
        // Calls repository.loadPage only when the view reports it has no empty view.
        if (!view.hasEmptyView()) {
            repository.loadPage(8);
        }
    }

    private boolean canJoinMeetingRoom() {
        // Reads user data from the repository again rather than the field; null means no
        // meeting-room access.
        ResponseLogin userData = repository.getUserData();
        return userData != null && hasCategoryType17(userData.getCompany().getAreas());
    }

    private void selectAreaById(String id) {
        // Cleared first, so a pending id is tried only once.
        pendingAreaId = "";
        CompanyArea area = repository.findArea(id);

        if (area == null) {
            repository.loadMeetingRoom(id);
        } else {
            coworker = null;
            showArea(area);
        }
    }

    private void selectCoworkerArea(ResponsePersonalGroups response) {
        // Falls back to an empty id when no area matches the coworker, and then goes through
        // selectAreaById like any unknown id.
        String conversationId = "";

        if (response != null) {
            for (int i = 0; i < response.getGroups().size(); i++) {
                CompanyArea area = response.getGroups().get(i);
                // Takes the first area whose user id equals the coworker's id.
                if (area.getUserId().equals(coworker.getId())) {
                    conversationId = area.getId();
                    break;
                }
            }
        }

        selectAreaById(conversationId);
    }

    private void onCreateConversation(String query, View view) {
        this.view.openCreateConversation(query);
    }

    /**
     * Depth-first search over areas and their sub-areas for a category of type 17. The flag ends
     * both loops at the first hit, so a match in the second area's first sub-area skips every
     * later area.
     */
    private boolean hasCategoryType17(ArrayList<CompanyArea> areas) {
        boolean allowed = false;

        for (int i = 0; i < areas.size() && !allowed; i++) {
            CompanyArea area = areas.get(i);
            int j = 0;

            while (j < area.getCategories().size() && !allowed) {
                if (area.getCategories().get(j).getType() == 17) {
                    allowed = true;
                }
                j++;
            }

            if (!allowed && !area.getAreas().isEmpty()) {
                allowed = hasCategoryType17(area.getAreas());
            }
        }

        return allowed;
    }

    private ResponsePersonalGroups getGroups() {
        if (groups == null) {
            groups = new ResponsePersonalGroups();
        }
        return groups;
    }

    private void refreshList() {
        // Rebuilds from the full stored list with no search term, so the adapter loses any active
        // text filter.
        ArrayList<CompanyArea> filtered = filterAreas(getGroups().getGroups(), "");
        if (adapter == null) {
            adapter = new AreaAdapter(view.getContext(), userData, filtered, false, v -> onAreaClick(v), v -> onAreaInfoClick(v));
            view.setAdapter(adapter);
        } else {
            adapter.updateItems(filtered);
        }
        updateEmptyState(filtered);

        // More than 10 areas, for example 11, pass true to showProgress; 10 or fewer pass false.
        boolean hasIncrementalLoading = filtered.size() > 10;
        view.showProgress(hasIncrementalLoading);
    }

    private void onAreaClick(View v) {
        if (clickInProgress) {
            return;
        }

        clickInProgress = true;
        // Each row's tag must hold its CompanyArea.
        openArea((CompanyArea) v.getTag());
    }

    private void onAddClick(View v) {
        view.openJoinGroup();
    }

    private void onAreaInfoClick(View v) {
        CompanyArea area = (CompanyArea) v.getTag();
        view.confirmLeaveGroup(area);
    }

    private ArrayList<CompanyArea> filterAreas(ArrayList<CompanyArea> list, String searchTerm) {
        ArrayList<CompanyArea> filtered = new ArrayList<>();

        // Chats keep every area whose accent-free, lower-case name contains the term, so the term
        // "dise" matches "Diseño". Other lists keep only non-individual areas, and only when the
        // area id is "-5".
        if (!String.valueOf(-8).equals(areaId)) {
            for (CompanyArea area : list) {
                if (TextUtils.isEmpty(searchTerm)
                        || AppUtils.removeAccents(area.getName()).toLowerCase()
                        .contains(AppUtils.removeAccents(searchTerm).toLowerCase())) {

                    if (String.valueOf(-5).equals(areaId)
                            && !area.isIndividual()) {
                        filtered.add(area);
                    } else if (String.valueOf(-8).equals(areaId)
                            && area.isIndividual()) {
                        filtered.add(area);
                    }
                }
            }
        } else {
            for (CompanyArea area : list) {
                if (TextUtils.isEmpty(searchTerm)
                        || AppUtils.removeAccents(area.getName()).toLowerCase()
                        .contains(AppUtils.removeAccents(searchTerm).toLowerCase())) {
                    filtered.add(area);
                }
            }
        }

        return filtered;
    }

    private void showArea(CompanyArea area) {
        syncAvailability(area);

        // A wall opened from the chats list is marked private.
        boolean isPrivate = String.valueOf(-8).equals(areaId);
        view.openWall(area, isPrivate);

        // Releases the tap lock and resets the filter flag, so an empty-text search won't
        // auto-open straight after.
        clickInProgress = false;
        filterTouched = false;
    }
}
