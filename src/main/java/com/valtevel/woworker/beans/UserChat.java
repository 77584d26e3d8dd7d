/*
 * Gson fills the JSON keys id, name and image, or the constructor sets all three; the constructor
 * replaces every default, so a null passed there makes that getter return null.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The author of a chat message: id, full name and image.
 */
public class UserChat implements Serializable {

    @SerializedName("id")
    private String id = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("image")
    private String image = "";

    public UserChat(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getImage() {
        return this.image;
    }
}
