/*
 * Holds one media item that Gson maps from JSON: an id, a date, a destination id and type, a URL,
 * an area, and a document title and icon. The constructor gives every mapped field "" or 0, so
 * keys missing from the JSON leave those values rather than null.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Multimedia implements Serializable {
    public static final String KEY = "Multimedia";

    @SerializedName("id")
    private String id;
    @SerializedName("date")
    private String date;
    @SerializedName("destination_id")
    private int destinationId;
    @SerializedName("destination_type")
    private int destinationType;
    @SerializedName("url")
    private String url;
    @SerializedName("area_id")
    private int areaId;
    @SerializedName("document_title")
    private String documentTitle;
    /**
     * This field maps to the JSON key file_icon_url but is read through getFileIcon. Like
     * documentTitle, it has no setter, so only the constructor or Gson sets it.
     */
    @SerializedName("file_icon_url")
    private String fileIcon;
    private boolean isHeader = false;

    public Multimedia() {
        this.id = "";
        this.date = "";
        this.destinationId = 0;
        this.destinationType = 0;
        this.url = "";
        this.areaId = 0;
        this.documentTitle = "";
        this.fileIcon = "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(int destinationId) {
        this.destinationId = destinationId;
    }

    public int getDestinationType() {
        return destinationType;
    }

    public void setDestinationType(int destinationType) {
        this.destinationType = destinationType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getDocumentTitle() {
        return documentTitle;
    }

    public String getFileIcon() {
        return fileIcon;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }
}
