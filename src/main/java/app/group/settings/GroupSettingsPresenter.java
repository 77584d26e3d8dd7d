package app.group.settings;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Mediates between the settings view and the interactor; the interactor calls back into it when
 * requests finish.
 */
public interface GroupSettingsPresenter {
    /**
     * Leaves the group in server
     **/
    void confirmLeave();

    /**
     * Notifies server that a new image was selected
     *
     * @param imageUri the selected image's uri
     **/
    void uploadImage(Uri imageUri, String tag);

    /**
     * Shows an error message
     *
     * @param e the error
     **/
    void errorService(HappyException e);

    /**
     * Sets loading message and displays loading
     *
     * @param message    the message to show
     * @param cancelable if false, the dialog won't be able to dimiss while loading
     **/
    void startLoading(String message, boolean cancelable);

    /**
     * Closes loading if it's showing
     **/
    void finishLoading();

    /**
     * Called when save group is completed
     **/
    void onGroupUpdated();

    /**
     * Opens members list
     *
     * @param anchor the anchor button
     **/
    void openMembers(View anchor);

    /**
     * Show member's options
     *
     * @param anchor  the anchor button
     * @param userId the user id
     * @param name   the member's name
     **/
    void onMemberOptionSelected(View anchor, String userId, String name);

    /**
     * Returns the host Activity if it is not null
     *
     * @return the host Activity or null
     **/
    Activity getActivity();

    void setProfile(ResponseProfile response);

    void setArea(CompanyArea response);

    void selectArea(int id);

    void setMuted(boolean value);

    void disableChat();

    String getMembersCount();

    /**
     * When false, turning the chat off asks the user to confirm first, showing the member count.
     */
    boolean canDisableChatDirectly();

    void setFavoriteEnabled(boolean value);

    void renameGroup(String text);

    void updateDescription(String text);

    void setGroupingImage(String imageUrl);

    void setHeaderImage(String imageUrl);

    void setNotifications(boolean value);

    CompanyArea getGroup();

    boolean hasEditPermission();

    String getLeaveMessage();
}
