/*
 * Gson-mapped expense attachment holding a title and a URL, each an empty string when its key is
 * missing.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DocumentExpense implements Serializable {

    @SerializedName("title")
    private String title = "";

    @SerializedName("url")
    private String url = "";

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
