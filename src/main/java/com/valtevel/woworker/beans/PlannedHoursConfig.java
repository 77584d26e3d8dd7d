/*
 * Read-only settings filled by Gson: a start time, an end time and a duration, all held as
 * strings, plus a day limit. There are no setters, so values come only from deserialization or the
 * field defaults.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlannedHoursConfig implements Serializable {

    /**
     * Initial time.
     */
    @SerializedName("planned_interval_time_start")
    private String plannedIntervalTimeStart = "";
    /**
     * Final time.
     */
    @SerializedName("planned_interval_time_end")
    private String plannedIntervalTimeEnd = "";
    @SerializedName("planned_interval_duration")
    private String plannedIntervalTimeDuration = "";
    /**
     * Stays 0 when the key is absent from the JSON.
     */
    @SerializedName("planned_limit_days")
    private int plannedLimitDays = 0;

    public String getPlannedIntervalTimeDuration() {
        return plannedIntervalTimeDuration;
    }

    public String getPlannedIntervalTimeEnd() {
        return plannedIntervalTimeEnd;
    }

    public String getPlannedIntervalTimeStart() {
        return plannedIntervalTimeStart;
    }

    public int getPlannedLimitDays() {
        return plannedLimitDays;
    }
}
