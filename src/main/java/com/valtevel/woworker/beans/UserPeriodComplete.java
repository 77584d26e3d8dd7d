/*
 * Full detail of one evaluation period as Gson reads it from JSON: the people involved, objective
 * and result date ranges, comments from evaluator, evaluated person and reviewer, scores, links
 * and a list of PeriodBlock entries under the blocks key. It extends BaseDto, is Serializable, and
 * every field has a setter. The constructor gives all strings an empty default and the block list
 * an empty list, which Gson keeps for keys the JSON omits. Four Date getters parse the range
 * strings on demand, and findPeriodBlockById searches the block list.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import ui.datetext.DateUtils;

public class UserPeriodComplete extends BaseDto implements Serializable {

    /**
     * Constant key for this type; no code in this class reads it.
     */
    public static final String KEY = "user_period_complete";

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("evaluation_id")
    private int evaluationId;
    @SerializedName("evaluation_title")
    private String evaluationTitle;
    @SerializedName("evaluator_name")
    private String evaluatorName;
    /**
     * An int here, unlike UserPeriod, which keeps the same evaluated_id key as a String.
     */
    @SerializedName("evaluated_id")
    private int evaluatedId;
    @SerializedName("evaluated_name")
    private String evaluatedName;
    @SerializedName("evaluated_image")
    private String evaluatedImage;
    /**
     * The four range dates are kept as strings; the matching Date getters parse them with the
     * pattern yyyy-MM-dd.
     */
    @SerializedName("date_start_objectives")
    private String dateStartObjectives;
    @SerializedName("date_finish_objectives")
    private String dateFinishObjectives;
    @SerializedName("date_start_result")
    private String dateStartResult;
    @SerializedName("date_finish_result")
    private String dateFinishResult;
    @SerializedName("evaluator_comment")
    private String evaluatorComment;
    @SerializedName("evaluated_comment")
    private String evaluatedComment;
    @SerializedName("reviewer_comment")
    private String reviewerComment;
    @SerializedName("date_evaluator_comment")
    private String dateEvaluatorComment;
    @SerializedName("date_evaluated_comment")
    private String dateEvaluatedComment;
    @SerializedName("date_reviewer_comment")
    private String dateReviewerComment;
    @SerializedName("state")
    private int state;
    /**
     * Score and maximum are kept as the strings received; no arithmetic or parsing is done on them
     * here.
     */
    @SerializedName("score")
    private String score;
    @SerializedName("max_score")
    private String maxScore;
    /**
     * Kept as the raw int; this class offers no boolean view of it, unlike the isFirstValue flags
     * in UserInfo.
     */
    @SerializedName("ask_evaluated")
    private int askEvaluated;
    @SerializedName("help_document_url")
    private String helpDocumentUrl;
    @SerializedName("report_url")
    private String reportUrl;
    @SerializedName("date_review")
    private String dateReview;
    /**
     * A non-empty reviewerId is what hasReviewer treats as a reviewer being assigned.
     */
    @SerializedName("reviewer_id")
    private String reviewerId;
    @SerializedName("reviewer_name")
    private String reviewerName;
    @SerializedName("document_dpt")
    private String documentDpt;
    @SerializedName("evaluator_notes")
    private String evaluatorNotes;
    /**
     * Filled from the JSON key blocks; JSON null or setPeriodBlocks can leave it null, which
     * getPeriodBlocks replaces with an empty list.
     */
    @SerializedName("blocks")
    private ArrayList<PeriodBlock> periodBlocks;

    public UserPeriodComplete() {

        id = 0;
        title = "";
        evaluationId = 0;
        evaluationTitle = "";
        evaluatorName = "";
        evaluatedId = 0;
        evaluatedName = "";
        evaluatedImage = "";
        dateStartObjectives = "";
        dateFinishObjectives = "";
        dateStartResult = "";
        dateFinishResult = "";
        evaluatorComment = "";
        evaluatedComment = "";
        reviewerComment = "";
        dateEvaluatorComment = "";
        dateEvaluatedComment = "";
        dateReviewerComment = "";
        state = 0;
        score = "";
        maxScore = "";
        askEvaluated = 0;
        helpDocumentUrl = "";
        reportUrl = "";
        dateReview = "";
        reviewerId = "";
        reviewerName = "";
        documentDpt = "";
        evaluatorNotes = "";
        periodBlocks = new ArrayList<>();
    }

    /**
     * Walks the blocks in list order and returns the first whose getId equals id, or null when
     * none matches; with duplicate ids, later blocks with that id are never returned.
     */
    public PeriodBlock findPeriodBlockById(int id) {
        for (PeriodBlock pb : periodBlocks) {
            if (pb.getId() == id) {
                return pb;
            }
        }
        return null;
    }

    public int getAskEvaluated() {
        return askEvaluated;
    }

    public String getDateEvaluatedComment() {
        return dateEvaluatedComment;
    }

    public String getDateEvaluatorComment() {
        return dateEvaluatorComment;
    }

    public String getDateFinishObjectives() {
        return dateFinishObjectives;
    }

    /**
     * Parses on every call rather than caching, so a new string set through
     * setDateFinishObjectives shows up on the next call; the other three Date getters work the
     * same way with their own field.
     */
    public Date getDateFinishObjectivesDate() {
        return DateUtils.parseDateWithFormat(dateFinishObjectives, "yyyy-MM-dd");
    }

    public String getDateFinishResult() {
        return dateFinishResult;
    }

    public Date getDateFinishResultDate() {
        return DateUtils.parseDateWithFormat(dateFinishResult, "yyyy-MM-dd");
    }

    public String getDateReview() {
        return dateReview;
    }

    public String getDateReviewerComment() {
        return dateReviewerComment;
    }

    public String getDateStartObjectives() {
        return dateStartObjectives;
    }

    public Date getDateStartObjectivesDate() {
        return DateUtils.parseDateWithFormat(dateStartObjectives, "yyyy-MM-dd");
    }

    public String getDateStartResult() {
        return dateStartResult;
    }

    public Date getDateStartResultDate() {
        return DateUtils.parseDateWithFormat(dateStartResult, "yyyy-MM-dd");
    }

    public String getDocumentDpt() {
        return documentDpt;
    }

    public String getEvaluatedComment() {
        return evaluatedComment;
    }

    public int getEvaluatedId() {
        return evaluatedId;
    }

    public String getEvaluatedImage() {
        return evaluatedImage;
    }

    public String getEvaluatedName() {
        return evaluatedName;
    }

    public int getEvaluationId() {
        return evaluationId;
    }

    public String getEvaluationTitle() {
        return evaluationTitle;
    }

    public String getEvaluatorComment() {
        return evaluatorComment;
    }

    public String getEvaluatorName() {
        return evaluatorName;
    }

    /**
     * TextUtils.isEmpty is true for both null and an empty string, so a null coming from JSON or
     * setEvaluatorNotes is returned as an empty string.
     */
    public String getEvaluatorNotes() {
        return TextUtils.isEmpty(evaluatorNotes) ? "" : evaluatorNotes;
    }

    public String getHelpDocumentUrl() {
        return helpDocumentUrl;
    }

    public int getId() {
        return id;
    }

    public String getMaxScore() {
        return maxScore;
    }

    public ArrayList<PeriodBlock> getPeriodBlocks() {
        // A null list is replaced by a new empty one stored in the field, so the returned list is
        // the one this object holds and additions to it stay with the object.
        return periodBlocks == null ? (periodBlocks = new ArrayList<>()) : periodBlocks;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getReviewerComment() {
        return reviewerComment;
    }

    public String getReviewerId() {
        return reviewerId;
    }

    public String getReviewerName() {
        return reviewerName;
    }

    public String getScore() {
        return score;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    /**
     * True only when reviewerId is neither null nor empty; reviewerName and the reviewer comment
     * fields are not consulted.
     */
    public boolean hasReviewer() {
        return !TextUtils.isEmpty(getReviewerId());
    }

    public void setAskEvaluated(int askEvaluated) {
        this.askEvaluated = askEvaluated;
    }

    public void setDateEvaluatedComment(String dateEvaluatedComment) {
        this.dateEvaluatedComment = dateEvaluatedComment;
    }

    public void setDateEvaluatorComment(String dateEvaluatorComment) {
        this.dateEvaluatorComment = dateEvaluatorComment;
    }

    public void setDateFinishObjectives(String dateFinishObjectives) {
        this.dateFinishObjectives = dateFinishObjectives;
    }

    public void setDateFinishResult(String dateFinishResult) {
        this.dateFinishResult = dateFinishResult;
    }

    public void setDateReview(String dateReview) {
        this.dateReview = dateReview;
    }

    public void setDateReviewerComment(String dateReviewerComment) {
        this.dateReviewerComment = dateReviewerComment;
    }

    public void setDateStartObjectives(String dateStartObjectives) {
        this.dateStartObjectives = dateStartObjectives;
    }

    public void setDateStartResult(String dateStartResult) {
        this.dateStartResult = dateStartResult;
    }

    public void setDocumentDpt(String documentDpt) {
        this.documentDpt = documentDpt;
    }

    public void setEvaluatedComment(String evaluatedComment) {
        this.evaluatedComment = evaluatedComment;
    }

    public void setEvaluatedId(int evaluatedId) {
        this.evaluatedId = evaluatedId;
    }

    public void setEvaluatedImage(String evaluatedImage) {
        this.evaluatedImage = evaluatedImage;
    }

    public void setEvaluatedName(String evaluatedName) {
        this.evaluatedName = evaluatedName;
    }

    public void setEvaluationId(int evaluationId) {
        this.evaluationId = evaluationId;
    }

    public void setEvaluationTitle(String evaluationTitle) {
        this.evaluationTitle = evaluationTitle;
    }

    public void setEvaluatorComment(String evaluatorComment) {
        this.evaluatorComment = evaluatorComment;
    }

    public void setEvaluatorName(String evaluatorName) {
        this.evaluatorName = evaluatorName;
    }

    /**
     * null is accepted here; getEvaluatorNotes still returns an empty string for it.
     */
    public void setEvaluatorNotes(String evaluatorNotes) {
        this.evaluatorNotes = evaluatorNotes;
    }

    public void setHelpDocumentUrl(String helpDocumentUrl) {
        this.helpDocumentUrl = helpDocumentUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxScore(String maxScore) {
        this.maxScore = maxScore;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getPeriodBlocks and findPeriodBlockById.
     */
    public void setPeriodBlocks(ArrayList<PeriodBlock> periodBlocks) {
        this.periodBlocks = periodBlocks;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setReviewerComment(String reviewerComment) {
        this.reviewerComment = reviewerComment;
    }

    /**
     * Passing null or an empty string makes hasReviewer return false.
     */
    public void setReviewerId(String reviewerId) {
        this.reviewerId = reviewerId;
    }

    public void setReviewerName(String reviewerName) {
        this.reviewerName = reviewerName;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Any int is stored; no range is checked here.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
