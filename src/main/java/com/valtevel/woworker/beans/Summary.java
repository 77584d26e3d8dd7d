package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

/**
 * Post counts mapped from the server's published, reviewed and sent fields; each is 0 when absent.
 */
public class Summary {

    @NameAlias(value = "published") private int published;

    @NameAlias(value = "reviewed") private int reviewed;

    @NameAlias(value = "sent") private int sent;

    public Summary() {
    }

    public int getPublished() {

        return published;
    }

    public int getReviewed() {

        return reviewed;
    }

    public int getSent() {

        return sent;
    }
}
