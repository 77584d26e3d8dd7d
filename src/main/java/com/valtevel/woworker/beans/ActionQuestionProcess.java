package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * One option of a question, mapped from option_id, text, image and is_correct.
 */
public class ActionQuestionProcess implements Serializable {

    @NameAlias("option_id")
    private String id;
    @NameAlias("text")
    private String text;
    @NameAlias("image")
    private String image;
    @NameAlias("is_correct")
    private int isCorrect;


    public ActionQuestionProcess() {
        id = "";
        text = "";
        image = "";
        isCorrect = 0;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    /**
     * is_correct is stored as an int that defaults to 0. AppUtils.isFirstValue turns it into the
     * boolean.
     */
    public boolean isCorrect() {
        return AppUtils.isFirstValue(isCorrect);
    }
}
