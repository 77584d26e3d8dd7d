/*
 * Describes a signature record from JSON with a link, status, creation time, guid, text, attached
 * documents and an owner flag.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class Signature {
    @SerializedName("link")
    private String link = "";
    @SerializedName("status")
    private String status = "";
    @SerializedName("created_at")
    private String createdAt = "";
    @SerializedName("guid")
    private String guid = "";
    /**
     * Has no initializer; getDocuments creates and stores an empty list when the field is null, so
     * callers never get null.
     */
    @SerializedName("documents")
    private ArrayList<DocumentTicket> documents;
    @SerializedName("text")
    private String text = "";
    /**
     * Raw int; isOwner converts it to a boolean through AppUtils.isFirstValue.
     */
    @SerializedName("owner")
    private int owner = 0;

    public String getCreatedAt() {
        return createdAt;
    }

    public ArrayList<DocumentTicket> getDocuments() {
        if (documents == null)
            documents = new ArrayList<>();
        return documents;
    }

    public String getGuid() {
        return guid;
    }

    public String getLink() {
        return link;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public boolean isOwner() {
        return AppUtils.isFirstValue(owner);
    }
}
