/*
 * One configured action in a process: an action id, a numeric type and status, a start date string
 * and a list of ProcessActionDetail entries. It is read-only once Gson fills it.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProcessAction implements Serializable {

    /**
     * detail has no initializer, so it is null until Gson sets it or getDetail creates and stores
     * an empty list.
     */
    @SerializedName("detail")
    private ArrayList<ProcessActionDetail> detail;
    @SerializedName("action_id")
    private String actionId = "";
    @SerializedName("type_id")
    private int typeId = 0;
    @SerializedName("status")
    private int status = 0;
    @SerializedName("start_date")
    private String startDate = "";

    public String getActionId() {
        return actionId;
    }

    public ArrayList<ProcessActionDetail> getDetail() {
        if(detail == null) {
            detail = new ArrayList<>();
        }

        return detail;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public int getTypeId() {
        return typeId;
    }
}
