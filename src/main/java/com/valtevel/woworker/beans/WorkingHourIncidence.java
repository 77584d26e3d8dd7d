package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An incidence that can be attached to a working-hours interval: manual registration (type 3),
 * a registration sent for approval with a status (type 4, the deferred-date one) and the user's comment.
 */
public class WorkingHourIncidence implements Serializable {

    public static final int TYPE_DEFERRED_DATE = 4;

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name = "";
    @SerializedName("type")
    private int type;
    @SerializedName("comment")
    private String comment = "";
    @SerializedName("status")
    private String status = "";

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getComment() {
        return comment;
    }

    public String getStatus() {
        return status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The incidence used for check-ins and check-outs registered for a past date, which go for
     * approval and carry a status (type 4).
     */
    public boolean isTypeDeferredDate() {
        return type == TYPE_DEFERRED_DATE;
    }
}
