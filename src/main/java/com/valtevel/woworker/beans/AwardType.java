/*
 * Read by Gson from the name, type and image keys; name and image default to empty strings and
 * type to 0 when a key is absent.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Kind of an award: its name, type and image.
 */
public class AwardType implements Serializable {

    @SerializedName("name")
    private String name = "";
    @SerializedName("type")
    private int type;
    @SerializedName("image")
    private String image = "";

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getImage() {
        return image;
    }
}
