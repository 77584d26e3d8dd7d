/*
 * Screen contract for composing or editing a story: the caller toggles editable, send, post and
 * read-only states, fills in text, drafts, attachments, previews and counters, and reports errors
 * through it. Extends BaseView.
 */
package app.story;

import base.BaseView;

import android.widget.MultiAutoCompleteTextView;

import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.share2.ShareContent;

public interface StoryEditView extends BaseView {

    void setEditable(boolean editable);

    void setSendEnabled(boolean b);

    void clearText();

    void setCanPost(boolean status);

    void setReadOnly(boolean yes);

    void showStatus(Status status);

    void showTextStatus(String status, boolean keepAsDraft);


    void showProgress();

    void showLoading(String message);

    void hideKeyboard();

    /**
     * Exposes the mention input widget itself, so callers can read or change its text directly.
     */
    MultiAutoCompleteTextView getMentionField();

    void showAttachments(ArrayList attachments);

    void showHint(String hint);

    void showDraftContent(Draft draft);

    void setPhotoVisible(boolean b);

    void setMentionsAdapter(ShareContent controller);

    void showLabel(String message);

    /**
     * Receives the URL together with its parsed preview response and a community string for a
     * preview dialog.
     */
    void showPreviewDialog(String url, ResponsePreview json, String community);

    void setFlags(boolean hasPoll, boolean isAnonymous);

    void setText(String s);

    void setCounter(int charCount);

    void showStoryWithTitle(Story story, String draftTitle);

    void showStoryPreview(Story myStory);

    void showGeneralError(String message);

    void showTextAt(String comment, int position);

    void errorService(HappyException e);

    /**
     * Returns the photo view so callers can work with it directly.
     */
    AddPhotoView getPhotoView();
}
