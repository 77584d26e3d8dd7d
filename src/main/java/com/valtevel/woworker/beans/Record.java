/*
 * A Gson-mapped bean read only through getters; the constructor fills just the id, so a Record
 * built in code keeps an empty title and image until parsing sets them.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A wiki record as listed in its category: id, title and image.
 */
public class Record implements Serializable {

    @SerializedName("id")
    private String id = "";

    @SerializedName("title")
    private String title = "";

    @SerializedName("image")
    private String image = "";

    public Record(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getImage() {
        return this.image;
    }
}
