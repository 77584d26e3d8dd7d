/*
 * Shows, uploads, downloads and deletes the file attached to one marking of a session, keeping the
 * local copies as content URIs in a set. fetchAttachment (reached through reload) pulls the stored
 * attachment from the server, writes it to local storage and records its URI. openPicker lets the
 * user choose an image or a PDF, which uploadFile sends and then adds to the set, while deleteFile
 * asks the server to reject the attachment and drops the URI. updateView redraws from the set and
 * attachType, showing nothing, a list of PDF rows or an image preview. The session id, marking,
 * status and callback setters must be called first, as these requests and redraws read those
 * fields.
 */
package com.valtevel.woworker.customviews.attachment_view;

import androidx.documentfile.provider.DocumentFile;

import app.request2.ApiCaller;
import app.request2.CreateApiCaller;
import app.request2.DeleteApiCaller;

import app.binding.AttachedFileBinding;
import app.binding.ProgressListBinding;
import app.callbacks3.RequestCallback;
import app.navigation.EmptyNavigationListener;
import app.storage3.DocumentStorageController;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.GlideUtils;
import app.util3.RequestBuilder;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.dto.response.ResponseLupeAttachment;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AttachmentView extends LinearLayout {
    private AttachmentViews views;
    private RequestCallback attachListener;
    private String sessionId;
    private String marking;
    private Context context;
    /**
     * Holds Uri objects; its size, compared with maxFiles, decides whether the add button shows.
     */
    private Set files = new HashSet();
    private int maxFiles = 1;
    // 2 for PDF documents, 1 for images
    private int attachType;
    /**
     * Compared in updateView against two literal values that hide a control; it must be non-null
     * before any file is drawn.
     */
    private String status;
    private String fileIcon;
    /**
     * Records the last successful change, "CREATED" after an upload or "DELETED" after a removal,
     * and is exposed through getAction; it is null until one of them happens.
     */
    private String action;

    public AttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void fetchAttachment() {
        // Starts from an empty set, so a reload replaces the files instead of adding to them.
        files = new HashSet();
        setLoading(true);
        ApiCaller.fetchAttachment(RequestBuilder.buildMarkingRequest(sessionId, marking, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context)), new ApiCaller.AttachmentCallback() {
            @Override
            public void onAttachmentLoaded(ResponseLupeAttachment response) {
                try {
                    String baseName = marking;
                    // The MIME type picks both the extension and attachType: a type containing
                    // "pdf" gives ".pdf" and 2, anything else gives ".jpeg" and 1, so marking "M1"
                    // with "application/pdf" is saved as "M1.pdf".
                    String extension = response.getMimeType().contains("pdf") ? ".pdf" : ".jpeg";
                    attachType = response.getMimeType().contains("pdf") ? 2 : 1;
                    byte[] data = Base64.decode(response.getBase64Data(), Base64.DEFAULT);
                    DocumentStorageController storageController = new DocumentStorageController(context);
                    storageController.saveDocument(data, baseName + extension);
                    // The stored name is resolved to a URI, which is what the set and the views
                    // hold.
                    files.add(storageController.getDocumentUri(baseName + extension));
                    updateView();
                    setLoading(false);
                } catch (IOException | IllegalArgumentException e) {
                    // A decode or save failure is only logged; the updateView and
                    // setLoading(false) calls after the failing step are not reached.
                    AppLogger.logException("ADDFILEVIEW", e.getMessage(), e);
                }
            }

            @Override
            public void onError(HappyException ex) {
                setLoading(false);
                attachListener.onError(ex);
            }

            @Override
            public void failureCall(HappyException ex) {
                setLoading(false);
                attachListener.onError(ex);
            }
        });
    }

    private void setLoading(boolean isLoading) {
        views.progressBar.setVisibility(isLoading ? VISIBLE : GONE);
    }

    /**
     * Asks the server to reject the marking's attachment; the request carries no file identifier,
     * and the URI is used only to update the local set once the server succeeds.
     */
    private void deleteFile(final Uri uri) {
        setLoading(true);
        DeleteApiCaller.reject(RequestBuilder.buildMarkingRequest(sessionId, marking, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context)), new DeleteApiCaller.RejectCallback() {
            @Override
            public void onSuccess() {
                files.remove(uri);
                action = "DELETED";
                setLoading(false);
                // The callback is notified before the redraw, when action already reads "DELETED".
                attachListener.onFinish();
                updateView();
            }

            @Override
            public void onError(HappyException ex) {
                setLoading(false);
                attachListener.onError(ex);
            }

            @Override
            public void failureCall(HappyException ex) {
                setLoading(false);
                attachListener.onError(ex);
            }
        });
    }

    /**
     * Fetches the same attachment as fetchAttachment but writes it to the public downloads
     * location and shows a toast; it leaves the set and the views unchanged and shows no progress
     * indicator.
     */
    private void downloadFile() {
        ApiCaller.fetchAttachment(RequestBuilder.buildMarkingRequest(sessionId, marking, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context)), new ApiCaller.AttachmentCallback() {
            @Override
            public void onAttachmentLoaded(ResponseLupeAttachment response) {
                // Unlike in fetchAttachment, only IllegalArgumentException, such as from malformed
                // Base64, is caught here.
                try {
                    String baseName = marking;
                    String extension = response.getMimeType().contains("pdf") ? ".pdf" : ".jpeg";
                    attachType = response.getMimeType().contains("pdf") ? 2 : 1;
                    byte[] data = Base64.decode(response.getBase64Data(), Base64.DEFAULT);
                    DocumentStorageController storageController = new DocumentStorageController(context);
                    storageController.saveToDownloads(data, baseName + extension);
                    Toast.makeText(context, AppSession.getSessionString("DOC_DOWNLOADED"), Toast.LENGTH_LONG).show();

                } catch (IllegalArgumentException e) {
                    AppLogger.logException("ADDFILEVIEW", e.getMessage(), e);
                }
            }

            @Override
            public void onError(HappyException ex) {
                attachListener.onError(ex);
            }

            @Override
            public void failureCall(HappyException ex) {
                attachListener.onError(ex);
            }
        });
    }

    private void initViews() {
        ProgressListBinding binding = ProgressListBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        views = new AttachmentViews(binding);
        // Only the add button is wired here; the other buttons get their listeners each time
        // updateView draws them.
        views.addButton.setOnClickListener(this::onAddClick);
    }

    private void onAddClick(View view) {
        this.openPicker();
    }

    private void onRemoveClick(View view) {
        deleteFile((Uri) view.getTag());
    }

    private void onFileClick(View view) {
        downloadFile();
    }

    private void onRemoveSingleClick(View view) {
        deleteFile((Uri) view.getTag());
    }

    private void onDownloadClick(View view) {
        downloadFile();
    }

    /**
     * Three states: an empty set hides both containers, attachType 2 rebuilds one row per URI in
     * the list container, and any other value previews one element of the set as an image. In
     * every case the add button's visibility is then recomputed.
     */
    public void updateView() {
        if (files.size() == 0) {
            views.filesContainer.setVisibility(GONE);
            views.listContainer.setVisibility(GONE);
        } else if (attachType == 2) {

            views.filesContainer.setVisibility(GONE);
            views.listContainer.setVisibility(VISIBLE);
            // Rows are cleared first so that a repeated redraw does not duplicate them.
            views.listContainer.removeAllViews();
            for (Object o : files) {
                Uri uri = (Uri) o;
                DocumentFile info = DocumentFile.fromSingleUri(context, uri);

                AttachedFileBinding binding = AttachedFileBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
                if (fileIcon != null) GlideUtils.getRequestManager(context).load(fileIcon).into(binding.thumbnail);

                binding.fileButton.setColorFilter(AppUtils.primaryColor);
                binding.removeButton.setColorFilter(AppUtils.primaryColor);

                binding.fileName.setText(info.getName());
                binding.removeButton.setColorFilter(AppUtils.primaryColor);
                // The URI is stored on the button so that the shared click handler knows which
                // file to remove.
                binding.removeButton.setTag(uri);
                views.listContainer.addView(binding.getRoot());
                binding.removeButton.setOnClickListener(this::onRemoveClick);
                binding.fileButton.setOnClickListener(this::onFileClick);
                // Files in either of these two status values keep no remove control; status must
                // already be set or this call throws.
                if (status.equals("ACEPTADO") || status.equals("RECHAZADO"))
                    binding.removeButton.setVisibility(GONE);
            }
        } else {
            views.listContainer.setVisibility(GONE);
            views.filesContainer.setVisibility(VISIBLE);
            // A HashSet has no order, so with more than one element the previewed URI is not
            // fixed.
            Uri uri = (Uri) files.toArray()[0];
            views.downloadButton.setTag(uri);
            GlideUtils.getRequestManager(context).load(uri).into(views.previewImage);
            views.downloadButton.setOnClickListener(this::onRemoveSingleClick);
            if (status.equals("ACEPTADO") || status.equals("RECHAZADO"))
                views.downloadButton.setVisibility(GONE);
            views.deleteButton.setOnClickListener(this::onDownloadClick);
        }
        // With maxFiles 1, one file hides the add button and an empty set shows it again.
        views.addButton.setVisibility(files.size() >= maxFiles ? GONE : VISIBLE);
    }

    public String getAction() {
        return action;
    }

    /**
     * attachType must be set before this call, because it decides whether the URI is encoded as
     * "pdf" or "jpg" data; the picker callbacks set it just before calling.
     */
    public void uploadFile(final Uri uri) {
        setLoading(true);
        // The add button stays hidden while the request runs and is shown again on either failure
        // path.
        views.addButton.setVisibility(GONE);
        attachListener.onStart();
        if (files != null)
            CreateApiCaller.approve(RequestBuilder.buildMarkingFileRequest(sessionId, marking, AppUtils.uriToDataUrl(context, uri, attachType == 2 ? "pdf" : "jpg"), ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context)), new CreateApiCaller.ApprovalCallback() {
                @Override
                public void onSuccess() {
                    setLoading(false);
                    // The URI is added only while the set is below the limit, so this path never
                    // grows the set past maxFiles; a URI that is already present is not added
                    // twice.
                    if (files.size() < maxFiles) files.add(uri);
                    if (files.size() == maxFiles) views.addButton.setVisibility(GONE);
                    action = "CREATED";
                    updateView();
                    // Success is reported only after the redraw.
                    attachListener.onRetry();
                }

                @Override
                public void onError(HappyException ex) {
                    setLoading(false);
                    views.addButton.setVisibility(VISIBLE);
                    attachListener.onError(ex);
                }

                @Override
                public void failureCall(HappyException ex) {
                    setLoading(false);
                    views.addButton.setVisibility(VISIBLE);
                    attachListener.onError(ex);
                }
            });
    }

    /**
     * Replaces the context used for requests, storage, image loading and the picker; the context
     * passed to the constructor is used until this is called.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setFileIcon(String fileIcon) {
        this.fileIcon = fileIcon;
    }

    public void setIAttachment(RequestCallback callback) {
        this.attachListener = callback;
    }

    public void setMarking(String marking) {
        this.marking = marking;
    }

    /**
     * The default limit is 1.
     */
    public void setMaxFiles(int maxFiles) {
        this.maxFiles = maxFiles;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void openPicker() {
        // Picker entry ids are passed as they stand; the grid set below has three columns in one
        // row.
        ArrayList items = new ArrayList<>(Arrays.asList(101, 103, 106));

        AttachPicker.AttachPickerBuilder builder = new AttachPicker.AttachPickerBuilder(context);
        builder.setTypes(items);
        builder.setGridSize(3, 1);
        builder.setMaxCounts(1, 1);
        builder.setShowMedia(true, false);
        // Restricts document picking to PDF files.
        builder.setDocumentFilter(new String[]{"application/pdf"});
        builder.setCallback(new EmptyNavigationListener() {
            @Override
            public void onUriOpened(Uri uri) {
                // A URI from the document path is treated as a PDF.
                attachType = 2;
                uploadFile(uri);
            }

            @Override
            public void onListLoaded(ArrayList list) {
                attachType = 1;

                // Only a single-element list is uploaded; an empty or longer list is ignored.
                if (list.size() == 1) {
                    Uri uri = (Uri) list.get(0);

                    if (uri != null) {
                        uploadFile(uri);
                    }
                }
            }

            @Override
            public void onUriPicked(Uri uri) {
                attachType = 1;
                uploadFile(uri);
            }
        });
        builder.start();
    }

    /**
     * Hides the add button until the fetch succeeds, when updateView sets its visibility again.
     */
    public void reload() {
        views.addButton.setVisibility(GONE);
        fetchAttachment();
    }

    /**
     * Names the generic binding views by their roles; the methods above read these fields for
     * progress, adding, the PDF list and the image preview.
     */
    public static class AttachmentViews {
        LinearLayout filesContainer, listContainer;
        ImageView addButton, previewImage, deleteButton, downloadButton;
        ProgressBar progressBar;

        public AttachmentViews(ProgressListBinding binding) {
            listContainer = binding.layout1;
            addButton = binding.image1;

            filesContainer = binding.layout3;
            previewImage = binding.image4;
            deleteButton = binding.image3;
            downloadButton = binding.image2;

            progressBar = binding.progressBar;
        }
    }
}
