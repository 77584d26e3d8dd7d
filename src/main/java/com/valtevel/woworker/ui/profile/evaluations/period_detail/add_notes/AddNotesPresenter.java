/*
 * Called by the model with saved results, failures and progress, and by the activity to save,
 * detect unsaved changes, lock read-only notes and set the result.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface AddNotesPresenter {
    void onTicketItemSaved(ResponseTicketItem item);

    void onNotesSaved(UserPeriodComplete userPeriodComplete);

    void saveNotes();

    void returnResult();

    void checkEditable();

    boolean hasUnsavedChanges();

    void errorService(HappyException ex);

    void finishLoading();

    void startLoading(String message, boolean cancellable);
}
