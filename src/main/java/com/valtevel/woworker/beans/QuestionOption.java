package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * score stays a string, and isCorrect converts the int flag through AppUtils.isFirstValue.
 */
public class QuestionOption implements Serializable {

    @NameAlias("score")
    private String score = "";
    @NameAlias("text")
    private String text = "";
    @NameAlias("image")
    private String image = "";
    @NameAlias("is_correct")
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
