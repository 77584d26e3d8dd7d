package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An entry of a chart legend: a name and its colour.
 */
public class Legend implements Serializable {

    @SerializedName("name")
    private String name = "";
    @SerializedName("color")
    private String color = "";

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }
}
