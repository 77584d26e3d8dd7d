/*
 * Maps a response with an id, a title and a "user_periods" array. Only the period list has a
 * getter, and it turns a null list into an empty one. The id and title start at 0 and an empty
 * string.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.UserPeriod;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseUserPeriod extends BaseDto {

	@SerializedName(value = "id")
	private int id = 0;

	@SerializedName(value = "title")
	private String title = "";

	@SerializedName(value = "user_periods")
	private ArrayList<UserPeriod> userPeriods = new ArrayList<>();

	public ArrayList<UserPeriod> getUserPeriods() {
		if (userPeriods == null) userPeriods = new ArrayList<>();
		return userPeriods;
	}

}
