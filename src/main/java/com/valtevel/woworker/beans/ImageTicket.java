/*
 * Read-only JSON bean for a ticket image's id and url; with no setters, both values come only from
 * deserialization.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageTicket implements Serializable {

	@SerializedName("id_ticketimage")
	private int idTicketImage;

	@SerializedName("image_url")
	private String url;

	public ImageTicket() {

	}

	public int getIdTicketImage() {
		return this.idTicketImage;
	}

	public String getUrl() {
		return this.url;
	}
}
