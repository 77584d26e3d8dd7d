/*
 * Holds one calendar entry as Gson maps it from JSON keys such as start_date, status and
 * approval_date, and can be passed around through Java serialisation. The constructor gives every
 * String an empty value and every number and flag zero or false, so an entry built in code returns
 * no null from those getters until a setter stores null. Only some fields have setters; the rest
 * are filled by deserialisation. Entries sort by their date string through compareTo.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.io.Serializable;

public class CalendarDay implements Serializable, Comparable<CalendarDay>
{
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("half_day")
    private boolean halfDay;
    @SerializedName("status")
    private int status;
    @SerializedName("status_desc")
    private String statusDesc;
    @SerializedName("color")
    private String color;
    @SerializedName("title")
    private String title;
    @SerializedName("name")
    private String name;
    @SerializedName("comment")
    private String comment;
    @SerializedName("is_request")
    private boolean isRequest;
    @SerializedName("date")
    private String date;
    @SerializedName("info")
    private String info;
    @SerializedName("type")
    private int type;
    @SerializedName("approval_date")
    private String approvalDate;
    @SerializedName("reviser_name")
    private String reviserName;
    @SerializedName("guid")
    private String guid;
    @SerializedName("id_ticketcategory")
    private String idTicketCategory;

    /**
     * The constructor leaves this slot null, unlike every other reference field, so a caller of
     * getObject must handle null until setObject has attached a value.
     */
    private Object object;

    /**
     * Gives each mapped field a non-null default so an entry built in code rather than parsed can
     * be read and compared without null checks.
     */
    public CalendarDay()
    {
        this.startDate = "";
        this.endDate = "";
        this.halfDay = false;
        this.status = 0;
        this.statusDesc = "";
        this.color = "";
        this.title = "";
        this.name = "";
        this.comment = "";
        this.isRequest = false;
        this.date = "";
        this.info = "";
        this.type = 0;
        this.approvalDate = "";
        this.reviserName = "";
        this.guid = "";
        this.idTicketCategory = "";
    }

    @Override
    public int compareTo(CalendarDay another)
    {
        // Compares the raw date strings lexicographically, not as parsed dates, so the order is
        // chronological only when all dates share one fixed-width, largest-unit-first format; for
        // example "9" sorts after "10". An empty or null date on either side returns 0, so such an
        // entry counts as equal to every other one and a stable sort leaves it where it was.
        return (TextUtils.isEmpty(getDate()) || TextUtils.isEmpty(another.getDate())) ? 0 : getDate().compareTo(another.getDate());
    }

    public String getApprovalDate()
    {
        return approvalDate;
    }

    public String getColor()
    {
        return color;
    }

    public String getComment()
    {
        return comment;
    }

    public String getDate()
    {
        return date;
    }

    public String getEndDate()
    {
        return endDate;
    }

    public String getGuid()
    {
        return guid;
    }

    public String getIdTicketCategory()
    {
        return idTicketCategory;
    }

    public String getInfo()
    {
        return info;
    }

    public String getName()
    {
        return name;
    }

    public Object getObject()
    {
        return object;
    }

    public String getReviserName()
    {
        return reviserName;
    }

    public String getStartDate()
    {
        return startDate;
    }

    public int getStatus()
    {
        return status;
    }

    public String getStatusDesc()
    {
        return statusDesc;
    }

    public String getTitle()
    {
        return title;
    }

    public int getType()
    {
        return type;
    }

    public boolean isHalfDay()
    {
        return halfDay;
    }

    public boolean isRequest()
    {
        return isRequest;
    }

    public void setColor(String color)
    {
        this.color = color;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public void setEndDate(String endDate)
    {
        this.endDate = endDate;
    }

    public void setInfo(String info)
    {
        this.info = info;
    }

    public void setObject(Object obj)
    {
        object = obj;
    }

    public void setRequest(boolean request)
    {
        this.isRequest = request;
    }

    public void setStartDate(String startDate)
    {
        this.startDate = startDate;
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
