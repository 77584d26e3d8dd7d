/*
 * Drives the group settings screen: it restores the group from the saved bundle, loads the user's
 * data and, for one-to-one groups, the other member's profile, then pushes all display state to
 * the view. Each update method reads the current group and the user's config flags and makes one
 * matching view call, and updateAllViews runs them in a fixed sequence after construction and from
 * setArea. User edits such as renaming, muting or new images go to repository.saveGroup with only
 * one slot filled. setArea replaces the stored group and refreshes, and the categoryChanged flag
 * links a setMuted(true) call to the following setArea.
 */
package app.group.settings;

import app.share.ShareView;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.util3.AppSession;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.areas.AreaSelectionListener;

import java.util.ArrayList;

class GroupSettingsPresenter2 implements GroupSettingsPresenter {


    private final GroupSettingsView view;
    private final GroupSettingsInteractor repository;
    private final ResponseLogin userData;
    private final ServerExperiments experiments;
    /**
     * The group being edited; every update method reads it and setArea replaces it.
     */
    private CompanyArea group;
    private boolean restrictionEnabled = false;
    /**
     * Raw list of ChatOption built once in the constructor from the group present then; positions
     * in it, not ids, are what setChatOptions receives as the selection.
     */
    private final ArrayList options = new ArrayList();
    private ResponseProfile profile;
    /**
     * Set only by setMuted(true) and cleared at the end of every setArea; while set, the next
     * non-null setArea also re-picks the chat category.
     */
    private boolean categoryChanged = false;

    /**
     * The order matters: the group must be restored before the profile fetch and buildOptions read
     * it, and options must exist before showAccessOptions and the chat selection lookup. The
     * bundle must carry the group under "group".
     */
    public GroupSettingsPresenter2(GroupSettingsView  view, Bundle savedInstanceState) {

        this.view = view;
        this.repository = new GroupSettingsInteractorImpl(view.getContext());
        this.repository.attachPresenter(this);
        this.experiments = ServerExperiments.getInstace(view.getContext());
        this.userData = this.repository.getUserData();
        this.restoreGroup(savedInstanceState);
        // Only one-to-one groups get a profile here; otherwise it stays null until setProfile, and
        // member menus show nothing.
        this.profile = this.group.isIndividual()? this.repository.fetchProfile(this.group.getUserId()):null;
        this.buildOptions();
        this.view.showAccessOptions(this.options);
        this.updateAllViews();
    }

    /**
     * Returns the input when both personal and private personal group creation are on, true when
     * only personal creation is on, and false otherwise; for example with only personal creation
     * on, any input gives true.
     */
    private boolean resolveCreatePermission(boolean notificationCreate) {

        boolean disableLinkCreate = notificationCreate;
        if(this.userData.getConfig().isCreatePersonalGroupEnabled() && this.userData.getConfig().isCreatePrivatePersonalGroupEnabled()){
            // No hacer nada, dejar proceder
        } else if (this.userData.getConfig().isCreatePersonalGroupEnabled()){
            disableLinkCreate = true;
        } else {
            disableLinkCreate = false;
        }

        return disableLinkCreate;
    }

    /**
     * Returns the position of the last option whose id equals the restriction, or 0 when none
     * matches. With a personal group the list is [1, 3], so restriction 3 gives 1; otherwise it is
     * [1, 2, 3] and 3 gives 2.
     */
    private int findOptionIndex(int restriction) {
        int actual = 0;
        for(int i=0;i<this.options.size();i++){
            if(((ChatOption)this.options.get(i)).getId() == restriction){
                actual = i;
            }
        }
        return actual;
    }

    /**
     * Re-reads user data from the repository rather than the cached field, so a null result just
     * disables the link.
     */
    private void updateProfileAccess() {
        ResponseLogin user = this.repository.getUserData();
        boolean username = user != null
                && user.getConfig().isInteractiveEnabled()
                && user.getConfig().isProfileEnabled()
                && this.group.isIndividual();
        this.view.setProfileLinkEnabled(username, this.group.getUserId(), this.group.getName());
    }

