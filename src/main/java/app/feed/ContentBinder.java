/*
 * Declares one binding method for each kind of feed content, such as poll, photo, video, event,
 * document, link or card. Each method draws into the RelativeLayout it is given, and bindExternal
 * also receives the ExternalContent to show. Four methods, showEmpty, hide, reset and clear, take
 * no arguments and work without a target layout.
 */
package app.feed;

import android.widget.RelativeLayout;

import com.valtevel.woworker.beans.ExternalContent;

public interface ContentBinder {

    void bindPoll(RelativeLayout wrapper);

    void bindPhoto(RelativeLayout wrapper);

    void bindGallery(RelativeLayout wrapper);

    void bindVideo(RelativeLayout wrapper);

    void bindEvent(RelativeLayout wrapper);

    void bindSurvey(RelativeLayout wrapper);

    void bindAudio(RelativeLayout wrapper);

    void bindDocument(RelativeLayout wrapper);

    void bindLink(RelativeLayout wrapper);

    void bindFile(RelativeLayout wrapper);

    void bindAlbum(RelativeLayout wrapper);

    void bindCard(RelativeLayout wrapper);

    void bindExternal(RelativeLayout wrapper, ExternalContent data);

    void bindText(RelativeLayout parent);

    void bindImage(RelativeLayout parent);

    void bindNote(RelativeLayout parent);

    void bindContent(RelativeLayout wrapper);

    void showEmpty();

    void hide();

    void reset();

    void clear();
}
