package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One option of an evaluation block: its id, the name shown and its colour (#RRGGBB).
 */
public class BlockOption implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name = "";
    @SerializedName("color")
    private String color = "";

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }
}
