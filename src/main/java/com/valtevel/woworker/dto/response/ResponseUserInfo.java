/*
 * Maps the "user_info" array of a response into a list of user info objects; the getter swaps a
 * null list for an empty one, so callers can iterate without checks.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseUserInfo extends BaseDto {

	@SerializedName(value = "user_info")
	ArrayList<UserInfo> userInfos = new ArrayList<>();

	public ArrayList<UserInfo> getUserInfos() {
		if (userInfos == null) userInfos = new ArrayList<>();
		return userInfos;
	}

}
