/*
 * Handles document results in search. bindItem fills the row from the document's name, date, size
 * and icon. A tap is routed by kind: a folder opens its documentary area, an image opens the
 * gallery, a cached file opens from the download store, and anything else offers a download. The
 * download path passes this object to FileDownloader as its listener. onOpenDocument sends a
 * document back through the same routing.
 */
package app.search.handler;

import app.base.BaseActivity;
import app.documentary.DocumentActionListener;
import app.search.GroupedSearchAdapter;
import app.storage3.DocumentStorageController;
import app.util3.AppSession;
import ui.datetext.DateUtils;
import app.util3.FileDownloader;
import app.util3.ImageUrlUtils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.wall.documentaryArea.DocumentaryAreaActivity;
import com.valtevel.woworker.utils.AppUtils;

import com.androidquery.AQuery;

import java.util.ArrayList;

import ui.dialogs.DialogHelper;
import app.documents.DocumentOpener;

public class DocumentResultHandler implements SearchResultHandler, DocumentActionListener {

    private Activity activity;
    /**
     * Looks up and resolves files already in the download store, by each document's cache name.
     */
    private final DocumentStorageController fileCache;

    public DocumentResultHandler(Activity activity) {
        this.activity = activity;
        this.fileCache = new DocumentStorageController(activity);
    }

    @Override
    public void onSelectDocument(Document document) {
        // Not implemented
    }

    @Override
    public void onOpenDocument(Document document) {
        onItemClick(document);
    }

    /**
     * Option 0 is the download entry and starts the storage check and download; the dialog is
     * dismissed for any option chosen.
     */
    private void onDownloadDialogClick(Document document, DialogInterface dialog, int option) {
        if (option == 0) {
            new FileDownloader(activity, document, this, 100).checkStorageAndDownload();
        }
        dialog.dismiss();
    }

    private void openCachedFile(Document document) {
        Uri uri = fileCache.getDownloadUri(document.getNameCache());
        new DocumentOpener(activity).open(document.getUrl(), uri);
    }

    /**
     * The gallery receives a one-item list holding just this document's URL and type.
     */
    private void openImageGallery(Document document) {
        ArrayList<MultimediaFile> files = new ArrayList<>();
        files.add(new MultimediaFile(document.getUrl(), document.getType(), true));
        FullScreenImageGalleryActivity.startWithImages(activity, files, null, false, 0, 0);
    }

    /**
     * The checks run in order, so a folder is never treated as an image or a file, and an image is
     * opened in the gallery even when a copy is cached. The dialog branch casts the activity to
     * BaseActivity, so it must be one.
     */
    @Override
    public void onItemClick(Object item) {
        Document doc = (Document) item;

        if (doc.isFolder()) {
            Intent intent = new Intent(activity, DocumentaryAreaActivity.class);
            intent.putExtra("categoryId", doc.getCategoryId());
            intent.putExtra("external_id", doc.getExternalId());
            activity.startActivity(intent);
        } else if (AppUtils.isImageExtension(doc.getType())) {
            openImageGallery(doc);

        } else if (fileCache.isInDownloads(doc.getNameCache())) {
            openCachedFile(doc);
        } else {
            DialogHelper.showChooseOptionDialog((BaseActivity) activity, new String[]{AppSession.getSessionString("DOWNLOAD_FILE"), AppSession.getSessionString("CANCEL")}, (dialog, option) -> onDownloadDialogClick(doc, dialog, option)
            );
        }
    }

    /**
     * Shows the received status as the message of an error dialog; this also requires a
     * BaseActivity.
     */
    @Override
    public void onFilter(String status) {
        DialogHelper.showErrorDialog((BaseActivity) activity, AppSession.getSessionString("ERROR"), status);
    }

    @Override
    public void bindItem(Object item, GroupedSearchAdapter.ChildViewHolder holder, AQuery imageLoader) {
        Document document = (Document) item;

        holder.title.setText(document.getName());

        // The subtitle and footer are set only when date and size are non-empty; otherwise they
        // keep whatever text the view already had.
        if (!TextUtils.isEmpty(document.getDate())) {
            holder.subtitle.setText(DateUtils.toRelativeText(document.getDate()));
        }

        if (!TextUtils.isEmpty(document.getSize())) {
            // The size string is passed to formatMicroseconds and " MB" is appended to the result.
            holder.footer.setText(AppUtils.formatMicroseconds(document.getSize()) + " MB");
        }

        imageLoader.id(holder.image)
                .image(ImageUrlUtils.replaceStorageUrl(document.getIconUrl(), "88x88"));

        holder.avatar.setVisibility(View.GONE);
    }
}
