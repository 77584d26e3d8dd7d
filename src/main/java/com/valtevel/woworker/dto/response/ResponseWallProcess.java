/*
 * Maps processes from the response into three lists under completed, pending and other. Each
 * getter turns a null list into an empty one, so a response missing a group still yields an empty
 * list.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseWallProcess extends BaseDto {

	@SerializedName(value = "completed")
	ArrayList<Process> completed = new ArrayList<>();

	@SerializedName(value = "pending")
	ArrayList<Process> pending = new ArrayList<>();

	@SerializedName(value = "other")
	ArrayList<Process> other = new ArrayList<>();

	public ArrayList<Process> getCompleted() {
		if(completed==null)completed = new ArrayList<>();
		return completed;
	}
	public ArrayList<Process> getOther() {
		if(other==null)other = new ArrayList<>();
		return other;
	}
	public ArrayList<Process> getPending() {
		if(pending==null)pending= new ArrayList<>();
		return pending;
	}

}
