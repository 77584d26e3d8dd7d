/*
 * Weekly time window read from JSON, holding a weekday number, start and end times as text and a
 * duration, all editable through setters. The two conversion methods turn the stored times into
 * Date objects on today's date.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class Timeslot implements Serializable
{
    public static final String KEY = "timeslot";

    @SerializedName("id")
    private int id;

    @SerializedName("weekday")
    private int weekday;

    @SerializedName("hour_in")
    private String hourIn;

    @SerializedName("hour_out")
    private String hourOut;

    /**
     * Stored separately; it is never computed from or checked against the two hour strings.
     */
    @SerializedName("duration")
    private int duration;

    public Timeslot()
    {
        this.id = 0;
        this.weekday = 0;
        this.hourIn = "";
        this.hourOut = "";
        this.duration = 0;
    }

    public int getDuration()
    {
        return duration;
    }

    public String getHourIn()
    {
        return hourIn;
    }

    public String getHourOut()
    {
        return hourOut;
    }

    public int getId()
    {
        return id;
    }

    public int getWeekday()
    {
        return weekday;
    }

    /**
     * Reads only the first two colon-separated parts, so "09:30" and "09:30:45" both give today at
     * 09:30:00.000 in the default time zone. The empty default fails with NumberFormatException,
     * and text without a colon fails because the minutes part is missing.
     */
    public Date hourInToCurrentDate()
    {
        String[] time = this.hourIn.split(":");
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        cal.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Parses hourOut the same way; since both times use today's date, "22:00" to "06:00" gives an
     * end Date earlier than the start Date.
     */
    public Date hourOutToCurrentDate()
    {
        String[] time = this.hourOut.split(":");
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        cal.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public void setDuration(int duration)
    {
        this.duration = duration;
    }

    public void setHourIn(String hourIn)
    {
        this.hourIn = hourIn;
    }

    public void setHourOut(String hourOut)
    {
        this.hourOut = hourOut;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setWeekday(int weekday)
    {
        this.weekday = weekday;
    }
}
