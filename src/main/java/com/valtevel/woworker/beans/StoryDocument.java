/*
 * Describes one document attached to a story, which Story.getDocuments returns. Gson fills it and
 * callers only read it. Its fields default to empty strings.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoryDocument implements Serializable {

    @SerializedName(value = "document_url") private String documentUrl = "";

    @SerializedName(value = "document_title") private String documentTitle = "";

    /**
     * Unlike Story's int flags, the disabled value arrives as a string.
     */
    @SerializedName(value = "document_disabled") private String documentDisabled = "";

    public StoryDocument() {
    }

    public String getDocumentDisabled() {

        return documentDisabled;
    }

    public String getDocumentTitle() {

        return documentTitle;
    }

    public String getDocumentUrl() {

        return documentUrl;
    }
}
