/*
 * Sends profile changes and follow state to the server and relays the answers to the presenter.
 * Follow changes go out as bundle requests, name and image changes as profile requests, and images
 * through a media uploader, each built from the stored login's session id and the app version
 * code; the request builders also get the language. When no login is stored, each of these calls
 * does nothing. The repository is the callback for all three channels and forwards results to the
 * presenter given to setView. A profile answer with status 1 is cached under a key derived from
 * its id before being shown.
 */
package app.profile3;

import api.request.BundleRequest;
import api.request.ProfileRequest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import app.media.MediaUploadListener;
import app.media.MediaUploader;
import app.model.UploadedMedia;

import java.util.ArrayList;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

public class ProfileRepository implements ProfileDataSource, ProfileRequest.ProfileCallback, BundleRequest.BundleCallback, MediaUploadListener {

    private final Context context;
    private final DbHelper session;
    /**
     * Null until setView; every callback checks it, so results that arrive before a presenter is
     * attached are dropped.
     */
    private ProfilePresenter view;

    public ProfileRepository(Context context) {
        this.context = context;
        // One shared DbHelper instance holds both the cached profile JSON and the values written
        // by notifyUser.
        session = DbHelper.getInstance(context);
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void sendStatus(String followingId, int state) {
        ResponseLogin login = getUserData();
        if (login != null) {
            // The follow request goes out as a bundle request, so its result arrives in
            // onBundleLoaded rather than onProfile.
            String jsonString = RequestBuilder.buildFollowRequest(login.getSessionId(), followingId, state, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null) {
                view.showLoadingMessage(AppSession.getSessionString("SENDING"));
            }
            BundleRequest.requestBundle(jsonString, null, this);
        }
    }

    @Override
    public void sendUserName(String title, String messages) {
        ResponseLogin login = getUserData();
        if (login != null) {
            // title and messages fill the second and third slots of the update request, and every
            // other optional slot stays null.
            String jsonString = RequestBuilder.buildProfileUpdateRequest(login.getSessionId(), title, messages, null, null, null, null, null, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null) {
                view.showLoadingMessage(AppSession.getSessionString("SENDING"));
            }
            ProfileRequest.requestProfile(jsonString, this);
        }
    }

    @Override
    public void sendProfileUpdate(String imageUri, String option, String name) {
        ResponseLogin login = getUserData();
        if (login != null) {
            // Same update request as sendUserName, but filling the third, sixth and eighth slots
            // instead.
            String jsonString = RequestBuilder.buildProfileUpdateRequest(login.getSessionId(), null, imageUri, null, null, option, null, name, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null) {
                view.showLoadingMessage(AppSession.getSessionString("SENDING"));
            }
            ProfileRequest.requestProfile(jsonString, this);
        }
    }

    @Override
    public void uploadFiles(ArrayList imageUri, ArrayList cropUri) {
        ResponseLogin login = getUserData();
        if (login != null) {
            // The context is cast to Activity here, so uploads need the repository to have been
            // built with an activity context.
            MediaUploader uploader = new MediaUploader((Activity) context, login.getSessionId(), ContextUtils.getVersionCode(context), this);
            uploader.upload(imageUri, "image", cropUri, "profiles", false);
        }
    }

    @Override
    public void notifyUser(String tag, String key) {
        // The value is stored under the cache key derived from tag.
        session.putValue(CacheKeys.profileKey(tag), key);
    }

    @Override
    public void setView(ProfilePresenter callback) {
        this.view = callback;
    }

    @Override
    public void onMessageSent() {
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void onMediaUploaded(UploadedMedia error) {
        if (view != null) {
            // Each uploaded file hands its server name to the presenter, which sends them once all are up;
            // a failed upload (an empty answer) hands null, which the update leaves out.
            view.showErrorMessage(error.getUploadFile().isEmpty() ? null : error.getUploadFile().getFileName());
        }
    }

    @Override
    public void onProfile(ResponseProfile profile, String responseJson) {
        if (view != null) {
            view.finishLoading();
            // Only a successful response is cached and shown
            if (profile != null && profile.getStatus() == 1) {
                // The raw response JSON, not the parsed object, is kept under the key derived from
                // the profile's id.
                session.putValue(CacheKeys.profileKey(profile.getId()), responseJson);
                view.showProfile(profile);
            }
        }
    }

    @Override
    public void onProgress(long bytes) {
    }

    @Override
    public void onBundleLoaded(Bundle bundle) {
        if (view != null) {
            view.finishLoading();
            // A finished follow request ends loading and then tells the presenter the data is
            // ready.
            view.onDataReady();
        }
    }

    @Override
    public void failureCall(HappyException cause) {
        if (view != null) {
            // A failure only ends the loading state; no error text is passed on to the presenter.
            view.finishLoading();
        }
    }
}
