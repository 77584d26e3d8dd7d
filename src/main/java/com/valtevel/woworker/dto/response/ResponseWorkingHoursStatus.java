/*
 * Maps a user's working hours state: the current interval, the configuration, day and week
 * durations and totals, and several integer flags. The planned day, hidden in/out button,
 * incidence required and transfer flags are read as booleans through AppUtils.isFirstValue.
 * Introduction, show mood and user availability are returned as raw integers. isCheckedIn derives
 * the check-in state from the interval alone, counting an interval whose out date is empty as
 * still in. The interval and configuration can be replaced with their setters.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

public class ResponseWorkingHoursStatus extends BaseDto implements Serializable {

	@SerializedName(value = "interval")
	private Interval interval;

	@SerializedName(value = "config")
	private WorkingHoursConfig workingHoursConfig;

	@SerializedName(value = "day_duration")
	private int dayDuration = 0;

	@SerializedName(value = "week_duration")
	private int weekDuration = 0;

	@SerializedName(value = "day_total")
	private int dayTotal = 0;

	@SerializedName(value = "week_total")
	private int weekTotal = 0;

	@SerializedName(value = "introduction")
	private int introduction = 0;

	@SerializedName(value = "last_date_out")
	private String lastDateOut = "";

	@SerializedName(value = "show_mood")
	private int showMood = 0;

	/**
	 * Returned raw; isUserAvailabilityNotThree compares it with 3 only, so any other value,
	 * including the starting 0, counts as not three.
	 */
	@SerializedName(value = "user_availability")
	private int userAvailability = 0;

	@SerializedName(value = "current_day_is_planned")
	private int currentDayIsPlanned = 0;

	@SerializedName(value = "hide_in_out_status_button")
	private int hideInOutStatusButton = 0;

	@SerializedName(value = "incidence_required")
	private int incidenceRequired = 0;

	@SerializedName(value = "transfer")
	private int transfer = 0;

	/**
	 * Converts through AppUtils.isFirstValue instead of comparing here, so every boolean flag in
	 * this class follows that one rule.
	 */
	public boolean isCurrentDayIsPlanned() {
		return AppUtils.isFirstValue(currentDayIsPlanned);
	}

	public int getDayDuration() {
		return dayDuration;
	}

	public int getDayTotal() {
		return dayTotal;
	}

	public Interval getInterval() {
		return interval;
	}

	public int getIntroduction() {
		return introduction;
	}

	public String getLastDateOut() {
		return lastDateOut;
	}

	public int getShowMood() {
		return showMood;
	}

	public int getUserAvailability() {
		return userAvailability;
	}

	public int getWeekDuration() {
		return weekDuration;
	}

	public int getWeekTotal() {
		return weekTotal;
	}

	public WorkingHoursConfig getWorkingHoursConfig() {
		return workingHoursConfig;
	}

	/**
	 * True only for exactly 0, which is also the starting value before the response sets
	 * day_total.
	 */
	public boolean isDayTotalZero() {
		return dayTotal == 0;
	}

	public boolean isHideInOutStatusButton() {
		return AppUtils.isFirstValue(hideInOutStatusButton);
	}

	/**
	 * 1 when a register needs an incidence chosen before it can be sent.
	 */
	public boolean isIncidenceRequired() {
		return AppUtils.isFirstValue(incidenceRequired);
	}

	/**
	 * 1 when the next register is a transfer rather than a plain entry or exit.
	 */
	public boolean isTransfer() {
		return AppUtils.isFirstValue(transfer);
	}

	public boolean isUserAvailabilityNotThree() {
		return getUserAvailability() != 3;
	}

	/**
	 * Needs a non-null interval, then treats an empty or null out date as still checked in, since
	 * TextUtils.isEmpty is true for both. Example: an interval with out date "" gives true, and no
	 * interval gives false.
	 */
	public boolean isCheckedIn() {
		return getInterval() != null && TextUtils.isEmpty(getInterval().getDateOut());
	}

	/**
	 * Nothing is cached, so replacing the interval changes what isCheckedIn returns straight away.
	 */
	public void setInterval(Interval interval) {
		this.interval = interval;
	}

	public void setWorkingHoursConfig(WorkingHoursConfig workingHoursConfig) {
		this.workingHoursConfig = workingHoursConfig;
	}

}
