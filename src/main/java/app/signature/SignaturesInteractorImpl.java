/*
 * Does the signature screen's data work: it builds request bodies from the logged-in session,
 * starts the list, status, document-option, report and file-download services, and relays each
 * service callback to the presenter. Requests that later need the document and GUID carry them in
 * a Bundle under the keys document and guid, which the download, report and authorization
 * callbacks read back. Each outgoing request first shows a loading message and each callback ends
 * it. Callbacks do nothing while no presenter is set, and methods that need a session return
 * quietly when no login data is stored.
 */
package app.signature;

import app.digitalsign.SignListService;
import app.digitalsign.SignStatusService;

import app.tickets2.FileDownloader;

import api.request.ReportRequest;

import documents.DocumentOptionsService;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseCheckSignStatus;
import com.valtevel.woworker.dto.response.ResponseListSigns;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;

import java.io.IOException;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import app.storage3.DocumentStorageController;

import app.storage2.DbHelper;

public class SignaturesInteractorImpl implements SignaturesInteractor, SignListService.SignListCallback, ReportRequest.ReportCallback, FileDownloader.FileDownloadCallback, SignStatusService.SignStatusCallback, DocumentOptionsService.LoginCallback {

    /**
     * Local store from which the cached profile JSON is read by user id.
     */
    private final DbHelper session;
    private final Context context;
    /**
     * Set by the presenter after construction and null until then, which is why every callback
     * checks it.
     */
    private SignaturesPresenter presenter;

    public SignaturesInteractorImpl(Context context) {
        this.context = context;
        this.session = DbHelper.getInstance(context);
    }

    @Override
    public void onNotAssigned(HappyException exception) {
        // When listing fails, loading ends and the presenter shows the not-assigned alert.
        if (presenter != null) {
            presenter.finishLoading();
            presenter.showLoadSignsError();
        }
    }

    @Override
    public void onSignsListed(ResponseListSigns response) {
        if (presenter != null) {
            presenter.finishLoading();
            presenter.onSignsLoaded(response);
        }
    }

    @Override
    public void setPresenter(SignaturesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseDto result) {
        // The result body is not used; success goes straight to the change-PIN screen.
        if (presenter != null) {
            presenter.finishLoading();
            presenter.onResetRequested();
        }
    }

    @Override
    public void onFileDownloaded(byte[] bytes, Bundle extras) {
        if (presenter != null) {
            DocumentTicket ticket = (DocumentTicket) extras
                    .getSerializable("document");
            String guid = (String) extras
                    .getSerializable("guid");

            // Without a document in the extras, nothing is saved or opened, but loading still
            // ends.
            if (ticket != null) {
                try {
                    // The file is saved under the document's name, the same name openDocumentFile
                    // later uses to look it up.
                    new DocumentStorageController(context).saveDocument(bytes, ticket.getName());
                } catch (IOException e) {
                    String message = AppSession.getSessionString("ERROR_DOWNLOAD_FILE") +
                            ticket.getName() +
                            "\n";
                    // failureCall already ends loading and reports the error, so the return skips
                    // both the open and a second finishLoading.
                    failureCall(new WriteDocumentException(message));
                    return;
                }
                presenter.openDocumentFile(ticket, guid);
            }

            presenter.finishLoading();
        }
    }

    @Override
    public void onSignStatusLoaded(ResponseCheckSignStatus response) {
        if (presenter != null) {
            presenter.finishLoading();
            // A finished status check reloads the whole list so the tabs reflect the signature's
            // current status.
            presenter.reloadSignatures();
        }
    }

