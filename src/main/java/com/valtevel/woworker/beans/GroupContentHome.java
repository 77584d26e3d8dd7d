package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A group whose content can be shown on the home wall.
 */
public class GroupContentHome implements Serializable {

    @SerializedName("id")
    private String id = "";

    public String getId() {
        return id;
    }
}
