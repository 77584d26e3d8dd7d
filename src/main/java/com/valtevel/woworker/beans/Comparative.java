/*
 * Holds one person's row in a comparison as read from JSON by Gson: profile fields, admin,
 * availability and enabled flags, and a list of matches, each carrying a status, a color, an info
 * text and a date string. Field initializers supply the values for keys the payload leaves out,
 * and the list getter never hands back null.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Comparative implements Serializable {

    @SerializedName("request_status_id")
    private int requestStatusId = -1;
    @SerializedName("name")
    private String name = "";
    @SerializedName("image")
    private String image = "";
    @SerializedName("email")
    private String email = "";
    @SerializedName("is_admin")
    private int isAdmin = 0;
    @SerializedName("user_availability")
    private int userAvailability = 0;
    @SerializedName("enabled")
    private int enabled = 0;
    @SerializedName("matches")
    private ArrayList<ComparativeMatch> matches = new ArrayList<>();

    public String getEmail() {
        return email;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getImage() {
        return image;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    /**
     * Replaces a null list with a stored empty one, so callers can iterate it or add to it without
     * a null check.
     */
    public ArrayList<ComparativeMatch> getMatches() {
        if (matches == null) {
            matches = new ArrayList<>();
        }
        return matches;
    }

    public String getName() {
        return name;
    }

    public int getRequestStatusId() {
        return requestStatusId;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public static class ComparativeMatch implements Serializable {

        @SerializedName("status")
        private String status = "";
        @SerializedName("color")
        private String color = "";
        @SerializedName("info")
        private String info = "";
        @SerializedName("date")
        private String date = "";

        public String getColor() {
            return color;
        }

        public String getDate() {
            return date;
        }

        public String getInfo() {
            return info;
        }

        public String getStatus() {
            return status;
        }
    }
}
