package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every list getter replaces a null list with an empty one, so callers never see null.
 */
public class Question implements Serializable {

    @NameAlias("id")
    private String id = "";
    @NameAlias("type")
    private int type = 0;
    @NameAlias("question")
    private String question = "";
    @NameAlias("right")
    private String right = "";
    @NameAlias("left")
    private String left = "";
    @NameAlias("question_max")
    private int questionMax = 0;
    /**
     * An int here, whereas QuestionOption keeps its score as a string.
     */
    @NameAlias("score")
    private int score = 0;
    /**
     * Returned as a raw int flag, with no boolean conversion.
     */
    @NameAlias("required")
    private int required = 0;
    @NameAlias("decisions")
    private ArrayList<Decision> decisions = new ArrayList<>();
    @NameAlias("options")
    private ArrayList<QuestionOption> options = new ArrayList<>();
    @NameAlias("answers")
    private ArrayList<Answer> answers = new ArrayList<>();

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
     * Passing null is tolerated; getAnswers then returns a new empty list.
     */
    public void setAnswers(ArrayList<Answer> answers) {
        this.answers = answers;
    }

    /**
     * Passing null is tolerated in the same way, since getOptions recreates the list.
     */
    public void setOptions(ArrayList<QuestionOption> options) {
        this.options = options;
    }
}