    /**
     * The chat picker shows only for admins of non one-to-one groups with interactive mode and
     * chat enabled. With a chat category the selection is the position of its create restriction;
     * a personal group without chat still shows the picker, at position 0.
     */
    private void updateChatRestriction() {

        int selected = 0;
        boolean isChatVisible = false;
        if(group.isAdmin() && !group.isIndividual()) {
            if(group.isInteractiveEnabled() && userData.getConfig().isChatEnabled()){
                if (this.group.hasChat()) {
                    int foundRestriction = this.group.findCategoryByType(8).getCreateRestriction();
                    int finalPosition = this.findOptionIndex(foundRestriction);
                    selected = finalPosition;
                    isChatVisible = true;
                }else if(group.isPersonal()){
                    isChatVisible = true;
                }
            }

        }

        this.view.setChatOptions(isChatVisible,this.group.hasChat(),selected, this.restrictionEnabled);
    }

    private void updateHistoryChat() {
        // History controls show for admins whenever the group has chat; the enabled state comes
        // straight from the group.
        boolean visible = group.isAdmin() && group.hasChat();
        boolean enabled = group.isHistoryChatEnabled();
        this.view.setHistoryVisible(visible,enabled);
    }

    private void updateRestrictionEnabled() {
        // A restriction of -1 on the chat category keeps the restriction control hidden.
        // Set from the current group on every refresh, so a group where the condition fails clears it.
        this.restrictionEnabled = !group.isIndividual() && group.isInteractiveEnabled() && group.isAdmin() && group.hasChat()&& group.findCategoryByType(8).getCreateRestriction() != -1;
        this.view.setRestrictionVisible(restrictionEnabled);
    }

    /**
     * One-to-one groups get an empty, non-editable description. Admins of personal groups may
     * edit, and an empty description is replaced by the CHANGE_GROUP_DESCRIPTION prompt text.
     */
    private void updateDescription() {
        String description;
        boolean allowEdit = false;
        if(!this.group.isIndividual()){
            description = this.group.getDescription();
            if(this.group.isAdmin() && this.group.isPersonal()){
                allowEdit = true;
                if(TextUtils.isEmpty(this.group.getDescription())){
                    description = AppSession.getSessionString("CHANGE_GROUP_DESCRIPTION");
                }
            }
        }else{
            description = "";
        }
        this.view.setDescription(description,allowEdit);
    }

    private void updateIcon() {
        this.view.setIcon(this.group.getIcon());
    }

    private void updateName() {
        boolean allowEdit = false;
        // Only admins of personal groups that are not one-to-one may rename.
        if(this.group.isAdmin() && (this.group.isPersonal()) && !this.group.isIndividual()){
            allowEdit = true;
        }
        this.view.setName(this.group.getName(),allowEdit);
    }

    /**
     * The group's own header URL wins; without one, non-personal groups use the company home
     * header and personal groups the company groups header.
     */
    private void updateHeader() {
        String header;
        if(!TextUtils.isEmpty(this.group.getHeaderUrl())){
            header = this.group.getHeaderUrl();
        }else if(!this.group.isPersonal()){
            header = this.userData.getCompany().getHeaderHome();
        }else{
            header = this.userData.getCompany().getHeaderGroups();
        }
        this.view.setHeaderImage(header);
    }

    /**
     * Each step pushes one piece of state; onSettingsReady fires after the privacy label and
     * before profile access and interactive state are set.
     */
    private void updateAllViews(){
        this.updateHeader();
        this.updateIcon();
        this.updateName();
        this.updateDescription();
        this.updateCreatePermissions();
        this.updatePrivacyHint();
        this.updateExitOptions();
        this.updatePersonalFlags();
        this.updateChatRestriction();
        this.updateHistoryChat();
        this.updateRestrictionEnabled();
        this.updatePrivacyLabel();
        this.notifySettingsReady();
        this.updateProfileAccess();
        this.updateInteractiveState();
    }

