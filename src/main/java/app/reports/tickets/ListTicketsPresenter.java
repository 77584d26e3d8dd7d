/*
 * Drives a ticket list screen in one of two modes read from the launch bundle: a user list shown
 * through a RequestsAdapter, or a managed list shown through a TicketsAdapter with paging,
 * multi-selection and bulk actions. Both modes first render JSON cached by the model under the
 * category id, and the managed mode then requests a fresh page. Results come back through the
 * TicketsView callbacks and are routed by renderTickets to the matching adapter builder. In the
 * managed list, a long press starts selection; the filter button then asks the model which actions
 * fit the selection and opens a popup built from buildActionMap. Each chosen action confirms
 * through a dialog and calls model.saveTickets with its numeric action code. A scanned code is
 * checked in showMessage against a one-minute time window, and in updateTicketStatus against an
 * MD5 of the ticket's data, before the ticket is closed with action 3.
 */
package app.reports.tickets;

import app.useroption.OptionHolder;
import app.useroption.OptionsDialogDelegate;

import app.popup.ActionOption;

import app.base.BaseActivity;

import com.melnenix.library.fabmenu.model.FABMenuItem;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseManagedTickets;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.dto.response.ResponseUserTickets;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.HashMap;

import app.util3.AppLogger;
import app.util3.AppSession;
import ui.datetext.DateUtils;
import app.util3.JsonResponseParser;

import ui.dialogs.DialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TicketsView so the interactor built in the constructor can call back into it. Every
 * field below is shared by those callbacks, the adapter listeners and the popup handlers, and all
 * of them run on the view's thread.
 */
class ListTicketsPresenter implements TicketsView {

    /**
     * Fetched from the model after the arguments are read, and never reassigned; updateCanCreate
     * does nothing when it is null.
     */
    private final ResponseLogin userData;

    private final TicketTabsView view;
    private final TicketsPresenter model;

    /**
     * Read from the bundle's "type_ticket" entry; it is null when that entry is absent.
     */
    private TypeTicket typeTicket;

    /**
     * Stays "" unless typeTicket is present. It is the key for the model's cached JSON and the
     * category sent with each request.
     */
    private String categoryId = "";
    /**
     * Last cached JSON string read by loadUserTickets or loadManagedTickets. It is passed along
     * unchanged to requestTickets and saveUserValue.
     */
    private String json;
    /**
     * The constructor's empty list is replaced in readArguments by the bundle's
     * "generic_field_answer" entry. Its size is what showTabCount displays.
     */
    private ArrayList genericFieldAnswers;
    /**
     * Read from "type_list" with default 0; 1001 selects the user branch, and hideEmpty acts only
     * for 1002.
     */
    private int listType;

    /**
     * Page number, not a row offset: the load-more listener adds one per click, and each reload
     * sets it back to 0. For example, the second click sends offset 2 with limit 50.
     */
    private int offset = 0;
    private int limit = 50;
    /**
     * Total ticket count from the last managed response, handed to the TicketsAdapter.
     */
    private int total = 0;
    private int color;

    /**
     * Copied from the response's isShowQr flag and used as the filter button's visibility.
     */
    private boolean hasMore;
    /**
     * Blocks a second filter click until 300 ms after the popup is built.
     */
    private boolean popupShowing = false;
    /**
     * Null until the first non-empty render, then either a TicketsAdapter (managed) or a
     * RequestsAdapter (user). The selection and popup code casts it to TicketsAdapter.
     */
    private Object adapter;
    /**
     * Tickets picked in selection mode; every bulk action sends this same list to saveTickets.
     */
    private ArrayList selectedTickets = new ArrayList<>();
    private View popupAnchor;
    /**
     * Set by a long press and cleared by hideEmpty; while true, a tap toggles a ticket instead of
     * opening it.
     */
    private boolean selectionMode = false;

