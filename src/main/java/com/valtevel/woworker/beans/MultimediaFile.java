/*
 * Holds a file to show or download by URL, with an optional type, caption and Document. url and
 * downloadable are final and set by the constructors. type, caption and document may stay null.
 * equals and hashCode rest on url alone, so two files with the same URL but different types or
 * captions are equal, and two null URLs are equal to each other.
 */
package com.valtevel.woworker.beans;

import android.text.TextUtils;

import java.io.Serializable;

public class MultimediaFile implements Serializable {
    public static final String KEY = "MultimediaFile";

    private final String url;
    private final boolean downloadable;
    private String type;
    private String caption;
    private Document document = null;

    public MultimediaFile(String url, String type, boolean downloadable) {
        this.url = url;
        this.type = type;
        this.downloadable = downloadable;
    }


    public MultimediaFile(String url, String type, Document document, boolean downloadable) {
        this.url = url;
        this.type = type;
        this.downloadable = downloadable;
        this.document = document;
    }

    /**
     * Leaves type and document null, so getType returns "" and isCanEmail returns false.
     */
    public MultimediaFile(String url, boolean downloadable) {
        this.url = url;
        this.downloadable = downloadable;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null && obj instanceof MultimediaFile) {
            String myUrl = url;
            String otherUrl = ((MultimediaFile) obj).getUrl();
            // If both URLs are null the files are equal. A null URL on one side only makes them
            // unequal.
            if (myUrl == null) {
                if (otherUrl == null) {
                    result = true;
                }
            } else {
                result = myUrl.equals(otherUrl);
            }
        }
        return result;
    }

    public String getType() {
        // Lowercases the stored type, so "PDF" becomes "pdf". A null or empty type gives "".
        return !TextUtils.isEmpty(type) ? type.toLowerCase() : "";
    }

    public String getUrl() {
        return url;
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    @Override
    public int hashCode() {
        return url != null ? url.hashCode() : 0;
    }

    public Document getDocument() {
        return document;
    }

    /**
     * Returns false when no Document is attached. Otherwise it defers to the Document.
     */
    public boolean isCanEmail() {
        return document != null ? document.isCanEmail() : false;
    }
}
