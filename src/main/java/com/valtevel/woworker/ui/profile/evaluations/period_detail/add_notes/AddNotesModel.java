/*
 * Data operations for notes: create ticket notes, update period notes, read cached period JSON and
 * attach the receiving presenter.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

interface AddNotesModel {
    void createNotes(String guid, String text, int levelId, int levelTicketId, boolean needsResult);

    void updateNotes(int userPeriodId, String text);

    String getCachedNotes(String userPeriodId);

    void attachPresenter(AddNotesPresenter presenter);
}
