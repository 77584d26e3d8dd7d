/*
 * Carries a score breakdown from JSON: Score2 entries under sum and under no_sum, plus a total
 * that is stored as sent and is not computed from either list.
 */
package com.valtevel.woworker.beans;

import app.score2.Score2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ScoreProfile implements Serializable {

    @SerializedName("sum")
    private ArrayList<Score2> activitySum = new ArrayList<>();
    @SerializedName("no_sum")
    private ArrayList<Score2> activityNoSum = new ArrayList<>();
    @SerializedName("total")
    private int totalScore = 0;

    public ScoreProfile() {
    }

    /**
     * Replaces a null list with an empty one and stores it, so callers can iterate and add without
     * a null check; a setter or a JSON null can leave the field null.
     */
    public ArrayList<Score2> getActivityNoSum() {
        if (activityNoSum == null) {
            activityNoSum = new ArrayList<>();
        }
        return activityNoSum;
    }

    public ArrayList<Score2> getActivitySum() {
        if (activitySum == null) {
            activitySum = new ArrayList<>();
        }
        return activitySum;
    }

    /**
     * Returns the received total; changing either list does not update it.
     */
    public int getTotalScore() {
        return totalScore;
    }

    public void setActivityNoSum(ArrayList<Score2> activityNoSum) {
        this.activityNoSum = activityNoSum;
    }

    public void setActivitySum(ArrayList<Score2> activitySum) {
        this.activitySum = activitySum;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }
}
