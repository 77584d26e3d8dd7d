/*
 * Mails a profile document for the logged-in user and reports to the ProfileDetailView set through
 * setView. The request carries the session id, container, file name, title, address, app version
 * code and language. The title and address also travel in a Bundle that the attachment service
 * hands back on success. Nothing is sent when no user is logged in.
 */
package profile;

import android.content.Context;
import android.os.Bundle;

import app.document.service.DocumentAttachmentService;

import app.storage2.DbHelper;

import app.util3.AppSession;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.ContextUtils;

public class ProfileDocumentRepository implements ProfileDocumentModel, DocumentAttachmentService.AttachmentCallback {

    private final Context context;

    private final DbHelper session;

    /**
     * setView must run before sendDocument, which calls this receiver directly.
     */
    private ProfileDetailView presenter;

    public ProfileDocumentRepository(Context context) {
        this.context = context;
        this.session = DbHelper.getInstance(context);
    }

    @Override
    public void sendDocument(String container, String fileName, String titulo, String mail) {
        ResponseLogin profile = getUserData();
        if (profile != null) {
            this.presenter.startLoading(AppSession.getSessionString("LOADING"), false);
            String url = RequestBuilder.buildMailMessageRequest(profile.getSessionId(), container, fileName, titulo, mail,
                    ContextUtils.getVersionCode(this.context),
                    ContextUtils.getLanguage(this.context));
            // The bundle stores the title as "title" and the mail address as "email"; showResult reads
            // these keys back, so renaming one side breaks the message.
            Bundle params = new Bundle();
            params.putString("title", titulo);
            params.putString("email", mail);
            DocumentAttachmentService.loadDocumentAttachments(url, params, this);
        }
    }

    @Override
    public void setView(ProfileDetailView presenter) {
        this.presenter = presenter;
    }

    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(this.context);
    }

    @Override
    public void failureCall(HappyException exception) {
        if (this.presenter != null) {
            this.presenter.errorService(exception);
            this.presenter.finishLoading();
        }
    }

    @Override
    public void onAttachmentsLoaded(BaseDto dto, Bundle params) {
        // Ends loading, then passes the bundle with the title and email on to showResult.
        this.presenter.finishLoading();
        this.presenter.showResult(params);
    }
}
