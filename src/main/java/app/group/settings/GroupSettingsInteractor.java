package app.group.settings;

import android.net.Uri;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;

/**
 * Server and cache access for the group settings screen; results come back through the attached
 * presenter.
 */
public interface GroupSettingsInteractor {
    /**
     * Fetches profile
     *
     * @param userId the user id
     * @return Profile
     **/
    ResponseProfile fetchProfile(String userId);

    /**
     * Uploads image
     *
     * @param uri     the image's uri
     * @param purpose the reason
     **/
    void uploadImage(Uri uri, String purpose);

    /**
     * Sends info to server to save
     *
     * @param groupId           the group's id
     * @param iconImage         the group's icon image
     * @param headerImage       the group's header image
     * @param description       the group's description
     * @param name              the group's name
     * @param access            the access value
     * @param chat              the chat enabled value
     * @param notifications     the notifications' value
     * @param chatAlwaysEnabled the chat always enabled value
     **/
    void saveGroup(String groupId, String iconImage, String headerImage, String description, String name,
                   int access, int chat, int notifications, int chatAlwaysEnabled);

    /**
     * Saves the user data
     *
     * @param data the user data
     **/
    void saveUserData(ResponseLogin data);

    /**
     * Leaves the group
     *
     * @param areaId the area to leave
     **/
    void leaveGroup(String areaId);

    /**
     * Attaches the presenter to the interactor
     *
     * @param presenter the current presenter
     **/
    void attachPresenter(GroupSettingsPresenter presenter);

    /**
     * Returns the user data
     *
     * @return ResponseLogin
     **/
    ResponseLogin getUserData();
}
