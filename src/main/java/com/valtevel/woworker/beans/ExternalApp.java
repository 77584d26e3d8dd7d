/*
 * Describes an app reference with an identifier and a store URL, both read from JSON and
 * defaulting to empty strings.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExternalApp implements Serializable{

    @SerializedName("identifier")
    private String identifier = "";

    @SerializedName("url_store")
    private String urlStore = "";

    /**
     * Writes an empty string back over null, then returns the value trimmed. The stored value
     * keeps its spaces, so each call trims again, and getUrlStore works the same way.
     */
    public String getIdentifier() {
        if(identifier==null){
            identifier = "";
        }
        return identifier.trim();
    }

    public String getUrlStore() {
        if(urlStore==null){
            urlStore = "";
        }
        return urlStore.trim();
    }
}
