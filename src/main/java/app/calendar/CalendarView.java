/*
 * View contract for the calendar screen: messages, events with the days holding them, service
 * errors, a count and the day adapter.
 */
package app.calendar;

import base.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface CalendarView extends BaseView {

    void showMessage(String message);

    void showEvents(ArrayList events, ArrayList daysWithEvents);

    void errorService(HappyException error);

    void setCount(int count);

    void setAdapter(CalendarDayAdapter adapter);
}
