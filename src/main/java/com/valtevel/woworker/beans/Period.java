/*
 * Holds one evaluation period, as Gson maps it: the evaluator and the evaluated person, the start
 * and finish dates for objectives and for results, a count of unfinished evaluations, a numeric
 * state and a report URL. The constructor gives id -1 and every other field "" or 0, so keys
 * missing from the JSON keep those values. getStateName turns the state code into display text by
 * looking up a key through AppSession.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;

import app.util3.AppSession;

public class Period extends BaseDto implements Serializable {
    public static final String KEY = "period";

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("evaluator_name")
    private String evaluatorName;
    @SerializedName("evaluated_id")
    private String evaluatedId;
    @SerializedName("evaluated_name")
    private String evaluatedName;
    @SerializedName("evaluated_image")
    private String evaluatedImage;
    @SerializedName("date_start_objectives")
    private String dateStartObjectives;
    @SerializedName("date_finish_objectives")
    private String dateFinishObjectives;
    @SerializedName("date_start_result")
    private String dateStartResult;
    @SerializedName("date_finish_result")
    private String dateFinishResult;
    @SerializedName("unfinished_evaluations")
    private int unfinishedEvaluations;
    @SerializedName("state")
    private int state;
    @SerializedName("report_url")
    private String reportUrl;

    public Period() {
        // id starts at -1 rather than 0, so an id the JSON never set reads as -1.
        this.id = -1;
        this.title = "";
        this.evaluatorName = "";
        this.evaluatedId = "";
        this.evaluatedName = "";
        this.evaluatedImage = "";
        this.dateStartObjectives = "";
        this.dateFinishObjectives = "";
        this.dateStartResult = "";
        this.dateFinishResult = "";
        this.unfinishedEvaluations = 0;
        // Default state 0 is the code getStateName maps to the "EDITION" key.
        this.state = 0;
        this.reportUrl = "";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEvaluatorName() {
        return evaluatorName;
    }

    public void setEvaluatorName(String evaluatorName) {
        this.evaluatorName = evaluatorName;
    }

    public String getEvaluatedId() {
        return evaluatedId;
    }

    public void setEvaluatedId(String evaluatedId) {
        this.evaluatedId = evaluatedId;
    }

    public String getEvaluatedName() {
        return evaluatedName;
    }

    public void setEvaluatedName(String evaluatedName) {
        this.evaluatedName = evaluatedName;
    }

    public String getEvaluatedImage() {
        return evaluatedImage;
    }

    public void setEvaluatedImage(String evaluatedImage) {
        this.evaluatedImage = evaluatedImage;
    }

    public String getDateStartObjectives() {
        return dateStartObjectives;
    }

    public void setDateStartObjectives(String dateStartObjectives) {
        this.dateStartObjectives = dateStartObjectives;
    }

    public String getDateFinishObjectives() {
        return dateFinishObjectives;
    }

    public void setDateFinishObjectives(String dateFinishObjectives) {
        this.dateFinishObjectives = dateFinishObjectives;
    }

    public String getDateStartResult() {
        return dateStartResult;
    }

    public void setDateStartResult(String dateStartResult) {
        this.dateStartResult = dateStartResult;
    }

    public String getDateFinishResult() {
        return dateFinishResult;
    }

    public void setDateFinishResult(String dateFinishResult) {
        this.dateFinishResult = dateFinishResult;
    }

    public int getUnfinishedEvaluations() {
        return unfinishedEvaluations;
    }

    public void setUnfinishedEvaluations(int unfinishedEvaluations) {
        this.unfinishedEvaluations = unfinishedEvaluations;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Maps codes 0 to 9 to fixed keys and calls AppSession.getSessionString each time, with
     * nothing cached here. For example, state 4 gives the text stored under "FINISHED", and state
     * 9 the text under "ACCEPTED_BY_REVIEWER".
     */
    public String getStateName() {
        switch (state) {
            case 0:
                return AppSession.getSessionString("EDITION");
            case 1:
                return AppSession.getSessionString("EVALUATION_STATE");
            case 2:
                return AppSession.getSessionString("EVALUATED_REVISION");
            case 3:
                return AppSession.getSessionString("EVALUATOR_REVISION");
            case 4:
                return AppSession.getSessionString("FINISHED");
            case 5:
                return AppSession.getSessionString("CANCELLED");
            case 6:
                return AppSession.getSessionString("ACTIVE");
            case 7:
                return AppSession.getSessionString("SENT_TO_REVIEW");
            case 8:
                return AppSession.getSessionString("REJECTED_BY_REVIEWER");
            case 9:
                return AppSession.getSessionString("ACCEPTED_BY_REVIEWER");
        }
        // Any code outside 0 to 9, such as -1 or 10, matches no case and gives "".
        return "";
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }
}
