package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The badge a form answer carries: a message shown beside the field and the hex colour of its
 * icon.
 */
public class GenericFormBadge implements Serializable {

    @SerializedName("message")
    private String message = "";

    @SerializedName("color")
    private String color = "";

    public String getMessage() {
        return this.message;
    }

    public String getColor() {
        return this.color;
    }
}
