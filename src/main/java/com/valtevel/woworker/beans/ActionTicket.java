package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An action that can be taken on a ticket: its id, the label shown for it and, for actions that
 * open a page, the link.
 */
public class ActionTicket implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("label")
    private String label = "";

    @SerializedName("link")
    private String link = "";

    public int getId() {
        return this.id;
    }

    public String getLabel() {
        return this.label;
    }

    public String getLink() {
        return this.link;
    }
}
