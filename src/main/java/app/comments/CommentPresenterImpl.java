/*
 * Drives the comment editor between CommentView2 and a CommentModelImpl that it creates itself.
 * readArguments must run first, because initView, loadDraft, saveComment and submitComment all
 * read the stored story; initView then resolves area and category and configures the view. The
 * selected reaction, area, category and mentions are kept here and reused when building drafts and
 * when submitting. A comment passed in the arguments switches the screen into edit mode, in which
 * no draft is loaded or saved.
 */
package app.comments;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.util3.AppSession;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class CommentPresenterImpl implements CommentPresenter {

    private final CommentView2 view;
    private final CommentModel model;

    private Comment comment;
    private Story story;
    private ArrayList mentions;
    private Reaction reaction;
    private CompanyArea area;
    private Category category;
    private boolean isPublic;
    private String parentId;

    public CommentPresenterImpl(CommentView2 commentView) {
        this.view = commentView;
        this.model = new CommentModelImpl(commentView.getContext());
        // The model needs this back reference to deliver later results such as refreshed mentions
        // and sent comments.
        this.model.setPresenter(this);
    }

    @Override
    public void initView() {

        if (isPublic) {
            view.showPublicBadge();
        }

        area = model.getCompanyArea(story);
        category = model.getCategory(story.getCategoryId(), story.getCategoryType());
        view.showLoadingView();
        // Returns the cached mentions at once; a refreshed list may later replace them through
        // setMentions.
        mentions = model.getMentions();
        ResponseLogin user = model.getUserData();

        view.setUserInfo(user.getFullName(), user.getImage());
        view.setAvatar(user.getSessionId());
        // The comment counts as new when none was passed in or the one being edited has no
        // reaction.
        view.setIsNewComment(comment == null || comment.getReaction() == null);
        view.resetReaction();
        view.hideReactions();
        view.setupListeners();
        view.setCommentsEnabled(area, category);
        view.setReactionsEnabled(area, category);

        if (comment != null) {
            view.showEditedComment(comment);
            reaction = comment.getReaction();
        }

    }

    @Override
    public void resetComment() {
        view.showError("");
    }

    @Override
    public void readArguments(Bundle data) {
        if (data != null) {
            comment = (Comment) data.getSerializable("comment");
            story = (Story) data.getSerializable("post");
            isPublic = data.getBoolean("ispublic", false);
            // A missing parent id becomes an empty string, which then forms part of the draft key.
            parentId = data.getString("parent_id", "");
        }
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void loadDraft() {

        Draft draft = model.getDraft(story.getId(), parentId);

        // A draft is offered only when composing, not when editing. It is removed once shown, so
        // it persists again only if saveComment stores a new one.
        if (draft != null && comment == null) {
            view.showDraft(draft);
            model.deleteDraft(story.getId(), parentId);
        } else {
            view.showEmptyDraft();
        }

    }

    @Override
    public void saveComment() {
        // When an existing comment is being edited, its media is shown and no draft is saved.
        handleComment(comment);
    }

    @Override
    public void onCommentLoaded(Comment comment) {

        handleComment(comment);

        // The birthday flag needs both the model setting and a story category type of 21.
        boolean birthdayMessageEnabled = model.isBirthdayEnabled()
                && story.getCategoryType() == 21;

        view.showComment(comment, birthdayMessageEnabled);

    }

    @Override
    public void showMentions() {
        if (mentions != null) {
            view.showMentionList(mentions);
        }
    }

    @Override
    public void setMentions(ArrayList mentions) {
        this.mentions = mentions;
    }

    @Override
    public void onAreaSelected(CompanyArea area) {
        this.area = area;
        view.setCommentsEnabled(this.area, category);
        view.setReactionsEnabled(this.area, category);
    }

    @Override
    public void attachUri(Uri shareUrl) {
        String msg = view.getText();
        // With no reaction and empty text, the URI replaces the field and the keyboard closes.
        // Otherwise it is appended after a space, so "hi" becomes "hi " followed by the URI.
        if (reaction == null && TextUtils.isEmpty(msg)) {
            view.setText(shareUrl.toString());
            view.hideKeyboard();
        } else {
            view.setText(msg + " " + shareUrl);
        }
    }

    @Override
    public void onReactionSelected(Reaction emoticon) {
        this.reaction = emoticon;
        view.showReaction(emoticon);
    }

    @Override
    public void onSendClicked() {
        // Upload in progress is checked before emptiness, so a pending upload shows the uploading
        // message even when the comment is empty.
        if (view.isUploading()) {
            view.showUploadingMessage();
        } else if (isCommentEmpty()) {
            view.showAlert(AppSession.getSessionString("ERROR"), AppSession.getSessionString("ERROR_SEND_COMMENT"));
        } else {
            view.hideKeyboard();
        }
    }

    @Override
    public void submitComment() {

        String reaction_id = null;
        if (reaction != null) {
            reaction_id = reaction.getId();
        }

        String comment = view.getText();

        // If either area or category is missing, both parts are sent unchanged. Otherwise the text
        // is dropped when the area or category disables comments, and the reaction is dropped when
        // either disables reactions.
        if (area != null && category != null) {
            if (!area.isInteractiveComment() || !category.isCommentsEnabled()) {
                comment = null;
            }
            if (!area.isInteractiveReaction() || !category.isReactionsEnabled()) {
                reaction_id = null;
            }
        }

        // Empty for a new comment; set to the existing comment's id when editing.
        String commentId = "";

        if (this.comment != null) {
            commentId = this.comment.getCommentId();
        }

        // Empty text is sent as null, so a reaction-only comment carries no text.
        model.sendComment(commentId, story.getId(), reaction_id, TextUtils.isEmpty(comment) ? null : comment, view.getMentions(), parentId,
                story.isEvent(), story.getIdEventDate(), view.getImages(), view.getAttachmentIds());

    }

    private boolean isCommentEmpty() {
        // Empty means no images, no attachment ids, no text and no reaction; any one of these is
        // enough to allow sending.
        return view.getImages().isEmpty()
                && TextUtils.isEmpty(view.getAttachmentIds())
                && TextUtils.isEmpty(view.getText())
                && reaction == null;
    }

    private void handleComment(Comment comment) {
        if (comment != null) {
            view.showMedia(comment.getImages(), comment.getVideos());
        } else {
            Draft draft = buildDraft();
            model.saveDraft(draft, story.getId(), parentId);
            view.showDraftSaved();
        }
    }

    private Draft buildDraft() {
        Draft draft = new Draft();
        draft.setComment(view.getText());
        draft.setMentions(view.getMentions());
        draft.setReaction(reaction);
        return draft;
    }

}
