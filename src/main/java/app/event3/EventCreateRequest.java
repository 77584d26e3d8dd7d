/*
 * Serializable holder for event creation data: texts, address, location, zone, attachment and tag
 * lists, a reference and three flags. Fields are set once by the constructor and read through
 * getters, and visible is the only one that can change afterwards.
 */
package app.event3;

import com.valtevel.woworker.beans.LocationEvent;

import java.io.Serializable;
import java.util.ArrayList;

public class EventCreateRequest implements Serializable
{
	private String title;
	private String description;
	private String address;
	private String city;
	private LocationEvent location;
	private String zone;
	private ArrayList attachments;
	private ArrayList tags;
	private String reference;
	private boolean enabled;
	private boolean visible;
	private boolean mandatory;
	private String notes;

	/**
	 * Stores the given lists and LocationEvent by reference, so later changes the caller makes to
	 * them show through the getters. Serializing needs those objects and the list elements to be
	 * serializable too.
	 */
	public EventCreateRequest(String title, String description, String address, String city, LocationEvent location, String zone,
							  ArrayList attachments, ArrayList tags, String reference, boolean enabled, boolean visible,
							  boolean mandatory, String notes)
	{
		this.title = title;
		this.description = description;
		this.address = address;
		this.city = city;
		this.location = location;
		this.zone = zone;
		this.attachments = attachments;
		this.tags = tags;
		this.reference = reference;
		this.enabled = enabled;
		this.visible = visible;
		this.mandatory = mandatory;
		this.notes = notes;
	}

	public String getDescription() 
	{
		return description;
	}

	public String getAddress() 
	{
		return address;
	}

	public String getCity()
	{
		return city;
	}

	public String getNotes() 
	{
		return notes;
	}

	public ArrayList getTags()
	{
		return tags;
	}

	public LocationEvent getLocation() 
	{
		return location;
	}

	public ArrayList getAttachments() 
	{
		return attachments;
	}

	public String getZone()
	{
		return zone;
	}

	public String getTitle()
	{
		return title;
	}

	public String getReference() 
	{
		return reference;
	}

	public boolean isMandatory()
	{
		return mandatory;
	}

	public boolean isVisible() 
	{
		return visible;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}
}
