/*
 * Maps a vacations calendar response: float day counters (total, pending from the past year,
 * pending, enjoyed, approved, requested), the calendar days, the requests, the list of years and a
 * resume list. Only the four lists have getters, and each replaces a null list with an empty one
 * before returning it, so callers always receive a list they can iterate. The class is
 * Serializable, so serializing it also needs the element types of these lists to be serializable.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.CalendarResume;
import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseVacationsCalendar extends BaseDto implements Serializable {

	@SerializedName(value = "days")
	private float days = 0;

	@SerializedName(value = "past_year_pending_days")
	private float pastYearPendingDays = 0;

	@SerializedName(value = "pending_days")
	private float pendingDays = 0;

	@SerializedName(value = "enjoyed_days")
	private float enjoyedDays = 0;

	@SerializedName(value = "approved_days")
	private float approvedays = 0;

	@SerializedName(value = "requested_days")
	private float requestedDays = 0;

	@SerializedName(value = "calendar")
	private ArrayList<CalendarDay> calendar = new ArrayList<>();

	/**
	 * Uses the same element type as the calendar field, so a request entry is read with the same
	 * keys as a calendar day.
	 */
	@SerializedName(value = "requests")
	private ArrayList<CalendarDay> request = new ArrayList<>();

	@SerializedName(value = "years")
	private ArrayList<String> years = new ArrayList<>();

	@SerializedName(value = "resume")
	private ArrayList<CalendarResume> resume = new ArrayList<>();

	public ArrayList<CalendarDay> getCalendar() {
		if(calendar==null) calendar= new ArrayList<>();
		return calendar;
	}

	public ArrayList<CalendarDay> getRequest() {
		if(request==null)request= new ArrayList<>();
		return request;
	}

	public ArrayList<CalendarResume> getResume() {
		if(resume==null) resume = new ArrayList<>();
		return resume;
	}

	public ArrayList<String> getYears() {
		if(years==null) years = new ArrayList<>();
		return years;
	}
}
