/*
 * Pairs an id string with an int type read from JSON; the constructor defaults them to "" and 0
 * for missing keys.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

public class UserAvailability
{
    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private int type;

    public UserAvailability()
    {
        this.id = "";
        this.type = 0;
    }

    public String getId()
    {
        return id;
    }

    public int getType()
    {
        return type;
    }
}
