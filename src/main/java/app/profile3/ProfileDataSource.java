/*
 * Declares the profile data operations: reading the stored login, sending follow and profile
 * updates, uploading images, caching a value, and attaching the presenter that receives results.
 */
package app.profile3;

import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

public interface ProfileDataSource {

    ResponseLogin getUserData();

    void sendStatus(String followingId, int state);

    void sendUserName(String title, String messages);

    void sendProfileUpdate(String imageUri, String option, String name);

    void uploadFiles(ArrayList imageUri, ArrayList cropUri);

    void notifyUser(String tag, String key);

    void setView(ProfilePresenter presenter);
}
