/*
 * Holds a title and a list of name/value pairs read from the JSON keys title and items, each pair
 * being a CalendarResumeItem. KEY gives callers one shared string to store or pass the object
 * under. Both classes start with empty strings and, for the outer one, an empty list.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CalendarResume implements Serializable
{
    public static final String KEY = "calendar_resume";

    @SerializedName("title")
    private String title;
    @SerializedName("items")
    private ArrayList<CalendarResumeItem> items;

    public CalendarResume()
    {
        this.title = "";
        this.items = new ArrayList<CalendarResumeItem>();
    }

    public ArrayList<CalendarResumeItem> getItems()
    {
        // Replaces a null list, which deserialisation or setItems(null) can leave behind, with a
        // new empty one and keeps it, so this getter never returns null and callers can add to the
        // result directly.
        if(items == null)
        {
            items = new ArrayList<CalendarResumeItem>();
        }

        return items;
    }

    public String getTitle()
    {
        return title;
    }

    public void setItems(ArrayList<CalendarResumeItem> items)
    {
        this.items = items;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public static class CalendarResumeItem implements Serializable
    {
        @SerializedName("name")
        private String name;
        @SerializedName("value")
        private String value;

        public CalendarResumeItem()
        {
            this.name = "";
            this.value = "";
        }

        public String getName()
        {
            return name;
        }

        public String getValue()
        {
            return value;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public void setValue(String value)
        {
            this.value = value;
        }
    }
}
