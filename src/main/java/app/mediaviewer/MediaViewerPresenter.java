/*
 * Presenter contract between the media viewer fragment and its email model. The fragment forwards
 * taps and dialog choices here, and the model reports loading, success and errors back through it.
 */
package app.mediaviewer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface MediaViewerPresenter
{
    void loadMedia();

    void showStatus(String text);

    void restoreArguments(Bundle arguments);

    void sendEmail(Document document, String to, String body);

    void download(Document document);

    void errorService(HappyException error);

    Document getDocument();

    void finishLoading();

    void showOptions(View view);

    /**
     * Activity of the current view, which the model uses to start downloads.
     */
    Activity getActivity();

    void saveToPhone();

    void setFile(MultimediaFile file);

    void checkVideoDownload(String videoUrl);

    void onEmailSent(String title, String message);

    void openInApp();

    boolean isMultimediaMissing();
}
