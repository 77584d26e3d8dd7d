/*
 * Maps a hashtag entry from JSON, holding the tag text, an event string and a total count. Gson
 * goes through the no-arg constructor, so missing keys leave blank strings and a total of 0 rather
 * than null.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Hashtag implements Serializable {

    @SerializedName("hashtag")
    private String hashtag = "";

    @SerializedName("event")
    private String event = "";

    @SerializedName("total")
    private int total = 0;

    public Hashtag() {

    }

    public String getEvent() {
        return this.event;
    }

    public String getHashtag() {
        return this.hashtag;
    }

    public int getTotal() {
        return this.total;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setHashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
