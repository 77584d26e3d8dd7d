package com.valtevel.woworker.dto.response;

import app.annotations.NameAlias;

import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseUserTickets extends BaseDto {

	@NameAlias(value = "response")
	private ArrayList<Ticket> tickets = new ArrayList<>();

	/**
	 * The tickets arrive under the generic "response" key; a null list is replaced by an empty one
	 * and kept.
	 */
	public ArrayList<Ticket> getTickets() {
		if (tickets == null) tickets = new ArrayList<>();
		return tickets;
	}

}
