/*
 * Carries out the viewer's document email and download requests and reports outcomes to the
 * presenter stored by setView. sendEmail builds a request string from the logged-in user's session
 * and sends it through DocumentVersionService, passing itself as the callback. onVersionsLoaded or
 * failureCall then closes the loading state and forwards either success or the error. The
 * recipient and document name travel in a Bundle so the success callback can describe what was
 * sent.
 */
package app.mediaviewer;

import android.content.Context;
import android.os.Bundle;

import app.document.service.DocumentVersionService;

import app.documentary.DocumentActionListener;

import app.storage2.DbHelper;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.FileDownloader;
import app.util3.RequestBuilder;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class DocumentEmailModelImpl implements DocumentEmailModel, DocumentVersionService.VersionCallback, DocumentActionListener
{
    private final Context context;
    private final DbHelper session;
    /**
     * Set by setView; the callbacks skip all UI updates while it is null.
     */
    private MediaViewerPresenter view;

    public DocumentEmailModelImpl(Context context)
    {
        this.context = context;
        this.session = DbHelper.getInstance(context);
    }

    // region DocumentActionListener

    @Override
    public void onOpenDocument(Document document) {}

    @Override
    public void onSelectDocument(Document document) {}

    /**
     * Shows the given text to the user as an error through the presenter.
     */
    @Override
    public void onFilter(String text)
    {
        view.errorService(new HappyException(text));
    }

    // endregion

    @Override
    public void setView(MediaViewerPresenter presenter)
    {
        view = presenter;
    }

    @Override
    public void sendEmail(Document document, String to, String body, String categoryId)
    {
        // Without stored login data nothing is sent and no status is shown.
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String request = RequestBuilder.buildDocumentEmailRequest(userData.getSessionId(), document.getId(), categoryId, document.getExternalId(), to, body, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            if (view != null) {
                view.showStatus(AppSession.getSessionString("SENDING"));
            }

            // The success callback reads these two keys back to build the confirmation.
            Bundle bundle = new Bundle();
            bundle.putString("email", to);
            bundle.putString("document", document.getName());
            // The response body is not inspected; reaching onVersionsLoaded counts as success.
            DocumentVersionService.loadDocumentVersions(request, bundle, this);
        }
    }

    @Override
    public void downloadDocument(Document document)
    {
        // Passes this model as the listener for the download.
        new FileDownloader(view.getActivity(), document, this, 100).checkStorageAndDownload();
    }

    // region VersionCallback

    @Override
    public void onVersionsLoaded(BaseDto response, Bundle requestData)
    {
        if (view != null) {
            view.finishLoading();
            // The document name becomes the dialog title and the recipient address becomes the
            // message.
            view.onEmailSent(requestData.getString("document"), requestData.getString("email"));
        }
    }

    @Override
    public void failureCall(HappyException error)
    {
        if (view != null) {
            view.finishLoading();
            view.errorService(error);
        }
    }

    // endregion

    @Override
    public ResponseLogin getUserData()
    {
        return ResponseLogin.getInstance(context);
    }
}
