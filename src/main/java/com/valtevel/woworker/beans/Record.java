package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import java.io.Serializable;

/**
 * A wiki record as listed in its category: id, title and image.
 */
public class Record implements Serializable {

    @NameAlias("id")
    private String id = "";

    @NameAlias("title")
    private String title = "";

    @NameAlias("image")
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
