/*
 * Holds one answer to a legal version: the date it was given and the raw int accepted value, both
 * settable.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LegalResponse implements Serializable {
    /**
     * LegalVersion orders responses by comparing this string.
     */
    @SerializedName("date")
    private String date = "";
    @SerializedName("accepted")
    private int accepted = 0;

    public int getAccepted() {
        return accepted;
    }

    public String getDate() {
        return date;
    }

    public void setAccepted(int accepted) {
        this.accepted = accepted;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
