/*
 * One answer option with a score string, text, image and a correctness flag. Setters allow editing
 * everything except the flag.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

public class QuestionOption implements Serializable {

    @SerializedName("score")
    private String score = "";
    @SerializedName("text")
    private String text = "";
    @SerializedName("image")
    private String image = "";
    @SerializedName("is_correct")
    private int isCorrect = 0;

    public QuestionOption() {

    }

    public String getImage() {
        return image;
    }

    public String getScore() {
        return score;
    }

    public String getText() {
        return text;
    }

    /**
     * The int flag's truth is decided by AppUtils.isFirstValue.
     */
    public boolean isCorrect() {
        return AppUtils.isFirstValue(isCorrect);
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setText(String text) {
        this.text = text;
    }

}
