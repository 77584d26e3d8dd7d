/*
 * Gson target for a record with id, title, image and content strings that default to empty; only
 * content and title have getters.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

public class ResponseRecord {

    @SerializedName("id")
    private String id = "";

    @SerializedName("title")
    private String title = "";

    @SerializedName("image")
    private String image = "";

    @SerializedName("content")
    private String content = "";

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