    private void updateExitOptions() {
        boolean exitVisible = false;
        String exitTitle = "";
        String exitMessage = "";
        // Only personal groups offer an exit; the title and message pair is chosen by whether the
        // group is one-to-one.
        if(this.group.isPersonal()){
            exitVisible = true;
            if(this.group.isIndividual()){
                exitTitle = AppSession.getSessionString("EXIT_CONVERSATION");
                exitMessage = AppSession.getSessionString("EXIT_PRIVATE_GROUP_DESCRIPTION");
            }else{
                exitTitle = AppSession.getSessionString("EXIT_PRIVATE_GROUP");
                exitMessage = AppSession.getSessionString("EXIT_CONVERSATION_DESCRIPTION");
            }
        }

        this.view.setExitOption(exitVisible,exitMessage,exitTitle);
    }

    private void updateInteractiveState(){
        // Fetched again from the repository and null-guarded; with no user data the screen is set
        // non-interactive.
        ResponseLogin userData = this.repository.getUserData();
        boolean enabled = false;
        if(userData != null){
            enabled = userData.getConfig().isInteractiveEnabled();
        }
        this.view.setInteractiveEnabled(enabled);
    }

    /**
     * Both flags turn on only for admins of personal, non one-to-one groups when the company
     * allows both personal and private personal groups; a private group then keeps
     * disableLinkCreate false.
     */
    private void updateCreatePermissions() {
        boolean disableLinkCreate = false;
        boolean notificationCreate = false;
        if(!this.group.isIndividual() && this.group.isAdmin() && (this.group.isPersonal())
                && this.userData.getConfig().isCreatePersonalGroupEnabled()
                && this.userData.getConfig().isCreatePrivatePersonalGroupEnabled()){
            notificationCreate = true;
            disableLinkCreate = true;

            if(this.group.isPrivate()){
                disableLinkCreate = false;
            }
        }
        this.view.setCreatePermissions(notificationCreate, disableLinkCreate);
    }

    private void updatePersonalFlags() {
        // The same flag drives both the personal group section and its action.
        boolean actionVisible = group.isAdmin() && group.isPersonal() && !group.isIndividual();
        this.view.setPersonalGroupVisible(actionVisible);
        this.view.setPersonalActionVisible(actionVisible);
    }

    private void updatePrivacyLabel(){
        String privacyLabel = "";
        // Only non-admin members of personal, non one-to-one groups see the privacy label;
        // everyone else gets an empty string.
        if(!this.group.isAdmin() && this.group.isPersonal() && !group.isIndividual()){
            privacyLabel = this.getPrivacyLabel();
        }
        this.view.setPrivacyLabel(privacyLabel);
    }

    private void notifySettingsReady() {
        this.view.onSettingsReady();
    }

    /**
     * Admins of non one-to-one groups see a hint when either creation flag is off, naming private
     * or public groups after the group's own privacy; otherwise the hint is empty.
     */
    private void updatePrivacyHint() {
        String privacyHintLabel = "";
        if(!group.isIndividual() && group.isAdmin()){
            if(!userData.getConfig().isCreatePersonalGroupEnabled() || !userData.getConfig().isCreatePrivatePersonalGroupEnabled()){
                privacyHintLabel = this.group.isPrivate()?
                        AppSession.getSessionString("ONLY_PRIVATE_GROUPS") : AppSession.getSessionString("ONLY_PUBLIC_GROUPS");
            }

        }
        this.view.setPrivacyHint(privacyHintLabel);


    }

    /**
     * Leaves group null when there is no bundle.
     */
    private void restoreGroup(Bundle savedInstanceState) {
        CompanyArea saved = null;
        if(savedInstanceState != null){
            saved = (CompanyArea) savedInstanceState.getSerializable("group") ;
        }
        this.group = saved;
    }

    /**
     * Personal groups omit id 2, so ids and positions differ: personal [1, 3], others [1, 2, 3].
     */
    private void buildOptions() {
        this.options.add(new ChatOption(1, AppSession.getSessionString("ANYONE")));
        if(!this.group.isPersonal()){
            this.options.add(new ChatOption(2, AppSession.getSessionString("PUBLISHERS")));
        }
        this.options.add(new ChatOption(3, AppSession.getSessionString("ADMINISTRATORS")));
    }

