package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import java.io.Serializable;

/**
 * The author of a chat message: id, full name and image.
 */
public class UserChat implements Serializable {

    @NameAlias("id")
    private String id = "";

    @NameAlias("name")
    private String name = "";

    @NameAlias("image")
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
