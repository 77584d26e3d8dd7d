/*
 * Presenter for a ticket detail screen. restoreState reads which ticket to show from a Bundle, and
 * clearFields loads it through the DetailTicketInteractor held in model. The model answers through
 * the TicketDetailView callbacks, and each loaded ticket goes through refreshTicketView, which
 * switches the comment and swipe controls and builds or updates the TicketDetailAdapter.
 * handleClick turns the ticket's action ids into popup options; their handlers show dialogs and
 * then call model.showWorkers or showAssignable with a numeric action code. Most methods share
 * ticketResponse, ticketType and selectedLevel, so restoreState and then clearFields must run
 * before anything that reads the ticket.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import app.popup.ActionOption;
import app.share.ShareConfirmListener;
import app.tag.TaggedValue;
import app.ticket.TicketCategoryPresenter;
import app.tickets.TicketActionsView;
import app.tickets.TicketDetailView;
import app.tickets.TicketOptionsView;
import app.useroption.OptionHolder;
import app.useroption.OptionsDialogDelegate;
import app.util3.AppLogger;
import app.util3.AppSession;
import ui.datetext.DateUtils;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.AssignableTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.dto.response.ResponseCheckSignStatus;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.dto.response.ResponseInitDigitalSign;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.dto.response.ResponseVerifierInfoUser;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import ticket2.TicketDocuments;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as the detail presenter, the comment listener and the share listener, so
 * getCommentView and getAttachments both return this same instance.
 */
class TicketDetailPresenter implements TicketDetailView, CommentView.CommentViewListener, ShareConfirmListener, TicketOptionsView {
    /**
     * Interactor built in the constructor; every load result and action outcome comes back through
     * this class's TicketDetailView overrides.
     */
    private final TicketActionsView model;
    private final DetailTicketView view;
    /**
     * Latest ticket item from the model, replaced by each load callback; many methods call
     * getTicket() on it without a check, so they must only run after a load has stored it.
     */
    private ResponseTicketItem ticketResponse;
    /**
     * Key for every model request, taken in restoreState from the "identifier" extra or from the
     * serialized ticket.
     */
    private String ticketGuid;

    /**
     * Holds the digitalStatus of the last requestAction call that passed its checks;
     * getTicketUsername returns it as text for category type 10.
     */
    private int actionType;
    private TicketDetailAdapter detailAdapter;

    /**
     * True only when restoreState found an "identifier" extra; then selectDefaultLevel matches the
     * ticket's own level id and canApprove returns true.
     */
    private boolean hasIdentifier = false;

    // 1001 when opened for a ticket of type 10, otherwise 1002
    private int ticketType;
    /**
     * -1 means no level was given; otherwise it comes from the "option" extra or from the
     * serialized ticket, and it is passed to findTicketItem and loadTicket and returned by
     * getTicketStatus.
     */
    private int levelId = -1;

    /**
     * Set once a details or actions load arrives, even when it carried no guid; isCommentEnabled
     * reports it.
     */
    private boolean ticketLoaded = false;
    private ResponseLogin userData;
    /**
     * Set by showGenericFields, but markFieldsWithValues turns it back to false as soon as any
     * field already has values.
     */
    private boolean hasFields = false;
    private ResponseGenericFields genericFields;
    private LevelTicket selectedLevel;

    /**
     * Default theme color, replaced in restoreState by the "color" extra and passed to the adapter
     * and to every dialog.
     */
    private int themeColor = AppUtils.primaryColor;
    private boolean fieldsHaveValues = false;
    /**
     * The ticket object whose first message was already moved into lastMessage, so a later refresh
     * of the same object does not remove a second message.
     */
    private Ticket splitTicket;

    /**
     * Standard Constructor
     *
     * @param view Ticket detail
     */
    public TicketDetailPresenter(DetailTicketView view) {
        // The model is built from the view's activity and then gets this presenter attached, so
        // its callbacks have a target before any request is made.
        this.view = view;
        model = new DetailTicketInteractor(view.getActivity());
        model.attachView(this);
    }

