/*
 * Runs the notes screen in one of two modes, chosen from the intent. In period mode a
 * UserPeriodComplete was passed and the text being edited is its evaluator notes; in ticket mode
 * the text is a ticket level's observations. The constructor attaches itself to the model, reads
 * the intent, applies the toolbar color and title, and fills in the starting text, taking it from
 * the cached period JSON in period mode. Saves go to the model, and its responses replace the held
 * period or ticket and show the text again. returnResult, checkEditable, hasUnsavedChanges and
 * saveNotes tell the modes apart by whether userPeriodComplete is null.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

class AddNotesPresenterImpl implements AddNotesPresenter {
    private final AddNotesModel model;
    private final AddNotesView view;
    private ResponseTicketItem ticketItem;
    private int color;
    private int levelId;
    private LevelTicket levelTicket;
    private UserPeriodComplete userPeriodComplete;

    public AddNotesPresenterImpl(AddNotesView view, Intent extras) {
        this.view = view;

        model = new AddNotesModelImpl(view.getContext());
        model.attachPresenter(this);

        readIntent(extras);
        // The color must be applied before showNotes, which paints the toolbar with it.
        view.setNoteCount(color);

        if (userPeriodComplete != null) {
            view.showNotes(userPeriodComplete.getEvaluatedName());
            String cachedData = model.getCachedNotes(String.valueOf(userPeriodComplete.getId()));
            // In period mode with no cached JSON, no starting text is set.
            if (!TextUtils.isEmpty(cachedData)) {
                try {
                    // If parsing throws, the period from the intent is kept and is still checked
                    // below.
                    userPeriodComplete = JsonResponseParser.parseUserPeriodComplete(cachedData);
                } catch (HappyException e) {
                    AppLogger.logException("AddNotesPresenter", "json parse", e);
                }
                // Cached notes are shown only for a period with status 1; otherwise the field is
                // left as it was.
                if (userPeriodComplete.getStatus() == 1) {
                    showNotes(userPeriodComplete.getEvaluatorNotes());
                }
            }
        } else {
            // Ticket mode needs the level_ticket extra, because its name and observations are read
            // here.
            view.showNotes(levelTicket.getName());
            showNotes(levelTicket.getObservations());
        }
    }

    private void showNotes(String messages) {
        view.showMessage(messages);
    }

    private void readIntent(Intent extras) {
        if (extras.getExtras() != null) {
            if (extras.hasExtra("user_period_complete")) {
                // Period mode uses a fixed color; ticket mode takes the color from the extras and
                // falls back to a resource color.
                userPeriodComplete = (UserPeriodComplete) extras.getSerializableExtra("user_period_complete");
                Context context = view.getContext();
                color = context.getResources().getColor(R.color.light_green);
            } else {
                color = extras.getIntExtra("color", view.getContext().getResources().getColor(R.color.bg_mainhome));
                ticketItem = (ResponseTicketItem) extras.getSerializableExtra("response_ticket_item");
                levelTicket = (LevelTicket) extras.getSerializableExtra("level_ticket");
                // Remembers which level is being edited, so the same level can be found again in
                // the ticket returned after saving.
                levelId = levelTicket.getId();
            }
        }
    }

    private LevelTicket findLevelTicket(int levelId) {
        // falls back to the first level when no level has the given id
        LevelTicket levelTicket = null;
        // If several levels share the id, the last one found is kept; the fallback below needs a
        // non-empty level list.
        for (LevelTicket l : ticketItem.getTicket().getLevels()) {
            if (l.getId() == levelId) {
                levelTicket = l;
            }
        }
        if (levelTicket == null) {
            levelTicket = ticketItem.getTicket().getLevels().get(0);
        }

        return levelTicket;
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean cancellable) {
        view.showLoading(message);
    }

    @Override
    public void onTicketItemSaved(ResponseTicketItem item) {
        Context context = view.getContext();
        Toast.makeText(context, AppSession.getSessionString("SAVED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
        ticketItem = item;
        // The returned ticket replaces the held one and its observations are shown, so
        // hasUnsavedChanges compares against the saved text from then on.
        levelTicket = findLevelTicket(levelId);
        showNotes(levelTicket.getObservations());
    }

    @Override
    public void onNotesSaved(UserPeriodComplete userPeriodComplete) {
        Context context = view.getContext();
        Toast.makeText(context, AppSession.getSessionString("SAVED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
        this.userPeriodComplete = userPeriodComplete;
        // Keeping the returned period means later change checks and saves use the server's notes
        // and id.
        showNotes(userPeriodComplete.getEvaluatorNotes());
    }

    @Override
    public void returnResult() {
        // Only ticket mode sets a result; period mode leaves without one.
        if (userPeriodComplete == null) {
            view.showTicket(ticketItem, levelTicket);
        }
    }

    @Override
    public void checkEditable() {
        // Only ticket levels can be locked: a canEditObservations of 0 locks the field, and the
        // hint changes only when there are no observations to show.
        if (userPeriodComplete == null && levelTicket.getCanEditObservations() == 0) {
            view.clearNotes();
            if (TextUtils.isEmpty(levelTicket.getObservations())) {
                view.showNoteTitle(AppSession.getSessionString("NOT_NOTES_YET"));
            }
        }
    }

    @Override
    public boolean hasUnsavedChanges() {
        if (userPeriodComplete != null) {
            // For example, with saved notes "abc" and the field holding "abc " this returns true;
            // a null saved value always counts as changed, because equals(null) is false.
            return !view.getNoteText().equals(userPeriodComplete.getEvaluatorNotes());
        } else {
            return !view.getNoteText().equals(levelTicket.getObservations());
        }
    }

    @Override
    public void saveNotes() {
        if (userPeriodComplete != null) {
            model.updateNotes(userPeriodComplete.getId(), view.getNoteText());
        } else {
            // The ticket's own level id and the edited level's id are sent separately; levelId
            // comes from the level ticket in the intent.
            model.createNotes(ticketItem.getTicket().getGuid(), view.getNoteText(), ticketItem.getTicket().getLevelId(), levelId, true);
        }
    }
}