    @Override
    public String getMembersCount() {
        return this.group.getName();
    }

    // 8 is the chat category type
    public int getChatCategoryPosition() {
        return this.group.getCategoryPosition(8, this.userData.getStatus2() == 0);
    }

    @Override
    public void uploadImage(Uri imageUri, String fileName) {
        this.repository.uploadImage(imageUri, fileName);
    }


    @Override
    public void errorService(HappyException e) {
        this.view.errorService(e);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public Activity getActivity() {
        return this.view.getActivity();
    }

    @Override
    public CompanyArea getGroup() {
        return group;
    }



    @Override
    public void setFavoriteEnabled(boolean favoriteEnabled) {
        // Favorite goes in the eighth saveGroup slot; the other slots get null or -1.
        int isEnabled = favoriteEnabled? 1:0;
        this.repository.saveGroup(
                this.group.getId(),
                null,
                null,
                null,
                null,
                -1,
                -1,
                isEnabled,
                -1
        );
    }

    @Override
    public void onGroupUpdated() {
        this.view.openGroupDetail(this.group);
    }

    /**
     * A null selection only refreshes the views. Otherwise the group is replaced, and a
     * non-personal group is also written into the user data, passed to the category controller and
     * saved before the refresh.
     */
    @Override
    public void setArea(CompanyArea selected) {
        if(selected == null){
            this.updateAllViews();
        }else{
            this.group = selected;
            if(!this.group.isPersonal()){
                this.userData.updateArea(this.group);
                this.view.getCategoryController().onCompanyAreaPicked(this.group);
                this.repository.saveUserData(this.userData);
            }
            this.updateAllViews();
            // The hosting activity must implement AreaSelectionListener for this cast to succeed.
            AreaSelectionListener activity = (AreaSelectionListener) this.view.getActivity();
            if(activity != null){
                activity.onAreaSelected(this.group);
            }
            // After a mute, the chat category is re-picked with the same position rule
            // getChatCategoryPosition uses.
            if(this.categoryChanged){
                this.view.getCategoryController().onCategoryPicked(
                        this.group.findCategoryByType(8),
                        this.group.getCategoryPosition(8, this.userData.getStatus2() == 0)
                );
            }

        }
        // Cleared on both paths, so a mute flag never outlives one setArea call.
        this.categoryChanged = false;
    }

    @Override
    public void setMuted(boolean mutedEnabled) {
        int isEnabled;

        // Only muting marks the category as changed; unmuting leaves the flag as it was.
        if(mutedEnabled){
            isEnabled = 1;
            this.categoryChanged = true;
        }else{
            isEnabled = 0;
        }
        // Muted state goes in the seventh slot.
        this.repository.saveGroup(
                this.group.getId(),
                null,
                null,
                null,
                null,
                -1,
                isEnabled,
                -1,
                -1
        );
    }

    @Override
    public void selectArea(int selected) {
        // The selected area goes in the ninth and last slot.
        this.repository.saveGroup(
                this.group.getId(),
                null,
                null,
                null,
                null,
                -1,
                -1,
                -1,
                selected
        );
    }

    @Override
    public void disableChat() {
        // Moves the category controller to the chat category tab.
        this.view.getCategoryController().onTabSelected(this.getChatCategoryPosition());
    }

    @Override
    public void setGroupingImage(String fileName) {
        // The image file name goes in the second slot and the header in the third (next method);
        // description is fourth and name fifth.
        this.repository.saveGroup(
                this.group.getId(),
                fileName,
                null,
                null,
                null,
                -1,
                -1,
                -1,
                -1
        );
    }

    @Override
    public void setHeaderImage(String fileName) {
        this.repository.saveGroup(
                this.group.getId(),
                null,
                fileName,
                null,
                null,
                -1,
                -1,
                -1,
                -1
        );
    }

    @Override
    public boolean canDisableChatDirectly() {
        // True only for personal groups.
        return this.group.isPersonal();
    }

    @Override
    public boolean hasEditPermission() {
        // Requires the user's extended menu and a group that is not one-to-one.
        return this.userData.hasExtendedMenu() && !this.group.isIndividual();
    }

    @Override
    public void openMembers(View anchor) {
        String id;
        String type;
        // One-to-one groups share the other member's profile by user id; other groups share the
        // group id.
        if(this.group.isIndividual()){
            id = this.group.getUserId();
            type = "profile";
        }else{
            id = this.group.getId();
            type = "group";
        }
        // The ShareView is built only for its side effect; no reference is kept.
        new ShareView(this.view.getActivity(),anchor,type,this.group.getName(),null,id,false);
    }

    @Override
    public void startLoading(String message, boolean needsDialog) {
        this.view.showError(message);
    }

    @Override
    public void updateDescription(String newDescription) {
        this.repository.saveGroup(
                this.group.getId(),
                null,
                null,
                newDescription,
                null,
                -1,
                -1,
                -1,
                -1
        );
    }

    @Override
    public void setProfile(ResponseProfile data) {
        this.profile = data;
    }

    @Override
    public void renameGroup(String name) {
        this.repository.saveGroup(
                this.group.getId(),
                null,
                null,
                null,
                name,
                -1,
                -1,
                -1,
                -1
        );
    }

    @Override
    public void onMemberOptionSelected(View view, String name, String memberId) {
        // Does nothing without a loaded profile. Block type 0 shows share and copy, 1 report and
        // copy, 2 report and share; any other value shows none.
        if(this.profile != null){
            boolean showReport = false;
            boolean showShare = false;
            boolean showCopy = false;
            if(this.profile.getBlockType() == 0){
                showReport = false;
                showShare = true;
                showCopy = showShare;
            }else if(this.profile.getBlockType() == 1){
                showShare = false;
                showReport = true;
                showCopy = true;
            }else if(this.profile.getBlockType() == 2){
                showCopy = false;
                showReport = true;
                showShare = true;
            }
            this.view.showProfileMenu(view,name,memberId,showReport,showShare,showCopy);
        }
    }

    @Override
    public void setNotifications(boolean notificationsEnabled) {
        // The argument is replaced by resolveCreatePermission's result, then inverted into the
        // sixth slot. Example: both creation flags on and notifications true gives 0; only
        // personal creation on always gives 0; neither on always gives 1.
        notificationsEnabled = this.resolveCreatePermission(notificationsEnabled);
        int isEnabled = !notificationsEnabled ? 1:0;
        this.repository.saveGroup(
                this.group.getId(),
                null,
                null,
                null,
                null,
                isEnabled,
                -1,
                -1,
                -1
        );
    }

    @Override
    public String getLeaveMessage() {
        String message;
        // The group name is put into the chosen session string by replaceXxxPlaceholder.
        if(this.group.isIndividual()){
            message =  AppUtils.replaceXxxPlaceholder(
                    AppSession.getSessionString("EXIT_PRIVATE_GROUP_MSG"),
                    this.group.getName()
            );
        }else{
            message =  AppUtils.replaceXxxPlaceholder(
                    AppSession.getSessionString("EXIT_INDIVIDUAL_GROUP_MSG"),
                    this.group.getName()
            );
        }
        return message;
    }

    @Override
    public void confirmLeave() {
        // Passes only the group id; the repository performs the leave.
        this.repository.leaveGroup(this.group.getId());
    }

    /**
     * Picks the public or private session label from the group's privacy flag.
     */
    private String getPrivacyLabel() {
        String privacyLabel;
        if (!this.group.isPrivate()) {
            privacyLabel = AppSession.getSessionString("LABEL_PRIVATE_GROUP_PUBLIC");
        } else {
            privacyLabel = AppSession.getSessionString("LABEL_PRIVATE_GROUP_PRIVATE");
        }
        return privacyLabel;
    }
}
