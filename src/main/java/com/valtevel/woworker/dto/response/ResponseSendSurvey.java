package com.valtevel.woworker.dto.response;

import app.annotations.NameAlias;

import com.valtevel.woworker.dto.BaseDto;

/**
 * Holds the single "response" string returned after sending a survey.
 */
public class ResponseSendSurvey extends BaseDto {

    @NameAlias("response")
    private String response = "";

    public String getResponse() {
        return response;
    }
}
