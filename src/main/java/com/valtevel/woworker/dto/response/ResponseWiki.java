/*
 * Maps the "wikis" array into a list of categories; the getter returns an empty list instead of
 * null, so callers can loop without a check.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseWiki extends BaseDto {

	@SerializedName(value = "wikis")
	private ArrayList<Category> wikis = new ArrayList<>();

	public ArrayList<Category> getWikis() {
		if(wikis==null) wikis = new ArrayList<>();
		return wikis;
	}

}
