/*
 * A plain mutable holder without Gson annotations, filled through its setters. Its strings start
 * empty and its lists start as empty ArrayLists, so getters return null only if a setter was given
 * null.
 */
package com.valtevel.woworker.beans;

import java.util.ArrayList;

/**
 * One row of the vacations comparison: a person, the periods they asked for and one coloured cell per
 * day. The header row is the ticket's own requester. Built in code through its setters.
 */
public class ComparativeItem {

    /**
     * True only for the requester's row, which callers place at the top.
     */
    private boolean header;
    private String name = "";
    private String email = "";
    private String image = "";
    private int admin;
    private int userAvailability;
    private int enabled;
    private ArrayList<ComparativeRequest> requestedPeriods = new ArrayList<>();
    private ArrayList<ComparativeDay> comparativeDays = new ArrayList<>();

    public boolean isHeader() {
        return header;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the stored list itself, not a copy, so changes by a caller alter this row.
     */
    public ArrayList<ComparativeRequest> getRequestedPeriods() {
        return requestedPeriods;
    }

    public ArrayList<ComparativeDay> getComparativeDays() {
        // Holds one ComparativeDay per day cell of the row, in the order they are drawn.
        return comparativeDays;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public void setUserAvailability(int userAvailability) {
        this.userAvailability = userAvailability;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    /**
     * Stores the reference as given; a null argument replaces the empty default.
     */
    public void setRequestedPeriods(ArrayList<ComparativeRequest> requestedPeriods) {
        this.requestedPeriods = requestedPeriods;
    }

    public void setComparativeDays(ArrayList<ComparativeDay> comparativeDays) {
        this.comparativeDays = comparativeDays;
    }
}