    @Override
    public void sendSignature(String pin, DocumentTicket document, String guid) {
        ResponseLogin userData = getUserData();

        if(userData != null) {
            String sessionId = userData.getSessionId();
            // The PIN goes out in a PIN-change request with two empty string arguments; the
            // presenter passes it in already hashed.
            String request = RequestBuilder.buildPinChangeRequest(sessionId, "", "", pin,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if(presenter != null)
                presenter.showLoading(AppSession.getSessionString("SENDING"));
            // The document and GUID travel with the request so onReportDone can resume the
            // download.
            Bundle data = new Bundle();
            data.putSerializable("document", document);
            data.putSerializable("guid", guid);
            ReportRequest.sendReport(request, data, this);
        }
    }

    @Override
    public ResponseProfile fetchProfile() {
        ResponseLogin loginData = getUserData();
        if (loginData != null) {
            String userId = loginData.getId();
            // The profile is cached locally as JSON keyed by user id. A parse failure yields null,
            // which the presenter treats as having no profile.
            String userData = session.getLocalValue(userId);
            try {
                return JsonResponseParser.parseProfileData(userData);
            } catch (HappyException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public void fetchSignatures() {
        ResponseLogin loginData = getUserData();
        if (loginData != null) {
            String body = RequestBuilder.buildSimpleVersionRequest(
                    loginData.getSessionId(),
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context)
            );
            if (presenter != null) {
                presenter.showLoading(AppSession.getSessionString("LOADING"));
            }
            SignListService.listSigns(body, this);
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if(presenter != null) {
            presenter.finishLoading();
            presenter.errorService(exception);
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void fetchTicketTypes() {
        ResponseLogin loginData = getUserData();

        if(loginData != null) {
            String sessionId = loginData.getSessionId();
            String body = RequestBuilder.buildIdiomVersionRequest(
                    sessionId,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context)
            );

            if(presenter != null)
                presenter.showLoading(AppSession.getSessionString("LOADING"));

            DocumentOptionsService.loadDocumentOptions(body, this);
        }
    }

    @Override
    public void fetchSignatureDetail(String guidValue) {
        ResponseLogin loginData = getUserData();
        if (loginData != null) {
            String sessionId = loginData.getSessionId();
            String request = RequestBuilder.buildGuidVersionRequest(
                    sessionId,
                    guidValue,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context)
            );
            if (presenter != null) {
                presenter.showLoading(AppSession.getSessionString("LOADING"));
            }
            SignStatusService.checkSignStatus(request, this);
        }
    }

    @Override
    public boolean hasPin() {
        ResponseLogin loginData = getUserData();

        if(loginData != null) {
            String userProfileKey = loginData.getId();
            String localValue = session.getLocalValue(userProfileKey);
            try {
                ResponseProfile profile = JsonResponseParser.parseProfileData(localValue);
                return profile.hasUserMail();
            } catch (HappyException e) {
                return false;
            }
        }

        return false;
    }

    @Override
    public void onReportDone(Bundle data) {
        if (presenter != null) {
            presenter.finishLoading();
            DocumentTicket ticket = (DocumentTicket)
                    data.getSerializable("document");
            String guid = data.getString("guid");
            // A missing retry_pin flag reads as false.
            boolean isPinSaved = data.getBoolean("retry_pin");

            // The presenter marks the profile as having a PIN and downloads the document again.
            presenter.onPinRetry(ticket, guid, isPinSaved);
        }
    }

    @Override
    public void onAuthorizationError(Bundle extras, HappyException exception) {
        if (presenter != null) {
            presenter.finishLoading();
            DocumentTicket ticket = (DocumentTicket) extras
                    .getSerializable("document");
            String guid = (String) extras
                    .getSerializable("guid");

            // Only a request that carried a document leads to a PIN prompt; the presenter then
            // shows it as if a PIN were saved.
            if (ticket != null) {
                presenter.askPinForDocument(ticket, guid);
            }
        }
    }

    @Override
    public void downloadDocument(String guid, DocumentTicket document) {
        ResponseLogin loginData = getUserData();
        if (loginData != null) {
            // The document URL is parsed into a Uri, and the PIN currently set on the document is
            // sent along with it.
            String request = RequestBuilder.buildDocumentVersionRequest(
                    loginData.getSessionId(),
                    guid,
                    Uri.parse(document.getUrl()),
                    document.getSecurityPin(),
                    1,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context)
            );

            if (presenter != null) {
                presenter.showLoading(AppSession.getSessionString("DOWNLOADING"));
            }

            // onFileDownloaded and onAuthorizationError read these same keys back.
            Bundle data = new Bundle();
            data.putSerializable("document", document);
            data.putSerializable("guid", guid);

            FileDownloader.downloadFile(request, data, this);
        }
    }
}
