/*
 * Drives a profile screen. It holds the current ResponseProfile, derives each display state from
 * that profile plus the logged-in user's ResponseLogin from the repository, and pushes the results
 * into ProfileView. Most methods read profile directly, so showProfile or setProfile must run
 * first; only refreshProfile and onFollowersClick check for null themselves. Image handling shares
 * two fields: requestCode is set by onBannerClick or setImageType, and imagePaths collects paths
 * through showErrorMessage until hideLoading sends them to the repository. The repository reports
 * back to this presenter, and onAttachCancelled runs an image sync on a background thread.
 */
package app.profile3;

import app.intents.UserProfileIntentFactory;

import app.feed.ActivityDialog;
import app.threading.BackgroundExecutor;
import app.threading.MainThreadPoster;
import app.util3.AppConstants;
import app.util3.ImageUrlUtils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.melnenix.maindata.features.profile.main.domain.usecase.OfficeImageJavaHelper;
import com.melnenix.maindata.features.profile.main.domain.usecase.ProfileLegacyJavaHelper;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

public class ProfilePresenter2 implements ProfilePresenter {

    private final ProfileView view;

    /**
     * Set by setOwnProfileMode and false until then, so a fresh presenter treats the profile as
     * another user's. It gates the wall, actions, name editing and photo editing.
     */
    private boolean ownProfile = false;

    private ResponseProfile profile;

    /**
     * Records which picker the next selected image belongs to. onBannerClick stores 11,
     * setImageType stores any value, and setImageUri and hideLoading read it back.
     */
    private int requestCode = 0;

    /**
     * Holds the paths gathered by showErrorMessage until hideLoading sends them. showProfile
     * clears it whenever a new profile arrives.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    private final ProfileDataSource repository;

    private final ServerExperiments experiments;

    public ProfilePresenter2(ProfileView view) {
        this.view = view;
        // The repository is built from the view's context and then given this presenter, so its
        // results come back through the ProfilePresenter methods.
        this.repository = new ProfileRepository(view.getContext());
        repository.setView(this);
        experiments = ServerExperiments.getInstace(view.getContext());
    }

    /**
     * Scans the user info until both a faculty entry and a career entry have been seen, keeping
     * the latest of each type met so far, then joins their values. Faculty "F" with career "C"
     * gives "F, C", career alone gives "C", and neither gives an empty string.
     */
    private String getUserInfoSummary() {
        UserInfo faculty = null;
        UserInfo career = null;
        for (int i = 0; i < profile.getUserInfo().size()
                && (faculty == null || career == null); i++) {
            UserInfo info = profile.getUserInfo().get(i);
            if (info.getType() == AppConstants.USER_INFO_FACULTY) {
                faculty = info;
            }
            if (info.getType() == AppConstants.USER_INFO_CAREER) {
                career = info;
            }
        }
        String faculties = "";
        if (faculty != null) {
            faculties += faculty.getValue();
        }
        if (career != null) {
            if (TextUtils.isEmpty(faculties))
                faculties += career.getValue();
            else faculties += ", " + career.getValue();
        }
        return faculties;
    }

    /**
     * The space and last name are added only when the last name is non-empty, so "first" with an
     * empty last name stays "first" with no trailing space.
     */
    private String getFullName() {
        String name = profile.getName();
        if (!TextUtils.isEmpty(profile.getLastName())) {
            name += (" " + profile.getLastName());
        }
        return name;
    }

    private void showErrorMessage2(String error) {
        view.showMessage(error);
    }

