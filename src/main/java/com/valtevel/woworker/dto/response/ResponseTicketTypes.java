/*
 * Keeps a list of ticket types and looks one up by id across two levels: each top-level type and
 * then its direct children.
 */
package com.valtevel.woworker.dto.response;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseTicketTypes extends BaseDto {

	private ArrayList typeTickets = new ArrayList();

	/**
	 * Checks each top-level type and then its children before moving to the next type, so deeper
	 * descendants are never searched; null comes back when no id matches.
	 */
	public TypeTicket findTypeTicketById(int id) {
		for (TypeTicket typeTicket : (ArrayList<TypeTicket>) typeTickets) {
			if (typeTicket.getIdTicketCategory() == id)
				return typeTicket;
			else {
				for (TypeTicket subCategory : typeTicket.getChildren()) {
					if (subCategory.getIdTicketCategory() == id)
						return subCategory;
				}
			}
		}
		return null;
	}

	public ArrayList<TypeTicket> getTypeTickets() {
		if(typeTickets==null) typeTickets = new ArrayList();
		return typeTickets;
	}

	public void setTypeTickets(ArrayList typeTickets) {
		this.typeTickets = typeTickets;
	}

}
