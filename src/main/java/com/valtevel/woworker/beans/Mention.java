/*
 * Holds one mention inside a text: the mentioned user's id, a location and a length as ints, and
 * the mention's text.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Mention implements Serializable {
    @SerializedName("user_id")
    private int userId = 0;
    @SerializedName("location")
    private int location = 0;
    @SerializedName("length")
    private int length = 0;
    @SerializedName("text")
    private String text = "";

    /**
     * Sets the same values as the field initializers, so a no-arg instance matches one that Gson
     * builds from an empty JSON object.
     */
    public Mention(){
        this.userId = 0;
        this.location = 0;
        this.length = 0;
        this.text = "";
    }

    /**
     * Leaves text at its initializer value; only the four-argument form sets it.
     */
    public Mention(int userId, int location, int length){
        this.userId = userId;
        this.location = location;
        this.length = length;
    }

    /**
     * Stores all values as given; nothing here checks that location and length are non-negative or
     * match the text.
     */
    public Mention(int userId, int location, int length, String text) {
        this.userId = userId;
        this.location = location;
        this.length = length;
        this.text = text;
    }

    public int getLength() {
        return length;
    }

    public int getLocation() {
        return location;
    }

    public String getText() {
        return text;
    }

    public int getUserId() {
        return userId;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
