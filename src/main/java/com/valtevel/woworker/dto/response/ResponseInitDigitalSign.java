/*
 * Carries the link from a Gson-parsed reply; it is null when the JSON omits it.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;

public class ResponseInitDigitalSign extends BaseDto {

    @SerializedName("link")
    private String link;

    public String getLink() {
        return link;
    }
}
