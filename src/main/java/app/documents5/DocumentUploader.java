/*
 * Sends document requests for the logged-in user and passes their outcome to a NewDocumentView.
 * Each request method first reads the stored login and does nothing when there is none. Otherwise
 * it passes the session id and app version code on with the request, and the two built request
 * bodies also carry the language. submitDocument puts the view into its loading state and
 * registers this object as the callback, so onDetailLoaded or failureCall later ends that state.
 * setView must be called before submitDocument, or the progress and result notifications reach
 * nobody.
 */
package app.documents5;

import base.ProfileDataProvider;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import app.document.service.DocumentDetailService;
import app.document.service.DocumentReadService;
import app.storage2.DbHelper;
import app.storage3.UploadTask;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class DocumentUploader implements ProfileDataProvider, DocumentDetailService.DetailCallback {

    private final Context context;
    private final DbHelper preferences;
    /**
     * Optional receiver of progress and result events; every callback checks it for null before
     * using it.
     */
    private NewDocumentView view;

    public DocumentUploader(Context context) {
        this.context = context;
        preferences = DbHelper.getInstance(context);
    }

    public void uploadFile(Uri uri, UploadTask.UploadListener listener) {
        ResponseLogin response = getUserData();
        if (response != null) {
            // The context is cast to Activity, so this method needs an Activity context or the
            // cast throws.
            UploadTask task = new UploadTask((Activity) context, listener, response.getSessionId(), ContextUtils.getVersionCode(context));
            task.execute(uri, "document", null);
        }
    }

    public void uploadFiles(DataRemoveFiles attachments) {
        ResponseLogin response = getUserData();
        // An attachments set without data sends nothing.
        if (response != null && attachments.hasData()) {
            String body = RequestBuilder.buildContainerFilesRequest(attachments, response.getSessionId(), "document", ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            DocumentReadService.markDocumentRead(body, null);
        }
    }

    public void submitDocument(String categoryId, String title, String documentName, String categoryExtId) {
        ResponseLogin response = getUserData();
        if (response != null) {
            String body = RequestBuilder.buildDocumentCreateRequest(response.getSessionId(), categoryId, title, documentName, categoryExtId, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null) {
                view.startLoading(AppSession.getSessionString("SENDING"), false);
            }
            // The response comes back through onDetailLoaded or failureCall on this object.
            DocumentDetailService.loadDocumentDetail(body, this);
        }
    }

    public void setView(NewDocumentView view) {
        this.view = view;
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    /**
     * The stored profile of the logged-in user; null without a login.
     */
    @Override
    public ResponseProfile getProfile() {
        ResponseLogin user = getUserData();
        if (user == null) {
            return null;
        }
        // The profile JSON is kept locally under the user's id and is parsed again on each call.
        return JsonResponseParser.parseProfileData(preferences.getLocalValue(user.getId()));
    }

    @Override
    public void onDetailLoaded(BaseDto data) {
        if (view != null) {
            view.onUploadSuccess();
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException ex) {
        if (view != null) {
            view.errorService(ex);
            view.finishLoading();
        }
    }
}
