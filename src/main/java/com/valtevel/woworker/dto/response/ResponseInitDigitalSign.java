package com.valtevel.woworker.dto.response;

import app.annotations.NameAlias;

import com.valtevel.woworker.dto.BaseDto;

public class ResponseInitDigitalSign extends BaseDto {

    /**
     * Has no default, so getLink returns null when the response carries no "link".
     */
    @NameAlias("link")
    private String link;

    public String getLink() {
        return link;
    }
}
