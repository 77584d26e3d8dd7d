/*
 * Callback receiving a chosen year, month and day plus a CalendarDay2 value.
 */
package app.calendar2;

import calendar.CalendarDay2;

public interface DateSelectListener
{
	void onDateSelected(int year, int month, int day, CalendarDay2 entries);
}