    public ListTicketsPresenter(TicketTabsView view, Bundle bundle) {
        this.genericFieldAnswers = new ArrayList();

        this.view = view;
        // attachView must run before any request below, so that the responses reach this
        // presenter.
        this.model = new TicketsInteractor(view.getContext());
        this.model.attachView(this);
        // Must come before anything that reads color, listType, typeTicket or genericFieldAnswers.
        this.readArguments(bundle);

        this.userData = this.model.getUserData();

        this.view.setSelectedTab(this.color);
        this.view.showEmptyTabs();
        // The user branch renders only cached data and stores the value back, while the other
        // branch also asks the service for a page.
        if (this.listType == 1001) {
            // Usuario

            this.view.setActionsEnabled(false);
            this.view.setFilterVisible(false);

            // Without a type ticket, categoryId stays "" and the create and type-option setup is
            // skipped.
            if (this.typeTicket != null) {
                this.categoryId = String.valueOf(this.typeTicket.getIdTicketCategory());

                updateCanCreate();
                setupTypeOptions();
            }

            // loadUserTickets sets json, so saveUserValue on the next line stores the value just
            // read.
            loadUserTickets();
            this.model.saveUserValue(this.categoryId, json);

        } else {
            // Gestor

            this.view.setActionsEnabled(true);
            this.view.showTabCount(this.genericFieldAnswers.size());

            if (this.typeTicket != null) {
                this.categoryId = String.valueOf(this.typeTicket.getIdTicketCategory());
                this.view.setRefreshing(false);
            }

            // Cargo la lista local primero
            loadManagedTickets();

            // Se piden los datos al servicio
            model.requestTickets(this.categoryId, this.offset, this.limit, this.genericFieldAnswers, this.json);
        }
    }

    private void resetPopupShowing() {
        this.popupShowing = false;
    }

    // Keys are the action ids sent by the service
    private HashMap buildActionMap() {
        // Rebuilt on each popup so every option carries the current color and fresh extras. Titles
        // start empty and are filled from the service labels in showPendingTickets. The integer
        // keys match the action codes that the action methods pass to saveTickets (for example 0
        // for delete and 5 for transfer).
        HashMap actionMap = new HashMap<>();

        actionMap.put(0,
                new OptionHolder(new PopupOption(ActionOption.OPTION_DELETE, "", "", "", color), ActionOption.OPTION_DELETE, null, (bundle) -> this.handleDelete(bundle)));

        actionMap.put(1,
                new OptionHolder(new PopupOption(ActionOption.OPTION_CLOSE_REJECTED, "", "", "", color), ActionOption.OPTION_CLOSE_REJECTED, null, (bundle) -> this.handleCloseRejected(bundle)));

        actionMap.put(2,
                new OptionHolder(new PopupOption(ActionOption.OPTION_CLOSE_SOLVED, "", "", "", color), ActionOption.OPTION_CLOSE_SOLVED, null, (bundle) -> this.handleCloseSolved(bundle)));

        actionMap.put(3,
                new OptionHolder(new PopupOption(ActionOption.OPTION_CLOSE_SOLVED_READ, "", "", "", color), ActionOption.OPTION_CLOSE_SOLVED_READ, null, (bundle) -> this.handleCloseSolvedRead(bundle)));

        actionMap.put(4,
                new OptionHolder(new PopupOption(ActionOption.OPTION_REOPEN, "", "", "", color), ActionOption.OPTION_REOPEN, null, (bundle) -> this.handleReopen(bundle)));

        actionMap.put(5,
                new OptionHolder(new PopupOption(ActionOption.OPTION_TRANSFER, "", "", "", color), ActionOption.OPTION_TRANSFER, null, (bundle) -> this.handleTransfer(bundle)));

        actionMap.put(6,
                new OptionHolder(new PopupOption(ActionOption.OPTION_SEND_UP, "", "", "", color), ActionOption.OPTION_SEND_UP, null, (bundle) -> this.handleSendUp(bundle)));

        actionMap.put(7,
                new OptionHolder(new PopupOption(ActionOption.OPTION_SEND_DOWN, "", "", "", color), ActionOption.OPTION_SEND_DOWN, null, (bundle) -> this.handleSendDown(bundle)));

        actionMap.put(8,
                new OptionHolder(new PopupOption(ActionOption.OPTION_SEND_WARNING, "", "", "", color), ActionOption.OPTION_SEND_WARNING, null, (bundle) -> this.handleSendWarning(bundle)));

        actionMap.put(9,
                new OptionHolder(new PopupOption(ActionOption.OPTION_ASSIGN, "", "", "", color), ActionOption.OPTION_ASSIGN, null, (bundle) -> this.handleAssign(bundle)));

        actionMap.put(10,
                new OptionHolder(new PopupOption(ActionOption.OPTION_CALENDAR, "", "", "", color), ActionOption.OPTION_CALENDAR, null, (bundle) -> this.handleCalendar(bundle)));

        actionMap.put(11,
                new OptionHolder(new PopupOption(ActionOption.OPTION_COMPARE, "", "", "", color), ActionOption.OPTION_COMPARE, null, (bundle) -> this.handleCompare(bundle)));

        actionMap.put(12,
                new OptionHolder(new PopupOption(ActionOption.OPTION_EDIT_DOCS, "", "", "", color), ActionOption.OPTION_EDIT_DOCS, null, (bundle) -> this.handleEditDocs(bundle)));

        actionMap.put(13,
                new OptionHolder(new PopupOption(ActionOption.OPTION_EDIT_USER_DOCS, "", "", "", color), ActionOption.OPTION_EDIT_USER_DOCS, null, (bundle) -> this.handleEditUserDocs(bundle)));

        actionMap.put(14,
                new OptionHolder(new PopupOption(ActionOption.OPTION_REVIEW, "", "", "", color), ActionOption.OPTION_REVIEW, null, (bundle) -> this.handleReview(bundle)));

        actionMap.put(15,
                new OptionHolder(new PopupOption(ActionOption.OPTION_RETURN, "", "", "", color), ActionOption.OPTION_RETURN, null, (bundle) -> this.handleReturn(bundle)));

        actionMap.put(16,
                new OptionHolder(new PopupOption(ActionOption.OPTION_CANCEL, "", "", "", color), ActionOption.OPTION_CANCEL, null, (bundle) -> this.handleCancel(bundle)));

        actionMap.put(17,
                new OptionHolder(new PopupOption(ActionOption.OPTION_DEFAULT, "", "", "", color), ActionOption.OPTION_DEFAULT, null, (bundle) -> this.handleDefault(bundle)));

        return actionMap;
    }

