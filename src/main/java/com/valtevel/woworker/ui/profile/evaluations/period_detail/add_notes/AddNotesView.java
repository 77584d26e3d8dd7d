/*
 * Declares the display contract a notes screen implements, so its presenter can show a ticket with
 * its level, note text, a note count, loading states and service errors, and can read back or
 * clear the typed note.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import base.BaseView;

import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface AddNotesView extends BaseView {

    void showMessage(String message);

    void showLoading(String message);

    void showNoteTitle(String title);

    void showTicket(ResponseTicketItem ticket, LevelTicket level);

    void showNotes(String notes);

    void errorService(HappyException ex);

    void setNoteCount(int notesCount);

    String getNoteText();

    void clearNotes();
}