    /**
     * Scans the ticket's actions for id 18; the result is passed to the adapter as its cancel
     * flag.
     */
    private boolean hasCancelAction(Ticket ticket) {
        for (ActionTicket action : ticket.getActions()) {
            if (action.getId() == 18) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps action ids to an OptionHolder that binds an ActionOption to its handler method. Id 18
     * and any id outside 0 to 17, 19 and 20 have no entry, so handleClick leaves those actions out
     * of the popup. A new map is built on each call, so the titles and extras handleClick sets
     * apply only to that popup.
     */
    private HashMap buildPopupOptions() {
        return new HashMap<Integer, OptionHolder>() {
            {
                put(0, new OptionHolder(new PopupOption(ActionOption.OPTION_DELETE, "",
                    "", "", themeColor), ActionOption.OPTION_DELETE, null, TicketDetailPresenter.this::deleteTicketAction));
                put(1, new OptionHolder(new PopupOption(
                    ActionOption.OPTION_CLOSE_REJECTED, "", "", "", themeColor), ActionOption.OPTION_CLOSE_REJECTED, null, TicketDetailPresenter.this::closeRejectedAction));
                put(2, new OptionHolder(new PopupOption(ActionOption.OPTION_CLOSE_SOLVED, "", "", "", themeColor), ActionOption.OPTION_CLOSE_SOLVED, null, TicketDetailPresenter.this::closeSolvedAction));
                put(3, new OptionHolder(new PopupOption(ActionOption.OPTION_CLOSE_SOLVED_READ, "", "", "", themeColor), ActionOption.OPTION_CLOSE_SOLVED_READ, null, TicketDetailPresenter.this::closeSolvedReadAction));
                put(4, new OptionHolder(new PopupOption(ActionOption.OPTION_REOPEN, "", "", "", themeColor), ActionOption.OPTION_REOPEN, null, TicketDetailPresenter.this::reopenAction));
                put(5, new OptionHolder(new PopupOption(ActionOption.OPTION_TRANSFER, "", "", "", themeColor), ActionOption.OPTION_TRANSFER, null, TicketDetailPresenter.this::transferAction));
                put(6, new OptionHolder(new PopupOption(ActionOption.OPTION_SEND_UP, "", "", "", themeColor), ActionOption.OPTION_SEND_UP, null, TicketDetailPresenter.this::sendUpAction));
                put(7, new OptionHolder(new PopupOption(ActionOption.OPTION_SEND_DOWN, "", "", "", themeColor), ActionOption.OPTION_SEND_DOWN, null, TicketDetailPresenter.this::sendDownAction));
                put(8, new OptionHolder(new PopupOption(ActionOption.OPTION_SEND_WARNING, "", "", "", themeColor), ActionOption.OPTION_SEND_WARNING, null, TicketDetailPresenter.this::sendWarningAction));
                put(9, new OptionHolder(new PopupOption(ActionOption.OPTION_ASSIGN, "", "", "", themeColor), ActionOption.OPTION_ASSIGN, null, TicketDetailPresenter.this::assignAction));
                put(10, new OptionHolder(new PopupOption(ActionOption.OPTION_CALENDAR, "", "", "", themeColor), ActionOption.OPTION_CALENDAR, null, TicketDetailPresenter.this::calendarAction));
                put(11, new OptionHolder(new PopupOption(ActionOption.OPTION_COMPARE, "", "", "", themeColor), ActionOption.OPTION_COMPARE, null, TicketDetailPresenter.this::compareAction));
                put(12, new OptionHolder(new PopupOption(ActionOption.OPTION_EDIT_DOCS, "", "", "", themeColor), ActionOption.OPTION_EDIT_DOCS, null, TicketDetailPresenter.this::editDocsAction));
                put(13, new OptionHolder(new PopupOption(ActionOption.OPTION_EDIT_USER_DOCS, "", "", "", themeColor), ActionOption.OPTION_EDIT_USER_DOCS, null, TicketDetailPresenter.this::editUserDocsAction));
                put(14, new OptionHolder(new PopupOption(ActionOption.OPTION_SEND_TO, "", "", "", themeColor), ActionOption.OPTION_SEND_TO, null, TicketDetailPresenter.this::sendToAction));
                put(15, new OptionHolder(new PopupOption(ActionOption.OPTION_RETURN, "", "", "", themeColor), ActionOption.OPTION_RETURN, null, TicketDetailPresenter.this::returnAction));
                put(16, new OptionHolder(new PopupOption(ActionOption.OPTION_CANCEL, "", "", "", themeColor), ActionOption.OPTION_CANCEL, null, TicketDetailPresenter.this::cancelAction));
                put(17, new OptionHolder(new PopupOption(ActionOption.OPTION_DEFAULT, "", "", "", themeColor), ActionOption.OPTION_DEFAULT, null, TicketDetailPresenter.this::defaultAction));
                put(19, new OptionHolder(new PopupOption(ActionOption.OPTION_CLOSE_TICKET, "", "", "", themeColor), ActionOption.OPTION_CLOSE_TICKET, null, TicketDetailPresenter.this::closeTicketAction));
                put(20, new OptionHolder(new PopupOption(ActionOption.OPTION_RETURN_MANAGER, "", "", "", themeColor), ActionOption.OPTION_RETURN_MANAGER, null, TicketDetailPresenter.this::returnManagerAction));
            }
        };
    }



    /**
     * Linear search that returns the first action with this id, or null when none matches, so
     * callers must check for null; the loaded ticket must not be null.
     */
    private ActionTicket findActionById(int id) {
        for (ActionTicket actionTicket : ticketResponse.getTicket().getActions()) {
            if (actionTicket.getId() == id) return actionTicket;
        }
        return null;
    }

    /**
     * Returns the ticket's actions except those with ids 13, 14 and 16
     * @return list filtered actions
     */
    private ArrayList getAvailableActions() {
        // Returns an empty list when no ticket is loaded. For example, a ticket whose only actions
        // are 13 and 16 also gives an empty list, which makes isAssigned false for type 1001.
        ArrayList result = new ArrayList<>();
        if (ticketResponse.getTicket() != null) {
            for (ActionTicket action : ticketResponse.getTicket().getActions()) {
                if (action.getId() != 13 && action.getId() != 14 && action.getId() != 16) {
                    result.add(action);
                }
            }
        }

        return result;
    }





    /**
     * showWorkers and showAssignable take a list, so the single current ticket is wrapped in a
     * one-element list.
     */
    private ArrayList<Ticket> wrapTicketList() {
        ArrayList<Ticket> wrapperTickets = new ArrayList<>();
        wrapperTickets.add(ticketResponse.getTicket());
        return wrapperTickets;
    }

    /**
     * Keeps the last level whose id matches and falls back to the first level when none does; for
     * example, a levelId of -1 selects levels.get(0). The levels list must not be empty, or get(0)
     * throws IndexOutOfBoundsException.
     */
    private LevelTicket findLevelById(int levelId) {
        LevelTicket currentLevel = null;
        for (LevelTicket level : ticketResponse.getTicket().getLevels()) {
            if (level.getId() == levelId) {
                currentLevel = level;
            }
        }

        if (currentLevel == null) {
            currentLevel = ticketResponse.getTicket().getLevels().get(0);
        }

        return currentLevel;
    }

    /**
     * Used after the synchronous lookups in showLevelDialog and hideComment. For a present ticket
     * it picks the level (type 1002) or sends a status-2 request (other types) and then refreshes
     * the view. The return value tells the model whether a ticket was found; getTicket() is called
     * on ticketResponse, so the lookup must not return a null item.
     */
    private boolean applyTicketState() {
        if (ticketResponse.getTicket() != null) {
            view.showMessage(ticketResponse.getTicket().getGuid());
            if (ticketType == 1002) {
                selectDefaultLevel();
            } else {
                requestAction(ticketResponse.getTicket(), null, 2, false);
            }

            refreshTicketView(ticketResponse.getTicket());
        }

        return ticketResponse.getTicket() != null;
    }

    /**
     * With an identifier the ticket's own levelId is matched, falling back to the first level;
     * without one the first level is used directly.
     */
    private void selectDefaultLevel() {
        if (hasIdentifier) {
            selectedLevel = findLevelById(ticketResponse.getTicket().getLevelId());
        } else {
            selectedLevel = ticketResponse.getTicket().getLevels().get(0);
        }
    }

    /**
     * True for any ticketType other than 1001, including 0, which restoreState sets when
     * "type_list" is absent.
     */
    private boolean isNotPersonalType() {
        return ticketType != 1001;
    }

    /**
     * Refresh ticket view and recalculate actions
     *
     * @param ticket ticket to show
     */
    private void refreshTicketView(Ticket ticket) {
        boolean canReply = false;
        boolean canInteract;

        // Type 1001 turns off the comments control; any other type turns it on and counts as able
        // to reply.
        if (ticketType == 1001) {
            view.setCommentsEnabled(false);
        } else {
            view.setCommentsEnabled(true);
            canReply = true;
        }


        // Swipe is enabled only when all of these hold: comment blocks are not hidden, interaction
        // is enabled in the user config, the status is neither 3 nor 4, a 1001 ticket allows
        // interaction, and for 1002 the selected level allows creation. For example, a 1002 ticket
        // with status 2 but a level whose canCreate is 0 gets no swipe. userData must be set and,
        // for 1002, selectedLevel must not be null.
        if (ticket.getHideBlockComments() != 1 &&  userData.getConfig().isInteractiveEnabled() && ticket.getIdStatus() != 3  && ticket.getIdStatus() != 4
                && (ticketType != 1001 || ticketResponse.getTicket().getCanInteractive() != 0)
                && (ticketType != 1002 || selectedLevel.getCanCreate() != 0)) {
            this.view.setSwipeEnabled(true);
            canInteract = true;
        } else {
            this.view.setSwipeEnabled(false);
            canInteract = false;
        }

        // The actions area stays visible if either replying or interacting is allowed.
        this.view.setActionsVisible(canReply || canInteract);

        // The newest message is split off once per ticket object: messages [m1, m2, m3] become
        // lastMessage m1 and list [m2, m3]. Refreshing the same object again, as showLevelSelector
        // does, leaves the list alone, while a newly loaded ticket object is split again.
        if (ticket != splitTicket && ticket.getMessages().size() > 0) {
            ticket.setLastMessage(ticket.getMessages().get(0));
            ticket.getMessages().remove(0);
        }
        splitTicket = ticket;

        boolean canCancel = hasCancelAction(ticket);
        TicketDocuments source = new TicketDocuments(ticket);
        // The adapter is created and handed to the view on the first refresh only; later refreshes
        // update it in place, so showFieldValues runs once.
        if (detailAdapter == null) {
            detailAdapter = new TicketDetailAdapter(source, this, view.getActivity(), isNotPersonalType(), selectedLevel,
                this, themeColor, hasFields, canCancel);
            this.view.showFieldValues(detailAdapter);
        } else {
            detailAdapter.updateTicket(source, selectedLevel, hasFields, canCancel);
        }
    }

    @Override
    public void onImageSelected(Uri uri) {

    }

    /**
     * Code 14 goes through showAssignable for type 1001 tickets and through showWorkers for all
     * others.
     */
    private void onSendToTypeConfirmed(DialogInterface dialog, int which) {
        if (ticketType == 1001)
            model.showAssignable(wrapTicketList(), 14, "", -1, "");
        else
            model.showWorkers(wrapTicketList(), 14, "", -1, "");
    }

    /**
     * Each handler gets the Bundle built in handleClick, whose "title" holds the action's label;
     * the handlers that need no title ignore it.
     */
    private void closeRejectedAction(Bundle extra) {
        showCommentInput(extra.getString("title"));
    }

    private void transferAction(Bundle extra) {
        showManagedAction(extra.getString("title"));
    }

    private void calendarAction(Bundle extra) {
        openTicketInfo();
    }

    private void compareAction(Bundle extra) {
        showSummary();
    }

    private void editDocsAction(Bundle extra) {
        requestSignature();
    }

    private void editUserDocsAction(Bundle extra) {
        requestEditDocs();
    }

    private void sendToAction(Bundle extra) {
        confirmSendTo(extra.getString("title"));
    }

    private void returnAction(Bundle extra) {
        confirmReturnAction(extra.getString("title"));
    }

    private void closeTicketAction(Bundle extra) {
        confirmCloseTicket(extra.getString("title"));
    }

    private void returnManagerAction(Bundle extra) {
        confirmReturnTicket(extra.getString("title"));
    }

    private void closeSolvedAction(Bundle extra) {
        renameAttachments(extra.getString("title"));
    }

    private void closeSolvedReadAction(Bundle extra) {
        openFilePicker();
    }

    private void reopenAction(Bundle extra) {
        confirmOpenAction(extra.getString("title"));
    }

    private void sendUpAction(Bundle extra) {
        showType6Dialog(extra.getString("title"));
    }

    private void sendDownAction(Bundle extra) {
        showAttachmentDialog(extra.getString("title"));
    }

    private void deleteTicketAction(Bundle extra) {
        confirmCloseAction(extra.getString("title"));
    }

    private void sendWarningAction(Bundle extra) {
        showType8Dialog(extra.getString("title"));
    }

    private void assignAction(Bundle extra) {
        showAssignDialog(extra.getString("title"));
    }

    private void defaultAction(Bundle extra) {
        showCalendar();
    }

    private void cancelAction(Bundle extra) {
        confirmCancelAction(extra.getString("title"));
    }

    /**
     * Reached from confirmCloseAction's choice dialog and sends code 0.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        model.showWorkers(wrapTicketList(), 0, "", -1, "");
    }

    /**
     * Asks for a comment before transferring the ticket.
     *
     * @param message message to show
     */
    public void showManagedAction(String message) {
        // The flag true is passed to showActionButton; the lambda gets the dialog's input view and
        // passes it to submitType5.
        view.showActionButton(message, AppSession.getSessionString("SURE_TO_MANAGED_ACTION"),
            themeColor, true, view -> submitType5(view));
    }

    /**
     * Only an EditText input is read; any other view makes this a no-op. The typed text goes out
     * with code 5.
     */
    private void submitType5(View text) {
        if (text instanceof EditText) {
            String editedText = ((EditText) text).getText().toString();
            model.showWorkers(wrapTicketList(), 5, editedText, -1, "");
        }
    }

    public void showAssignDialog(String title) {
        // Dialog kind 1 lists the ticket's assignable users; the chosen entry and the list dialog
        // go to confirmAssign.
        view.showOptionsDialog(1, title, ticketResponse.getTicket().getAssignableUsers(), themeColor,
            (workerSelected, dialog) -> confirmAssign(title, workerSelected, dialog));
    }

    private void confirmAssign(String title, Object workerSelected, AlertDialog dialog) {
        // Entries must be AssignableTicket objects or the cast throws. The user's name is put into
        // the SURE_TO_ASSIGN text with replaceXxxPlaceholder.
        AssignableTicket item = (AssignableTicket) workerSelected;

        view.showConfirmDialog(title, AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("SURE_TO_ASSIGN"), item.getUsername()),
            (dialog2, which) -> assignTicketConfirmed(dialog, item, dialog2, which));
    }

    private void assignTicketConfirmed(AlertDialog dialog, AssignableTicket item, DialogInterface dialog2, int which) {
        // The user list is closed only after the confirmation; the request carries code 9 with the
        // chosen user's id in the fourth argument.
        dialog.dismiss();
        model.showWorkers(wrapTicketList(), 9, "", item.getId(), "");
    }

    public void renameAttachments(String title) {
        // A file picker is shown only when the ticket has more than one filename and category type
        // 4. For example, three filenames in category 4 open the list, while one filename, or any
        // other category, goes straight to a text input that sends code 2.
        if (ticketResponse.getTicket().getFilenames().size() > 1 && ticketResponse.getTicket().getTicketCategoryTypeId() == 4) {
            view.showOptionsDialog(2, AppSession.getSessionString("RENAME_ATTACHMENTS"),
                ticketResponse.getTicket().getFilenames(), themeColor,
                (workerSelected, dialog) -> confirmRenameAttachments(title, workerSelected, dialog));
        } else {
            view.showActionButton(title, AppSession.getSessionString("SURE_TO_MANAGED_ACTION"),
                themeColor, false, view -> submitType2(view));
        }
    }

    private void confirmRenameAttachments(String title, Object workerSelected, AlertDialog dialog) {
        // Filename entries are cast to AssignableTicket. The chosen name fills the rename text,
        // and the usual confirmation text is appended after a blank line.
        AssignableTicket item = (AssignableTicket) workerSelected;

        view.showActionButton(title, AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("SURE_TO_RENAME_ATTACHMENTS"),
            item.getName()) + "\n\n" + AppSession.getSessionString("SURE_TO_MANAGED_ACTION"),
            themeColor, false, view -> renameAttachment(dialog, item, view));
    }

