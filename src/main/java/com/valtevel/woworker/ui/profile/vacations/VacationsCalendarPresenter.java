/*
 * Shows a yearly vacations calendar. The constructor attaches this presenter to a repository and
 * reads an optional ticket from the launching intent. It then loads the calendar for the selected
 * year and renders it as a flat list of section titles and label/value rows. The repository
 * reports back through the VacationsView callbacks, which pass messages, errors and loading state
 * to the view, or swap in new calendar data and render again. When no ticket guid was passed and
 * the user config allows interaction, the first ticket type becomes a floating menu of request
 * types.
 */
package com.valtevel.woworker.ui.profile.vacations;

import com.melnenix.library.fabmenu.model.FABMenuItem;
import ui.datetext.DateUtils;
import app.vacations.VacationsListView;
import app.vacations.VacationsRepository;
import app.vacations.VacationsView;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.CalendarResume;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseTicketTypes;
import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Date;

class VacationsCalendarPresenter implements VacationsView {

    private final VacationsListView view;
    private final VacationsRepository repository;

    /**
     * Last accepted calendar response. It stays null if the first load does not report an ok
     * status, and renderCalendar and buildCalendarRows both read it, so they must not run before
     * data is stored.
     */
    private ResponseVacationsCalendar calendar;
    /**
     * Holds a VacationsAdapter; null until the first renderCalendar, which creates it, after which
     * later renders only update it.
     */
    private Object adapter;
    private int selectedYear;

    /**
     * Empty strings mean no ticket came with the intent; readIntentExtras is the only place that
     * fills them.
     */
    private String startDate = "";
    private String ticketGuid = "";
    /**
     * Becomes true only when the user config menu type equals 1, and is passed to the view to
     * control loading visibility and the calendar menu.
     */
    private boolean interactiveEnabled = false;

    /**
     * The order of steps matters: readIntentExtras can replace selectedYear and ticketGuid, so it
     * runs after the current-year default and before the first calendar load that uses both.
     */
    public VacationsCalendarPresenter(VacationsListView view, Intent intent) {
        this.view = view;
        this.repository = new VacationsInteractor(view.getContext());
        repository.attachView(this);

        ResponseLogin userData = repository.getUserData();

        if (userData.getConfig().getMenuType() == 1) {
            interactiveEnabled = true;
        }

        selectedYear = DateUtils.currentYear();
        readIntentExtras(intent);

        ResponseVacationsCalendar data = repository.getVacationsCalendar(selectedYear, ticketGuid, false);
        // Only an ok response is kept and rendered; otherwise calendar stays null and nothing is
        // drawn yet.
        if (data.isStatusOk()) {
            calendar = data;
            renderCalendar();
        }

        // The request-type menu is only offered when no specific ticket is being shown.
        if (userData.getConfig().isInteractiveEnabled() && TextUtils.isEmpty(ticketGuid)) {
            ResponseTicketTypes response = repository.getRequests();
            showRequests(response);
        }
    }

    /**
     * Builds a header item with id -1, then one item per interactive entry, whose id is its
     * position in the tickets list. For example, children A (interactive), B (not) and C
     * (interactive) give menu ids -1, 0, 1 and tickets [A, C]. With no children, the base ticket
     * itself becomes item 0 if it is interactive.
     */
    private void showTicketMenu(TypeTicket baseTicket) {
        ArrayList<FABMenuItem> menuItems = new ArrayList<>();
        ArrayList<TypeTicket> tickets = new ArrayList<>();

        menuItems.add(new FABMenuItem(-1, baseTicket.getName(), 0, view.getSelectedIndex()));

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

        // More than one item means at least one selectable entry besides the header; otherwise no
        // menu is shown.
        if (menuItems.size() > 1) {
            view.showCalendarData(interactiveEnabled, tickets, menuItems);
        }
    }

    private void renderCalendar() {
        // The loading indicator is only touched when no ticket guid is set.
        if (adapter == null) {
            if (TextUtils.isEmpty(ticketGuid)) {
                view.setLoadingVisible(interactiveEnabled);
            }
            buildCalendarRows();
            adapter = new VacationsAdapter(view.getActivity(), calendar, buildCalendarRows(), ticketGuid, startDate, this);
            view.setAdapter((VacationsAdapter) adapter);
        } else {
            ((VacationsAdapter) adapter).updateData(calendar, buildCalendarRows());
        }

        // Runs after both the create and the update path.
        view.hideContent();
    }

