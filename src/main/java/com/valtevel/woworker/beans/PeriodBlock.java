/*
 * Holds one block of questions and options, filled by Gson from JSON keys, with a score and an
 * expected value kept as strings. hasMandatoryPendingQuestions walks the block questions, and
 * reachExpectedValue calls it first before it compares the parsed score with the parsed expected
 * value. The list getters replace a null list with a new empty one and store it, so callers can
 * iterate without null checks.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class PeriodBlock implements Serializable {

    public static final String KEY = "period_block";

    @SerializedName("id")
    private int id = 0;
    @SerializedName("title")
    private String title = "";
    @SerializedName("type")
    private int type = 0;
    @SerializedName("can_edit")
    private int canEdit = 0;
    @SerializedName("can_comment")
    private int canComment = 0;
    @SerializedName("comment")
    private String comment = "";
    @SerializedName("comment_date")
    private String commentDate = "";
    /**
     * Score and expected value stay strings; reachExpectedValue parses them with Float.parseFloat
     * only after checking that they are not empty.
     */
    @SerializedName("score")
    private String score = "";
    @SerializedName("max_score_block")
    private String maxScoreBlock = "";
    @SerializedName("max_question")
    private int maxQuestion = 0;
    @SerializedName("expected_value")
    private String expectedValue = "";
    /**
     * Gson writes null over these initializers when the JSON holds an explicit null, which is why
     * the getters below re-create the lists.
     */
    @SerializedName("options")
    private ArrayList<BlockOption> blockOptions = new ArrayList<BlockOption>();
    @SerializedName("questions")
    private ArrayList<TalviTix> blockQuestions = new ArrayList<TalviTix>();

    /**
     * Returns true as soon as one question has no selection and is not optional. An empty question
     * list gives false.
     */
    public boolean hasMandatoryPendingQuestions() {
        boolean hasMandatoryPendingQuestions = false;

        for (TalviTix question : this.getBlockQuestions()) {
            // If user has answered the question OR question is optional, validation is correct
            if (question.getSelectedOptionId() != -1.0 || question.isOptional()) {
                continue;
            }

            // One pending mandatory question settles the answer, so the loop stops here instead of
            // checking the rest.
            hasMandatoryPendingQuestions = true;
            break;

        }

        return hasMandatoryPendingQuestions;
    }

    /**
     * Returns false only when every mandatory question is answered, both strings are non-empty and
     * score is below expected. For example, score "7.5" with expected "8" gives false, and score
     * "8" gives true. Pending questions or an empty or null string also give true. The || chain
     * short-circuits, so parsing never sees an empty string, but a non-numeric string still throws
     * NumberFormatException.
     */
    public boolean reachExpectedValue() {
        if (this.hasMandatoryPendingQuestions()
                || TextUtils.isEmpty(this.getScore())
                || TextUtils.isEmpty(this.getExpectedValue())
                || !(Float.parseFloat(this.getScore()) < Float.parseFloat(this.getExpectedValue()))) {
            return true;
        } else {
            return false;
        }
    }

    public ArrayList<BlockOption> getBlockOptions() {
        // The new list is stored, so later calls and changes to it share the same instance.
        if (this.blockOptions == null) {
            this.blockOptions = new ArrayList<>();
        }

        return this.blockOptions;
    }

    public ArrayList<TalviTix> getBlockQuestions() {
        if (this.blockQuestions == null) {
            this.blockQuestions = new ArrayList<>();
        }

        return this.blockQuestions;
    }

    public int getCanComment() {
        return this.canComment;
    }

    public int getCanEdit() {
        return this.canEdit;
    }

    public String getComment() {
        return this.comment;
    }

    public String getCommentDate() {
        return this.commentDate;
    }

    public String getExpectedValue() {
        return this.expectedValue;
    }

    public int getId() {
        return this.id;
    }

    public int getMaxQuestion() {
        return this.maxQuestion;
    }

    public String getMaxScoreBlock() {
        return this.maxScoreBlock;
    }

    public String getScore() {
        return this.score;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Stores the list exactly as given, null included; the getter replaces a null with an empty
     * list on its next call.
     */
    public void setBlockOptions(ArrayList<BlockOption> blockOptions) {
        this.blockOptions = blockOptions;
    }

    public void setBlockQuestions(ArrayList<TalviTix> blockQuestions) {
        this.blockQuestions = blockQuestions;
    }

    public void setCanComment(int canComment) {
        this.canComment = canComment;
    }

    public void setCanEdit(int canEdit) {
        this.canEdit = canEdit;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public void setExpectedValue(String expectedValue) {
        this.expectedValue = expectedValue;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxQuestion(int maxQuestion) {
        this.maxQuestion = maxQuestion;
    }

    public void setMaxScoreBlock(String maxScoreBlock) {
        this.maxScoreBlock = maxScoreBlock;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