    /**
     * Each handle method reads the "title" extra that showPendingTickets stored on its option, and
     * passes it to the matching action method as the dialog title.
     */
    private void handleDelete(Bundle bundle) {
        String title = bundle.getString("title");
        delete(title);
    }

    private void handleCloseRejected(Bundle bundle) {
        String title = bundle.getString("title");
        closeRejected(title);
    }

    private void handleCloseSolved(Bundle bundle) {
        String title = bundle.getString("title");
        closeSolved(title);
    }

    private void handleCloseSolvedRead(Bundle bundle) {
        String title = bundle.getString("title");
        closeSolvedRead(title);
    }

    private void handleReopen(Bundle bundle) {
        String title = bundle.getString("title");
        reopen(title);
    }

    private void handleTransfer(Bundle bundle) {
        String title = bundle.getString("title");
        transfer(title);
    }

    private void handleSendUp(Bundle bundle) {
        String title = bundle.getString("title");
        sendUp(title);
    }

    private void handleSendDown(Bundle bundle) {
        String title = bundle.getString("title");
        sendDown(title);
    }

    private void handleSendWarning(Bundle bundle) {
        String title = bundle.getString("title");
        sendWarning(title);
    }

    private void handleAssign(Bundle bundle) {
        String title = bundle.getString("title");
        assign(title);
    }

    private void handleCalendar(Bundle bundle) {
        String title = bundle.getString("title");
        openCalendar(title);
    }

    private void handleCompare(Bundle bundle) {
        String title = bundle.getString("title");
        compare(title);
    }

    private void handleEditDocs(Bundle bundle) {
        String title = bundle.getString("title");
        editDocs(title);
    }

    private void handleEditUserDocs(Bundle bundle) {
        String title = bundle.getString("title");
        editUserDocs(title);
    }

    private void handleReview(Bundle bundle) {
        String title = bundle.getString("title");
        review(title);
    }

    private void handleReturn(Bundle bundle) {
        String title = bundle.getString("title");
        returnTickets(title);
    }

    private void handleCancel(Bundle bundle) {
        String title = bundle.getString("title");
        cancel(title);
    }

    private void handleDefault(Bundle bundle) {
        String title = bundle.getString("title");
        defaultAction(title);
    }

    /**
     * The bundle is ignored; select-all needs no title.
     */
    private void handleSelectAll(Bundle bundle) {
        selectAll();
    }

    private void handleUnselectAll(Bundle bundle) {
        unselectAll();
    }

    private void readArguments(Bundle extras) {
        // Falls back to the pink color resource when the caller passes none.
        this.color = extras.getInt("color", this.view.getContext().getResources().getColor(R.color.pink));
        this.listType = extras.getInt("type_list", 0);
        // Bundle.getSerializable returns null for a missing key, so typeTicket and
        // genericFieldAnswers can both end up null here.
        this.typeTicket = (TypeTicket)extras.getSerializable("type_ticket");
        this.genericFieldAnswers = (ArrayList)extras.getSerializable("generic_field_answer");
    }

