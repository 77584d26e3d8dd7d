package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A country an expense can be made in, under a cost center.
 */
public class Country implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("name")
    private String name = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
