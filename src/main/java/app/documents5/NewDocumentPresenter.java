/*
 * Drives the new-document form: it picks a file source from the category, uploads the chosen file,
 * checks the title and file, and submits the document through a DocumentUploader. The uploader
 * reports back to this presenter, which forwards to the form view. When a second file is uploaded,
 * the earlier file name is queued in attachments. After a successful submit those queued names are
 * sent with uploadFiles and the form closes. The category comes from the launching intent and is
 * needed by submit and chooseDocumentSource.
 */
package app.documents5;

import app.base.BaseActivity;
import app.network2.HttpClients;
import app.storage3.UploadTask;
import app.model.UploadedMedia;
import app.util3.AppSession;
import ui.dialogs.DialogHelper;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Arrays;

public class NewDocumentPresenter implements NewDocumentView, UploadTask.UploadListener {

    private final NewDocumentFormView view;
    private final DocumentUploader uploader;
    /**
     * Read from the intent extra "category". It is null if absent, which makes submit and
     * chooseDocumentSource throw.
     */
    private Category category;
    private DataRemoveFiles attachments = new DataRemoveFiles();
    /**
     * File name of the latest upload; null until the first upload completes.
     */
    private String documentName;

    public NewDocumentPresenter(NewDocumentFormView view, Intent intent) {
        this.view = view;
        uploader = new DocumentUploader(view.getActivity());
        // Routes submission results back to this presenter.
        uploader.setView(this);
        readCategoryFromIntent(intent);
    }

    /**
     * Returns an empty string when the form is valid; otherwise one localized line per problem,
     * e.g. a missing title and missing file give two newline-terminated lines.
     */
    private String getValidationErrors() {
        StringBuffer errors = new StringBuffer();
        if (view.getTitleInput().length() == 0) {
            errors.append(AppSession.getSessionString("NEW_DOCUMENT_ERROR_TITLE"));
            errors.append("\n");
        }

        if (view.getDocumentUri() == null) {
            errors.append(AppSession.getSessionString("NEW_DOCUMENT_ERROR_DOCUMENT"));
            errors.append("\n");
        }

        return errors.toString();
    }

    private void readCategoryFromIntent(Intent intent) {
        category = (Category) intent.getSerializableExtra("category");
    }

    @Override
    public void onUploadComplete(UploadedMedia result) {
        ArrayList<String> extensions = new ArrayList<>(Arrays.asList("jpg", "jpeg", "png", "gif"));

        if (result.getUploadFile() != null && !result.getUploadFile().isEmpty()) {
            // Takes the text after the last dot, lower-cased: "scan.PDF" yields "pdf", which is
            // not an image, so the preview becomes the storage base URL plus "pdf.png". A URL
            // without a dot yields the whole URL.
            String extension = result.getUploadFile().getFileUrl().substring(result.getUploadFile().getFileUrl().lastIndexOf(".") + 1).toLowerCase();
            if (extensions.contains(extension)) {
                view.showSelectedFile(result.getUploadFile().getFileUrl(), result.getUploadFile().getFileName());
            } else {
                view.showSelectedFile(HttpClients.getStorageBaseUrl() + extension + ".png", result.getUploadFile().getFileName());
            }

            // The previously uploaded name, if any, is queued before it is replaced.
            if (!TextUtils.isEmpty(documentName)) {
                attachments.addDocument(documentName);
            }
            documentName = result.getUploadFile().getFileName();
        } else {
            view.showNoDocumentError();
        }
    }

    @Override
    public void onProgress(long data) {

    }

    @Override
    public void startLoading(String message, boolean cancelable) {
        view.showError(message);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onUploadSuccess() {
        // Runs after the document is created: it sends the queued names, then closes the form.
        uploader.uploadFiles(attachments);
        view.finishLoading();
        view.close();
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    public void submit() {
        String errors = getValidationErrors();
        if (errors.length() == 0) {
            uploader.submitDocument(category.getId(), view.getTitleInput().getText().toString(), documentName, category.getExternalId());
        } else {
            BaseActivity activity = (BaseActivity) view.getActivity();
            DialogHelper.showErrorDialog(activity, AppSession.getSessionString("FORM_ERROR_MSG") +  "\n\n" + AppSession.getSessionString("ERROR"), errors);
        }
    }

    public void uploadAttachments() {
        attachments.addDocument(documentName);
        uploader.uploadFiles(attachments);
    }

    public void uploadSelectedDocument() {
        if (view.getDocumentUri() != null) {
            uploader.uploadFile(view.getDocumentUri(), this);
        }
    }

    public void chooseDocumentSource() {
        AndroidApplication.startupCount = 1;
        if (category.getGalleryType() == 1) {
            view.openGallery();
        } else if (category.getGalleryType() == 2) {
            view.openFilePicker();
        } else {
            view.openCamera();
        }
    }

    public boolean hasInput() {
        boolean textInput = view.getTitleInput().getText().length() > 0;
        return view.getDocumentUri() != null || textInput;
    }

}