    /**
     * The first menu item is a header with id -1 carrying the tab color. Each interactive child
     * gets an id equal to its index in list, so a menu id can index the type list. For example,
     * children A(1), B(0) and C(1) give ids -1, 0 and 1, with list [A, C].
     */
    private void setupTypeOptions() {
        ArrayList exceptions = new ArrayList();
        ArrayList list = new ArrayList();
        exceptions.add(new FABMenuItem(-1, this.typeTicket.getName(), 0, this.color));
        if (this.typeTicket.getChildren().size() > 0) {
            for(int i = 0; i < this.typeTicket.getChildren().size(); ++i) {
                TypeTicket type = this.typeTicket.getChildren().get(i);
                if (type.getCanInteractive() == 1) {
                    exceptions.add(new FABMenuItem(list.size(), type.getName(), 0, 0));
                    list.add(type);
                }
            }
        } else if (this.typeTicket.getCanInteractive() == 1) {
            exceptions.add(new FABMenuItem(0, this.typeTicket.getName(), 0, 0));
            list.add(this.typeTicket);
        }
        // Only the header was added, so nothing can be chosen and refreshing is turned off.
        if (exceptions.size() == 1) {
            this.view.setRefreshing(false);
        }
        this.view.showTabLists(list, exceptions);
    }

    private void updateCanCreate() {
        if (this.userData != null) {
            // Enabled only when the user's config allows interaction and either the category or
            // the type has a create flag of 1; otherwise it is false.
            boolean enabled = this.userData.getConfig().isInteractiveEnabled() ? (this.typeTicket.getCategoryCanCreate() == 1 || this.typeTicket.getCanCreate() == 1) : false;
            this.view.setRefreshing(enabled);
        }
    }

