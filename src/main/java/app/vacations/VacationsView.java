/*
 * Declares the vacations screen callbacks: text and loading messages, the calendar data the screen
 * holds with its selected year and period, empty and error states, and the display of day entries
 * and request types.
 */
package app.vacations;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.dto.response.ResponseTicketTypes;
import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface VacationsView {
    void showText(String text);
    void clearCalendar();

    ResponseVacationsCalendar getCalendarData();
    void setCalendarData(ResponseVacationsCalendar calendarData);
    void setSelectedYear(int year);
    String getSelectedPeriod();

    void showEmptyState();
    void errorService(HappyException exception);
    void finishLoading();
    void startLoading(String text, boolean isInitLoading);
    void showDays(ArrayList<CalendarDay> calendarDays, int day, int month);
    void showRequests(ResponseTicketTypes ticketTypes);
}
