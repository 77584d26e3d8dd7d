/*
 * Gson-mapped text with an integer severity, defaulting to an empty string and 0 when absent.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerExpense implements Serializable {

    @SerializedName("text")
    private String text;
    @SerializedName("severity")
    private int severity;

    public BannerExpense() {
        text = "";
        severity = 0;
    }

    public int getSeverity() {
        return severity;
    }

    public String getText() {
        return text;
    }
}
