/*
 * One poll option with its text, vote count, selection flag and correctness flag. The empty
 * constructor lets Gson keep the field defaults, and the three-argument one builds an option
 * locally.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

public class PollOptions implements Serializable {
    @SerializedName("id")
    private String id = "";
    @SerializedName("text")
    private String text = "";
    @SerializedName("votes")
    private int votes = 0;
    @SerializedName("selected")
    private int selected = 0;
    @SerializedName("correct")
    private int correct = 0;

    public PollOptions() {

    }

    /**
     * Votes and selected start at zero, so a locally built option begins unvoted and unselected.
     */
    public PollOptions(String id, String text, int correct) {
        this.id = id;
        this.text = text;
        this.correct = correct;
        this.votes = 0;
        this.selected = 0;
    }

    public String getId() {
        return id;
    }

    public int getSelected() {
        return selected;
    }

    public String getText() {
        return text;
    }

    public int getVotes() {
        return votes;
    }

    /**
     * correct is a raw int, and whether it counts as true is decided by AppUtils.isFirstValue
     * rather than here.
     */
    public boolean isCorrect() {
        return AppUtils.isFirstValue(correct);
    }

}
