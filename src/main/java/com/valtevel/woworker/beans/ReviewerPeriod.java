/*
 * Holds one reviewer-period record parsed by Gson from JSON. The record pairs an evaluation with
 * the evaluated person and the evaluator, each with an id, name and image. Fields are exposed only
 * through getters, and the only derived value is getStateName, which turns the numeric state into
 * a session-localized label.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;

import app.util3.AppSession;

public class ReviewerPeriod extends BaseDto implements Serializable {

    /**
     * Fixed string key for this type; nothing in this class reads it.
     */
    public static final String KEY = "reviewer_period";

    /**
     * Starts at -1 rather than 0, and unlike the other ids it is numeric rather than a string.
     */
    @SerializedName("id")
    private int id = -1;

    @SerializedName("title")
    private String title = "";

    @SerializedName("id_evaluation")
    private String idEvaluation = "";

    @SerializedName("title_evaluation")
    private String titleEvaluation = "";

    @SerializedName("user_period_id")
    private String userPeriodId = "";

    @SerializedName("evaluated_id")
    private String evaluatedId = "";

    @SerializedName("evaluated_image")
    private String evaluatedImage = "";

    @SerializedName("evaluated_name")
    private String evaluatedName = "";

    @SerializedName("evaluator_id")
    private String evaluatorId = "";

    @SerializedName("evaluator_image")
    private String evaluatorImage = "";

    @SerializedName("evaluator_name")
    private String evaluatorName = "";

    /**
     * Numeric state code; getStateName has a label for codes 0 through 9.
     */
    @SerializedName("state")
    private int state = 0;

    public String getEvaluatedId() {
        return evaluatedId;
    }

    public String getEvaluatedImage() {
        return evaluatedImage;
    }

    public String getEvaluatedName() {
        return evaluatedName;
    }

    public String getEvaluatorId() {
        return evaluatorId;
    }

    public String getEvaluatorImage() {
        return evaluatorImage;
    }

    public String getEvaluatorName() {
        return evaluatorName;
    }

    public int getId() {
        return id;
    }

    public String getIdEvaluation() {
        return idEvaluation;
    }

    public int getState() {
        return state;
    }

    /**
     * Looks up a label through AppSession.getSessionString with one fixed key per code: state 4
     * asks for the FINISHED key and state 8 for REJECTED_BY_REVIEWER. Codes outside 0 to 9, such
     * as -1 or 10, match no case and fall through to an empty string instead of failing.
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
        // Reached only for codes without a case, so callers get an empty label, not null.
        return "";
    }

    public String getTitle() {
        return title;
    }

    public String getTitleEvaluation() {
        return titleEvaluation;
    }

    public String getUserPeriodId() {
        return userPeriodId;
    }
}
