/*
 * Gson-mapped pair of a url and a Request, which default to an empty string and a new Request
 * until deserialization sets them.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceData implements Serializable {
    @SerializedName("url")
    private String url = "";

    @SerializedName("request")
    private Request request = new Request();

    public Request getRequest() {
        return request;
    }

    public String getUrl() {
        return url;
    }
}
