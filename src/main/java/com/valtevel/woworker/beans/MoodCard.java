/*
 * Holds a mood card read from JSON: an int mood id, small and big image strings and a text, all
 * settable.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

public class MoodCard {
    /**
     * Keeps 0 and empty strings when the JSON omits a key, since Gson leaves initializer values in
     * place for absent fields.
     */
    @SerializedName("id_mood")
    private int idMood = 0;

    @SerializedName("image_small")
    private String imageSmall = "";

    @SerializedName("image_big")
    private String imageBig = "";

    @SerializedName("text")
    private String text = "";

    public int getIdMood() {
        return idMood;
    }

    public String getImageBig() {
        return imageBig;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public String getText() {
        return text;
    }

    public void setIdMood(int idMood) {
        this.idMood = idMood;
    }

    public void setImageBig(String imageBig) {
        this.imageBig = imageBig;
    }

    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }

    public void setText(String text) {
        this.text = text;
    }
}
