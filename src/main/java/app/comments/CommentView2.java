/*
 * Declares what the comment editor screen must provide to its presenter: setting up the composer,
 * enabling text and reactions per area and category, and showing drafts, mentions, media, results
 * and errors. It also reports the current text, mentions, images, attachment ids and upload state,
 * which are used when saving drafts and sending.
 */
package app.comments;

import base.BaseView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface CommentView2 extends BaseView {

    void setupListeners();

    void setIsNewComment(boolean isNew);

    void setAvatar(String sessionId);

    void setUserInfo(String fullName, String image);

    void resetReaction();

    /**
     * Called in initView and again whenever the model reports a newly chosen area.
     */
    void setCommentsEnabled(CompanyArea area, Category category);

    void setReactionsEnabled(CompanyArea area, Category category);

    void hideReactions();

    void showDraft(Draft draft);

    void showDraftSaved();

    void showLoadingView();

    void errorService(HappyException e);

    void showMentionList(ArrayList mentions);

    void showEditedComment(Comment comment);

    void showReaction(Reaction reaction);

    void setText(String text);

    void showComment(Comment comment, boolean isBirthday);

    void showMedia(ArrayList images, ArrayList videos);

    void showEmptyDraft();

    void showUploadingMessage();

    void hideKeyboard();

    void showPublicBadge();

    String getAttachmentIds();

    ArrayList getImages();

    String getText();

    boolean isUploading();

    ArrayList getMentions();
}
