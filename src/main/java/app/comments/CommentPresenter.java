/*
 * Declares the presenter of the comment editor. It receives screen arguments and user actions from
 * the view, and the model calls back into it with loaded comments, refreshed mentions, area
 * changes, errors and loading completion.
 */
package app.comments;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface CommentPresenter {

    void initView();

    void readArguments(Bundle arguments);

    void resetComment();

    void loadDraft();

    void saveComment();

    void onCommentLoaded(Comment comment);

    void setMentions(ArrayList mentions);

    void showMentions();

    void onAreaSelected(CompanyArea area);

    void errorService(HappyException e);

    void finishLoading();

    void attachUri(Uri uri);

    void onReactionSelected(Reaction emoticon);

    void onSendClicked();

    void submitComment();
}
