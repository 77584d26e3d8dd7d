package com.valtevel.woworker.dto.response;

import app.annotations.NameAlias;

import com.valtevel.woworker.beans.UserPeriod;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseUserPeriod extends BaseDto {

	@NameAlias(value = "id")
	private int id = 0;

	@NameAlias(value = "title")
	private String title = "";

	@NameAlias(value = "user_periods")
	private ArrayList<UserPeriod> userPeriods = new ArrayList<>();

	/**
	 * Never returns null; a missing "user_periods" value becomes an empty list kept in the field.
	 */
	public ArrayList<UserPeriod> getUserPeriods() {
		if (userPeriods == null) userPeriods = new ArrayList<>();
		return userPeriods;
	}

}