    private void renameAttachment(AlertDialog dialog, AssignableTicket item, View text) {
        // The file list is dismissed first; the request sends code 2 with the typed text and, as
        // its last argument, the chosen file name.
        dialog.dismiss();
        if (text instanceof EditText) {
            String editedText = ((EditText) text).getText().toString();
            model.showWorkers(wrapTicketList(), 2, editedText, -1, item.getName());
        }
    }

    /**
     * Same code 2 as renameAttachment, but with an empty file name, for tickets that skip the file
     * choice.
     */
    private void submitType2(View text) {
        if (text instanceof EditText) {
            String editedText = ((EditText) text).getText().toString();
            model.showWorkers(wrapTicketList(), 2, editedText, -1, "");
        }
    }

    /**
     * Reached only from showComment after a scanned code passes its time and hash checks; sends
     * code 3.
     */
    private void submitType3(View text) {
        if (text instanceof EditText) {
            String editedText = ((EditText) text).getText().toString();
            model.showWorkers(wrapTicketList(), 3, editedText, -1, "");
        }
    }

    public void showType6Dialog(String title) {
        view.showActionButton(title, AppSession.getSessionString("SURE_TO_MANAGED_ACTION"),
            themeColor, false, view -> submitType6(view));
    }

    private void submitType6(View text) {
        if (text instanceof EditText) {
            String editedText = ((EditText) text).getText().toString();
            model.showWorkers(wrapTicketList(), 6, editedText, -1, "");
        }
    }

