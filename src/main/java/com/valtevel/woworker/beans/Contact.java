/*
 * Read by Gson from the name and phone keys, or filled through the setters; both fields default to
 * empty strings when a key is missing.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A phone contact shared in a chat message.
 */
public class Contact implements Serializable {

    @SerializedName("name")
    private String name = "";
    @SerializedName("phone")
    private String phone = "";

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
