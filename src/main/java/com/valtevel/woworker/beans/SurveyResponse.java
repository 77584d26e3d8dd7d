package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One response given to a survey: its total score and the questions as answered.
 */
public class SurveyResponse implements Serializable {

    @SerializedName("total_score")
    private String totalScore = "";
    @SerializedName("questions")
    private ArrayList<Question> questions = new ArrayList<>();

    public String getTotalScore() {
        return totalScore;
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }
}
