/*
 * Shows a profile's user-info entries grouped under parent headers and turns taps on them into
 * option menus, date or detail dialogs, or opened links. The constructor only reads the profile
 * from the intent, and initPresenter must run next because it creates the interactor, loads the
 * login and builds the visibility filter that most other methods dereference. Interactor callbacks
 * such as showList, showUserInfo and showUpdatedOption update the shared entry lists and redraw
 * through showUserInfos. That method regroups the entries and either creates the adapter once or
 * feeds it new data. The add flow fills visibleUserInfos in addActionButton, and removeItem later
 * indexes into that list by position.
 */
package app.profile4;

import app.intents.UserProfileIntentFactory;

import app.feed.ActivityDialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.UserInfoParent;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.dto.response.ResponseUserInfo;
import com.valtevel.woworker.ui.profile.detail_option.detail_information.detail_information_log.LogActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;

public class UserInfoPresenter implements ProfileOptionsView {

    /**
     * Screen being driven; it also supplies the Context and Activity for adapters, dialogs and
     * started activities.
     */
    private final ProfileListView view;

    private ProfileOptionsAdapter adapter;
    private ResponseUserInfo userInfoResponse;
    private ResponseProfile profile;
    private ResponseLogin login;
    /**
     * Set in initPresenter only when a login exists; every redraw passes entries through its
     * filterVisibleUsers.
     */
    private ActivityDialog grouper;
    /**
     * Created and attached in initPresenter; it sends saves, deletes and updates and serves cached
     * data.
     */
    private ProfileOptionsModel dataManager;
    /**
     * Entries counted by type when deciding what can still be added; starts empty, so counting
     * before any list arrives finds no limits reached.
     */
    private ArrayList<UserInfo> userInfos = new ArrayList<>();
    /**
     * Snapshot of addable entries from the last addActionButton call; removeItem positions refer
     * to this list.
     */
    private ArrayList<UserInfo> visibleUserInfos;
    /**
     * Rebuilt on every groupByParent and handed to the adapter together with childrenByParent.
     */
    private ArrayList<UserInfoParent> parents;
    private HashMap<UserInfoParent, ArrayList<UserInfo>> childrenByParent;

    public UserInfoPresenter(ProfileListView view, Intent intent) {
        this.view = view;
        // Nothing else is loaded here; login and the interactor stay null until initPresenter.
        readProfileFromIntent(intent);
    }

    private void deleteUserInfo(UserInfo userInfo) {
        dataManager.deleteOption(userInfo.getUserInfoId());
    }

    private void saveUserInfo(int idUserInfo, int type, String value, int idTypeUserInfo, boolean isHidden) {
        // The interactor takes idTypeUserInfo before value, so the argument order differs from
        // this method's signature.
        dataManager.sendOptions(idUserInfo, type, idTypeUserInfo, value, isHidden);
    }

    private void sortUserInfos(ArrayList<UserInfo> userInfos) {
        // Sorts in place, ascending by getOrder.
        Collections.sort(userInfos, (o1, o2) -> compareByOrder(o1, o2));
    }

    private void sortParents(ArrayList<UserInfoParent> userInfoParents) {
        Collections.sort(userInfoParents, (o1, o2) -> compareParentsByOrder(o1, o2));
    }

    private void updateInteractiveState() {
        // The null check on login comes before isOwnProfile because isOwnProfile dereferences
        // login; the add control shows only when candidate entries exist, the profile is the
        // user's own and interactivity is on.
        boolean isVisible = this.userInfoResponse != null && !this.userInfoResponse.getUserInfos().isEmpty() && login != null && isOwnProfile() && login.getConfig().isInteractiveEnabled();
        view.setVisible(isVisible);
    }