    @Override
    public void startLoading(String title, boolean cancelable) {
        this.view.showError(title);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void errorService(HappyException error) {
        this.view.errorService(error);
    }

    /**
     * Expects a JSON object with "timestamp" in seconds, "incidence" and "guid". A JSONException,
     * such as a missing key, is logged and leaves the defaults of "" and 0.
     */
    @Override
    public void showMessage(String message) {
        String guid = "";
        String hash = "";
        long timestamp = 0;
        try {
            JSONObject json = new JSONObject(message);
            timestamp = ((Number)json.get("timestamp")).longValue();
            hash = (String)json.get("incidence");
            guid = (String)json.get("guid");
        } catch (JSONException e) {
            AppLogger.logException(ListTicketsPresenter.class.getSimpleName(),"json parse",e);
        }

        // Passes when either DateUtils check holds within a one-minute window around the given
        // time. A failed parse leaves timestamp 0, which falls outside the window, so the error
        // alert is shown.
        if (DateUtils.isWithinMinutesBeforeNow(1, DateUtils.dateFromSeconds(timestamp)) || DateUtils.isWithinMinutesAfter(1, DateUtils.dateFromSeconds(timestamp))) {
            // The "incidence" value travels to the model as the hash that later comes back as the
            // code in updateTicketStatus.
            this.model.sendTicketUpdate(guid, timestamp, hash);
        } else {
            this.view.showAlert(AppSession.getSessionString("ERROR"), AppSession.getSessionString("ERROR_READING_CODE"));
        }
    }

    @Override
    public int getPageNumber() {
        return this.listType;
    }

    /**
     * The popup is not built here: the model answers through showPendingTickets, which opens it at
     * the stored anchor.
     */
    @Override
    public void onFilterClick(View anchor) {
        if (!popupShowing) {
            popupShowing = true;
            this.popupAnchor = anchor;

            model.showTickets(selectedTickets);
        }
    }

    /**
     * Action ids without an entry in the map are skipped. The label from the service becomes both
     * the option title and the "title" extra that its handler reads. When the list is empty or
     * null, no popup opens, but the flag is still reset.
     */
    @Override
    public void showPendingTickets(ArrayList tickets) {
        if (tickets != null && tickets.size() > 0) {
            ArrayList popupOptions = new ArrayList<>();
            HashMap actionsMap = buildActionMap();
            for (ActionTicket action : (ArrayList<ActionTicket>) tickets) {
                OptionHolder optionHolder = (OptionHolder) actionsMap.get(action.getId());
                if (optionHolder != null) {
                    optionHolder.getOption().setTitle(action.getLabel());

                    Bundle bundle = new Bundle();
                    bundle.putString("title", action.getLabel());
                    optionHolder.setExtras(bundle);

                    popupOptions.add(optionHolder);
                }
            }

            // Offers "unselect all" only when every ticket in the adapter is selected; for
            // example, 3 of 3 selected gives unselect, and 2 of 3 gives select all.
            if (selectedTickets.size() == ((TicketsAdapter)adapter).getTickets().size()) {
                popupOptions.add(new OptionHolder(new PopupOption(ActionOption.OPTION_DEFAULT, AppSession.getSessionString("UNSELECT_ALL"), "", "", this.color), ActionOption.OPTION_DEFAULT, null, (bundle) -> this.handleUnselectAll(bundle)));
            } else {
                popupOptions.add(new OptionHolder(new PopupOption(ActionOption.OPTION_SELECT, AppSession.getSessionString("SELECT_ALL"), "", "", this.color), ActionOption.OPTION_SELECT, null, (bundle) -> this.handleSelectAll(bundle)));
            }

            OptionsDialogDelegate optionsPopupDelegate = new OptionsDialogDelegate(this.view.getActivity(), popupAnchor);
            optionsPopupDelegate.showListDefault(popupOptions);
        }

        // A Handler made here uses the current thread's Looper. The 300 ms delay keeps repeated
        // clicks from opening a second popup.
        new Handler().postDelayed(() -> this.resetPopupShowing(), 300);
    }

    @Override
    public void showUserTickets(ResponseUserTickets ticketsJson) {
        // Seccion usuario
        renderTickets(ticketsJson.getTickets());
    }

    @Override
    public void showManagedResponse(ResponseManagedTickets response) {
        // The filter button's visibility and the total used by the adapter both come from this
        // response.
        this.hasMore = response.isShowQr();
        this.total = response.getTotalTickets();

        this.view.setFilterVisible(hasMore);

        renderTickets(response.getTickets());
    }

    // 1001: user list, anything else: managed list
    private void renderTickets(ArrayList tickets) {
        if (this.listType == 1001) {
            showUserTickets(tickets);
        } else {
            showManagedTickets2(tickets);
        }
    }

    private View.OnClickListener createLoadMoreListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the page number grows; the same limit, category, filter answers and json
                // are sent again.
                offset++;

                model.requestTickets(categoryId, offset, limit, genericFieldAnswers, json);
            }
        };
    }

    @Override
    public void showTicketDetail(ResponseTicketItem response) {
        // Titled with the ticket's guid; the dialog callback only shows the view's badge.
        DialogHelper.showColoredTwoButtonDialog(((BaseActivity)view.getActivity()),
                response.getTicket().getGuid(),
                AppSession.getSessionString("SUCCESSFULLY_CLOSED_REQUEST"),
                AppSession.getSessionString("READ_QR"),
                AppSession.getSessionString("CANCEL"),
                this.color,
                (dialog, which) -> {
                    this.view.showBadge();
                });
    }

    @Override
    public void showTicketItem(ResponseTicketItem response) {
        // Clears any selection and then reloads from the first page with the current filter
        // answers.
        view.finishLoading();

        hideEmpty();

        showManagedTickets(this.genericFieldAnswers);
    }

    @Override
    public void showCalendarDays(ArrayList days, int first, int last) {
        this.view.showCalendarDays(days, first, last);
    }

    /**
     * TicketGroups decides whether there is anything to show and supplies the calendar days.
     * Unlike the user list, the adapter receives the raw tickets rather than the grouped rows. An
     * empty result leaves the adapter as it was and only hides the keyboard.
     */
    private void showManagedTickets2(ArrayList tickets) {
        TicketGroups ticketGroups = new TicketGroups(tickets);
        ArrayList calendarDays = new ArrayList();
        if (ticketGroups.getRows().size() > 0) {
            if (ticketGroups.hasCalendarEntries()) {
                calendarDays = ticketGroups.getCalendarDays();
            }

            this.view.hideTabs();

            if (this.adapter == null) {
                this.adapter = new TicketsAdapter(view.getActivity(), tickets, calendarDays, total, this.color, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each row view carries its Ticket as the tag.
                        Ticket ticket = (Ticket)v.getTag();
                        if (selectionMode) {
                            toggleTicket(ticket);
                        } else {
                            view.showTicket(ticket);
                        }
                    }
                }, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Ticket ticket = (Ticket)v.getTag();
                        // Starts selection: the tabs activity shows its filter button for the
                        // action popup, and this view hides its own actions and filter.
                        selectionMode = true;
                        view.getTabsActivity().setFilterVisible(true);
                        view.setActionsEnabled(false);
                        view.setFilterVisible(false);

                        toggleTicket(ticket);

                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                }, this.createLoadMoreListener(), this);
                this.view.setAdapter((TicketsAdapter)this.adapter);
            } else if (this.adapter instanceof TicketsAdapter) {
                // The last argument is true only for the first page (offset 0), and false for
                // pages loaded with load-more.
                if (this.offset == 0) {
                    ((TicketsAdapter) this.adapter).setTickets(tickets, calendarDays, total, this.createLoadMoreListener(), true);
                } else {
                    ((TicketsAdapter) this.adapter).setTickets(tickets, calendarDays, total, this.createLoadMoreListener(),false);
                }

            }
        } else {
            this.view.hideKeyboard();
        }
    }

    @Override
    public void showEmpty() {
        // An empty notice triggers a fresh first-page load with the current filters.
        showManagedTickets(this.genericFieldAnswers);
    }

    /**
     * Same grouping as the managed list, but the RequestsAdapter gets the grouped rows and a tap
     * always opens the ticket, because there is no selection here.
     */
    private void showUserTickets(ArrayList tickets) {
        TicketGroups ticketGroups = new TicketGroups(tickets);
        ArrayList calendarDays = new ArrayList();
        if (ticketGroups.getRows().size() > 0) {
            if (ticketGroups.hasCalendarEntries()) {
                calendarDays = ticketGroups.getCalendarDays();
            }

            this.view.hideTabs();
            if (this.adapter == null) {
                this.adapter = new RequestsAdapter(view.getActivity(), calendarDays, ticketGroups.getRows(), color, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Ticket ticket = (Ticket)v.getTag();

                        view.showTicket(ticket);
                    }
                }, this);
                this.view.setAdapter((RequestsAdapter)this.adapter);
            } else if (this.adapter instanceof RequestsAdapter) {
                ((RequestsAdapter)this.adapter).updateData(calendarDays, ticketGroups.getRows());
            }
        } else {
            this.view.hideKeyboard();
        }
    }

    private void loadUserTickets() {
        // Reads the cached value for this category; a null or empty string skips parsing and
        // rendering.
        this.json = this.model.getDisplayValue(this.categoryId);
        if (!TextUtils.isEmpty(this.json)) {
            ResponseUserTickets response = new ResponseUserTickets();
            try {
                // If parsing throws, the freshly constructed response is kept, and it is rendered
                // only if its status is 1.
                response = JsonResponseParser.parseUserTickets(this.json);
            } catch (HappyException e) {
                AppLogger.logException(ListTicketsPresenter.class.getSimpleName(),"json parse",e);
            }
            if (response.getStatus() == 1) {
                renderTickets(response.getTickets());
            }
        }
    }

    private void loadManagedTickets() {
        // Same pattern as loadUserTickets but with the model's translateKey cache. A status of 1
        // also sets hasMore, total and the filter visibility before rendering.
        this.json = this.model.translateKey(this.categoryId);
        if (!TextUtils.isEmpty(this.json)) {
            ResponseManagedTickets response = new ResponseManagedTickets();
            try {
                response = JsonResponseParser.parseManagedTickets(this.json);
            } catch (HappyException e) {
                AppLogger.logException(ListTicketsPresenter.class.getSimpleName(),"json parse",e);
            }

            if (response.getStatus() == 1) {
                this.hasMore = response.isShowQr();
                this.total = response.getTotalTickets();

                this.view.setFilterVisible(this.hasMore);
                renderTickets(response.getTickets());
            }
        }
    }

    @Override
    public void hideEmpty() {
        // Acts only for list type 1002 once an adapter exists. It unchecks and clears the
        // selection, leaves selection mode, and restores the title to the type name and the normal
        // buttons.
        if (listType == 1002 && adapter != null) {
            for (Ticket ticket : (ArrayList<Ticket>) selectedTickets) {
                ticket.setChecked(false);
            }

            selectedTickets.clear();

            selectionMode = false;
            this.view.getTabsActivity().setFilterVisible(false);

            this.view.getTabsActivity().updateTitle(this.typeTicket.getName());
            this.view.setActionsEnabled(true);
            this.view.setFilterVisible(this.hasMore);

            ((TicketsAdapter) adapter).notifyDataSetChanged();
        }
    }

    @Override
    public void showManagedTickets(ArrayList answers) {
        // New answers always restart at the first page. The managed branch shows the cached page
        // and then requests a fresh one.
        this.offset = 0;
        this.genericFieldAnswers = answers;

        this.view.showTabCount(this.genericFieldAnswers.size());
        if (this.listType == 1001) {
            this.model.saveUserValue(this.categoryId, this.json);
        } else {
            loadManagedTickets();

            this.model.requestTickets(this.categoryId, this.offset, this.limit, this.genericFieldAnswers, this.json);
        }
    }

    @Override
    public void updateTicketStatus(ResponseTicketItem response, long timestamp, String code, String chain) {
        view.finishLoading();

        // Only tickets offering action 3 can be confirmed this way. The MD5 is taken over the
        // decimal timestamp, the guid and the user id joined with no separator; for example, 100,
        // "A7" and 5 give "100A75". The comparison with code is case-sensitive.
        if (response.getTicket().containsAction(3)) {
            String qr_id = timestamp + response.getTicket().getGuid() + response.getTicket().getIdUser();
            String md5 = AppUtils.md5(qr_id);
            if (md5.equals(code)) {
                String title = AppSession.getSessionString("TICKET")+" "+response.getTicket().getGuid() + " - " + response.getTicket().getCategoryName() + " - " + response.getTicket().getUserName();
                String message = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("SURE_READ_CONFIRMATION_TITLE"), response.getTicket().getGuid());
                DialogHelper.showCommentDialog(
                        ((BaseActivity)view.getActivity()),
                        title,
                        message,
                        AppSession.getSessionString("CLOSE_REQUEST"),
                        this.color,
                        false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog hands back its EditText, and the typed comment goes
                                // with action 3 on just this ticket.
                                if (v instanceof EditText) {
                                    String comment = ((EditText) v).getText().toString();

                                    ArrayList tickets = new ArrayList();
                                    tickets.add(response.getTicket());

                                    model.saveTickets(tickets, 3, comment, -1);

                                }
                            }
                        });
            } else {
                this.view.showAlert(AppSession.getSessionString("ERROR"), AppSession.getSessionString("ERROR_READING_CODE"));
            }
        } else {
            this.view.showAlert(AppSession.getSessionString("ERROR"), AppSession.getSessionString("NO_READ_CONFIRMATION_ACTION"));
        }
    }

    public void assign(String title) {
    }

    public void openCalendar(String title) {
    }

    public void cancel(String title) {
    }

    public void closeRejected(String title) {
        // Checks the first child when there are children, otherwise the type itself. A category
        // type id of 7 turns on the dialog's boolean option.
        boolean isNonConformance = (typeTicket.getChildren().size() > 0 ? typeTicket.getChildren().get(0) : typeTicket).getTicketCategoryTypeId() == 7;
        DialogHelper.showCommentDialog(
                ((BaseActivity)view.getActivity()),
                title,
                AppSession.getSessionString("SURE_TO_MANAGED_ACTION"),
                AppSession.getSessionString("YES"),
                this.color,
                isNonConformance,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof EditText) {
                            String comment = ((EditText) v).getText().toString();
                            // Action code 1 matches the close-rejected key in buildActionMap.
                            model.saveTickets(selectedTickets, 1, comment, -1);
                        }
                    }
                });

    }

    public void closeSolved(String title) {
        DialogHelper.showCommentDialog(
                ((BaseActivity)view.getActivity()),
                title,
                AppSession.getSessionString("SURE_TO_MANAGED_ACTION"),
                AppSession.getSessionString("YES"),
                this.color,
                false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof EditText) {
                            String comment = ((EditText) v).getText().toString();
                            // Action code 2 is sent with the comment for every selected ticket.
                            model.saveTickets(selectedTickets, 2, comment, -1);
                        }
                    }
                });
    }

    public void closeSolvedRead(String title) {
    }

    public void compare(String title) {
    }

    public void delete(String title) {
        // A plain confirmation with no comment field; action 0 is sent with an empty comment.
        DialogHelper.showOkDialog(
                ((BaseActivity)view.getActivity()),
                title,
                AppSession.getSessionString("SURE_TO_MANAGED_ACTION"),
                AppSession.getSessionString("YES"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        model.saveTickets(selectedTickets, 0, "", -1);
                    }
                });
    }

    public void editDocs(String title) {
    }

    public void editUserDocs(String title) {
    }

    public void defaultAction(String title) {
    }

    public void reopen(String title) {
        DialogHelper.showOkDialog(
                ((BaseActivity)view.getActivity()),
                title,
                AppSession.getSessionString("SURE_TO_MANAGED_ACTION"),
                AppSession.getSessionString("YES"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Action code 4 is sent with an empty comment, because this dialog has no
                        // text field.
                        model.saveTickets(selectedTickets, 4, "", -1);
                    }
                });
    }

    public void returnTickets(String title) {
    }

    public void selectAll() {
        // Clearing first makes each toggle below add a ticket rather than flip one that was
        // already selected, so the checked flags stay in step with the list.
        unselectAll();

        for (Ticket ticket : (ArrayList<Ticket>)((TicketsAdapter)adapter).getTickets()) {
            toggleTicket(ticket);
        }
    }

    public void sendDown(String title) {
        DialogHelper.showCommentDialog(
                ((BaseActivity)view.getActivity()),
                title,
                AppSession.getSessionString("SURE_TO_MANAGED_ACTION"),
                AppSession.getSessionString("YES"),
                this.color,
                false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof EditText) {
                            String comment = ((EditText) v).getText().toString();
                            // Action code 7; sendUp uses 6 and sendWarning uses 8 in the same way.
                            model.saveTickets(selectedTickets, 7, comment, -1);
                        }
                    }
                });
    }

    public void sendWarning(String title) {
        DialogHelper.showCommentDialog(
                ((BaseActivity)view.getActivity()),
                title,
                AppSession.getSessionString("SURE_TO_MANAGED_ACTION"),
                AppSession.getSessionString("YES"),
                this.color,
                false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof EditText) {
                            String comment = ((EditText) v).getText().toString();
                            model.saveTickets(selectedTickets, 8, comment, -1);
                        }
                    }
                });
    }

    public void review(String title) {
    }

    /** Asks again for the list from its first page, with the filters in force. */
    public void reloadTickets() {
        this.offset = 0;
        // The user's own list reloads as it loads at the start; the managed one asks for its page.
        if (this.listType == 1001) {
            this.model.saveUserValue(this.categoryId, this.json);
        } else {
            model.requestTickets(categoryId, offset, limit, genericFieldAnswers, json);
        }
    }

    public void refresh() {
        reloadTickets();
    }

    /** Keeps the answers chosen on the filter screen, shows how many there are and reloads. */
    public void applyFilter(ArrayList filters) {
        this.genericFieldAnswers = filters;
        this.view.showTabCount(filters.size());
        reloadTickets();
    }

    @Override
    public TypeTicket getTypeTicket() {
        return this.typeTicket;
    }

    @Override
    public ArrayList getTickets() {
        // Returns the filter answers, not the displayed tickets.
        return this.genericFieldAnswers;
    }

    public void sendUp(String title) {
        DialogHelper.showCommentDialog(
                ((BaseActivity)view.getActivity()),
                title,
                AppSession.getSessionString("SURE_TO_MANAGED_ACTION"),
                AppSession.getSessionString("YES"),
                this.color,
                false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof EditText) {
                            String comment = ((EditText) v).getText().toString();
                            model.saveTickets(selectedTickets, 6, comment, -1);
                        }
                    }
                });
    }

    public void transfer(String title) {
        // Same comment dialog as the others, but with the boolean option on; it sends action code
        // 5.
        DialogHelper.showCommentDialog(
                ((BaseActivity)view.getActivity()),
                title,
                AppSession.getSessionString("SURE_TO_MANAGED_ACTION"),
                AppSession.getSessionString("YES"),
                this.color,
                true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof EditText) {
                            String comment = ((EditText) v).getText().toString();
                            model.saveTickets(selectedTickets, 5, comment, -1);
                        }
                    }
                });
    }

    /**
     * Uses the plural label even for zero, for example "0 " followed by SELECTED_PLURAL.
     */
    public void unselectAll() {
        for (Ticket ticket : (ArrayList<Ticket>)selectedTickets) {
            ticket.setChecked(false);
        }

        selectedTickets.clear();
        this.view.getTabsActivity().updateTitle(selectedTickets.size() + " " + AppSession.getSessionString("SELECTED_PLURAL"));

        ((TicketsAdapter)adapter).notifyDataSetChanged();
    }

    /**
     * Membership uses Ticket.equals. Both branches change the list before updateSelectionCount, so
     * the title shows the new count.
     */
    private void toggleTicket(Ticket ticket) {
        if (selectedTickets.contains(ticket)) {
            selectedTickets.remove(ticket);
            updateSelectionCount(ticket);
        } else {
            selectedTickets.add(ticket);
            updateSelectionCount(ticket);
        }
    }

    private void updateSelectionCount(Ticket ticket) {
        // Exactly one selected uses the singular label; 0 or 2 and more use the plural.
        if (selectedTickets.size() == 1) {
            this.view.getTabsActivity().updateTitle(selectedTickets.size() + " " + AppSession.getSessionString("SELECTED"));
        } else {
            this.view.getTabsActivity().updateTitle(selectedTickets.size() + " " + AppSession.getSessionString("SELECTED_PLURAL"));
        }

        // Flips the ticket's own checked flag, which relies on that flag matching whether the
        // ticket is in the list.
        ticket.toggleChecked();
        ((TicketsAdapter)this.adapter).notifyDataSetChanged();
    }
}