    /**
     * Flattens the calendar summary: each resume adds a row of type 1 carrying its title, followed
     * by one row of type 2 per item with name and value. A resume with two items therefore yields
     * three rows.
     */
    private ArrayList<CalendarItem> buildCalendarRows() {
        ArrayList<CalendarItem> result = new ArrayList<>();

        for (CalendarResume resume : calendar.getResume()) {
            CalendarItem item = new CalendarItem(resume.getTitle(), "", "", 1);
            result.add(item);
            for (CalendarResume.CalendarResumeItem child : resume.getItems()) {
                item = new CalendarItem("", child.getName(), child.getValue(), 2);
                result.add(item);
            }
        }

        return result;
    }

    private void readIntentExtras(Intent intent) {
        // Without a "ticket" extra, the defaults stay: current year and empty guid and start date.
        if (intent.hasExtra("ticket")) {
            Ticket ticket = (Ticket) intent.getSerializableExtra("ticket");

            if (ticket != null) {

                ticketGuid = ticket.getGuid();
                startDate = ticket.getLaborRequestStartDate();
                // The start date must be in yyyy-MM-dd form; the selected year is taken from it,
                // so the calendar opens on the ticket's year.
                Date date = DateUtils.parseDateWithFormat(ticket.getLaborRequestStartDate(), "yyyy-MM-dd");
                selectedYear = DateUtils.getYear(date);
                view.showEmptyMessage();
                view.showToast(ticket.getUserName());
                view.onRetry();
            }
        }
    }

    @Override
    public void showText(String text) {
        // TextUtils.isEmpty treats null and "" alike, so neither reaches the view.
        if (!TextUtils.isEmpty(text)) {
            view.showText(text);
        }
    }

    @Override
    public void clearCalendar() {
        view.showCalendar(calendar);
    }

    @Override
    public ResponseVacationsCalendar getCalendarData() {
        return calendar;
    }

    /**
     * Stores the new data before rendering, because renderCalendar reads the field.
     */
    @Override
    public void setCalendarData(ResponseVacationsCalendar data) {
        calendar = data;

        view.finishLoading();
        renderCalendar();
    }

    /**
     * Only a response with status 1 replaces the stored calendar; otherwise the previous year's
     * data stays on screen even though selectedYear has changed.
     */
    @Override
    public void setSelectedYear(int year) {
        selectedYear = year;
        ResponseVacationsCalendar calendar = repository.getVacationsCalendar(selectedYear, ticketGuid, true);

        if (calendar.getStatus() == 1) {
            this.calendar = calendar;
            renderCalendar();
        }
    }

    @Override
    public String getSelectedPeriod() {
        return ticketGuid;
    }

    /**
     * Starts a reload for the current year and guid; the returned value is discarded here.
     */
    @Override
    public void showEmptyState() {
        repository.getVacationsCalendar(selectedYear, ticketGuid, false);
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String s, boolean enableBlock) {
        view.showError(s);
    }

    @Override
    public void showDays(ArrayList<CalendarDay> days, int year, int month) {
        view.showDaysList(days, year, month);
    }

    @Override
    public void showRequests(ResponseTicketTypes response) {
        // Null or empty responses are ignored; only the first ticket type is used to build the
        // menu.
        if (response != null) {
            if (response.getTypeTickets().size() > 0) {
                showTicketMenu(response.getTypeTickets().get(0));
            }
        }
    }

    /**
     * One row of the calendar list: rowType 1 is a section heading with only a title, and rowType
     * 2 is a label/value line with an empty title.
     */
    static class CalendarItem {
        String title;
        String label;
        String value;
        int rowType;

        public CalendarItem(String title, String label, String value, int rowType) {
            this.title = title;
            this.label = label;
            this.value = value;
            this.rowType = rowType;
        }

        public String getLabel() {
            return label;
        }

        public String getTitle() {
            return title;
        }

        public int getRowType() {
            return rowType;
        }

        public String getValue() {
            return value;
        }
    }
}
