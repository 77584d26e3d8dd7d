/*
 * Reads the tickets from the response's "response" key into a list; the getter replaces a null
 * list with an empty one, so callers always get a list.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseUserTickets extends BaseDto {

	@SerializedName(value = "response")
	private ArrayList<Ticket> tickets = new ArrayList<>();

	public ArrayList<Ticket> getTickets() {
		if (tickets == null) tickets = new ArrayList<>();
		return tickets;
	}

}
