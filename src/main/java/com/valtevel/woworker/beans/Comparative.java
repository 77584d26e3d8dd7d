package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import java.io.Serializable;
import java.util.ArrayList;

public class Comparative implements Serializable {

    @NameAlias("request_status_id")
    private int requestStatusId = -1;
    @NameAlias("name")
    private String name = "";
    @NameAlias("image")
    private String image = "";
    @NameAlias("email")
    private String email = "";
    @NameAlias("is_admin")
    private int isAdmin = 0;
    @NameAlias("user_availability")
    private int userAvailability = 0;
    @NameAlias("enabled")
    private int enabled = 0;
    @NameAlias("matches")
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
     * Recreates the list when deserialisation set it to null, so callers can iterate without a
     * null check.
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

    /**
     * One entry of the matches list, with text fields defaulting to empty strings.
     */
    public static class ComparativeMatch implements Serializable {

        @NameAlias("status")
        private String status = "";
        @NameAlias("color")
        private String color = "";
        @NameAlias("info")
        private String info = "";
        @NameAlias("date")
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
