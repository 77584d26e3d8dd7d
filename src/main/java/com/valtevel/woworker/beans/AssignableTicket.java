package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user a ticket can be assigned to (or a file of the ticket): id, name and user name.
 */
public class AssignableTicket implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name = "";
    @SerializedName("username")
    private String username = "";

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }
}
