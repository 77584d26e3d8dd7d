/*
 * Presenter for the profile documents screen. It reads the cached profile and document lists from
 * DbHelper, builds requests with RequestBuilder and sends them through ProfileRequest2,
 * ReportRequest, DocumentUpdateService, DocumentDownloadService and DocumentOptionsService,
 * passing itself as the callback. Each request method shows a loading message first. Each
 * view-guarded callback finishes loading and passes the result to one ProfileDocumentsView method.
 * A Bundle carries the DocumentProfile under "document" from a request to its callback. Most view
 * calls are skipped while no view is set, but loadProfile needs setView to have been called first.
 */
package app.documents4;

import documents.DocumentDownloadService;
import documents.DocumentOptionsService;
import documents.DocumentUpdateService;

import api.request.ProfileRequest2;
import api.request.ReportRequest;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.UnknownException;

import java.util.ArrayList;

public class ProfileDocumentsInteractor
        implements ProfileDocumentsPresenter, ProfileRequest2.ProfileCallback, ReportRequest.ReportCallback, DocumentUpdateService.UpdateCallback, DocumentDownloadService.DownloadCallback, DocumentOptionsService.LoginCallback
{
    private final DbHelper prefs;
    private final Context context;
    private String cachedJson;
    private ProfileDocumentsView view;

    private final int typeAll = 0;
    private final int typeFile = 1;
    private final int typeFolder = 2;

    public ProfileDocumentsInteractor(Context context)
    {
        this.context = context;
        // The shared DbHelper instance is used as a key-value cache for the profile JSON and the
        // document-list JSON.
        this.prefs = DbHelper.getInstance(context);
    }

    @Override
    public void setView(ProfileDocumentsView view)
    {
        this.view = view;
    }

    /**
     * Status 1 is the only accepted success. A null response or any other status is reported as
     * UnknownException, and loading is finished in either case.
     */
    @Override
    public void onProfileLoaded(ResponseProfile response, String json)
    {
        if (this.view != null)
        {
            this.view.finishLoading();
            if ((response != null) && (response.getStatus() == 1))
            {
                this.view.showProfile(response, json);
            }
            else
            {
                UnknownException e = new UnknownException();
                this.view.errorService(e);
            }
        }
    }

    /**
     * When the list is empty, this only finishes loading, so neither the view nor the cache
     * changes; documents must not be null. Otherwise the list is shown and the raw JSON is cached
     * under the request document's container id and the user id. loadDocuments reads the same key
     * when it is given that container as parentId.
     */
    @Override
    public void onDocumentsLoaded(ArrayList documents, Bundle args, String json)
    {
        if (this.view != null)
        {
            this.view.finishLoading();
            if (documents.size() > 0)
            {
                DocumentProfile profile = (DocumentProfile) args.getSerializable("document");
                ResponseLogin userData = getUserData();
                this.view.showDocumentFiles(profile, documents);
                if ((profile != null) && (userData != null))
                {
                    String key = CacheKeys.documentsKey(profile.getContainer(), userData.getId());
                    this.prefs.putValue(key, json);
                }
            }
        }
    }

    /**
     * Returns the cached document list for parentId without making a network call. The list is
     * empty when no user is logged in, when nothing is cached, or when the JSON fails to parse; a
     * parse failure is only logged.
     */
    @Override
    public ArrayList loadDocuments(String parentId)
    {
        ArrayList documents = new ArrayList();
        ResponseLogin userData = getUserData();
        if (userData != null)
        {
            String userId = userData.getId();
            String key = CacheKeys.documentsKey(parentId, userId);
            this.cachedJson = this.prefs.getValue(key);
            if (this.cachedJson != null)
            {
                try
                {
                    documents = JsonResponseParser.parseDocumentProfiles(this.cachedJson);
                }
                catch (HappyException exception)
                {
                    AppLogger.logException("ProfileOptionDocumentsInteractor", "json parse", exception);
                }
            }
        }
        return documents;
    }

    /**
     * Reads the cached profile JSON and returns null when no user is logged in. If parsing gives
     * no profile or no id, it starts a fetch whose result arrives later through onProfileLoaded
     * and showProfile. In that case it still returns its current object: the parsed profile, null,
     * or the blank one created before parsing.
     */
    @Override
    public ResponseProfile loadProfile()
    {
        ResponseLogin userData = getUserData();
        ResponseProfile profile = null;
        if (userData != null)
        {
            String userId = userData.getId();
            String key = CacheKeys.profileKey(userId);
            String json = this.prefs.getValue(key);
            // This blank object remains the result when parsing throws.
            profile = new ResponseProfile();

            try
            {
                profile = JsonResponseParser.parseProfileData(json);
            }
            catch (HappyException exception)
            {
                AppLogger.logException("ProfileOptionDocumentsInteractor", "json parse", exception);
            }

            if ((profile == null) || (TextUtils.isEmpty(profile.getId())))
            {
                // This path uses the view without a null check, so setView must come first.
                this.view.startLoading(AppSession.getSessionString("LOADING"), false);

                String request = RequestBuilder.buildUserIdRequest(userData.getId(), userData.getSessionId(), ContextUtils.getVersionCode(this.context), ContextUtils.getLanguage(this.context));

                ProfileRequest2.fetchProfile(request, this);
            }
        }
        return profile;
    }

    /**
     * Builds a PIN request from the session, pin and password. isRetry and the document travel in
     * the Bundle so that onReportDone can pass them to showDocumentRetry.
     */
    @Override
    public void sendPinDocument(String pin, String password, DocumentProfile document, boolean isRetry)
    {
        ResponseLogin userData = getUserData();
        if (userData != null)
        {
            String request = RequestBuilder.buildPinChangeRequest(userData.getSessionId(), pin, "", password, ContextUtils.getVersionCode(this.context), ContextUtils.getLanguage(this.context));

            if (this.view != null) {
                this.view.startLoading(AppSession.getSessionString("SENDING"), false);
            }
            Bundle args = new Bundle();
            args.putBoolean("retry_pin", isRetry);
            args.putSerializable("document", document);
            ReportRequest.sendReport(request, args, this);
        }
    }

    /**
     * Stores the JSON under the same profile key that loadProfile reads. A logged-in user is
     * required, because userData is used here without a null check.
     */
    @Override
    public void saveProfile(String json)
    {
        ResponseLogin userData = getUserData();
        this.prefs.putValue(CacheKeys.profileKey(userData.getId()), json);
    }

    @Override
    public void failureCall(HappyException exception)
    {
        if (this.view != null)
        {
            this.view.finishLoading();
            this.view.errorService(exception);
        }
    }

    /**
     * Sends a container security request for option and parentId. The loading indicator starts
     * only when isUpdate is false, so an update runs without it. The document travels in the
     * Bundle under "document".
     */
    @Override
    public void updateDocument(String option, String parentId, boolean isUpdate, DocumentProfile document)
    {
        ResponseLogin userData = getUserData();
        if (userData != null)
        {
            String request = RequestBuilder.buildContainerSecurityRequest(userData.getSessionId(), option, parentId, ContextUtils.getVersionCode(this.context), ContextUtils.getLanguage(this.context));

            if (this.view != null)
            {
                if (!isUpdate)
                {
                    this.view.startLoading(AppSession.getSessionString("LOADING"), false);
                }
            }
            Bundle args = new Bundle();
            args.putSerializable("document", document);
            DocumentUpdateService.update(request, args, this);
        }
    }

    /**
     * Returns the session user. Every request method returns without doing anything when this is
     * null, except saveProfile.
     */
    @Override
    public ResponseLogin getUserData()
    {
        return ResponseLogin.getInstance(this.context);
    }

    @Override
    public void loadDocumentOptions()
    {
        ResponseLogin userData = getUserData();
        if (userData != null)
        {
            String request = RequestBuilder.buildIdiomVersionRequest(userData.getSessionId(), ContextUtils.getVersionCode(this.context), ContextUtils.getLanguage(this.context));

            if (this.view != null) {
                this.view.startLoading(AppSession.getSessionString("LOADING"), false);
            }
            DocumentOptionsService.loadDocumentOptions(request, this);
        }
    }

    /**
     * The loading text is DOWNLOADING for a reload and PREPARING otherwise; openFile and isReload
     * are passed to DocumentDownloadService together with the profile and context.
     */
    @Override
    public void downloadDocument(String fileName, String fileType, DocumentProfile profile, boolean openFile, boolean isReload)
    {
        ResponseLogin userData = getUserData();
        if (userData != null)
        {
            String code = ContextUtils.getVersionCode(this.context);
            String language = ContextUtils.getLanguage(this.context);
            String request = RequestBuilder.buildFileRequest(userData.getSessionId(), fileName, fileType, code, language);

            if (this.view != null)
            {
                String message = isReload ? AppSession.getSessionString("DOWNLOADING") : AppSession.getSessionString("PREPARING");
                this.view.startLoading(message, false);
            }
            DocumentDownloadService.download(request, profile, context, openFile, isReload, this);
        }
    }

    /**
     * Maps the result type to a view call. Type 0 shows the document as sent, with openFile and
     * isReload both true. Type 1 opens editing with isUpdate false, and type 2 with isUpdate true.
     * Any other type only finishes loading.
     */
    @Override
    public void onDocumentActionResult(int type, Bundle args)
    {
        if (this.view != null) {
            this.view.finishLoading();
            if (type == 0) {
                this.view.showDocumentSent((DocumentProfile) args.getSerializable("document"), true, true);
            } else if (type == 1) {
                this.view.showDocumentEdit((DocumentProfile) args.getSerializable("document"), false);
            } else if (type == 2) {
                this.view.showDocumentEdit((DocumentProfile) args.getSerializable("document"), true);
            }
        }
    }

    /**
     * Shows the PIN step for the document and passes forceDownload through unchanged.
     */
    @Override
    public void onDocumentReady(DocumentProfile profile, boolean forceDownload)
    {
        if (this.view != null)
        {
            this.view.finishLoading();
            this.view.showDocumentPin(profile, forceDownload);
        }
    }

    /**
     * Reads back the document and retry flag that sendPinDocument stored in the Bundle.
     */
    @Override
    public void onReportDone(Bundle args)
    {
        if (this.view != null) {
            this.view.finishLoading();
            this.view.showDocumentRetry((DocumentProfile) args.getSerializable("document"), args.getBoolean("retry_pin"));
        }
    }

    /**
     * A generic success only finishes loading and shows the empty state; the response is not read.
     */
    @Override
    public void onSuccess(BaseDto response)
    {
        if (this.view != null) {
            this.view.finishLoading();
            this.view.showEmptyState();
        }
    }
}
