/*
 * Holds notification settings for one area, as Gson maps them: a list of NotificationType entries,
 * a general from/to window, and an organization window with its own type and message. The
 * constructor fills every field with "", 0 or an empty list. getGeneralOption finds the entry that
 * stands for the general option.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationSetting {

    @SerializedName("area_id")
    private String areaId;
    @SerializedName("area_name")
    private String areaName;
    @SerializedName("types")
    private ArrayList<NotificationType> types;
    // general
    @SerializedName("from")
    private String dateFrom;
    @SerializedName("to")
    private String dateTo;
    // organizacion
    @SerializedName("organization_from")
    private String organizationDateFrom;
    @SerializedName("organization_to")
    private String organizationDateTo;
    @SerializedName("organization_type")
    private int organizationType;
    @SerializedName("organization_msg")
    private String organizationMsg;

    public NotificationSetting() {
        this.areaId = "";
        this.areaName = "";
        this.types = new ArrayList<>();
        // general
        this.dateFrom = "";
        this.dateTo = "";
        // organizacion
        this.organizationDateFrom = "";
        this.organizationDateTo = "";
        this.organizationType = 0;
        this.organizationMsg = "";
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    /**
     * If the list is null, a new empty list replaces it and is stored, so the loop in
     * getGeneralOption can use it safely.
     */
    public ArrayList<NotificationType> getTypes() {
        if (types == null) types = new ArrayList<>();
        return types;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public String getOrganizationDateFrom() {
        return organizationDateFrom;
    }

    public String getOrganizationDateTo() {
        return organizationDateTo;
    }

    public int getOrganizationType() {
        return organizationType;
    }

    public String getOrganizationMsg() {
        return organizationMsg;
    }

    /**
     * Returns the first entry whose type is 0, or null when none has it or the list is empty. The
     * response == null test stops the loop at the first match, so for types [3, 0, 0] the entry at
     * index 1 is returned.
     */
    public NotificationType getGeneralOption() {
        NotificationType response = null;
        for (int i = 0; i < getTypes().size() && response == null; i++) {
            NotificationType type = getTypes().get(i);
            if (type.getType() == 0) {
                response = type;
            }
        }
        return response;
    }
}
