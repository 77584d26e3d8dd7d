package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import java.io.Serializable;

/**
 * One attached document of a story. All three values, including the disabled flag, stay as strings
 * taken from the server.
 */
public class StoryDocument implements Serializable {

    @NameAlias(value = "document_url") private String documentUrl = "";

    @NameAlias(value = "document_title") private String documentTitle = "";

    @NameAlias(value = "document_disabled") private String documentDisabled = "";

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
