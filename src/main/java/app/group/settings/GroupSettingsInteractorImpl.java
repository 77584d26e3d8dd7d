/*
 * Carries out the group settings presenter's work: it reads the saved login, builds request
 * strings with RequestBuilder and starts requests or uploads. It implements their callback
 * interfaces itself, so results come back here and are passed on to the presenter. Every operation
 * needs a stored login and does nothing without one. attachPresenter must run before uploadImage
 * or any profile or upload callback, because those use the presenter without a null check.
 */
package app.group.settings;

import api.request.CompanyAreaRequest;
import api.request.GuardedBundleAckRequest;
import api.request.ProfileRequest2;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.storage3.UploadTask;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model.UploadedMedia;

class GroupSettingsInteractorImpl
        implements GroupSettingsInteractor,
        ProfileRequest2.ProfileCallback,
        GuardedBundleAckRequest.GuardedBundleAckCallback,
        CompanyAreaRequest.CompanyAreaCallback,
        UploadTask.UploadListener {
    private final Context context;
    private final DbHelper cache;
    private GroupSettingsPresenter presenter;

    public GroupSettingsInteractorImpl(Context context) {
        this.context = context;
        // A shared DbHelper instance used as a key-value cache for profiles and the login.
        cache = DbHelper.getInstance(context);
    }

    @Override
    public ResponseProfile fetchProfile(String userId) {
        // Starts as an empty profile, so with no login the caller gets that empty object rather
        // than null. With a login it returns the cached profile, or null when the cache is
        // missing, fails to parse or has no id. In every case it also fires a network fetch whose
        // result later arrives in onProfileLoaded.
        ResponseProfile responseProfile = new ResponseProfile();
        ResponseLogin login = getUserData();

        if (login != null) {
            String profileStr = cache.getValue(CacheKeys.profileKey(userId));

            try {
                responseProfile = JsonResponseParser.parseProfileData(profileStr);
            } catch (HappyException e) {
                AppLogger.logException("SettingsGroupInteractor", "json parse", e);
            }

            if (responseProfile == null || TextUtils.isEmpty(responseProfile.getId())) {
                responseProfile = null;
            }

            String request = RequestBuilder.buildUserIdRequest(userId, login.getSessionId(),
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));

            ProfileRequest2.fetchProfile(request, this);
        }

        return responseProfile;
    }

    @Override
    public void onProfileLoaded(ResponseProfile response, String userId) {
        // Profiles without an id are dropped, so the presenter only ever receives ones that have
        // an id.
        if (response != null && !TextUtils.isEmpty(response.getId())) {
            presenter.setProfile(response);
        }
    }

    @Override
    public void uploadImage(Uri imageUri, String tag) {
        ResponseLogin loginResponse = getUserData();

        if (loginResponse != null) {
            // The tag passed to execute comes back on UploadedMedia.getTag and is what
            // onUploadComplete routes on. onProgress ignores the progress updates.
            UploadTask task
                    = new UploadTask(presenter.getActivity(), this,
                    loginResponse.getSessionId(),
                    ContextUtils.getVersionCode(context));

            task.execute(imageUri, "image", tag);
        }
    }

    @Override
    public void onProgress(long progress) {
        // Do nothing
    }

    @Override
    public void onUploadComplete(UploadedMedia result) {
        // Uploads without a URL (a failed upload leaves it empty) are dropped silently; no error
        // reaches the presenter.
        if (result.getUploadFile() == null || TextUtils.isEmpty(result.getUploadFile().getFileUrl())) {
            return;
        }

        // The tags match the "grouping" and "headers" values the fragment picks in onCropResult;
        // any other tag is ignored.
        if (result.getTag().equals("grouping")) {
            presenter.setGroupingImage(result.getUploadFile().getFileUrl());
        } else if (result.getTag().equals("headers")) {
            presenter.setHeaderImage(result.getUploadFile().getFileUrl());
        }
    }

    @Override
    public void saveGroup(String groupId, String iconImage, String headerImage,
                          String description,
                          String name,
                          int access,
                          int chat,
                          int notifications,
                          int alwaysEnabled) {
        ResponseLogin login = getUserData();

        if (login != null) {
            // The access, chat, notification and always-enabled flags are sent as ints. A
            // non-cancelable "SENDING" loader is shown. On success onCompanyArea sets the area
            // before closing the loader; on error failureCall reports it before closing the
            // loader.
            String request = RequestBuilder
                    .buildGroupUpdateRequest(login.getSessionId(), name, description,
                            headerImage, iconImage, access,
                            chat, notifications, alwaysEnabled, groupId,
                            ContextUtils.getVersionCode(context),
                            ContextUtils.getLanguage(context));

            if (presenter != null) {
                presenter.startLoading(AppSession.getSessionString("SENDING"), false);
            }

            CompanyAreaRequest.requestCompanyArea(request, this);
        }
    }

    @Override
    public void onCompanyArea(CompanyArea response) {
        if (presenter != null) {
            presenter.setArea(response);
            presenter.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (presenter != null) {
            presenter.errorService(e);
            presenter.finishLoading();
        }
    }

    @Override
    public void saveUserData(ResponseLogin login) {
        Gson gson = new Gson();

        // The login is stored under its user id, wrapped in a JSON envelope with status 1 and the
        // login as "response".
        cache.putValue(CacheKeys.loginKey(login.getId()),
                "{\"status\":1,\"response\":" + gson.toJson(login) + "}");
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void leaveGroup(String areaId) {
        ResponseLogin login = getUserData();

        if (login != null) {
            String request = RequestBuilder
                    .buildLeaveAreaRequest(login.getSessionId(),
                            areaId, login.getId(),
                            ContextUtils.getVersionCode(context),
                            ContextUtils.getLanguage(context));

            if (presenter != null) {
                presenter.startLoading(AppSession.getSessionString("REMOVING"), false);
            }

            // A "REMOVING" loader is shown first. The acknowledgement calls onGroupUpdated and
            // then finishLoading, and errors go to failureCall.
            GuardedBundleAckRequest.execute(request, null, this);
        }
    }

    @Override
    public void onBundleAcknowledged(Bundle bundle) {
        if (presenter != null) {
            presenter.onGroupUpdated();
            presenter.finishLoading();
        }
    }

    @Override
    public void attachPresenter(GroupSettingsPresenter presenter) {
        this.presenter = presenter;
    }
}
