/*
 * Gson-mapped answer option holding option_id, text, image and an is_correct integer; fields
 * absent from the JSON keep the constructor's empty or zero values.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

public class ActionQuestionProcess implements Serializable {

    @SerializedName("option_id")
    private String id;
    @SerializedName("text")
    private String text;
    @SerializedName("image")
    private String image;
    @SerializedName("is_correct")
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
     * The raw integer is turned into a boolean by AppUtils.isFirstValue rather than compared here.
     */
    public boolean isCorrect() {
        return AppUtils.isFirstValue(isCorrect);
    }
}
