/*
 * Decides what the media viewer shows and runs its actions. restoreArguments must run before
 * loadMedia, which picks image, GIF or video from the file's extension and sends it to the view.
 * The constructor builds a DocumentEmailModelImpl and registers itself with it, so email results
 * come back here. Saving goes through image storage and a download helper whose result returns in
 * onMediaScanned, and openInApp turns the multimedia destination into an intent for the linked
 * screen.
 */
package app.mediaviewer;

import com.gun0912.tedpermission.PermissionListener;

import app.view.DefaultWrappers;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.multimedia.NotificationRouter;

import app.storage3.DocumentStorageController;
import app.storage3.ImageStorageController;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;
import app.util3.FileDownloadAndOpen;
import util.SectionItem;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.List;

public class MediaViewerPresenterImpl implements MediaViewerPresenter, SectionItem
{
    /**
     * Set by restoreArguments or setFile; loadMedia does nothing while it is null.
     */
    private MultimediaFile file;
    /**
     * Optional metadata. When it is null there is no title, the controls stay hidden and openInApp
     * does nothing.
     */
    private Multimedia multimedia;
    /**
     * Optional; it supplies the category id sent with an email.
     */
    private Category category;
    private final MediaViewerView view;
    private final DocumentEmailModel model;

    public MediaViewerPresenterImpl(MediaViewerView view)
    {
        this.view = view;
        this.model = new DocumentEmailModelImpl(view.getContext());
        // Registers itself so that model callbacks reach this presenter.
        model.setView(this);
    }

    // region OptionsDialog

    private void onSaveClicked(View view)
    {
        saveToPhone();
    }

    /**
     * anchorView is the view that was long-pressed; the share view is anchored there, not on the
     * tapped option.
     */
    private void onShareClicked(View anchorView, View view)
    {
        this.view.showDocumentOptions(anchorView, file.getDocument());
    }

    // endregion

    private static void logScanResult(String path, Uri uri)
    {
        // Both lines are logged through the error logger under the FullScreenGallery tag.
        AppLogger.logError("FullScreenGallery", "Scanned " + path + ":");
        AppLogger.logError("FullScreenGallery", "-> uri=" + uri);
    }

    /**
     * Used from Android 13 on, where no storage permission is requested; the presenter itself is
     * the callback for the result.
     */
    private void saveFileDirect()
    {
        new FileDownloadAndOpen(view.getActivity(), this, true).download(file.getUrl(), file.getType());
    }

