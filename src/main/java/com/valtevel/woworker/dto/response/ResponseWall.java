/*
 * Maps a wall response: mood, summary, the public wall of stories, banners, promotional content
 * and a private wall. The public wall has no plain getter. getFilteredWall builds a new list on
 * each call, holding just the stories whose category type appears among the allowed ids from
 * CategoryList. The private wall and promotional content getters turn null into an empty list,
 * while banners, mood and summary are returned as stored.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;
import app.request.factory.CategoryList;

import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Mood;
import com.valtevel.woworker.beans.PromotionalContent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Summary;
import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseWall extends BaseDto implements Serializable {

	@SerializedName(value = "mood")
	private Mood mood;

	@SerializedName(value = "summary")
	private Summary summary;

	@SerializedName(value = "wall")
	private ArrayList<Story> wall = new ArrayList<>();

	@SerializedName(value = "banners")
	private ArrayList<Banner> banners = new ArrayList<>();

	@SerializedName(value = "promotional_content")
	private ArrayList<PromotionalContent> promotionalContent = new ArrayList<>();

	@SerializedName(value = "private_wall")
	private ArrayList<Story> privateWall = new ArrayList<>();

	/**
	 * Creates a new CategoryList on every call and keeps the kept stories in wall order, skipping
	 * null entries. The wall field itself is never changed, so repeated calls give equal results
	 * for the same wall.
	 */
	private ArrayList filterWallByCategory() {
		ArrayList filteredWall = new ArrayList();
		CategoryList catList = new CategoryList();
		ArrayList allowedTypes = catList.getTypeIds();

		for (Story story : wall) {
			if (story != null) {
				// Membership is checked with equals, so each story costs one scan of the allowed
				// ids.
				if (allowedTypes.contains(story.getCategoryType()))
					filteredWall.add(story);
			}
		}
		return filteredWall;
	}

	public ArrayList getBanners() {
		return banners;
	}

	public Mood getMood() {
		return mood;
	}

	public ArrayList getPrivateWall() {
		if(privateWall == null)privateWall = new ArrayList<>();
		return privateWall;
	}

	public ArrayList getPromotionalContent() {
		if(promotionalContent==null) promotionalContent = new ArrayList<>();
		return promotionalContent;
	}

	public Summary getSummary() {
		return summary;
	}

	public ArrayList getFilteredWall() {
		return filterWallByCategory();
	}

	public void setWall(ArrayList wall) {
		this.wall = wall;
	}

}