    /**
     * Runs on the background executor's thread, started from onAttachCancelled. A non-null result
     * from the helper is an error text, which is posted to the main thread for display. After
     * that, if a raw profile string exists and a profile is loaded, the repository is notified
     * with the profile id. A null result does nothing.
     */
    private void syncProfileImage(
            OfficeImageJavaHelper officeImageJavaHelper,
            MainThreadPoster mainThreadPoster,
            ProfileLegacyJavaHelper profileLegacyJavaHelper
    ) {
        String errorMessage = officeImageJavaHelper.syncMicrosoftProfileImage();
        if (errorMessage != null) {
            mainThreadPoster.post(() -> showErrorMessage2(errorMessage));
            String responseProfileRaw = profileLegacyJavaHelper.getProfileRaw();
            if (responseProfileRaw != null && profile != null) {
                repository.notifyUser(profile.getId(), responseProfileRaw);
            }
        }
    }

    private void updateOwnProfileView() {
        // Only a block type of 0 enables editing and shows the header and extra data; any other
        // value just disables editing.
        if (profile.getBlockType() == 0) {
            view.setEditable(true);
            showHeaderData();
            showExtraDataIfAny();
        } else view.setEditable(false);
    }

    private void showExtraDataIfAny() {
        // Without stored user data the extra section is not shown at all.
        ResponseLogin data = repository.getUserData();
        if (data != null) {
            view.showExtraData(profile, data);
        }
    }

    private void showHeaderData() {
        ResponseLogin data = repository.getUserData();
        if (data != null)
            view.showProfileHeader(profile, data);
    }

    /**
     * Own profile keeps the wall disabled; for others it needs mutual follow, neither side a guest,
     * and no block. If user data is null the other-profile default is true.
     */
    private void updateWallState() {
        boolean ownProfile = this.ownProfile;
        ResponseLogin data = repository.getUserData();
        boolean enabled = !ownProfile;
        if (data != null && !ownProfile) {
            enabled = profile.isFollowsMe() && !profile.isGuest()
                    && !data.isGuest()
                    && profile.getBlockType() == 0;
        }
        view.setWallEnabled(enabled);
    }

    /**
     * On another user's profile, actions are visible only when neither side is a guest, there is
     * no block, and the user's config enables both the personal wall and interactive features. On
     * the own profile they are hidden. Without user data another profile defaults to visible. The
     * following and preregistered flags are passed whatever the result.
     */
    private void updateActionsState() {
        boolean visible = !ownProfile;
        ResponseLogin data = repository.getUserData();
        if (data != null && !ownProfile) {
            visible = (!profile.isGuest() && !data.isGuest()
                    && data.getConfig().isPersonalWallEnabled()
                    && profile.getBlockType() == 0
                    && data.getConfig().isInteractiveEnabled());
        }

        view.setActionsVisibility(visible, getProfile().isFollowing(), getProfile().isPreregistered());

    }

    private void updateJobInfo() {
        ResponseLogin data = repository.getUserData();
        String info = "";
        // The position text needs user data, neither side a guest, and unrestricted access;
        // otherwise an empty string clears the field.
        if (data != null && !data.isGuest() && !profile.isGuest() && !data.isAccessRestricted()) {
            info = buildPositionText(this.profile);
        }
        view.setInfoText(info);
    }

    private void updateCoverImage() {
        // The cover asks replaceStorageUrl for the "1030x350" variant, while the avatar asks for
        // "200x200".
        String image = ImageUrlUtils.replaceStorageUrl(profile.getHeader(), "1030x350");

        view.setCoverImage(image, canEditProfile());
    }

    private void updateUserInfos() {
        if (profile.hasUserInfo()) {
            view.showUserInfo(profile.getUserInfo());
        }
    }

    private void updateAdminOptions() {
        if (profile.isPreregistered()) {
            view.showAdminOptions();
        }
    }

    private void updateNameField() {
        String name = getFullName();
        // Without user data the name field stays disabled, as in the other updaters.
        ResponseLogin data = getUserData();
        boolean enabled = profile.getBlockType() == 0 && data != null && !data.isAccessRestricted();
        view.setNameField(name, enabled);
    }

    private void updateAvatar() {
        String image = ImageUrlUtils.replaceStorageUrl(profile.getImage(), "200x200");
        // Any image URL containing "default" marks the avatar as not available, while the URL is
        // still passed on.
        boolean isVisible = !profile.getImage().contains("default");
        view.setAvatar(image, canEditProfile(), isVisible);
    }

