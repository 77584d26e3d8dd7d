/*
 * Gson-mapped token record for the id and access_token JSON fields. The constructor starts both as
 * empty strings, so a field absent from the JSON reads as empty instead of null.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;

public class AccessToken extends BaseDto implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("access_token")
    private String accessToken;

    public AccessToken() {
        id = "";
        accessToken = "";
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getId() {
        return id;
    }

}