    public void showAttachmentDialog(String title) {
        view.showActionButton(title, AppSession.getSessionString("SURE_TO_MANAGED_ACTION"),
            themeColor, false, view -> submitType7(view));
    }

    private void submitType7(View text) {
        if (text instanceof EditText) {
            String editedText = ((EditText) text).getText().toString();
            model.showWorkers(wrapTicketList(), 7, editedText, -1, "");
        }
    }

    public void showType8Dialog(String title) {
        view.showActionButton(title, AppSession.getSessionString("SURE_TO_MANAGED_ACTION"),
            themeColor, false, view -> submitType8(view));
    }

    private void submitType8(View text) {
        if (text instanceof EditText) {
            String editedText = ((EditText) text).getText().toString();
            model.showWorkers(wrapTicketList(), 8, editedText, -1, "");
        }
    }

    /**
     * Each entry must be a UserInfo; it is wrapped in a TaggedValue labelled with the user's value
     * so the view can list it and return the original object.
     */
    private ArrayList toUserInfoItems(ArrayList info) {
        ArrayList infoItems = new ArrayList<>();
        for (Object obj : info) {
            UserInfo user = (UserInfo) obj;
            infoItems.add(new TaggedValue(user
                .getValue(), user));
        }

        return infoItems;
    }

    public void showCommentInput(String message) {
        // The flag passed to showActionButton is true only for category type 7; the submitted text
        // goes out with code 1.
        boolean hasParameters = ticketResponse.getTicket().getTicketCategoryTypeId() == 7;
        view.showActionButton(message, AppSession.getSessionString("SURE_TO_MANAGED_ACTION"),
            themeColor, hasParameters, view -> submitCommentText(view));
    }

    private void submitCommentText(View text) {
        if (text instanceof EditText) {
            String editedText = ((EditText) text).getText().toString();
            model.showWorkers(wrapTicketList(), 1, editedText, -1, "");

        }
    }

