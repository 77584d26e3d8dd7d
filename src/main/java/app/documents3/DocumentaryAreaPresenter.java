/*
 * Drives the documentary area screen. showArea receives a category's documents, keeps a list of
 * non-folder files for the gallery, and creates the DocumentAdapter once, later only swapping its
 * data. A tap opens a folder as a new DocumentaryAreaActivity or opens a file in the full-screen
 * gallery; a long press offers sharing and, for the owner, deletion. Deleting and e-mailing each
 * build a request and show a non-cancelable progress dialog kept in one shared field, which the
 * matching service callback or failureCall dismisses. The activity is cast to BaseActivity in
 * several places, so it must be one.
 */
package app.documents3;

import app.base.BaseActivity;
import com.valtevel.woworker.customviews.ColorUtils;
import ui.dialogs.DialogHelper;
import app.document.service.DocumentDeleteService;
import app.document.service.DocumentStatusService;
import app.document.service.DocumentVersionService;
import app.documentary.DocumentaryAreaContentView;
import app.documentary.DocumentaryAreaView;
import app.share.ShareView;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;
import app.util3.OptionsDialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseDocumentaryArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.wall.documentaryArea.DocumentaryAreaActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class DocumentaryAreaPresenter implements DocumentaryAreaContentView, ShareView.ShareLinkListener,
        DocumentDeleteService.DeleteCallback, DocumentStatusService.StatusCallback,
        DocumentVersionService.VersionCallback {

    private final CompanyArea companyArea;
    private final DocumentaryAreaView view;
    private Category category;
    /**
     * Non-folder documents in list order, so the gallery start index found by indexOfUrl lines up
     * with the tapped file.
     */
    private ArrayList multimediaFiles;
    private RecyclerView recyclerView;
    private ResponseLogin login;
    private Activity activity;
    private ServerExperiments experiments;
    /**
     * The adapter captures this when it is created, so setOnRefreshListener only affects the
     * header if it is called before the first showArea.
     */
    private View.OnClickListener headerClickListener;
    private DocumentAdapter adapter;
    /**
     * Shared by the delete and e-mail flows; each new request replaces it, and the callbacks
     * dismiss whichever dialog is current.
     */
    private ProgressDialog progressDialog;

    public DocumentaryAreaPresenter(Activity activity, ResponseLogin login, Category category,
                                    CompanyArea companyArea, RecyclerView recyclerView,
                                    DocumentaryAreaView view) {
        this.category = category;
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.login = login;
        this.view = view;
        this.companyArea = companyArea;
        this.experiments = ServerExperiments.getInstace(activity);
    }

    /**
     * Rebuilt on each showArea so it mirrors the latest documents; folders are left out.
     */
    private void buildMultimediaList(ArrayList documents) {
        multimediaFiles = new ArrayList<>();
        for (Document document : (ArrayList<Document>) documents) {
            if (!document.isFolder()) {
                MultimediaFile file = new MultimediaFile(document.getUrl(), document.getType(), document, true);
                multimediaFiles.add(file);
            }
        }
    }

    /**
     * Linear search by exact URL; returns -1 when no file matches.
     */
    private int indexOfUrl(String url) {
        for (int index = 0; index < multimediaFiles.size(); index++) {
            MultimediaFile file = (MultimediaFile) multimediaFiles.get(index);
            if (file != null && file.getUrl().equals(url)) {
                return index;
            }
        }
        return -1;
    }

    private void onDeleteConfirmed(Document doc, DialogInterface dialog, int which) {
        deleteDocument(doc);
        dialog.dismiss();
    }

    private void onShareClicked(View v, Document document, View ignored) {
        shareDocument(v, document);
    }

    private void onDeleteClicked(Document document, View ignored) {
        confirmDelete(document);
    }

    /**
     * Opens the gallery at the tapped file's index; the last argument is 0 for downloadable
     * documents and 1 otherwise.
     */
    private void openDocument(Document document) {
        int startIndex = indexOfUrl(document.getUrl());
        FullScreenImageGalleryActivity.start(activity, category, startIndex, document.isCanDownload() ? 0 : 1);

        // A document without an external id also sends a request built from the session, document
        // id, app version code and language.
        if (TextUtils.isEmpty(document.getExternalId())) {
            String request = RequestBuilder.buildDocumentVersionRequest(
                    login.getSessionId(),
                    document.getId(),
                    ContextUtils.getVersionCode(activity),
                    ContextUtils.getLanguage(activity)
            );
            DocumentDeleteService.deleteDocument(request, this);
        }
    }

    @Override
    public void onStatusLoaded(BaseDto dto) {
        // Finishes the flow started by deleteDocument: dismisses its progress dialog and notifies
        // the view. With no null check, it depends on deleteDocument having created the dialog
        // first.
        progressDialog.dismiss();
        view.onAutoplayToggle();
    }

    @Override
    public void onLinkRequested(String documentId) {
        // Matches the id from the share view against the documents currently in the adapter and
        // opens the mail dialog for each match; the dialog's result goes to sendDocumentByEmail.
        for (Document document : (ArrayList<Document>) adapter.getDocuments()) {
            if (document.getId().equals(documentId)) {
                DialogHelper.showDocumentMailDialog((BaseActivity) activity, document,
                        (doc, email, copyTo) -> sendDocumentByEmail(doc, email, copyTo));
            }
        }
    }

    protected void onItemClick(View v, Document document) {
        // A folder opens a new instance of this screen, passing the category, the company area and
        // the folder's external id under these extra keys.
        if (document.isFolder()) {
            Intent intent = new Intent(activity, DocumentaryAreaActivity.class);
            intent.putExtra("category", category);
            intent.putExtra("compary_area", companyArea);
            intent.putExtra("external_id", document.getExternalId());
            activity.startActivity(intent);
        } else {
            openDocument(document);
        }
    }

    protected void confirmDelete(Document document) {
        // The OK action runs deleteDocument and then dismisses the dialog.
        DialogHelper.showOkCancelDialog((BaseActivity) activity, 
                AppSession.getSessionString("DELETE"),
                AppSession.getSessionString("DELETE_DOCUMENT_TEXT"),
                AppSession.getSessionString("DELETE"),
                AppSession.getSessionString("CANCEL"),
                (dialog, which) -> onDeleteConfirmed(document, dialog, which));
    }

    @Override
    public void failureCall(HappyException exception) {
        // Assumes the activity is a BaseActivity. A progress dialog may not exist yet.
        BaseActivity baseActivity = (BaseActivity) activity;
        baseActivity.handleError(exception);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showArea(ResponseDocumentaryArea response) {
        // The response's category replaces the one given to the constructor, so later e-mail
        // requests and folder intents use it.
        category = response.getCategory();
        buildMultimediaList(response.getDocuments());

        // The adapter is built from the first response only; later responses just swap its data
        // and keep the same header listener and company id.
        if (adapter == null) {
            adapter = new DocumentAdapter(
                    activity,
                    response.getDocuments(),
                    category,
                    headerClickListener,
                    login.getCompany().getId(),
                    new DocumentAdapter.DocumentActionListener() {
                        @Override
                        public void onClick(View view, Document document) {
                            onItemClick(view, document);
                        }

                        @Override
                        public void onLongClick(View view, Document document) {
                            onDocumentLongClick(view, document);
                        }
                    }
            );
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(response.getDocuments());
        }
    }

    @Override
    public void setOnRefreshListener(View.OnClickListener onRefreshListener) {
        headerClickListener = onRefreshListener;
    }

    protected void onDocumentLongClick(View view, Document document) {
        // Sharing is open to the document's owner or when the document allows e-mail; deleting is
        // open only to the owner.
        boolean canDeleteOrShare = login.getId().equals(document.getUserId()) || document.isCanEmail();

        // Worked cases: the owner gets a dialog with Share and Delete; a non-owner with e-mail
        // rights gets Share only; a non-owner without rights shares directly only when the
        // external id is empty, and otherwise nothing happens.
        if (canDeleteOrShare || TextUtils.isEmpty(document.getExternalId())) {
            if (canDeleteOrShare) {
                ArrayList options = new ArrayList<>();

                options.add(new DialogPopupOption(
                        -1,
                        AppSession.getSessionString("SHARE_BUTTON_CAPITALIZE"),
                        AppUtils.primaryColor,
                        v -> onShareClicked(view, document, v)
                ));

                if (login.getId().equals(document.getUserId())) {
                    options.add(new DialogPopupOption(
                            -1,
                            AppSession.getSessionString("DELETE"),
                            ColorUtils.getColor(view.getContext(), R.color.redBg),
                            v -> onDeleteClicked(document, v)
                    ));
                }

                OptionsDialog dialog = new OptionsDialog(
                        activity,
                        AppSession.getSessionString("CHOOSE_OPTION"),
                        "",
                        options,
                        true,
                        false,
                        false
                );
                dialog.show();
            } else {
                // Reached only when sharing rights are missing and the external id is empty.
                shareDocument(view, document);
            }
        }
    }

    public void deleteDocument(Document document) {
        String request = RequestBuilder.buildDocumentRequest(
                login.getSessionId(),
                document.getId(),
                ContextUtils.getVersionCode(activity),
                ContextUtils.getLanguage(activity),
                ContextUtils.getLanguage(activity)
        );

        // A fresh dialog is made for each request; setCancelable(false) keeps the user from
        // closing it before the service answers.
        progressDialog = new ProgressDialog(activity);
        ContextUtils.dismissDialog(activity, progressDialog);
        progressDialog.setMessage(AppSession.getSessionString("REMOVING"));

        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        // The result arrives in onStatusLoaded or failureCall, and both dismiss this dialog.
        DocumentStatusService.loadDocumentStatus(request, this);
    }

    protected void sendDocumentByEmail(Document document, String email, String message) {
        String request = RequestBuilder.buildDocumentEmailRequest(
                login.getSessionId(),
                document.getId(),
                category.getId(),
                document.getExternalId(),
                email,
                message,
                ContextUtils.getVersionCode(activity),
                ContextUtils.getLanguage(activity)
        );

        progressDialog = new ProgressDialog(activity);
        ContextUtils.dismissDialog(activity, progressDialog);
        progressDialog.setMessage(AppSession.getSessionString("SENDING"));

        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        // These extras travel with the request and come back in onVersionsLoaded, which builds the
        // confirmation from them.
        Bundle extras = new Bundle();
        extras.putString("email", email);
        extras.putString("document", document.getName());

        DocumentVersionService.loadDocumentVersions(request, extras, this);
    }

    protected ShareView shareDocument(View anchor, Document document) {
        // Passing this as the listener routes the share view's link request back to
        // onLinkRequested.
        return new ShareView(activity, anchor, "document", document.getName(), null, this, document.getId(), true);
    }

    @Override
    public void onVersionsLoaded(BaseDto dto, Bundle extras) {
        // Depends on sendDocumentByEmail having created the dialog. The message is the template, a
        // space, then the address that was entered, shown under the document name as title.
        progressDialog.dismiss();

        String title = extras.getString("document");
        String messageTemplate = AppSession.getSessionString("DOCUMENT_MAIL_SENT");
        String email = extras.getString("email");
        String message = messageTemplate + " " + email;
        DialogHelper.showErrorDialog((BaseActivity) activity, title, message);
    }
}
