/*
 * A question filled by Gson: id, type, text, left and right labels, maximum and score values, a
 * required flag, and lists of Decision, QuestionOption and Answer entries. The list getters
 * replace a JSON null with an empty list, and the answers and options can be swapped through
 * setters.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Question implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("type")
    private int type = 0;
    @SerializedName("question")
    private String question = "";
    @SerializedName("right")
    private String right = "";
    @SerializedName("left")
    private String left = "";
    @SerializedName("question_max")
    private int questionMax = 0;
    @SerializedName("score")
    private int score = 0;
    /**
     * Kept as a raw int and returned unchanged by getRequired.
     */
    @SerializedName("required")
    private int required = 0;
    @SerializedName("decisions")
    private ArrayList<Decision> decisions = new ArrayList<>();
    @SerializedName("options")
    private ArrayList<QuestionOption> options = new ArrayList<>();
    @SerializedName("answers")
    private ArrayList<Answer> answers = new ArrayList<>();

    /**
     * The explicit no-arg constructor lets Gson build instances with the field initializers
     * applied.
     */
    public Question() {

    }

    public ArrayList<Answer> getAnswers() {
        if (answers == null) {
            answers = new ArrayList<>();
        }

        return answers;
    }

    public ArrayList<Decision> getDecisions() {
        if (decisions == null) {
            decisions = new ArrayList<>();
        }

        return decisions;
    }

    public String getId() {
        return id;
    }

    public String getLeft() {
        return left;
    }

    public ArrayList<QuestionOption> getOptions() {
        if (options == null) {
            options = new ArrayList<>();
        }

        return options;
    }

    public String getQuestion() {
        return question;
    }

    public int getQuestionMax() {
        return questionMax;
    }

    public int getRequired() {
        return required;
    }

    public String getRight() {
        return right;
    }

    public int getScore() {
        return score;
    }

    public int getType() {
        return type;
    }

    /**
     * Stores the list as given, null included; getAnswers then swaps in a new empty list.
     */
    public void setAnswers(ArrayList<Answer> answers) {
        this.answers = answers;
    }

    public void setOptions(ArrayList<QuestionOption> options) {
        this.options = options;
    }
}
