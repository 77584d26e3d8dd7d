/*
 * Holds the two ids read from the date_in_id and date_out_id keys of a JSON object; both start
 * empty and have only getters.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IntervalExternalData implements Serializable {
    @SerializedName("date_in_id")
    private String dateInId = "";
    @SerializedName("date_out_id")
    private String dateOutId = "";

    public String getDateInId() {
        return dateInId;
    }

    public String getDateOutId() {
        return dateOutId;
    }
}
