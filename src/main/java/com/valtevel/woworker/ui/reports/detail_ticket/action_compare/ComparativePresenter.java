/*
 * Drives a comparison screen in one of two modes, chosen by the launching intent: one ticket's
 * date range, or an area's vacations for a chosen month and year. The constructor reads the
 * intent, sets the title and asks the cache to load either the ticket or the active calendars.
 * Each path ends in reloadComparative or onAreaSelected, which read cached JSON, or in
 * onComparativeReceived. These store the response in comparative and hand it to
 * ComparativeRenderer with a date range. In mode 2 that range comes from the month and year
 * spinners, so onCalendarsLoaded must build the spinners before it reloads.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.Legend;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.dto.response.ResponseActiveCalendars;
import com.valtevel.woworker.dto.response.ResponseComparative;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;

import app.util3.AppLogger;
import app.util3.AppSession;
import ui.datetext.DateUtils;
import app.util3.JsonResponseParser;

public class ComparativePresenter implements ComparativeCallback {

    private final ComparativeScreen view;
    /**
     * Last accepted response; it stays null until one arrives, and getLegends and getComparative
     * read it.
     */
    private ResponseComparative comparative;
    private final ComparativeCache cache;
    private Ticket ticket;
    /**
     * Comes from the intent and defaults to the orange resource color; it tints spinner text and
     * is passed to the renderer.
     */
    private int color;
    // 1: comparison for a ticket, 2: vacations of an area
    private int mode;
    private String ticketGuid = "";
    /**
     * Set from the intent in mode 2 and replaced whenever onAreaSelected runs; it is part of both
     * cache keys.
     */
    private String areaId = "";
    /**
     * Set only by onCalendarsLoaded; setupYearSpinner(false) reads its year list, so it must be
     * non-null before that call.
     */
    private ResponseActiveCalendars calendars;
    private String textSearch;
    private String areaName;

    /**
     * The callback is registered before any load starts so results can reach this presenter.
     * readIntent must run before setColor and the mode branch, because both read fields it fills.
     */
    public ComparativePresenter(ComparativeScreen view, Intent intent) {
        this.view = view;
        this.cache = new ComparativeCacheImpl(view.getContext());
        this.cache.setCallback(this);
        readIntent(intent);
        view.setColor(color);

        if (mode == 1) {

            // If the start and finish dates are the same, the title shows one day with the full
            // month name. Otherwise it shows both days with short month names joined by " - ".
            if (ticket.getLaborRequestStartDate().equals(ticket.getLaborRequestFinishDate())) {
                String startDate = DateUtils.convertDateString(ticket.getLaborRequestStartDate(), "yyyy-MM-dd", "dd MMMM");
                view.showTitle(startDate, mode);
            } else {
                String startDate = DateUtils.convertDateString(ticket.getLaborRequestStartDate(), "yyyy-MM-dd", "dd MMM");
                String finishDate = DateUtils.convertDateString(ticket.getLaborRequestFinishDate(), "yyyy-MM-dd", "dd MMM");
                view.showTitle(startDate + " - " + finishDate, mode);
            }
            cache.loadTicket(ticketGuid);
        } else {
            // Mode 2 titles put the area name into the session string in place of its placeholder.
            view.showTitle(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("VACATIONS_OF"), areaName), mode);
            cache.loadCalendars();
        }
    }

    /**
     * Mode 1 renders the ticket's own start and finish strings. Mode 2 renders the first through
     * last day of the selected month. The month index is 0-based and the year is parsed from the
     * spinner text.
     */
    private void fillComparative(ResponseComparative response) {
        ComparativeRenderer loader = new ComparativeRenderer(view, response, color, mode);
        String startDate;
        String finishDate;

        if (mode == 1) {
            startDate = ticket.getLaborRequestStartDate();
            finishDate = ticket.getLaborRequestFinishDate();
        } else {
            int monthSelected = selectedMonthIndex();
            // parseInt needs the selected year item to be a digit string; setupYearSpinner fills
            // the spinner with year strings.
            int yearSelected = Integer.parseInt((String) view.getYearSpinner().getSelectedItem());
            startDate = DateUtils.firstDayOfMonthString(monthSelected, yearSelected);
            finishDate = DateUtils.lastDayOfMonthString(monthSelected, yearSelected);
        }
        loader.render(startDate, finishDate);
    }

    private void setupSpinners(boolean isCurrentYear) {
        // Spinners are cleared first so old adapters and selections don't stay behind when they
        // are rebuilt.
        view.clearSpinners();
        setupMonthSpinner(isCurrentYear);
        setupYearSpinner(isCurrentYear);
    }

    /**
     * Returns the last index whose item equals the given one, or 0 if none match. For example,
     * ["a","b","a"] with "a" gives 2, and with "z" gives 0.
     */
    private int indexOfItem(ArrayList<String> items, String item) {
        int result = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(item))
                result = i;
        }
        return result;
    }

    /**
     * With only one entry, the spinner holds just the current month, so its position 0 is not the
     * real month and Calendar.MONTH is returned instead. In April that gives 3. Otherwise the
     * position matches the 0-based month, because the list runs from MONTHNAME_1 to MONTHNAME_12.
     */
    private int selectedMonthIndex() {
        Spinner monthSpinner = view.getMonthSpinner();
        if (monthSpinner.getCount() == 1)
            return Calendar.getInstance().get(Calendar.MONTH);
        return monthSpinner.getSelectedItemPosition();
    }

    private void setupMonthSpinner(boolean isCurrentYear) {
        ArrayList<String> months = new ArrayList<>();
        months.add(AppSession.getSessionString("MONTHNAME_1"));
        months.add(AppSession.getSessionString("MONTHNAME_2"));
        months.add(AppSession.getSessionString("MONTHNAME_3"));
        months.add(AppSession.getSessionString("MONTHNAME_4"));
        months.add(AppSession.getSessionString("MONTHNAME_5"));
        months.add(AppSession.getSessionString("MONTHNAME_6"));
        months.add(AppSession.getSessionString("MONTHNAME_7"));
        months.add(AppSession.getSessionString("MONTHNAME_8"));
        months.add(AppSession.getSessionString("MONTHNAME_9"));
        months.add(AppSession.getSessionString("MONTHNAME_10"));
        months.add(AppSession.getSessionString("MONTHNAME_11"));
        months.add(AppSession.getSessionString("MONTHNAME_12"));

        Calendar calendar = Calendar.getInstance();
        // For the current-year case, only the current month is offered. Otherwise all twelve
        // months are listed and the current month, being 0-based like the list, is preselected.
        if (isCurrentYear) {
            ArrayList<String> items = new ArrayList<>();
            items.add(months.get(calendar.get(Calendar.MONTH)));
            fillSpinner(items, view.getMonthSpinner(), -1);
        } else
            fillSpinner(months, view.getMonthSpinner(), calendar.get(Calendar.MONTH));
    }

    /**
     * A currentIndex of -1 leaves the adapter's default selection. Both row views use size 16 text
     * in the presenter color, and only the closed view is centered.
     */
    private void fillSpinner(final ArrayList<String> items, Spinner comboSpinner, int currentIndex) {
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(view.getContext(), R.layout.spinner_layout_custom,
                items) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View rowView = super.getDropDownView(position, convertView, parent);
                TextView txt = (TextView) rowView;
                txt.setText(items.get(position));
                txt.setTextSize(16);
                txt.setTextColor(color);
                return rowView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View rowView = super.getView(position, convertView, parent);
                TextView txt = (TextView) rowView;
                txt.setText(items.get(position));
                txt.setTextSize(16);
                txt.setTextColor(color);
                txt.setGravity(Gravity.CENTER);
                return rowView;
            }
        };
        comboSpinner.setAdapter(spinnerAdapter);
        if (currentIndex != -1)
            comboSpinner.setSelection(currentIndex);
    }

    private void setupYearSpinner(boolean isCurrentYear) {
        Calendar calendar = Calendar.getInstance();
        // With no calendar years, only the current year is offered. Otherwise the loaded years are
        // listed and the current year is preselected, falling back to index 0 if it is absent.
        if (isCurrentYear) {
            ArrayList<String> items = new ArrayList<>();
            items.add(String.valueOf(calendar.get(Calendar.YEAR)));
            fillSpinner(items, view.getYearSpinner(), -1);
        } else {
            fillSpinner(calendars.getCalendarYears(), view.getYearSpinner(), indexOfItem(calendars.getCalendarYears(),
                    String.valueOf(calendar.get(Calendar.YEAR))));
        }
    }

    private void readIntent(Intent intent) {
        // The color falls back to the orange resource when the intent carries no "color" extra.
        color = intent.getIntExtra("color", view.getContext().getResources().getColor(R.color.orange_ww));
        // A "ticket" extra selects mode 1; without it the area extras are read and mode is 2.
        if(intent.hasExtra("ticket")) {
            ticket = (Ticket) intent.getSerializableExtra("ticket");
            this.ticketGuid = ticket.getGuid();
            mode = 1;
        } else {
            mode = 2;
            areaId = intent.getStringExtra("area_id");
            areaName = intent.getStringExtra("area_name");
            textSearch = intent.getStringExtra("text_search");
        }
    }

    @Override
    public ArrayList getLegends() {
        ArrayList<BaseData> list = new ArrayList<>();
        for (Legend legend : (ArrayList<Legend>) comparative.getOptions()) {
            list.add(new BaseData(legend.getColor(), legend.getName()));
        }
        return list;
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void showResults(ArrayList items) {
        if (items.size() > 0) {
            view.showItems(items);
            if(items.size() == 1) {
                view.getAdapterHolder().setAllEnabled(false);
            }
        }
        view.notifyDataChanged();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public ResponseComparative getComparative() {
        return comparative;
    }

    @Override
    public void onCalendarsLoaded(ResponseActiveCalendars response) {
        calendars = response;
        if (calendars.getCalendarYears().size() > 0) {
            setupSpinners(false);
        } else {
            setupSpinners(true);
        }
        reloadComparative();
    }

    @Override
    public void onAreaSelected(String areaId) {
        this.areaId = areaId;
        String responseLocal = cache.getCachedTicket(ticketGuid, areaId);
        if (!TextUtils.isEmpty(responseLocal)) {
            ResponseComparative responseComparative = null;
            try {
                responseComparative = JsonResponseParser.parseComparative(responseLocal);
            } catch (HappyException e) {
                AppLogger.logError("CompareVacationsPresenter", "json parse", e);
            }

            if (responseComparative != null && responseComparative.getStatus() == 1) {
                comparative = responseComparative;
                fillComparative(comparative);
            }
        }
        cache.saveTicket(ticketGuid, this.areaId, responseLocal);
    }

    @Override
    public String getCaption() {
        // Mode 1 uses the "CAPTION" session string and mode 2 uses "VACATION_CAPTION".
        return mode == 1 ? AppSession.getSessionString("CAPTION") : AppSession.getSessionString("VACATION_CAPTION");
    }

    @Override
    public void reloadComparative() {
        // The month key is 1-based, so an index of 2 becomes "3". The year key is the spinner's
        // selected text, and the save below uses the same key.
        String responseLocal = cache.getCachedComparative(textSearch, areaId,
                String.valueOf(selectedMonthIndex() + 1),
                String.valueOf(view.getYearSpinner().getSelectedItem()));

        if (!TextUtils.isEmpty(responseLocal)) {
            ResponseComparative responseComparative = null;
            try {
                responseComparative = JsonResponseParser.parseComparative(responseLocal);
            } catch (HappyException e) {
                AppLogger.logError("CompareVacationsPresenter", "json parse", e);
            }
            // Only a parsed response with status 1 replaces the comparative and is rendered;
            // anything else leaves the screen as it was.
            if (responseComparative != null && responseComparative.getStatus() == 1) {
                comparative = responseComparative;
                fillComparative(responseComparative);
            }
        }
        cache.saveComparative(textSearch, areaId,
                String.valueOf(selectedMonthIndex() + 1),
                String.valueOf(view.getYearSpinner().getSelectedItem()),
                responseLocal);
    }

    @Override
    public void onComparativeReceived(ResponseComparative response) {
        comparative = response;
        fillComparative(comparative);
        view.notifyDataChanged();
    }

    @Override
    public void startLoading(String msg, boolean optional) {
        view.showError(msg);
    }
}
