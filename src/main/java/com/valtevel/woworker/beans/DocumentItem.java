package com.valtevel.woworker.beans;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A document attached to a post or an expense: its title, url and file name; the Uri of a file
 * picked on the device stays on the device.
 */
public class DocumentItem implements Serializable {

    @SerializedName("title")
    private String title = "";
    @SerializedName("url")
    private String url = "";
    @SerializedName("file_name")
    private String fileName = "";
    private transient Uri uri;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public Uri getUri() {
        return uri;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
