/*
 * Performs the server side of group creation: uploading a group image, removing uploaded files,
 * and sending the create-group request. Each operation reads the session through getUserData and
 * silently does nothing when it is null. Results come back through the UploadTask and
 * CompanyAreaRequest2 listener methods, which forward them to the one GroupCreationCallback given
 * to setCallback. Until that callback is set, results are dropped.
 */
package groupcreation;

import android.app.Activity;
import android.net.Uri;

import api.request.CompanyAreaRequest2;

import app.document.service.DocumentReadService;
import app.storage2.DbHelper;
import app.storage3.UploadTask;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import app.model.UploadedMedia;

import java.util.ArrayList;

public class DefaultGroupCreationRepository implements GroupCreationRepository, CompanyAreaRequest2.CompanyAreaCallback, UploadTask.UploadListener {

    private final Activity activity;
    private final DbHelper sessionManager;
    private GroupCreationCallback callback;

    public DefaultGroupCreationRepository(Activity activity) {
        this.activity = activity;
        this.sessionManager = DbHelper.getInstance(activity);
    }

    @Override
    public void onProgress(long progress) {
        // Upload progress is ignored
    }

    @Override
    public void onUploadComplete(UploadedMedia response) {
        if (callback != null) {
            // Both a missing upload file and an empty file name count as a failed upload and are
            // reported as a ServiceBadResponseException.
            if (response.getUploadFile() == null || response.getUploadFile().getFileName().length() == 0) {
                ServiceBadResponseException e = new ServiceBadResponseException(AppSession.getSessionString("UPLOAD_IMAGE_ERROR"));
                callback.errorService(e);
            } else {
                // The URL is what later goes into the create request; the name is only for
                // display.
                callback.onImageUploaded(response.getUploadFile().getFileUrl(), response.getUploadFile().getFileName());
            }
        }
    }

    @Override
    public void onCompanyAreaLoaded(CompanyArea companyArea) {
        if (callback != null) {
            if (companyArea != null) {
                // A null area skips onAreaSelected, but finishLoading is still called, so loading
                // always ends after a response.
                callback.onAreaSelected(companyArea);
            }
            callback.finishLoading();
        }
    }

    @Override
    public void uploadImage(Uri imagePath) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            // The image is sent with the type "image" and the context "grouping", tagged with the
            // session id and app version code.
            new UploadTask(activity, this, userData.getSessionId(), ContextUtils.getVersionCode(activity)).execute(imagePath, "image", "grouping");
        }
    }

    @Override
    public void setCallback(GroupCreationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void removeFiles(DataRemoveFiles files) {
        // With nothing to remove, no request is built or sent.
        if (files.hasData()) {
            ResponseLogin userData = getUserData();
            if (userData != null) {
                String request = RequestBuilder.buildContainerFilesRequest(files, userData.getSessionId(), "grouping", ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
                // A null listener means the outcome of the removal is not reported anywhere.
                DocumentReadService.markDocumentRead(request, null);
            }
        }

    }

    @Override
    public void createGroup(String name, String description, ArrayList coworkers, boolean isPrivate, String imagePath) {
        ResponseLogin userData = getUserData();
        if (userData != null ) {
            // The create request includes the private flag, a fixed 0, the name, the uploaded
            // image URL, the description, the coworker ids, and the app version and language.
            String request = RequestBuilder.buildGroupCreateRequest(userData.getSessionId(), isPrivate, 0, name, imagePath, description, coworkers, ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
            if (callback != null) {
                // The "CREATING" text goes through onNameChanged before the request starts; the
                // presenter shows it on the screen.
                callback.onNameChanged(AppSession.getSessionString("CREATING"));
            }
            CompanyAreaRequest2.fetchCompanyArea(request, this);
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (callback != null) {
            // Loading is ended before the error is shown, matching the success path in
            // onCompanyAreaLoaded.
            callback.finishLoading();
            callback.errorService(e);
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(activity);
    }
}
