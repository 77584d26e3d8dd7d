package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import java.io.Serializable;

public class IntervalExternalData implements Serializable {
    @NameAlias("date_in_id")
    private String dateInId = "";
    @NameAlias("date_out_id")
    private String dateOutId = "";

    public String getDateInId() {
        return dateInId;
    }

    public String getDateOutId() {
        return dateOutId;
    }
}
