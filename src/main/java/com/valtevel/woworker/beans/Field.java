package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import java.io.Serializable;

/**
 * Pairs a field id with a key; both default to "" and have no setters.
 */
public class Field implements Serializable {

    @NameAlias("field_id")
    private String fieldId = "";

    @NameAlias("key")
    private String key = "";

    public String getFieldId() { return this.fieldId; }

    public String getKey() { return this.key; }
}
