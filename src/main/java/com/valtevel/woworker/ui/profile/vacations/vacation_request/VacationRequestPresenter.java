/*
 * Drives the vacation request list. The constructor reads a serialized calendar response and a
 * guid from the intent. It styles the view's bar with one of two color resources, depending on
 * whether a guid was given. It may then load interactive ticket types, and finally hands the view
 * an adapter over the response's request days. Ticket types arrive from the interactor twice: at
 * once from cache, and later through showResponse when fresh data differs, each time building a
 * floating menu from the first type. Tapping a day that has both a guid and a ticket category
 * opens its detail.
 */
package com.valtevel.woworker.ui.profile.vacations.vacation_request;

import app.calendar.CalendarDayAdapter;
import app.calendar.CalendarView;
import app.calendar.DataView;
import app.calendar.UserDataProvider;
import com.melnenix.library.fabmenu.model.FABMenuItem;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseTicketTypes;
import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

class VacationRequestPresenter implements DataView {

    private UserDataProvider interactor;
    private CalendarDayAdapter adapter;

    private CalendarView view;
    private ResponseLogin userData;
    private ResponseVacationsCalendar response;
    private String ticketGuid = "";

    /**
     * The steps run in this order because readExtras sets ticketGuid, which chooses the bar color
     * and whether ticket types load. buildDayList needs response from the "Vacations" extra.
     */
    public VacationRequestPresenter(CalendarView view, Intent intent) {
        this.view = view;
        this.interactor = new VacationRequestInteractor(view.getContext(), this);
        this.userData = interactor.getUserData();

        readExtras(intent);

        if (TextUtils.isEmpty(ticketGuid)) {
            this.view.setCount(2131100598);
        } else {
            this.view.setCount(2131100588);
        }

        loadInteractiveTicket();
        setupAdapter(buildDayList());
    }

    /**
     * Same numbering as the menu ids: header -1, then selectable entries 0, 1, … in the order they
     * are added to tickets, so ListVacationsRequestActivity can index tickets by the selected id.
     */
    private void showTicketMenu(TypeTicket baseTicket) {
        ArrayList<FABMenuItem> menuItems = new ArrayList<>();
        ArrayList<TypeTicket> tickets = new ArrayList<>();

        menuItems.add(new FABMenuItem(-1, baseTicket.getName(), 0,
                view.getContext().getResources().getColor(2131100598)));

        if (baseTicket.getChildren().size() > 0) {
            for (int i = 0; i < baseTicket.getChildren().size(); i++) {
                TypeTicket ticket = baseTicket.getChildren().get(i);

                if (ticket.getCanInteractive() == 1) {
                    menuItems.add(new FABMenuItem(tickets.size(), ticket.getName(), 0, 0));
                    tickets.add(ticket);
                }
            }
        } else {
            if (baseTicket.getCanInteractive() == 1) {
                menuItems.add(new FABMenuItem(0, baseTicket.getName(), 0, 0));
                tickets.add(baseTicket);
            }
        }

        // A menu with only the header offers nothing to pick, so the view is not asked to show it.
        if (menuItems.size() > 1) {
            view.showEvents(tickets, menuItems);
        }
    }

    private void loadInteractiveTicket() {
        // Skipped when a guid was passed or the user config disables interaction.
        if (userData.getConfig().isInteractiveEnabled() && TextUtils.isEmpty(ticketGuid)) {
            ResponseTicketTypes response = interactor.getSettings();
            showResponse(response);
        }
    }

    private void onDayClicked(CalendarDay day) {
        // Days missing either a guid or a category are ignored, so only days tied to a ticket open
        // a detail.
        if (!TextUtils.isEmpty(day.getGuid()) && !TextUtils.isEmpty(day.getIdTicketCategory())) {
            view.showMessage(day.getGuid());
        }
    }

    private void onItemClick(View view) {
        // Expects each row view's tag to hold its CalendarDay.
        CalendarDay day = (CalendarDay) view.getTag();
        onDayClicked(day);

    }

    private void setupAdapter(ArrayList<CalendarDay> days) {
        adapter = new CalendarDayAdapter(view.getActivity(), days, this::onItemClick);
        view.setAdapter(adapter);
    }

    /**
     * Copies the request days into a new list, so the adapter does not hold the response's own
     * list.
     */
    private ArrayList<CalendarDay> buildDayList() {
        ArrayList<CalendarDay> result = new ArrayList<>();
        for (CalendarDay day : response.getRequest()) {
            result.add(day);
        }
        return result;
    }

    private void readExtras(Intent intent) {
        response = (ResponseVacationsCalendar) intent.getSerializableExtra("Vacations");
        // A missing "guid" extra gives null, which TextUtils.isEmpty treats like an empty guid.
        ticketGuid = intent.getStringExtra("guid");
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
    public void startLoading(String message, boolean b) {
        // The message is passed on to the view's showError, which displays it as a loading
        // message.
        view.showError(message);
    }

    @Override
    public void showResponse(ResponseTicketTypes response) {
        // Null or empty responses change nothing; only the first type builds the menu.
        if (response != null) {
            if (response.getTypeTickets().size() > 0) {
                showTicketMenu(response.getTypeTickets().get(0));
            }
        }
    }
}
