/*
 * Holds three counters (published, reviewed and sent) that Gson fills from keys of the same names.
 * With no initializers, each counter reads 0 when its key is absent.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

public class Summary {

    @SerializedName(value = "published") private int published;

    @SerializedName(value = "reviewed") private int reviewed;

    @SerializedName(value = "sent") private int sent;

    public Summary() {
    }

    public int getPublished() {

        return published;
    }

    public int getReviewed() {

        return reviewed;
    }

    public int getSent() {

        return sent;
    }
}
