/*
 * Keeps a list of days for one week and a selected day number, and ranks a CalendarDay by how its
 * start and end dates relate to that number.
 */
package app.calendar2;

import ui.datetext.DateUtils;

import com.valtevel.woworker.beans.CalendarDay;

import java.util.ArrayList;

public class CalendarWeek 
{
	private ArrayList days;
	private int selectedDate;

	public CalendarWeek() 
	{
		days = new ArrayList();
	}

	public ArrayList getDays() 
	{
		return days;
	}

	public void setSelectedDate(int selectedDate) 
	{
		this.selectedDate = selectedDate;
	}

	public void setDays(ArrayList days) 
	{
		this.days = days;
	}

	// 4: starts and ends on the same date, 1: starts on the selected day, 2: ends on it, 3: otherwise
	public int getDayPosition(CalendarDay day) 
	{
		// The string equality test runs first, so a one-day entry that falls on the selected day
		// gets 4, not 1. selectedDate stays 0 until it is set.
		int dayOfMonthStart = DateUtils.parseDayOfMonth(day.getStartDate(), "yyyy-MM-dd");
		int dayOfMonthEnd = DateUtils.parseDayOfMonth(day.getEndDate(), "yyyy-MM-dd");
		if ( day.getStartDate().equals(day.getEndDate()) ) {
			return 4;
		}
		if (dayOfMonthStart == selectedDate) {
			return 1;
		}
		if (dayOfMonthEnd == selectedDate) {
			return 2;
		}
		return 3;
	}
}