    private void updateNameEditable() {
        String name = getFullName();
        ResponseLogin data = repository.getUserData();
        // Name editing needs user data, the own profile, interactive features enabled in the
        // config, a profile that allows a name change, and unrestricted access.
        boolean enabled = data != null && this.ownProfile && data.getConfig().isInteractiveEnabled()
                && profile.canChangeName() && !data.isAccessRestricted();
        view.setNameEditable(name, enabled);
    }

    private void updateAvailability() {
        // An availability of 0 counts as unavailable, and the raw value is passed along as the
        // view's color argument.
        boolean available = profile.getUserAvailability() != 0;
        view.setAvailability(available, profile.getUserAvailability());
    }

    private boolean canEditProfile() {
        ResponseLogin data = repository.getUserData();
        return this.profile.canChangePhoto() && this.ownProfile && !data.isAccessRestricted();
    }

    /**
     * Appends the profile's areas, comma-joined, after the faculty and career summary. For
     * example, summary "F" with areas [A, B] gives "F, A, B", an empty summary gives "A, B", and
     * null areas leave the summary alone.
     */
    private String buildPositionText(ResponseProfile response) {
        String faculties = getUserInfoSummary();
        StringBuilder areas = new StringBuilder();
        if (response.getAreas() != null) {
            for (int i = 0; i < response.getAreas().size(); i++) {
                areas.append(response.getAreas().get(i));
                if (i < response.getAreas().size() - 1) {
                    areas.append(", ");
                }
            }
        }

        if (!TextUtils.isEmpty(faculties) && !TextUtils.isEmpty(areas.toString()))
            faculties += ", " + areas;
        else faculties += areas;

        return faculties;
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
        UserProfileIntentFactory factory = new UserProfileIntentFactory(view.getActivity());
        // The factory picks the intent from the user info entry; a null result means nothing is
        // started.
        Intent intent = factory.createIntent(userInfo);

        if (intent != null)
            view.startIntent(intent);
    }

    @Override
    public ResponseLogin getUserData() {
        return repository.getUserData();
    }

    @Override
    public void onDataReady() {
        view.showProgress();
    }

    @Override
    public void onActionClick() {
        // Toggles the follow state: it sends 1 when the profile is not followed yet and 0 when it
        // already is.
        int status = !profile.isFollowing() ? 1 : 0;
        repository.sendStatus(profile.getId(), status);
    }

    @Override
    public Intent buildShareIntent() {
        return new ActivityDialog(view.getActivity(), ownProfile).getIntent();
    }

    @Override
    public void refreshProfile() {
        // Each updater reads profile and pushes one aspect of it to the view, so nothing happens
        // until a profile has been set.
        if (profile != null) {
            updateOwnProfileView();
            updateCoverImage();
            updateAvatar();
            updateNameEditable();
            updateNameField();
            updateJobInfo();
            updateAvailability();
            updateActionsState();
            updateWallState();
            updateAdminOptions();
            updateUserInfos();
        }
    }

    @Override
    public void showLoadingMessage(String message) {
        view.showToast(message);
    }

    @Override
    public void setImageUri(Uri uri) {
        view.showImageSelected(uri, requestCode);
    }

    @Override
    public void onAvatarLongPress() {
        // Previews the image held in getHeader, not the avatar image. An empty header shows
        // nothing.
        String image = profile.getHeader();
        if (!TextUtils.isEmpty(image)) {
            ArrayList<MultimediaFile> files = new ArrayList<>();
            MultimediaFile multimediaFile = new MultimediaFile(image, AppUtils.getFileExtension(image), true);
            files.add(multimediaFile);
            view.showCoverPreview(files);
        }
    }

    @Override
    public ResponseProfile getProfile() {
        return profile;
    }

