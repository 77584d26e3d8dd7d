/*
 * Holds the participation count for one survey group, keyed by group_id, along with the group's
 * name and icon. Gson fills it and the class exposes only getters.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SurveyStatistic implements Serializable {

    @SerializedName(value = "group_id") private String id = "";

    @SerializedName(value = "group_name") private String title = "";

    @SerializedName(value = "group_icon") private String groupIcon = "";

    /**
     * This defaults to 0 when the JSON omits the key.
     */
    @SerializedName(value = "total_participation") private int totalParticipation = 0;

    public SurveyStatistic() {
    }

    public String getGroupIcon() {

        return groupIcon;
    }

    public String getId() {

        return id;
    }

    public String getTitle() {

        return title;
    }

    public int getTotalParticipation() {

        return totalParticipation;
    }
}
