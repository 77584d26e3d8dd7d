/*
 * Gson-mapped event date record with an id and start and finish strings, plus one extra display
 * field that the JSON does not fill.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConcurrentDate implements Serializable {

    @SerializedName("id_event_date")
    private int id = 0;
    @SerializedName("event_date_start")
    private String eventDateStart = "";
    @SerializedName("event_date_finish")
    private String eventDateFinish = "";

    private String dateFormatted = "";

    public String getDateFormatted() {
        return dateFormatted;
    }

    public String getEventDateFinish() {
        return eventDateFinish;
    }

    public String getEventDateStart() {
        return eventDateStart;
    }

    public int getId() {
        return id;
    }

    public void setDateFormatted(String dateFormatted) {
        this.dateFormatted = dateFormatted;
    }
}
