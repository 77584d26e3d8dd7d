/*
 * Plain mutable holder with no JSON mapping or Serializable marker, pairing a day label with a
 * primary and a secondary color; each field starts as an empty string and the setters store
 * whatever they get, null included.
 */
package com.valtevel.woworker.beans;

public class ComparativeDay {

    private String day = "";
    private String primaryColor = "";
    private String secondaryColor = "";

    public String getDay() {
        return day;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }
}
