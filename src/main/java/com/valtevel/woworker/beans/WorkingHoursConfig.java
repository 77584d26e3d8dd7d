/*
 * Holds a working-hours configuration that Gson fills from the JSON keys named in the annotations.
 * Most flags are stored as ints and turned into booleans through AppUtils.isFirstValue. The
 * timeslot queries filter the slot list by weekday and add up durations. Both list getters swap a
 * null list for an empty one, so callers can always iterate.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkingHoursConfig implements Serializable {

	/**
	 * Selectable values for type; a configuration that omits type stays TYPE_FLEXIBLE.
	 */
	public static final int TYPE_FLEXIBLE = 1;
	public static final int TYPE_STRICT = 2;
	public static final String KEY = "working_hours_config";

	/**
	 * Gson runs the no-argument constructor when one exists, so these initializers act as defaults
	 * for keys missing from the JSON.
	 */
	@SerializedName("type")
	private int type = TYPE_FLEXIBLE;
	@SerializedName("ask_location")
	private int askLocation = 0;
	@SerializedName("allow_deferred")
	private int allowDeferred = 0;
	@SerializedName("allow_edition")
	private int allowEdition = 0;
	@SerializedName("hide_reminder_working_hours")
	private int hideReminderWorkingHours = 0;
	@SerializedName("timeslots")
	private ArrayList<Timeslot> timeslots = new ArrayList<>();
	@SerializedName("timeslot_modified")
	private int timeslotModified = 0;
	@SerializedName("mood_percent")
	private int moodPercent = 0;
	/**
	 * No default is set, so this stays null unless the JSON or setMoodIcons supplies it.
	 */
	@SerializedName("mood_icons")
	private MoodSettings moodIcons;
	@SerializedName("incidences")
	private ArrayList<WorkingHourIncidence> incidences = new ArrayList<>();
	@SerializedName("hide_current_status")
	private int hideCurrentStatus = 0;
	@SerializedName("hide_daily")
	private int hideDaily = 0;
	@SerializedName("hide_weekly")
	private int hideWeekly = 0;
	@SerializedName("allow_planned")
	private int allowPlanned = 0;
	@SerializedName("additional_info")
	private String additionalInfo = "";
	@SerializedName("hide_register_button")
	private int hideRegisterButton = 0;
	@SerializedName("hide_timeslots")
	private int hideTimeslots = 0;
	/**
	 * No default is set, so callers of getPlannedHoursConfig must handle null.
	 */
	@SerializedName("planned_hours_config")
	private PlannedHoursConfig plannedHoursConfig;

	public WorkingHoursConfig() {
		// Empty
	}

	public String getAdditionalInfo() {
		return additionalInfo;
	}

	public int getAllowDeferred() {
		return allowDeferred;
	}

	public int getAllowEdition() {
		return allowEdition;
	}

	public int getAskLocation() {
		return askLocation;
	}

	/**
	 * A null list, whether from an explicit JSON null or setIncidences(null), is replaced and
	 * stored back, so later calls return the same mutable list.
	 */
	public ArrayList<WorkingHourIncidence> getIncidences() {
		if (this.incidences == null) {
			this.incidences = new ArrayList<>();
		}
		return incidences;
	}

	public MoodSettings getMoodIcons() {
		return moodIcons;
	}

	public int getMoodPercent() {
		return moodPercent;
	}

	public PlannedHoursConfig getPlannedHoursConfig() {
		return plannedHoursConfig;
	}

	public int getTimeslotModified() {
		return timeslotModified;
	}

	public ArrayList<Timeslot> getTimeslots() {
		if (this.timeslots == null) {
			this.timeslots = new ArrayList<>();
		}
		return timeslots;
	}

	/**
	 * Builds a new list on each call by matching each slot's weekday; a day with no slots gives an
	 * empty list.
	 */
	public ArrayList<Timeslot> getTimeslotsByDay(int day) {
		ArrayList<Timeslot> filteredDay = new ArrayList<>();

		for (Timeslot slot : getTimeslots()) {
			if (slot.getWeekday() == day) {
				filteredDay.add(slot);
			}
		}

		return filteredDay;
	}

	/**
	 * Durations are added in Timeslot.getDuration units; two slots on day 1 lasting 3600 and 1800
	 * give 5400.
	 */
	public long getTotalDayDuration(int day) {
		long sum = 0;

		for (Timeslot slot : getTimeslots()) {
			if (slot.getWeekday() == day) {
				sum += slot.getDuration();
			}
		}

		return sum;
	}

	/**
	 * Every slot is counted whatever its weekday; an empty list gives 0.
	 */
	public long getTotalWeekDuration() {
		long sum = 0;

		for (Timeslot slot : getTimeslots()) {
			sum += slot.getDuration();
		}

		return sum;
	}

	public int getType() {
		return type;
	}

	public boolean isAllowPlanned() {
		return AppUtils.isFirstValue(allowPlanned);
	}

	/**
	 * True only when the current-status, daily and weekly sections are all hidden; evaluation
	 * stops at the first flag that is false.
	 */
	public boolean isAllWorkHistoryHidden() {
		return isHideCurrentStatus()
			&& isHideDaily()
			&& isHideWeekly();
	}

	public boolean isHideCurrentStatus() {
		return AppUtils.isFirstValue(hideCurrentStatus);
	}

	public boolean isHideDaily() {
		return AppUtils.isFirstValue(hideDaily);
	}

	public boolean isHideReminderWorkingHours() {
		return AppUtils.isFirstValue(hideReminderWorkingHours);
	}

	public boolean isHideWeekly() {
		return AppUtils.isFirstValue(hideWeekly);
	}

	public boolean isRegisterButtonHidden() {
		return AppUtils.isFirstValue(hideRegisterButton);
	}

	public boolean isTimeslotsHidden() {
		return AppUtils.isFirstValue(hideTimeslots);
	}

	public void setAllowEdition(int allowEdition) {
		this.allowEdition = allowEdition;
	}

	/**
	 * The reference is kept as given; a null is accepted and later replaced by getIncidences.
	 */
	public void setIncidences(ArrayList<WorkingHourIncidence> incidences) {
		this.incidences = incidences;
	}

	public void setMoodIcons(MoodSettings moodIcons) {
		this.moodIcons = moodIcons;
	}

	public void setTimeslots(ArrayList<Timeslot> timeslots) {
		this.timeslots = timeslots;
	}

	public void setType(int type) {
		this.type = type;
	}

}
