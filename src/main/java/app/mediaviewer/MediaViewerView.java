/*
 * Display operations that the media viewer presenter drives: showing the media, the loading state,
 * dialogs for saving, sharing, email and download, and opening intents. MediaViewerFragment
 * implements it.
 */
package app.mediaviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface MediaViewerView
{
    void showSaveError();

    void showVideo(String videoUrl, String thumbnailUrl);

    void showImage(String imageUrl, String caption);

    void showSaveDialog();
    void showMessage(String text);

    void errorService(HappyException error);

    void finishLoading();

    void showDocumentOptions(View view, Document document);

    Activity getActivity();

    /**
     * Context that the presenter uses for storage, file-name lookup and building the model.
     */
    Context getContext();

    void openIntent(Intent intent);

    void showTitle(String date);

    void showGif(String previewUrl);

    void showDownloadConfirm(Document document);

    void showEmailSent(String title, String message);

    void showSavedToPhone();

    /**
     * Receives the raw list of DialogPopupOption entries built by the presenter.
     */
    void showOptionsDialog(ArrayList options);
}
