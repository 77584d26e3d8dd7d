/*
 * Turns a ResponseComparative into rows for the compare screen. render first builds a header row
 * for the requesting user, with one day cell per date in the shown range, coloured from the
 * response's calendar entries. It then builds one row per compared employee, whose day cells line
 * up with the header's and are coloured from that employee's matches. Consecutive matched days are
 * merged into requested periods. Rows go to a ComparativeAdapter created on the first render and
 * refreshed on later ones, and in mode 1 the header is also placed in the screen's root layout as
 * a clickable view.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import app.base.BaseActivity;

import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Comparative;
import com.valtevel.woworker.beans.ComparativeDay;
import com.valtevel.woworker.beans.ComparativeItem;
import com.valtevel.woworker.beans.ComparativeRequest;
import com.valtevel.woworker.dto.response.ResponseComparative;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import ui.datetext.DateUtils;

import ui.dialogs.DialogHelper;

import adapters.ComparativeAdapter;
import adapters.ComparativeItemView;

public class ComparativeRenderer {

    private ComparativeScreen screen;

    private ResponseComparative comparative;

    private final int color;

    /**
     * Passed on to the adapter and to the detail dialogs; the value 1 also makes render place the
     * header in the root layout with a click handler.
     */
    private int mode;

    /**
     * The shown range as yyyy-MM-dd strings; render sets both before any row is built.
     */
    private String startDate, endDate;

    private ComparativeAdapter adapter;

    public ComparativeRenderer(ComparativeScreen screen,
                               ResponseComparative comparative,
                               int color, int mode) {

        this.screen = screen;
        this.comparative = comparative;
        this.color = color;
        this.mode = mode;
    }

    /**
     * Every calendar entry whose range contains the date is applied in list order. A request entry
     * sets the primary colour only when its status equals the user's request status, overwriting
     * earlier values. Any other entry sets the primary colour only if none is set yet, and always
     * overwrites the secondary. For example, a holiday entry coloured A followed by a matching
     * request coloured B gives primary B and secondary A. With the request first the result is the
     * same, because the holiday no longer replaces a primary that is already set.
     */
    private void fillDayColors(ResponseComparative comparative, Date date, ComparativeDay day) {

        for (CalendarDay calendarDay : (ArrayList<CalendarDay>) comparative.getCalendar()) {

            Date startDate = DateUtils.parseDateWithFormat(calendarDay.getStartDate(), "yyyy-MM-dd");
            Date endDate = DateUtils.parseDateWithFormat(calendarDay.getEndDate(), "yyyy-MM-dd");

            boolean withinRange = DateUtils.isWithinRange(startDate, endDate, date);

            if (withinRange) {

                if (calendarDay.isRequest()) {

                    if (comparative.getUser().getRequestStatusId() == calendarDay.getStatus()) {
                        day.setPrimaryColor(calendarDay.getColor());
                    }

                } else {

                    if (TextUtils.isEmpty(day.getPrimaryColor())) {
                        day.setPrimaryColor(calendarDay.getColor());
                    }

                    day.setSecondaryColor(calendarDay.getColor());
                }
            }
        }
    }

    /**
     * If no calendar entry has the user's request status, the colour stays unset.
     */
    private void setRequestColor(ResponseComparative comparative, ComparativeRequest requestItem) {

        for (CalendarDay calendarItem : (ArrayList<CalendarDay>) comparative.getCalendar()) {

            // Use the color of the first calendar entry with the user's request status
            if (calendarItem.getStatus() == comparative.getUser().getRequestStatusId()) {

                requestItem.setColor(calendarItem.getColor());
                break;
            }
        }
    }

    /**
     * Linear search by exact string equality, so match dates must use the same yyyy-MM-dd form as
     * the header's day strings; returns null when the employee has nothing on that day.
     */
    private Comparative.ComparativeMatch findMatch(ArrayList matches, String date) {

        for (Iterator iterator = matches.iterator(); iterator.hasNext(); ) {

            Comparative.ComparativeMatch match = (Comparative.ComparativeMatch) iterator.next();

            if (date.equals(match.getDate())) {
                return match;
            }
        }

        return null;
    }

    /**
     * Each employee row gets exactly as many day cells as the header, in the same order, so the
     * columns stay aligned.
     */
    private ArrayList buildComparativeItems(ComparativeItem headerItem, ResponseComparative comparative) {

        ArrayList list = new ArrayList();
        ComparativeItem _item;

        for (Iterator iterator = comparative.getComparatives().iterator(); iterator.hasNext(); ) {

            Comparative userComparative = (Comparative) iterator.next();

            _item = new ComparativeItem();

            _item.setName(userComparative.getName());
            _item.setEmail(userComparative.getEmail());
            _item.setImage(userComparative.getImage());
            _item.setAdmin(userComparative.getIsAdmin());
            _item.setUserAvailability(userComparative.getUserAvailability());
            _item.setEnabled(userComparative.getEnabled());

            buildRequestedPeriods(userComparative, _item);

            ArrayList<ComparativeDay> _days = new ArrayList<>();
            ComparativeDay _day;

            for (ComparativeDay day : headerItem.getComparativeDays()) {

                _day = new ComparativeDay();

                _day.setDay(day.getDay());

                Comparative.ComparativeMatch match = findMatch(userComparative.getMatches(), day.getDay());

                // A matched day takes the match colour and keeps the header's secondary colour as
                // a second band; an unmatched day uses the header's secondary colour as its
                // primary, or stays uncoloured if the header has none.
                if (match != null) {

                    _day.setPrimaryColor(match.getColor());

                    if (!TextUtils.isEmpty(day.getSecondaryColor())) {

                        _day.setSecondaryColor(day.getSecondaryColor());
                    }
                } else {

                    if (!TextUtils.isEmpty(day.getSecondaryColor())) {

                        _day.setPrimaryColor(day.getSecondaryColor());
                    }
                }

                _days.add(_day);
            }

            _item.setComparativeDays(_days);

            list.add(_item);
        }

        return list;
    }

    private ComparativeItem buildHeaderItem(ResponseComparative comparative) {

        ComparativeItem headerItem = new ComparativeItem();

        headerItem.setHeader(true);

        headerItem.setName(comparative.getUser().getName());
        headerItem.setEmail(comparative.getUser().getEmail());
        headerItem.setImage(comparative.getUser().getImage());
        headerItem.setAdmin(comparative.getUser().getIsAdmin());
        headerItem.setUserAvailability(comparative.getUser().getUserAvailability());
        headerItem.setEnabled(comparative.getUser().getEnabled());

        ArrayList<ComparativeRequest> requestedPeriods = new ArrayList<>();

        ComparativeRequest requestItem = new ComparativeRequest();

        requestItem.setStartRequestDate(startDate);
        requestItem.setEndRequestDate(endDate);

        setRequestColor(comparative, requestItem);

        requestedPeriods.add(requestItem);

        headerItem.setRequestedPeriods(requestedPeriods);

        ArrayList<ComparativeDay> comparativeDays = new ArrayList<>();
        ComparativeDay day;
        Date dateIterator = DateUtils.parseDateWithFormat(startDate, "yyyy-MM-dd");
        Date endDateDate = DateUtils.parseDateWithFormat(endDate, "yyyy-MM-dd");
        String dateString;

        // Adds one day cell per date, stepping a day at a time from startDate until isDateAfter
        // reports the iterator beyond endDate; each cell's colours come from fillDayColors.
        while (!DateUtils.isDateAfter(dateIterator, endDateDate)) {

            dateString = DateUtils.formatDate(dateIterator, "yyyy-MM-dd");

            day = new ComparativeDay();

            day.setDay(dateString);

            fillDayColors(comparative, dateIterator, day);

            comparativeDays.add(day);

            dateIterator = DateUtils.addDays(dateIterator, 1);
        }

        headerItem.setComparativeDays(comparativeDays);

        return headerItem;
    }

    /**
     * Replaces whatever the root layout held with a single view of the header; tapping the layout
     * opens the detail dialog for the header with the renderer's colour and mode.
     */
    private void setupItemClick(ComparativeItem headerItem) {

        // User item click
        screen.getRootLayout().removeAllViews();
        screen.getRootLayout().addView(new ComparativeItemView(screen.getActivity(), headerItem));

        screen.getRootLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogHelper.showComparativeDialog((BaseActivity) screen.getActivity(),
                        headerItem, color, mode);
            }
        });
    }

    /**
     * Walks the matches in list order and starts a new period whenever a match is not exactly one
     * day after the previous one or carries different info; each closed period takes the end date,
     * info and colour of its last match. For example, matches on the 1st, 2nd and 4th with equal
     * info give the periods 1st–2nd and 4th–4th. With no matches, the item's requested periods are
     * left untouched.
     */
    private void buildRequestedPeriods(Comparative userComparative, ComparativeItem _item) {

        if (userComparative.getMatches().size() == 0) {
            return;
        }

        ArrayList<ComparativeRequest> requestedPeriods = new ArrayList<>();

        Comparative.ComparativeMatch lastMatch = userComparative.getMatches().get(0);

        ComparativeRequest requestedPeriod;
        requestedPeriod = new ComparativeRequest();
        requestedPeriod.setStartRequestDate(lastMatch.getDate());

        Calendar c = Calendar.getInstance();

        for (int i = 0; i < userComparative.getMatches().size(); i++) {
            if (i != 0) {
                // Next matched day of this employee
                Comparative.ComparativeMatch vacationMatch = userComparative.getMatches().get(i);

                Date lastDate = DateUtils.parseDateWithFormat(lastMatch.getDate(), "yyyy-MM-dd");
                Date currentDate = DateUtils.parseDateWithFormat(vacationMatch.getDate(), "yyyy-MM-dd");

                c.setTime(currentDate);

                c.add(Calendar.DATE, -1);

                // Adjacency is a Date equality test, so both dates must parse to the same time of
                // day for consecutive days to join.
                if (!c.getTime().equals(lastDate) || !vacationMatch.getInfo().equals(lastMatch.getInfo())) {

                    requestedPeriod.setEndRequestDate(lastMatch.getDate());
                    requestedPeriod.setInfo(lastMatch.getInfo());
                    requestedPeriod.setColor(lastMatch.getColor());
                    requestedPeriods.add(requestedPeriod);

                    requestedPeriod = new ComparativeRequest();
                    requestedPeriod.setStartRequestDate(vacationMatch.getDate());
                }

                lastMatch = vacationMatch;
            }
        }

        // The last open period is closed after the loop; with a single match it starts and ends on
        // that match's date.
        requestedPeriod.setEndRequestDate(lastMatch.getDate());
        requestedPeriod.setInfo(lastMatch.getInfo());
        requestedPeriod.setColor(lastMatch.getColor());
        requestedPeriods.add(requestedPeriod);

        _item.setRequestedPeriods(requestedPeriods);
    }

    /**
     * Employee rows are built only when the response has a user and at least one comparative;
     * otherwise screen.hideProgress runs, which in CompareVacationsActivity shows the empty state
     * and hides the list.
     */
    public void render(String startDate, String endDate) {

        this.startDate = startDate;
        this.endDate = endDate;

        ComparativeItem headerItem = null;

        if (comparative.getUser() != null) {

            headerItem = buildHeaderItem(this.comparative);

            if (mode == 1) {

                setupItemClick(headerItem);
            }
        }

        if (this.comparative.getComparatives().size() > 0 && headerItem != null) {

            screen.showProgress();

            ArrayList comparativeItems = buildComparativeItems(headerItem, this.comparative);

            // The adapter and its click listener are created once; later renders only replace its
            // data.
            if (adapter == null) {

                adapter = new ComparativeAdapter(screen.getActivity(), comparativeItems, mode, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ComparativeItem item = (ComparativeItem) view.getTag();

                        DialogHelper.showComparativeDialog((BaseActivity) screen.getActivity(),
                                item, color, mode);

                    }
                });

                screen.getRecyclerView().setAdapter(adapter);

            } else {

                adapter.setData(comparativeItems);
            }

        } else {

            screen.hideProgress();
        }
    }
}