    public void confirmOpenAction(String message) {
        // Uses a choice dialog rather than a confirm dialog; acceptance sends code 4.
        view.showChoiceDialog(message, AppSession.getSessionString("SURE_TO_MANAGED_ACTION"),
            (dialog, which) -> onOpenConfirmed(dialog, which));
    }

    private void onOpenConfirmed(DialogInterface dialog, int which) {
        model.showWorkers(wrapTicketList(), 4, "", -1, "");
    }

    private void confirmCloseTicket(String message) {
        // Acceptance sends code 19 through showAssignable.
        view.showConfirmDialog(message, AppSession.getSessionString("SURE_TO_CLOSE_TICKET"),
            (dialog, which) -> onCloseConfirmed(dialog, which));
    }

    private void onCloseConfirmed(DialogInterface dialog, int which) {
        model.showAssignable(wrapTicketList(), 19, "", -1, "");
    }

    private void confirmReturnTicket(String message) {
        // Acceptance sends code 20 through showAssignable.
        view.showConfirmDialog(message, AppSession.getSessionString("SURE_TO_RETURN_TICKET"),
            (dialog, which) -> onReturnConfirmed(dialog, which));
    }

    private void onReturnConfirmed(DialogInterface dialog, int which) {
        model.showAssignable(wrapTicketList(), 20, "", -1, "");
    }

    public void openFilePicker() {
        // Only shows the view's no-connection message; no picker is opened here.
        view.showNoConnection();
    }

    public void openTicketInfo() {
        view.showTicket(ticketResponse.getTicket());
    }

    public void confirmCloseAction(String content) {
        // Acceptance goes to onDeleteConfirmed, which sends code 0.
        view.showChoiceDialog(content, AppSession.getSessionString("SURE_TO_MANAGED_ACTION"),
            (dialog, which) -> onDeleteConfirmed(dialog, which));
    }

    public void confirmReturnAction(String content) {
        // Acceptance sends code 15 through showWorkers.
        view.showConfirmDialog(content, AppSession.getSessionString("SURE_TO_MANAGED_ACTION"),
            (dialog, which) -> onSendToConfirmed(dialog, which));
    }

    private void onSendToConfirmed(DialogInterface dialog, int which) {
        model.showWorkers(wrapTicketList(), 15, "", -1, "");
    }

    public void confirmSendTo(String content) {
        // Also reached from refreshTicket; acceptance picks showAssignable or showWorkers for code
        // 14 by ticket type.
        view.showConfirmDialog(content, AppSession.getSessionString("SURE_TO_MANAGED_ACTION"),
            (dialog, which) -> onSendToTypeConfirmed(dialog, which));
    }

    public void confirmCancelAction(String content) {
        // Acceptance sends code 16 through showAssignable; hideActions reuses this with the
        // type-16 action's label.
        view.showConfirmDialog(content, AppSession.getSessionString("SURE_TO_MANAGED_ACTION"),
            (dialog, which) -> onCancelConfirmed(dialog, which));
    }

    private void onCancelConfirmed(DialogInterface dialog, int which) {
        model.showAssignable(wrapTicketList(), 16, "", -1, "");
    }

    public void showCalendar() {
        String calendarStartDate = ticketResponse.getTicket().getCalendarStartDate();
        // A null or empty start date gives a null Calendar, which is passed to the date picker as
        // is.
        Calendar calendar = !TextUtils.isEmpty(calendarStartDate) ?
            DateUtils.parseCalendar(calendarStartDate) : null;
        view.showDatePicker(calendar);
    }

    public void showSummary() {
        view.showTicketAt(ticketResponse.getTicket(), themeColor);
    }

    public void requestSignature() {
        Ticket ticket = ticketResponse.getTicket();
        // Uses the action of type 12 with digital status 1 and a required comment; the request is
        // still dropped by requestAction's checks on session and status.
        ActionTicket submitAction = ticket.getActionByType(12);
        requestAction(ticketResponse.getTicket(), submitAction, 1, true);
    }

    public void requestEditDocs() {
        Ticket ticket = ticketResponse.getTicket();
        // Same as requestSignature but with the type-13 action and digital status 2.
        ActionTicket submitAction = ticket.getActionByType(13);
        requestAction(ticketResponse.getTicket(), submitAction, 2, true);
    }

    /**
     * The parameter view is the popup anchor and shadows the field, so this.view is the screen.
     * Options follow the order of the ticket's actions; each mapped one is titled with the
     * action's label, which is also stored under "title" for its handler. Nothing is shown when no
     * ticket is loaded.
     */
    @Override
    public void handleClick(final View view) {
        if (ticketResponse.getTicket() == null) return;


        Ticket ticket = ticketResponse.getTicket();
        ArrayList<OptionHolder> options = new ArrayList<>();
        HashMap<Integer, OptionHolder> popupOptions = buildPopupOptions();
        for (ActionTicket action : ticket.getActions()) {
            OptionHolder option = popupOptions.get(action.getId());
            if (option != null) {
                option.getOption().setTitle(action.getLabel());

                Bundle extra = new Bundle();
                extra.putString("title", action.getLabel());
                option.setExtras(extra);
                options.add(option);
            }
        }

        OptionsDialogDelegate popupDialog = new OptionsDialogDelegate(this.view.getActivity(), view);
        popupDialog.showListDefault(options);
    }

    // Runs an action only for interactive sessions and tickets whose status is neither 3 nor 4
    private void requestAction(Ticket ticket, ActionTicket action, int digitalStatus, boolean needComment) {
        // With null userData, interaction disabled, or status 3 or 4, nothing is sent and
        // actionType keeps its old value. The category and guid come from ticketResponse, not from
        // the ticket parameter.
        if (userData != null && userData.getConfig().isInteractiveEnabled()
            && ticket.getIdStatus() != 3 && ticket.getIdStatus() != 4) {
            this.actionType = digitalStatus;
            // Entity type 0 is sent for 1001 tickets and 1 for every other type, including 0.
            int entityType = ticketType == 1001 ? 0 : 1;
            model.executeAction(ticketResponse.getTicket().getIdTicketCategory(),
                ticketResponse.getTicket().getGuid(), action, String.valueOf(digitalStatus), entityType, needComment);
        }
    }

