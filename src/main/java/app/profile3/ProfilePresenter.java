/*
 * Declares the presenter contract for the profile card. Gestures and picker results come in from
 * the view holder, and the repository reports loading state, errors and fetched profiles back
 * through the show, hide and finish methods.
 */
package app.profile3;

import android.content.Intent;
import android.net.Uri;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;

public interface ProfilePresenter {

    void onAvatarLongPress();

    void onFollowingLongPress();

    void onActionClick();

    void refreshProfile();

    void onBannerClick();

    void onFollowersClick();

    void updateUserInfo(UserInfo user);

    Intent buildShareIntent();

    void saveUserName(String text);

    void uploadImages(Uri cameraUri, Uri galleryUri);

    void uploadAvatar(Uri iUri);

    void setProfile(ResponseProfile profile);

    void setOwnProfileMode(boolean ownProfileMode);

    void setImageType(int imageType);

    void setImageUri(Uri imageUri);

    void onDataReady();

    void onAttachCancelled();

    ResponseProfile getProfile();

    void showProfile(ResponseProfile profile);

    /**
     * The repository also calls this with an uploaded file's server name, or with null when the
     * upload returned no file.
     */
    void showErrorMessage(String excp);

    void showLoadingMessage(String message);

    void hideLoading();

    void finishLoading();

    ResponseLogin getUserData();
}
