package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A place for an event or a chat message. Latitude and longitude are kept as text and may be
 * empty, in which case only the title is shown. A temporal location is one typed by the user
 * rather than picked from the company's list.
 */
public class LocationEvent implements Serializable {

    @SerializedName("id")
    private String id = "";

    @SerializedName("title")
    private String title = "";

    @SerializedName("latitude")
    private String latitude = "";

    @SerializedName("longitude")
    private String longitude = "";

    @SerializedName("temporal_location")
    private boolean temporalLocation = false;

    public LocationEvent() {

    }

    /**
     * True when the location has neither an id nor a title, as a location that was never chosen.
     */
    public boolean isEmpty() {
        return (this.id == null || this.id.isEmpty()) && (this.title == null || this.title.isEmpty());
    }

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public boolean isTemporalLocation() {
        return this.temporalLocation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setTemporalLocation(boolean temporalLocation) {
        this.temporalLocation = temporalLocation;
    }
}
