/*
 * Callbacks that ProfilePresenter2 uses to render the profile screen, open pickers and previews,
 * and start intents. The presenter also takes the context and activity from here to build its
 * repository and its intents.
 */
package app.profile3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;

import java.util.ArrayList;

public interface ProfileView {

    void setPosition(String url, String name);

    void showProgress();

    void finishLoading();

    void showImagePicker(int requestCode);

    /**
     * Gets back the request code the presenter stored when the picker was opened, so the screen
     * can tell which picker produced the URI.
     */
    void showImageSelected(Uri uri, int requestCode);

    void startIntent(Intent intent);

    void showToast(String message);

    void showPhotoPreview(ArrayList<MultimediaFile> files);

    void setEditable(boolean editable);

    void showAdminOptions();

    Context getContext();

    Activity getActivity();

    void showCoverPreview(ArrayList<MultimediaFile> files);

    void setCoverImage(String coverUrl, boolean editable);

    void setProfileImage(String position);

    void showProfileHeader(ResponseProfile profile, ResponseLogin data);

    void setNameField(String fullName, boolean editable);

    /**
     * imageAvailable is false when the image URL contains "default".
     */
    void setAvatar(String imageUrl, boolean editable, boolean imageAvailable);

    void setInfoText(String positionText);

    /**
     * availabilityColor receives the raw availability value, and available is false only when that
     * value is 0.
     */
    void setAvailability(boolean available, int availabilityColor);

    void setActionsVisibility(boolean visible, boolean following, boolean preregistered);

    void setNameEditable(String fullName, boolean editable);

    void showExtraData(ResponseProfile profile, ResponseLogin data);

    void setWallEnabled(boolean enabled);

    void showUserInfo(ArrayList<UserInfo> info);

    void showMessage(String message);
}
