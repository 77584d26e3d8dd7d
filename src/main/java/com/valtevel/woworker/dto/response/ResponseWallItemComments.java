/*
 * Maps one page of a post's comments: the total count, page number, page size and the comments
 * themselves. ResponseWallItem.setPagination reads the page number and size from it. The comments
 * getter returns the field as stored, without replacing null.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseWallItemComments extends BaseDto {

	@SerializedName(value = "total_comments")
	private int totalComments = 0;

	@SerializedName(value = "page")
	private int page = 0;

	@SerializedName(value = "per_page")
	private int perPage = 0;

	@SerializedName(value = "comments")
	private ArrayList<Comment> comments = new ArrayList<>();

	public ArrayList getComments() {
		return comments;
	}

	public int getPerPage() {
		return perPage;
	}

	public int getTotalComments() {
		return totalComments;
	}

	/**
	 * The page this answer holds and its size, which the post's item keeps for the next request.
	 */
	public ResponseWallItemComments getPagination() {
		// Returns this same object, not a copy, so later changes to it show through any reference
		// taken here.
		return this;
	}

	public int getPage() {
		return page;
	}

}
