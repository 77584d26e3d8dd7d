/*
 * Holds a value id and a title for a form option, both starting empty. It has no Gson annotations,
 * so any JSON form uses the field names value_id and title.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

public class FormValue implements Serializable {
    private String value_id = "";
    private String title = "";

    public FormValue() {
        super();
    }

    public String getTitle() {
        return title;
    }

    public String getValue_id() {
        return value_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue_id(String value_id) {
        this.value_id = value_id;
    }
}