    private void saveFileWithPermission()
    {
        DefaultWrappers.newWrapper()
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted()
                    {
                        // The download starts only once the permission is granted; a denial does
                        // nothing here beyond the wrapper's denied message.
                        new FileDownloadAndOpen(view.getActivity(), MediaViewerPresenterImpl.this, true).download(file.getUrl(), file.getType());
                    }

                    @Override
                    public void onPermissionDenied(List deniedPermissions)
                    {

                    }
                })
                .setDeniedMessage(AppSession.getSessionString("STORAGE_PERMISSION_DENIED"))
                .setDeniedCloseButtonText(AppSession.getSessionString("CLOSE"))
                .setGotoSettingButtonText(AppSession.getSessionString("SETTINGS"))
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }

    // region MediaViewerPresenter

    @Override
    public void loadMedia()
    {
        if (file != null) {
            if (multimedia != null) {
                // The date is reformatted from yyyy-MM-dd HH:mm:ss to dd/MM/yyyy HH:mm before it
                // is shown.
                view.showTitle(DateUtils.convertDateString(multimedia.getDate(), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm"));
            }
            String fileName = ContextUtils.getFileName(view.getContext(), file.getUrl());
            String urlToUse = file.getUrl();
            // The extension comes from the resolved file name, or from the URL when no name is
            // found. For example, the name clip.mp4 gives mp4 and the video path, anim.gif gives
            // the GIF path, and anything else takes the image path.
            String fileExtension = AppUtils.getFileExtension(TextUtils.isEmpty(fileName) ? urlToUse : fileName);
            if ("gif".equals(fileExtension)) {
                view.showGif(file.getUrl());
            } else if ("mp4".equals(fileExtension)) {
                ResponseLogin userData = model.getUserData();
                // Videos need login data for the company id in the thumbnail URL; without it
                // nothing is shown.
                if (userData != null) {
                    view.showVideo(file.getUrl(), AppUtils.getVideoThumbnailUrl(file.getUrl(), userData.getCompany().getId()));
                }
            } else {
                view.showImage(file.getUrl(), file.getCaption());
            }
        }
    }

    @Override
    public void showStatus(String text)
    {
        view.showMessage(text);
    }

    @Override
    public void restoreArguments(Bundle bundle)
    {
        if (bundle != null) {
            // The keys match those written by the fragment's newInstance.
            file = (MultimediaFile) bundle.getSerializable("MultimediaFile");
            if (bundle.containsKey("Multimedia")) {
                multimedia = (Multimedia) bundle.getSerializable("Multimedia");
            }
            if (bundle.containsKey("category_id")) {
                category = (Category) bundle.getSerializable("category_id");
            }
        }
    }

    @Override
    public void sendEmail(Document document, String to, String body)
    {
        // Without a category in the arguments the mail is sent with no category id.
        model.sendEmail(document, to, body, category != null ? category.getId() : null);
    }

    @Override
    public void download(Document document)
    {
        model.downloadDocument(document);
    }

    @Override
    public void errorService(HappyException error)
    {
        view.errorService(error);
    }

    @Override
    public Document getDocument()
    {
        return file.getDocument();
    }

    @Override
    public void finishLoading()
    {
        view.finishLoading();
    }

    @Override
    public void showOptions(View view)
    {
        // A file that is both downloadable and emailable gets one options dialog with save and
        // share. Otherwise each allowed action is shown on its own, and a file that allows neither
        // gets no response to the long press.
        if (file.isDownloadable() && file.isCanEmail()) {
            ArrayList<DialogPopupOption> options = new ArrayList<>();
            options.add(new DialogPopupOption(-1, AppSession.getSessionString("SAVE_TO_PHONE"), AppUtils.primaryColor, btn -> onSaveClicked(btn)));
            options.add(new DialogPopupOption(-1, AppSession.getSessionString("SHARE_BUTTON_CAPITALIZE"), AppUtils.primaryColor, btn -> onShareClicked(view, btn)));
            this.view.showOptionsDialog(options);
        } else {
            if (file.isDownloadable()) {
                this.view.showSaveDialog();
            }
            if (file.isCanEmail()) {
                this.view.showDocumentOptions(view, file.getDocument());
            }
        }
    }

    @Override
    public Activity getActivity()
    {
        return view.getActivity();
    }

    @Override
    public void saveToPhone()
    {
        ImageStorageController controller = new ImageStorageController(view.getContext().getApplicationContext());
        // An image already stored under the MD5 of its URL and its type counts as saved, and
        // nothing further happens.
        Uri uri = controller.findImageUri(AppUtils.md5(file.getUrl()), file.getType(), "");
        if (uri == null) {
            // Storage permission is only requested below Android 13
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                saveFileDirect();
            } else {
                saveFileWithPermission();
            }
        }
    }

    @Override
    public void setFile(MultimediaFile file)
    {
        this.file = file;
        loadMedia();
    }

    @Override
    public void checkVideoDownload(String videoUrl)
    {
        // Builds a throwaway Document that describes the video, so storage can be checked by its
        // cache name.
        Document doc = new Document();
        DocumentStorageController storage = new DocumentStorageController(view.getContext());
        doc.setName("Video");
        doc.setType("mp4");
        doc.setUrl(videoUrl);

        // Already-downloaded videos get no prompt; otherwise, confirming the dialog passes this
        // document to download.
        if (!storage.isInDownloads(doc.getNameCache())) {
            view.showDownloadConfirm(doc);
        }
    }

    @Override
    public void onEmailSent(String title, String message)
    {
        view.showEmailSent(title, message);
    }

    @Override
    public void openInApp()
    {
        NotificationRouter deepLink = new NotificationRouter(view.getContext().getApplicationContext());
        ResponseLogin userData = model.getUserData();

        // Both multimedia metadata and login data are required; otherwise no intent is opened.
        if (multimedia != null && userData != null) {
            // The router chooses the target screen from the destination type, and identifier
            // starts out as the destination id.
            Intent intent = deepLink.getIntentFor(String.valueOf(multimedia.getDestinationType()));
            intent.putExtra("identifier", String.valueOf(multimedia.getDestinationId()));
            intent.putExtra("user_id", userData.getId());
            intent.putExtra("client_id", userData.getCompany().getId());
            // Destination type mapped to the "type" extra of the routed screen
            switch (multimedia.getDestinationType()) {
                case 0:
                    intent.putExtra("type", String.valueOf(1));
                    break;
                // Type 1 also sets is_event.
                case 1:
                    intent.putExtra("type", String.valueOf(8));
                    intent.putExtra("is_event", 1);
                    break;
                case 2:
                    intent.putExtra("type", String.valueOf(2));
                    break;
                // Type 3 also passes the destination id as idCategory and replaces identifier with
                // the area id; for example, destination id 42 and area id 7 give type 9,
                // idCategory 42 and identifier 7.
                case 3:
                    intent.putExtra("type", String.valueOf(9));
                    intent.putExtra("idCategory", multimedia.getDestinationId());
                    intent.putExtra("identifier", String.valueOf(multimedia.getAreaId()));
                    break;
                case 4:
                    intent.putExtra("type", String.valueOf(4));
                    break;
                // Unknown destination types fall back to type 0.
                default:
                    intent.putExtra("type", String.valueOf(0));
                    break;
            }
            view.openIntent(intent);
        }
    }

    @Override
    public boolean isMultimediaMissing()
    {
        // The fragment uses this to keep the controls overlay hidden.
        return multimedia == null;
    }

    // endregion

    // region SectionItem

    @Override
    public void onMediaScanned(boolean success, Uri uri)
    {
        // On success, the confirmation is shown first and the saved URI string is then passed to
        // the media scanner, whose completion is only logged.
        if (success) {
            view.showSavedToPhone();
            MediaScannerConnection.scanFile(view.getContext(), new String[]{uri.toString()}, null, MediaViewerPresenterImpl::logScanResult);
        } else {
            view.showSaveError();
        }
    }

    // endregion
}
