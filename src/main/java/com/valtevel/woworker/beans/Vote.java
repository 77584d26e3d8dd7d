package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One option of a poll as it is voted: the value sent to the server and whether the poll takes
 * its votes anonymously.
 */
public class Vote implements Serializable {

    @SerializedName("value")
    private String value = "";

    @SerializedName("annonymous")
    private boolean annonymous = false;

    public Vote(String value, boolean annonymous) {
        this.value = value;
        this.annonymous = annonymous;
    }

    public String getValue() {
        return this.value;
    }

    public boolean isAnnonymous() {
        return this.annonymous;
    }
}
