package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import java.io.Serializable;

/**
 * Title and url pair parsed by alias, both defaulting to empty.
 */
public class DocumentExpense implements Serializable {

    @NameAlias("title")
    private String title = "";

    @NameAlias("url")
    private String url = "";

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
