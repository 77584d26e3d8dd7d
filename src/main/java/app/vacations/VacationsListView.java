/*
 * Declares what a vacations list presenter can ask of its screen: the loading state, texts and
 * toasts, the adapter, day lists and calendar contents, the empty state and service errors.
 */
package app.vacations;

import base.BaseView;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface VacationsListView extends BaseView {

    int getSelectedIndex();

    void onRetry();

    void setLoadingVisible(boolean visible);

    void showText(String text);
    void setAdapter(Object adapter);

    void showDaysList(ArrayList<CalendarDay> days, int day, int month);
    void showCalendar(ResponseVacationsCalendar data);
    void showCalendarData(boolean showMissingDays, ArrayList ticketTypes, ArrayList requests);
    void showEmptyMessage();
    void hideContent();

    void showToast(String message);

    void errorService(HappyException exception);
}
