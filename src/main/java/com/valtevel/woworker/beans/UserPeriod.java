/*
 * Gson-mapped summary of one evaluation period for a single evaluated person, extending BaseDto
 * and Serializable. Dates arrive and stay as plain strings, and every field has a setter so an
 * instance can also be filled in code. getStateName turns the int state into display text by
 * looking up a fixed session key in AppSession for each known code.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;

import app.util3.AppSession;

public class UserPeriod extends BaseDto implements Serializable {

    /**
     * Constant key for this type; no code in this class reads it.
     */
    public static final String KEY = "user_period";

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("evaluator_name")
    private String evaluatorName;
    /**
     * Held as a String here, while UserPeriodComplete maps the same evaluated_id key to an int.
     */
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

    public UserPeriod() {
        // id starts at -1 rather than 0, the value this instance keeps when the JSON has no id
        // key.
        id = -1;
        title = "";
        evaluatorName = "";
        evaluatedId = "";
        evaluatedName = "";
        evaluatedImage = "";
        dateStartObjectives = "";
        dateFinishObjectives = "";
        dateStartResult = "";
        dateFinishResult = "";
        unfinishedEvaluations = 0;
        state = 0;
    }

    public String getDateFinishObjectives() {
        return dateFinishObjectives;
    }

    public String getDateFinishResult() {
        return dateFinishResult;
    }

    public String getDateStartObjectives() {
        return dateStartObjectives;
    }

    public String getDateStartResult() {
        return dateStartResult;
    }

    public String getEvaluatedId() {
        return evaluatedId;
    }

    public String getEvaluatedImage() {
        return evaluatedImage;
    }

    public String getEvaluatedName() {
        return evaluatedName;
    }

    public String getEvaluatorName() {
        return evaluatorName;
    }

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    /**
     * Reads the text for codes 0 to 9 from AppSession.getSessionString on every call, so the
     * result follows whatever strings the session holds at that moment; e.g. state 4 returns the
     * session string for key FINISHED. Codes outside 0 to 9, including negatives, give an empty
     * string.
     */
    public String getStateName() {
        String stateName;

        switch (state) {
            case 0:
                stateName = AppSession.getSessionString("EDITION");
                break;
            case 1:
                stateName = AppSession.getSessionString("EVALUATION_STATE");
                break;
            case 2:
                stateName = AppSession.getSessionString("EVALUATED_REVISION");
                break;
            case 3:
                stateName = AppSession.getSessionString("EVALUATOR_REVISION");
                break;
            case 4:
                stateName = AppSession.getSessionString("FINISHED");
                break;
            case 5:
                stateName = AppSession.getSessionString("CANCELLED");
                break;
            case 6:
                stateName = AppSession.getSessionString("ACTIVE");
                break;
            case 7:
                stateName = AppSession.getSessionString("SENT_TO_REVIEW");
                break;
            case 8:
                stateName = AppSession.getSessionString("REJECTED_BY_REVIEWER");
                break;
            case 9:
                stateName = AppSession.getSessionString("ACCEPTED_BY_REVIEWER");
                break;
            // Unknown codes yield an empty string rather than null, so callers can display the
            // result directly.
            default:
                stateName = "";
                break;
        }

        return stateName;
    }

    public String getTitle() {
        return title;
    }

    public int getUnfinishedEvaluations() {
        return unfinishedEvaluations;
    }

    /**
     * Each date setter stores the string as given, without parsing or checking its format.
     */
    public void setDateFinishObjectives(String dateFinishObjectives) {
        this.dateFinishObjectives = dateFinishObjectives;
    }

    public void setDateFinishResult(String dateFinishResult) {
        this.dateFinishResult = dateFinishResult;
    }

    public void setDateStartObjectives(String dateStartObjectives) {
        this.dateStartObjectives = dateStartObjectives;
    }

    public void setDateStartResult(String dateStartResult) {
        this.dateStartResult = dateStartResult;
    }

    public void setEvaluatedId(String evaluatedId) {
        this.evaluatedId = evaluatedId;
    }

    public void setEvaluatedImage(String evaluatedImage) {
        this.evaluatedImage = evaluatedImage;
    }

    public void setEvaluatedName(String evaluatedName) {
        this.evaluatedName = evaluatedName;
    }

    public void setEvaluatorName(String evaluatorName) {
        this.evaluatorName = evaluatorName;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Any int is accepted; getStateName only names 0 to 9.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stored as given; nothing here keeps it non-negative.
     */
    public void setUnfinishedEvaluations(int unfinishedEvaluations) {
        this.unfinishedEvaluations = unfinishedEvaluations;
    }

}
