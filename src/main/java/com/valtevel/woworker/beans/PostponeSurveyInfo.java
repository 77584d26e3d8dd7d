/*
 * Tracks a postponement for one id: the time it lasts until and how many times it has been
 * postponed. The count and the time can be updated in place.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

public class PostponeSurveyInfo {
    @SerializedName("id")
    private int id;
    @SerializedName("time")
    private long time;
    @SerializedName("count_postpones")
    private int countPostpone;

    public PostponeSurveyInfo(int id, long time, int countPostpone) {
        this.id = id;
        this.time = time;
        this.countPostpone = countPostpone;
    }

    public int getCountPostpone() {
        return countPostpone;
    }

    public int getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public void setCountPostpone(int countPostpone) {
        this.countPostpone = countPostpone;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * The check is strictly later. With time 1000, a timeNow of 1000 returns false and 1001
     * returns true, and both values must use the same clock unit.
     */
    public boolean timePostponeFinish(long timeNow) {
        return (timeNow > time);
    }
}
