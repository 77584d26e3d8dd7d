/*
 * Holds the group-creation form state (chosen coworkers, a guest flag and the uploaded image URL)
 * and links GroupCreationScreen to a DefaultGroupCreationRepository it builds and registers itself
 * with. restoreState must supply the coworker list before loadInitialData, removeCoworker or
 * submit, because each of them reads that list. The two personal-group config flags decide both
 * which privacy option the screen offers and the private value sent on submit.
 */
package groupcreation;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.storage3.ImageStore;
import app.util3.AppSession;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.io.File;
import java.util.ArrayList;

public class GroupCreationPresenter implements GroupCreationCallback {

    private final GroupCreationScreen screen;
    private final ResponseLogin userData;
    private final GroupCreationRepository repository;

    private ArrayList coworkers;
    private boolean hasGuests = false;
    /**
     * Empty until an upload completes. It is sent as is with createGroup, so a group made without
     * an image carries an empty path.
     */
    private String imagePath = "";

    public GroupCreationPresenter(GroupCreationScreen screen) {
        this.screen = screen;
        this.repository = new DefaultGroupCreationRepository(screen.getActivity());
        this.repository.setCallback(this);
        // The session is read once here, so later session changes are not seen by this presenter.
        this.userData = this.repository.getUserData();
    }

    private void updateGuestFlag() {
        hasGuests = false;
        // The loop stops at the first guest. An empty list leaves the flag false.
        for ( int i = 0; i < coworkers.size() && !hasGuests; i++ ) {
            if ( ((Coworker) coworkers.get(i)).isGuest() ) {
                hasGuests = true;
            }
        }
    }

    private void applyPersonalGroupRules() {
        // If neither flag is enabled, or there is no session, the screen's option is left
        // unchanged.
        if (userData != null) {
            if (userData.getConfig().isCreatePersonalGroupEnabled() && userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
                // Create private/Public Group
                screen.setPersonalGroupOption(true, "");

            } else if (userData.getConfig().isCreatePersonalGroupEnabled()) {
                // Create Public Group
                screen.setPersonalGroupOption(false, AppSession.getSessionString("CREATE_ONLY_PUBLIC_GROUPS"));
            } else if (userData.getConfig().isCreatePrivatePersonalGroupEnabled()){
                // Create Private Group
                screen.setPersonalGroupOption(false, AppSession.getSessionString("CREATE_ONLY_PRIVATE_GROUPS"));

            }
        }
    }

    /**
     * Both options enabled follows the checkbox; private only returns true; public only or no
     * session returns false.
     */
    private boolean isPersonalGroupPrivate() {
        if (userData != null) {
            if (userData.getConfig().isCreatePersonalGroupEnabled() && userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
                // Create private/Public Group
                return screen.isPersonalGroupChecked();
            } else if (userData.getConfig().isCreatePersonalGroupEnabled()) {
                // Create Public Group
                return false;
            } else if (userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
                // Create Private Group
                return true;
            }
        }
        return false;
    }

    @Override
    public void loadInitialData() {
        screen.showLoading4();
        updateGuestFlag();
        applyPersonalGroupRules();
        screen.hideProgress();
        screen.showCoworkers(coworkers);
        screen.onDataLoaded();
    }

    @Override
    public void onNameChanged(String name) {
        // Shows the text as an error message. The repository uses this to show the "CREATING"
        // status.
        screen.showError(name);
    }

    @Override
    public void restoreState(Bundle bundle) {
        if (bundle  != null) {
            // Reads the list saved under "coworker". A null bundle leaves coworkers as they were.
            coworkers = (ArrayList) bundle.getSerializable("coworker");
        }
    }

    @Override
    public void onImageUploaded(String imagePath, String imageName) {
        this.imagePath = imagePath;
        screen.showImageName(imageName);
    }

    @Override
    public void removeCoworker(Coworker coworker) {
        // Removal relies on Coworker equality, and the guest flag is recomputed so hasGuests stays
        // accurate.
        coworkers.remove(coworker);
        updateGuestFlag();
    }

    @Override
    public void errorService(HappyException e) {
        screen.errorService(e);
    }

    @Override
    public void onAreaSelected(CompanyArea companyArea) {
        screen.showArea(companyArea);
    }

    @Override
    public void finishLoading() {
        screen.finishLoading();
    }

    @Override
    public void pickImage(String imagePath) {
        File imageFile = new ImageStore(screen.getContext()).getImageFile(imagePath);
        Uri imageUri = Uri.fromFile(imageFile);
        repository.uploadImage(imageUri);
    }

    @Override
    public void submit() {
        ArrayList<String> coworkersSendList = new ArrayList<>();
        // Only the ids are sent, in list order.
        for (Coworker coworker : (ArrayList<Coworker>) coworkers) {
            coworkersSendList.add(coworker.getId());
        }
        String name = screen.getGroupName();
        String description =  screen.getDescription();
        // A null or empty name shows the form error alert and sends nothing. The description may
        // be empty.
        if (!TextUtils.isEmpty(name)) {
            repository.createGroup(name, description, coworkersSendList, isPersonalGroupPrivate(), imagePath);
        } else {
            screen.showAlert(AppSession.getSessionString("ERROR"), AppSession.getSessionString("FORM_ERROR_MSG") + "\n\n" + AppSession.getSessionString("NEW_PRIVATE_GROUP_NAME_ERROR"));
        }
    }

    @Override
    public boolean hasGuests() {
        return hasGuests;
    }

    @Override
    public void removeImage() {
        DataRemoveFiles files = new DataRemoveFiles();
        // The current path is queued for removal even when it is still empty.
        files.addImage(imagePath);
        repository.removeFiles(files);
        // Cleared right after the removal request, so a later submit creates the group without an
        // image.
        imagePath = "";
    }
}
