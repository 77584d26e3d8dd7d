package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import java.io.Serializable;

/**
 * A key and the text that goes with it, as in an option list or a table of strings.
 */
public class BaseData implements Serializable {

    @NameAlias("key")
    private String key = "";

    @NameAlias("value")
    private String value = "";

    public BaseData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }
}
