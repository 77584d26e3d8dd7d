package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import java.io.Serializable;

/**
 * Survey group statistic. It reuses the group_id and group_name keys and maps them to id and
 * title, and totalParticipation defaults to 0.
 */
public class SurveyStatistic implements Serializable {

    @NameAlias(value = "group_id") private String id = "";

    @NameAlias(value = "group_name") private String title = "";

    @NameAlias(value = "group_icon") private String groupIcon = "";

    @NameAlias(value = "total_participation") private int totalParticipation = 0;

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
