package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One response given to a survey: who answered (name) and when, its total score, the status
 * detail of a scored survey and the questions as answered.
 */
public class SurveyResponse implements Serializable {

    @SerializedName("name")
    private String name = "";
    @SerializedName("date")
    private String date = "";
    @SerializedName("total_score")
    private String totalScore = "";
    @SerializedName("status_detail")
    private String statusDetail = "";
    @SerializedName("questions")
    private ArrayList<Question> questions = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }
}