    private void downloadDocument(DocumentTicket document) {
        // At least 100 MB of free storage is required; with 80 MB only a warning appears. From API
        // 33 the document is attached directly; below that WRITE_EXTERNAL_STORAGE is requested
        // first and the attach runs only once it is granted, while a denial adds nothing beyond
        // the library's own denied dialog.
        if (AppUtils.getAvailableStorageMb() < 100) {
            view.showAlert(AppSession.getSessionString("WARNING"), AppSession.getSessionString("NOT_ENOUGH_STORAGE"));
        } else {
            if (Build.VERSION.SDK_INT >= 33) {
                model.attachDocument(ticketGuid, document);
            } else {
                com.gun0912.tedpermission.normal.TedPermission.create()
                    .setPermissionListener(new com.gun0912.tedpermission.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            model.attachDocument(ticketGuid, document);
                        }

                        @Override
                        public void onPermissionDenied(List deniedPermission) {

                        }
                    })
                    .setDeniedMessage(AppSession.getSessionString("STORAGE_PERMISSION_DENIED"))
                    .setDeniedCloseButtonText(AppSession.getSessionString("CLOSE"))
                    .setGotoSettingButtonText(AppSession.getSessionString("SETTINGS"))
                    .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
                    .check();
            }
        }
    }

    private void verifySecurityPin(DocumentTicket document) {
        // Sends an MD5 hash of the document's pin, not the pin itself, with an empty first
        // argument.
        model.replaceDocument("", AppUtils.md5(document.getSecurityPin()), document);
    }

    @Override
    public void showSignButton() {
        model.onRetry();
    }

    @Override
    public void showDigitalSignInit(ResponseInitDigitalSign response) {
        // The returned link is passed on through showTitle only when it is non-empty.
        if (!TextUtils.isEmpty(response.getLink())) {
            view.showTitle(response.getLink());
        }
    }

    @Override
    public void showSignStatus(ResponseCheckSignStatus response) {
        // The status response is not read; the model is asked for an alert on this guid with
        // false.
        model.showAlert(ticketGuid, false);
    }

    @Override
    public void showVerifierInfo(ResponseVerifierInfoUser response) {
        // An empty verifier list shows a warning; otherwise the users are wrapped by
        // toUserInfoItems and shown.
        if (response.getUserInfoList().isEmpty()) {
            view.showAlert(AppSession.getSessionString("WARNING"), AppSession.getSessionString("SIGNATURE_NONE_VERIFIED_PROFILE_INFO"));
        } else {
            ArrayList<Object> workers = toUserInfoItems(response.getUserInfoList());
            view.showFilters(workers);
        }
    }

    @Override
    public void showUserInfo(UserInfo user) {
        // Passes the chosen user's info id with the ticket guid to updateStatus.
        model.updateStatus(user.getUserInfoId(), ticketGuid);
    }

    @Override
    public void showTicketDetails(ResponseTicketItem tItem) {
        // The load counts as finished even with an empty guid; then ticketResponse keeps its
        // previous value and only hideEmptyState runs. Unlike showTicketActions, no level is
        // picked, so selectedLevel keeps its current value.
        view.finishLoading();
        ticketLoaded = true;

        if (!TextUtils.isEmpty(tItem.getTicket().getGuid())) {
            ticketResponse = tItem;
            view.showMessage(ticketResponse.getTicket().getGuid());

            view.showSendSuccess();
            requestAction(ticketResponse.getTicket(), null, 2, false);
            refreshTicketView(ticketResponse.getTicket());
        } else {

            view.hideEmptyState();
        }
    }

    @Override
    public void showTicketHeader(ResponseTicketItem tItem) {
        // There is no guid check and ticketLoaded is not set; the default level is chosen before
        // the refresh so a 1002 refresh has a selectedLevel.
        view.finishLoading();
        ticketResponse = tItem;
        view.showMessage(ticketResponse.getTicket().getGuid());

        selectDefaultLevel();
        view.showSendSuccess();
        refreshTicketView(ticketResponse.getTicket());
    }

    @Override
    public void showTicketActions(ResponseTicketItem tItem) {
        // Same guid handling as showTicketDetails, but it picks the default level and sends no
        // status request.
        view.finishLoading();
        ticketLoaded = true;

        if (!TextUtils.isEmpty(tItem.getTicket().getGuid())) {
            ticketResponse = tItem;
            view.showMessage(ticketResponse.getTicket().getGuid());

            selectDefaultLevel();
            view.showSendSuccess();
            refreshTicketView(ticketResponse.getTicket());
        } else {

            view.hideEmptyState();
        }
    }

    @Override
    public void showTicketItem(ResponseTicketItem response) {
        // Stores the item without a guid check or the ticketLoaded flag, then sends the status-2
        // request and refreshes.
        view.finishLoading();

        ticketResponse = response;
        view.showMessage(ticketResponse.getTicket().getGuid());

        view.showSendSuccess();
        requestAction(ticketResponse.getTicket(), null, 2, false);
        refreshTicketView(ticketResponse.getTicket());
    }

    @Override
    public void showTicketSummary(ResponseTicketItem tItem) {
        view.finishLoading();
        // The selected level is looked up again by id in the new ticket, so the adapter gets the
        // fresh level object; if that id is gone the first level is used. selectedLevel must
        // already be set.
        ticketResponse = tItem;

        selectedLevel = findLevelById(selectedLevel.getId());

        refreshTicketView(ticketResponse.getTicket());
    }

    @Override
    public void showDocument(DocumentTicket document) {
        // Sets the ticket's security-pin value to 1, then goes through the same storage and
        // permission checks as any download.
        ticketResponse.getTicket().setSecurityPin(1);
        downloadDocument(document);
    }

    @Override
    public void showDocumentDetail(DocumentTicket document) {
        view.showDocumentPreview(document);
    }

    @Override
    public void showAttachment(DocumentTicket document) {
        view.showDocumentError(document);
    }

    @Override
    public void showDocumentPreview(DocumentTicket document, boolean isConfidential) {
        // Confidential documents go through the pin hash request first; others go straight to
        // downloadDocument.
        if (isConfidential) {
            verifySecurityPin(document);
        } else {
            downloadDocument(document);
        }
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void startLoading(String url, boolean binary) {
        // Passes the url to the view's showError; the binary flag is not used.
        view.showError(url);
    }

    @Override
    public void refreshTicket() {
        // Opens the send-to confirmation titled with the type-14 action's label, so that action
        // must exist.
        confirmSendTo(ticketResponse.getTicket().getActionByType(14).getLabel());
    }

    @Override
    public void onPreviewReady() {
        view.showAlert(AppSession.getSessionString("ERROR"), AppSession.getSessionString("NOT_ASSIGNED_ERROR"));
    }

    @Override
    public void onExtraClick() {

    }

    @Override
    public boolean hasAttachments() {
        // True only for 1001 tickets that are loaded and offer action 14.
        return getTicketType() == 1001
            && ticketResponse.getTicket() != null && ticketResponse.getTicket().containsAction(14);
    }

    @Override
    public int getTicketStatus() {
        // Returns levelId, which is -1 when no level was given.
        return levelId;
    }

    @Override
    public boolean isEditable() {
        // True only for 1001 tickets once markFieldsWithValues has found a field with values.
        return getTicketType() == 1001 && fieldsHaveValues;
    }

    @Override
    public boolean isSignEnabled() {
        return getTicketType() == 1001 && ticketResponse.getTicket() != null && ticketResponse.getTicket().showQr();
    }

    @Override
    public boolean canReject() {
        // True only for loaded 1001 tickets that offer action 16.
        return getTicketType() == 1001 && ticketResponse.getTicket() != null
            && ticketResponse.getTicket().containsAction(16);
    }

    @Override
    public boolean canApprove() {
        return hasIdentifier;
    }

    @Override
    public void showLevelDialog() {
        // Fetches the ticket by guid alone, which clearFields uses for type 1001, and reports to
        // the model whether a ticket was found.
        ticketResponse = model.getTicketItem(ticketGuid);
        boolean hasTicket = applyTicketState();
        model.showAlert(ticketGuid, hasTicket);
    }


    @Override
    public void showComment(String comment) {
        // The scanned text must be JSON with a numeric "timestamp" in seconds and a string
        // "incidence"; on a JSON parse error both defaults stay and the checks below run with
        // them.
        String hash = "";
        long timestamp = 0;

        try {
            JSONObject root = new JSONObject(comment);
            timestamp = ((Number) root.get("timestamp")).longValue();
            hash = (String) root.get("incidence");
        } catch (JSONException e) {
            AppLogger.logException("DetailTicketPresenter", "json parse", e);
        }

        // The scanned code is accepted within one minute of its timestamp and only if its hash matches the ticket
        if (DateUtils.isWithinMinutesBeforeNow(1, DateUtils.dateFromSeconds(timestamp))
            || DateUtils.isWithinMinutesAfter(1, DateUtils.dateFromSeconds(timestamp))) {
            // The expected hash is the MD5 of timestamp, guid and user id joined as text:
            // timestamp 123, guid "abc" and user 7 give md5("123abc7"). A match opens the type-3
            // action's input, whose text goes out with code 3.
            if (hash.equals(AppUtils.md5(timestamp + ticketResponse.getTicket().getGuid() + ticketResponse.getTicket().getIdUser()))) {
                ActionTicket action = ticketResponse.getTicket().getActionByType(3);
                view.showActionButton(action.getLabel(), AppSession.getSessionString("SURE_TO_MANAGED_ACTION"),
                    themeColor, false, view -> submitType3(view));
            } else {
                view.showAlert(AppSession.getSessionString("ERROR"), AppSession.getSessionString("ERROR_READING_CODE"));
            }
        } else {
            view.showAlert(AppSession.getSessionString("ERROR"), AppSession.getSessionString("ERROR_READING_CODE"));
        }
    }



    @Override
    public LevelTicket getLevel() {
        // Returns selectedLevel, which is null until a level has been chosen.
        return selectedLevel;
    }

    @Override
    public void showLevelSelector(LevelTicket level) {
        // Switches the level and refreshes the same ticket object, so its messages are not split
        // again.
        selectedLevel = level;
        refreshTicketView(ticketResponse.getTicket());
    }

    @Override
    public int getTicketType() {
        return ticketType;
    }

    @Override
    public int getTicketLevel() {
        // Returns themeColor.
        return this.themeColor;
    }

    @Override
    public void onBackPressed() {
        model.showError(ticketGuid);
    }

    @Override
    public ShareConfirmListener getAttachments() {
        return this;
    }

    @Override
    public String getTicketUsername() {
        // For category type 10 this gives the last digital status as text, for example "2" after a
        // load; for any other category it gives an empty string.
        if (ticketResponse.getTicket().getTicketCategoryTypeId() == 10)
            return String.valueOf(actionType);
        else return "";
    }

    @Override
    public void onConfirm() {
        // Asks the view to show an action with no action object.
        view.showAction(null);
    }

    @Override
    public boolean isCommentEnabled() {
        return ticketLoaded;
    }


    @Override
    public void dismiss() {
        // Does nothing without an action of id 18; with an empty link the ticket is reloaded,
        // otherwise the link goes to showTitle.
        ActionTicket action = findActionById(18);

        if (action != null) {
            if (TextUtils.isEmpty(action.getLink())) {
                model.reloadTicket();
            } else {
                view.showTitle(action.getLink());
            }
        }

    }

    @Override
    public boolean isAssigned() {
        // Type 1001 counts only actions other than 13, 14 and 16, while other types count any
        // action. For example, a ticket whose only action is 14 gives false as type 1001 and true
        // as type 1002.
        if (getTicketType() == 1001)
            return !getAvailableActions().isEmpty();
        else
            return ticketResponse.getTicket() != null && ticketResponse.getTicket().getActions().size() > 0;
    }

    @Override
    public void showDocumentOptions(final DocumentTicket document) {
        // Only a confidential value of exactly 1 goes to showDocument, together with whether the
        // ticket has a security pin; any other value shows the save option.
        if (document.getConfidential() == 1) {
            view.showDocument(document, ticketResponse.getTicket().hasSecurityPin());
        } else {
            view.showDocumentSaved(document);
        }
    }

    @Override
    public void onSendComment(Reaction reaction, String comment) {
        // Type 1001 sends the comment through showSignDialog; others submit it with the ticket's
        // level and the selected level's id. The reaction is not used, and showRetry runs in both
        // cases.
        if (ticketType == 1001) {
            model.showSignDialog(ticketGuid, comment);
        } else {
            model.submitComment(ticketGuid, comment, ticketResponse.getTicket().getLevelId(), selectedLevel.getId(), false);
        }

        view.showRetry();
    }


    @Override
    public void onInputTyped() {

    }


    @Override
    public void clearFields() {
        // User data is read first because refreshTicketView and requestAction depend on it. After
        // the view is reset, 1001 tickets are looked up by guid (showLevelDialog) and all others
        // by guid and level (hideComment).
        userData = model.getUserData();
        view.clearForm();
        view.showSigned();
        view.showEmptyState();
        view.hideKeyboard();
        if (ticketType == 1001) {
            showLevelDialog();
        } else {
            hideComment();
        }
    }

    @Override
    public void restoreState(Bundle bundle) {
        // Falls back to a color resource from the view's context when no "color" extra is present.
        themeColor = bundle.getInt("color", view.getContext().getResources().getColor(2131100588));
        if (bundle.containsKey("identifier")) {
            ticketGuid = bundle.getString("identifier");
            // "type" must be a numeric string or parseInt throws NumberFormatException. For
            // example, identifier "abc", type "3" and option "5" give type 1002, levelId 5 and
            // hasIdentifier true; an empty "option" leaves levelId unchanged.
            if (Integer.parseInt(bundle.getString("type")) == 10) {
                ticketType = 1001;
            } else {
                ticketType = 1002;
                if (bundle.containsKey("option")) {
                    if (!TextUtils.isEmpty(bundle.getString("option"))) {
                        levelId = Integer.parseInt(bundle.getString("option"));
                    }
                } else {
                    levelId = -1;
                }
            }
            hasIdentifier = true;
        } else {
            // Without an identifier a serialized ticket must be present; its guid and level are
            // used, and the type comes from "type_list", which defaults to 0.
            Ticket ticket = (Ticket) bundle.getSerializable("ticket");
            ticketGuid = ticket.getGuid();
            levelId = ticket.getLevelId();
            ticketType = bundle.getInt("type_list", 0);
        }
    }

    @Override
    public void onPhotoClick() {

    }

    @Override
    public void onConfirm(String comment, String metadata) {
        // Passes the comment and metadata unchanged to the model's preview dialog.
        model.showPreviewDialog(comment, metadata);
    }

    @Override
    public void onCameraClick() {

    }

    @Override
    public void showLevel(ResponseTicketItem ticketItem, LevelTicket levelTicket) {
        // Replaces both the ticket and the level before refreshing, so the refresh sees a matching
        // pair.
        ticketResponse = ticketItem;
        selectedLevel = levelTicket;
        refreshTicketView(ticketItem.getTicket());
    }

    @Override
    public void hideComment() {
        // Looks the ticket up by guid and levelId, then asks the model to load it, passing whether
        // a local copy was found.
        ticketResponse = model.findTicketItem(ticketGuid, levelId);
        boolean hasTicket = applyTicketState();
        model.loadTicket(ticketGuid, levelId, hasTicket);
    }

    @Override
    public void hideActions() {
        // Uses the type-16 action's label as the cancel dialog title, so that action must exist.
        ActionTicket cancelAction = ticketResponse.getTicket().getActionByType(16);
        confirmCancelAction(cancelAction.getLabel());
    }

    @Override
    public void onInputEmpty() {

    }

    @Override
    public void hideKeyboard() {
        // Shows the view's progress indicator.
        view.showProgress();
    }

    @Override
    public void dismissDialog() {
        // While the model is busy only hideSigned runs. Otherwise, with user data present, ticket
        // categories are requested for this session and the result goes to onTypeSelected; without
        // user data nothing happens.
        if (model.isBusy()) {
            view.hideSigned();
        } else {
            final ResponseLogin userData = model.getUserData();
            if (userData != null) {
                new TicketCategoryPresenter(ticket -> onTypeSelected(ticket), view).
                    requestTicketCategory(2, 2, userData.getSessionId());
            }
        }

    }

    private void onTypeSelected(TypeTicket type) {
        // A null category shows a warning instead of opening the category screen.
        if (type != null) {
            view.showTicketType(type);
        } else {
            view.showAlert(AppSession.getSessionString("WARNING"), AppSession.getSessionString("FORGOT_PIN_TICKET_CATEGORY_ERROR"));
        }
    }

    @Override
    public ResponseGenericFields getGenericFields() {
        return genericFields;
    }

    @Override
    public void showGenericFields(ResponseGenericFields fields, ActionTicket action, boolean showDialog) {
        // A non-empty result is stored and hasFields is set to true before markFieldsWithValues
        // may clear it again. With two fields, one holding a value, hasFields ends false and
        // fieldsHaveValues true. An empty result clears hasFields but keeps the previous
        // genericFields.
        if (fields.getGenericFields().size() > 0) {
            genericFields = fields;
            hasFields = true;
            markFieldsWithValues(fields);
            view.showSendSuccess();
            if (showDialog) {
                view.showAction(action);
            }
        } else {
            hasFields = false;
        }

        // The adapter must already exist, so this callback needs a refresh to have run first.
        detailAdapter.setAttachEnabled(hasFields);
    }

    @Override
    public ResponsePreview getPreview(String comment) {
        return model.getPreview(comment);
    }

    @Override
    public void showTitle(String value) {
        // The given value is sent as the text of code 17.
        model.showWorkers(wrapTicketList(), 17, value, -1, "");
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public CommentView.CommentViewListener getCommentView() {
        return this;
    }

    @Override
    public ResponseTicketItem getTicketItem() {
        return ticketResponse;
    }

    private void markFieldsWithValues(ResponseGenericFields genericFields) {
        // Stops at the first field that has any values; fieldsHaveValues is never set back to
        // false here, so it stays true for later loads.
        for (GenericField field : genericFields.getGenericFields()) {
            if (field.getValues().size() > 0) {
                hasFields = false;
                fieldsHaveValues = true;
                break;
            }
        }
    }

}
