package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import java.io.Serializable;

/**
 * Read-only image reference; it has no setters, so values come only through the aliased members.
 */
public class ImageTicket implements Serializable {

	@NameAlias("id_ticketimage")
	private int idTicketImage;

	@NameAlias("image_url")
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
