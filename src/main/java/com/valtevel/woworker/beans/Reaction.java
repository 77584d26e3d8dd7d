package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import java.io.Serializable;

/**
 * A reaction to a post or comment: its id, the image that shows it and how many times it was
 * given.
 */
public class Reaction implements Serializable {

    @NameAlias("id")
    private String id = "";

    @NameAlias("image")
    private String image = "";

    @NameAlias("count")
    private int count = 0;

    public String getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