    /**
     * Matches parents by id rather than by instance, so separate parent objects that share an id
     * count as one header.
     */
    private boolean containsParent(UserInfoParent userInfoParent) {
        for (UserInfoParent parent : parents) {
            if (parent.getParentId().equals(userInfoParent.getParentId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts entries per idTypeUserInfo; for entries with type ids 5, 5 and 7 the result is {5=2,
     * 7=1}.
     */
    private HashMap<Integer, Integer> countByIdType() {
        HashMap<Integer, Integer> countMap = new HashMap<>();
        for (UserInfo userInfo : userInfos) {
            int typeId = userInfo.getIdTypeUserInfo();

            if (countMap.containsKey(typeId)) {
                Integer count = countMap.get(typeId);
                if (count == null) {
                    count = 0;
                }
                count++;
                countMap.put(typeId, count);
            } else {
                countMap.put(typeId, 1);
            }
        }
        return countMap;
    }

    /**
     * Falls back to the interactor's cached response when none has been delivered yet. A candidate
     * whose type has no existing entries is always offered; otherwise it is offered when its limit
     * is 0 or still above the count, so with maxCount 2 a count of 1 keeps it and a count of 2
     * drops it.
     */
    private ArrayList<UserInfo> getAddableUserInfos() {
        if (userInfoResponse == null) {
            userInfoResponse = dataManager.getCachedUserInfo();
        }

        ArrayList<UserInfo> filteredUserInfos = new ArrayList<>();
        HashMap<Integer, Integer> countMap = countByIdType();

        for (int i = 0; i < userInfoResponse.getUserInfos().size(); i++) {
            UserInfo currentPosition = userInfoResponse.getUserInfos().get(i);
            int typeId = currentPosition.getIdTypeUserInfo();

            if (countMap.containsKey(typeId)) {
                Integer count = countMap.get(typeId);
                if (count == null) {
                    count = 0;
                }

                // Type 11 can be added only once; a max count of 0 means no limit
                int maxByType = currentPosition.getMaxCount();
                if (currentPosition.getType() == 11) {
                    maxByType = 1;
                }
                if (maxByType == 0 || maxByType > count) {
                    filteredUserInfos.add(currentPosition);
                }
            } else {
                filteredUserInfos.add(currentPosition);
            }
        }

        return filteredUserInfos;
    }

    /**
     * Builds the menu whose keys showDataResult dispatches on: "1" modify and "2" delete for
     * user-editable entries, "4" verify only while a verifiable entry is unverified, and "3" to
     * toggle hiding.
     */
    private ArrayList<BaseData> buildOptionList(UserInfo userInfo) {
        ArrayList<BaseData> options = new ArrayList<>();

        if (userInfo.isEditableByUser()) {
            options.add(new BaseData("1", AppSession.getSessionString("MODIFY")));
            options.add(new BaseData("2", AppSession.getSessionString("DELETE")));
            if (userInfo.isVerifiable()) {
                if (!userInfo.isVerified()) {
                    options.add(new BaseData("4", AppSession.getSessionString("VERIFY")));
                }
            }
        }

        // Hiding is offered for hide-editable entries; for type 11 under company id "20" the edit
        // options are dropped and only the hide toggle remains.
        boolean isMedicalRecord = userInfo.isHiddenEditable();
        if (userInfo.getType() == 11) {
            if ("20".equals(login.getCompany().getId())) {
                options.clear();
                isMedicalRecord = true;
            }
        }

        if (isMedicalRecord) {
            // The label offers the opposite of the current state: a hidden entry gets SHOW.
            String label = (userInfo.isHidden()) ? AppSession.getSessionString("SHOW") : AppSession.getSessionString("HIDE");
            options.add(new BaseData("3", label));
        }

        return options;
    }

    private String getEmptyMessage() {
        String emptyMessage;
        // Only the owner with interactivity on gets the prompt to add personal info; everyone else
        // sees the generic no-content text.
        if (isOwnProfile() && login.getConfig().isInteractiveEnabled()) {
            emptyMessage = AppSession.getSessionString("NO_PERSONAL_INFO");
        } else {
            emptyMessage = AppSession.getSessionString("NO_CONTENT");
        }
        return emptyMessage;
    }

    private boolean isOwnProfile() {
        // Compares the logged-in user's id with the shown profile's id, so login and profile must
        // both be non-null.
        return login.getId().equals(profile.getId());
    }

    private static int compareByOrder(UserInfo o1, UserInfo o2) {
        return o1.getOrder() - o2.getOrder();
    }

    private static int compareParentsByOrder(UserInfoParent o1, UserInfoParent o2) {
        return o1.getParentOrder() - o2.getParentOrder();
    }

    /**
     * A null or empty list shows a toast instead of clearing the adapter, so the previous groups
     * stay on screen.
     */
    private void showUserInfos(ArrayList<UserInfo> userInfos) {
        if (userInfos != null && userInfos.size() > 0) {
            view.hideKeyboard();
            groupByParent(userInfos);
            if (adapter == null) {
                adapter = new ProfileOptionsAdapter(view.getContext(), isOwnProfile(), parents, childrenByParent);
                view.showAdapter(adapter);
            } else {
                adapter.updateData(parents, childrenByParent);
            }
            // The group count is the number of distinct parents after grouping.
            view.showProgress(adapter.getGroupCount());
        } else {
            view.showToast(getEmptyMessage());
        }
    }

    /**
     * Tries the direct URL first, then the document URL, then builds a universal link from the
     * document id; when all three are empty nothing opens.
     */
    private void openUrl(UserInfo userInfo) {
        if (!TextUtils.isEmpty(userInfo.getUrl())) {
            ContextUtils.openUrl(view.getActivity(), userInfo.getUrl());
        } else if (!TextUtils.isEmpty(userInfo.getDocument_url())) {
            ContextUtils.openUrl(view.getActivity(), userInfo.getDocument_url());
        } else if (!TextUtils.isEmpty(userInfo.getDocument_id())) {
            UniversalLink universalLinkAux = new UniversalLink("https://portal.example", "document", userInfo.getDocument_id());
            UniversalLink universalLink = new UniversalLink("", universalLinkAux.getGeneratedUrl());
            universalLink.redirection(view.getActivity());
        }
    }

    /**
     * Starts from today's date. For a saved entry (non-zero id) with a parseable value, month and
     * day come from the value, but the year does too only for type 10. For example, a type-15
     * value on the 5th of March of an earlier year opens on the 5th of March of the current year.
     * Month is Calendar's zero-based value.
     */
    private void openDateDialog(UserInfo userInfo) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        if (userInfo.getUserInfoId() != 0) {
            calendar = DateUtils.parseCalendar(userInfo.getValue());
            if (calendar != null) {
                year = (userInfo.getType() == 10) ? calendar.get(Calendar.YEAR) : year;
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }
        }
        view.openOptionDialog(userInfo, year, month, day);
    }

    /**
     * Parents keep first-seen order until the final sort, and children are collected in a map
     * keyed by parent id and sorted per group. childrenByParent is keyed by the first parent
     * instance seen for each id, the same instances placed in parents, so adapter lookups by those
     * objects succeed.
     */
    private void groupByParent(ArrayList<UserInfo> userInfos) {
        HashMap<String, ArrayList<UserInfo>> groupedUserInfos = new HashMap<>();
        parents = new ArrayList<>();
        childrenByParent = new HashMap<>();

        for (UserInfo userInfo : userInfos) {
            if (!containsParent(userInfo.getParent())) {
                parents.add(userInfo.getParent());
            }

            ArrayList<UserInfo> children = groupedUserInfos.get(userInfo.getParent().getParentId());
            if (children == null) {
                children = new ArrayList<>();
            }

            children.add(userInfo);
            groupedUserInfos.put(userInfo.getParent().getParentId(), children);
        }

        for (UserInfoParent parent : parents) {
            ArrayList<UserInfo> children = groupedUserInfos.get(parent.getParentId());
            sortUserInfos(children);
            childrenByParent.put(parent, children);
        }

        sortParents(parents);
    }

    private void readProfileFromIntent(Intent intent) {
        // The cast assumes the "profile_data" extra holds a ResponseProfile.
        profile = (ResponseProfile) intent.getSerializableExtra("profile_data");
    }

    @Override
    public void showUserInfo(ResponseUserInfo response) {
        this.userInfoResponse = response;
        updateInteractiveState();
    }

    @Override
    public void addActionButton() {
        visibleUserInfos = getAddableUserInfos();
        ArrayList<String> userInfoList = new ArrayList<>();
        for (UserInfo userInfo : visibleUserInfos) {
            userInfoList.add(userInfo.getTitle());
        }
        if (visibleUserInfos.size() > 0) {
            view.showList(userInfoList);
        }
    }

    @Override
    public void showList(ArrayList<UserInfo> userInfos) {
        view.showNoOptions();
        this.userInfos = userInfos;
        showUserInfos(grouper.filterVisibleUsers(userInfos));
    }

    @Override
    public void showUserDetails(UserInfo userInfo) {
        if (isOwnProfile()) {
            if (!login.getConfig().isInteractiveEnabled() || (!userInfo.isEditableByUser() && !userInfo.isHiddenEditable())) {
                openUrl(userInfo);
            } else {
                ArrayList<BaseData> options = buildOptionList(userInfo);
                String[] typeOptions = new String[options.size()];
                for (int i = 0; i < options.size(); i++) {
                    typeOptions[i] = options.get(i).getValue();
                }
                view.showFileOptions(typeOptions, options, userInfo);
            }
        } else {
            UserProfileIntentFactory fileIntentFactory = new UserProfileIntentFactory(view.getActivity());
            Intent viewIntent = fileIntentFactory.createIntent(userInfo);
            if (viewIntent != null) {
                view.getActivity().startActivity(viewIntent);
            } else {
                openUrl(userInfo);
            }
        }
    }

    @Override
    public void removeItem(int position) {
        UserInfo item = visibleUserInfos.get(position);
        if (item.getType() == 10 || item.getType() == 11 || item.getType() == 15) {
            openDateDialog(item);
        } else {
            view.showDetail(item);
        }
    }

    @Override
    public void showOptionUpdated(UserInfo userInfo, String text) {
        // An id of 0 marks an unsaved entry and is sent as -1, and the hidden flag is always
        // cleared on edit.
        int typeUserInfo = userInfo.getUserInfoId() != 0 ? userInfo.getUserInfoId() : -1;
        saveUserInfo(typeUserInfo, userInfo.getType(), text, userInfo.getIdTypeUserInfo(), false);
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void refreshView() {
        // Relies on the view also being a Context; the profile's log entries travel to LogActivity
        // under "data".
        Intent logIntentFactory = new Intent((Context) view, LogActivity.class);
        logIntentFactory.putExtra("data", this.profile.getUserInfoLogs());
        view.getActivity().startActivity(logIntentFactory);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void showDataResult(BaseData data, UserInfo policeOption) {
        if ("1".equals(data.getKey())) {
            if (policeOption.getType() == 11 || policeOption.getType() == 10 || policeOption.getType() == 15) {
                openDateDialog(policeOption);
            } else {
                view.showDetail(policeOption);
            }
        }

        if ("2".equals(data.getKey())) {
            deleteUserInfo(policeOption);
        }

        if ("4".equals(data.getKey())) {
            showInfoMessage("", policeOption);
        }

        if ("3".equals(data.getKey())) {
            saveUserInfo(policeOption.getUserInfoId(), policeOption.getType(), policeOption.getValue(), policeOption.getIdTypeUserInfo(), !policeOption.isHidden());
        }
    }

    @Override
    public void showCreatedOption(UserInfo userInfo) {
        view.onItemAdded(userInfo);
    }

    @Override
    public void showInfoMessage(String material, UserInfo userInfo) {
        dataManager.updateOption(userInfo, material);
    }

    @Override
    public void initPresenter() {
        dataManager = new ProfileOptionsInteractor(view.getContext());
        dataManager.attachPresenter(this);
        login = dataManager.getUserData();
        if (login != null) {
            this.grouper = new ActivityDialog(view.getActivity(), isOwnProfile());
            this.userInfos = grouper.filterVisibleUsers(profile.getUserInfo());
            view.showLabel(view.getContext().getResources().getColor(R.color.sg_mho_divider));

            if (!this.login.isAccessRestricted()) {
                dataManager.loadOptions();
            }
            this.userInfoResponse = dataManager.getCachedUserInfo();
            updateInteractiveState();

            boolean progressBar = isOwnProfile() && profile.getUserInfoLogs().size() > 0;
            view.setRefreshing(progressBar);

            showUserInfos(this.userInfos);
        } else {
            view.setVisible(false);
            view.setRefreshing(false);
        }
    }

    @Override
    public void showUpdatedOption(UserInfo userInfo) {
        for (UserInfo userInfoAux : userInfos) {
            if (userInfoAux.getUserInfoId() == userInfo.getUserInfoId()) {
                userInfoAux.setVerified(true);
            }
        }
        showUserInfos(grouper.filterVisibleUsers(userInfos));
    }

    @Override
    public void startLoading(String message, boolean eliminable) {
        // The message is shown through the view's error display.
        view.showError(message);
    }
}