    @Override
    public void onFollowingLongPress() {
        ArrayList<MultimediaFile> files = new ArrayList<>();
        // Previews the profile's own image as a single multimedia file.
        MultimediaFile multimediaFile = new MultimediaFile(profile.getImage(), AppUtils.getFileExtension(profile.getImage()), true);
        files.add(multimediaFile);
        view.showPhotoPreview(files);
    }

    @Override
    public void setOwnProfileMode(boolean mode) {
        this.ownProfile = mode;
    }

    @Override
    public void showProfile(ResponseProfile response) {
        // A new profile drops the paths collected for the previous one before its image is shown.
        imagePaths.clear();
        this.profile = response;
        view.setProfileImage(profile.getImage());
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void saveUserName(String name) {
        repository.sendProfileUpdate(null, name, null);
    }

    @Override
    public void setProfile(ResponseProfile response) {
        this.profile = response;
    }

    @Override
    public void onBannerClick() {
        // The banner picker uses request code 11, which hideLoading later reads to send the first
        // path through sendProfileUpdate.
        requestCode = 11;
        view.showImagePicker(11);
    }

    @Override
    public void showErrorMessage(String path) {
        // Only records the path; hideLoading decides later how the collected paths are sent.
        imagePaths.add(path);
    }

    @Override
    public void uploadImages(Uri coverUri, Uri avatarUri) {
        ArrayList<Uri> selectedUris = new ArrayList<>();
        ArrayList<String> requestCodes = new ArrayList<>();
        // Both URIs give two entries tagged "1" and "2", and only an avatar gives one entry tagged
        // "1". When only a cover URI is given, both lists reach uploadFiles empty.
        if (coverUri != null && avatarUri != null) {
            selectedUris.add(coverUri);
            selectedUris.add(avatarUri);
            requestCodes.add("1");
            requestCodes.add("2");
        } else if (coverUri == null) {
            selectedUris.add(avatarUri);
            requestCodes.add("1");
        }
        repository.uploadFiles(selectedUris, requestCodes);
    }

    @Override
    public void uploadAvatar(Uri uri) {
        ArrayList<Uri> selectedUris = new ArrayList<>();
        ArrayList<String> requestCodes = new ArrayList<>();
        selectedUris.add(uri);
        requestCodes.add("1");
        repository.uploadFiles(selectedUris, requestCodes);
    }

    @Override
    public void onFollowersClick() {
        if (profile != null)
            view.setPosition(profile.getOriginalImage(), profile.getOfficeImage());
    }

    @Override
    public void onAttachCancelled() {
        MainThreadPoster mainThreadPoster = new MainThreadPoster();
        BackgroundExecutor backgroundExecutor = new BackgroundExecutor();
        // The helpers and the poster are created on the calling thread, and only the sync itself
        // runs inside runAndQuit on the background thread.
        OfficeImageJavaHelper officeImageJavaHelper = KoinJavaComponent.get(OfficeImageJavaHelper.class);
        ProfileLegacyJavaHelper profileLegacyJavaHelper = KoinJavaComponent.get(ProfileLegacyJavaHelper.class);
        backgroundExecutor.runAndQuit(() -> syncProfileImage(officeImageJavaHelper, mainThreadPoster, profileLegacyJavaHelper));
    }

    @Override
    public void setImageType(int type) {
        this.requestCode = type;
    }

    @Override
    public void hideLoading() {
        // Nothing is sent while no paths are collected. With a code other than 11, one path goes
        // to sendUserName as its second argument with null first, two paths fill both arguments,
        // and more than two send nothing. With 11, only the first path goes to sendProfileUpdate.
        if (!imagePaths.isEmpty()) {
            if (requestCode != 11) {
                if (imagePaths.size() == 1)
                    repository.sendUserName(null, imagePaths.get(0));
                else if (imagePaths.size() == 2)
                    repository.sendUserName(imagePaths.get(0), imagePaths.get(1));
            } else {
                repository.sendProfileUpdate(null, null, imagePaths.get(0));
            }
        }
    }
}
