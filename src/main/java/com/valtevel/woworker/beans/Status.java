package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A status a story can be published with.
 */
public class Status implements Serializable {

    @SerializedName("id")
    private String id = "";

    public String getId() {
        return id;
    }
}
