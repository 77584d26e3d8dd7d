/*
 * A poll with its closing date string and its options, filled by Gson. getOptions turns a null
 * list into an empty one, so callers can always iterate.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Poll implements Serializable {

    public static final String KEY = "poll";

    @SerializedName("date_to")
    private String date_to = "";
    @SerializedName("options")
    private ArrayList<PollOptions> options = new ArrayList<>();

    public String getDate_to() {
        return date_to;
    }

    /**
     * A JSON null for options overrides the field initializer, hence the reset, which is stored
     * back into the field.
     */
    public ArrayList<PollOptions> getOptions() {
        if(options == null) {
            options = new ArrayList<>();
        }

        return options;
    }

    public void setDate_to(String date_to) {
        this.date_to = date_to;
    }

    public void setOptions(ArrayList<PollOptions> options) {
        this.options = options;
    }
}
