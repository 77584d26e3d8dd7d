/*
 * Callback and state contract for the story editor that StoryInteractor drives: it exposes the
 * form's current values (story, status, poll, privacy, attachments) and receives loading, result
 * and error events.
 */
package app.story;

import android.content.Intent;

import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util3.MentionsController;

public interface StoryView {

    boolean isPublished();

    void setTitle(String title);

    Story getStory();

    boolean isAnonymous();

    boolean hasPoll();

    boolean isEditing();

    ArrayList getAttachments();

    MentionsController getMediaType();

    int getPhotoCount();

    String getGroupId();

    /**
     * StoryInteractor calls this for a non-null loaded story and showEmptyStory for a null one.
     */
    void showStory(Story story);

    void clearFields();

    void resetForm();

    void setSaving(boolean saving);

    boolean isValid();


    /**
     * StoryInteractor passes false for cancellable while a story is being sent.
     */
    void startLoading(String message, boolean cancellable);

    void finishLoading();

    /**
     * StoryInteractor calls finishLoading before this on a failed story request.
     */
    void errorService(HappyException e);

    void startActivityForIntent(Intent intent);

    void onSendFinished();

    void hidePreview();

    void setLoading(boolean loading);

    void showDraft(Draft draft);

    void showDialog();

    void showEmptyStory();

    void showSaveDraftDialog();

    void setStatus(Status status);

    void onBackPressed();

    void setAttachments(ArrayList attachments);

    void setDescription(String description);

    Status getStatus();

    void setPrivacy(PublicationTarget privacy);

    PublicationTarget getPrivacy();

    Poll getPoll();

    void hideProgress();

    void setText(String key, String value);

    void showPoll(Poll poll);
}
