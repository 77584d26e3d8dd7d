/*
 * Maps the "user_info" array into a list of user info objects. The getter replaces null with an
 * empty list and returns it as a raw list, so callers cast each element themselves.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseVerifierInfoUser extends BaseDto {

    @SerializedName(value = "user_info")
    ArrayList<UserInfo> userInfoList = new ArrayList<>();

    public ArrayList getUserInfoList() {
        if (userInfoList == null) userInfoList = new ArrayList<>();
        return userInfoList;
    }
}
