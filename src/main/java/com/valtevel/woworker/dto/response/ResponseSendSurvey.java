/*
 * Gson target holding the response string returned after sending a survey; it defaults to empty.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;

public class ResponseSendSurvey extends BaseDto {

    @SerializedName("response")
    private String response = "";

    public String getResponse() {
        return response;
    }
}
