package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import java.io.Serializable;

/**
 * Text and date of one log entry; both default to empty strings, never null.
 */
public class UserInfoLog implements Serializable {

    @NameAlias("text")
    private String text;
    @NameAlias("date")
    private String date;

    public UserInfoLog() {
        text = "";
        date = "";
    }

    public String getDate() {
        return date;
    }

    public String getText() {
        return text;
    }
}
