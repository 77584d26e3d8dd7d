/*
 * Holds an invitation read from JSON, with its coworker, id, text state and an integer assistance
 * flag that changeStateInvitation rewrites from an assistance event type.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

public class Invitation implements Serializable {
    @SerializedName("coworker")
    private Coworker coworker;
    @SerializedName("id")
    private String id;
    @SerializedName("state")
    private String state;
    @SerializedName("state_assistance")
    private int stateAssistance;

    /**
     * Sets the flag to 1 for CONFIRMED or ALREADY_CONFIRMED and to 0 for any other type, null
     * included, because the == tests cannot throw.
     */
    public void changeStateInvitation(EventAssistance.Type type) {
        int newState = 0;
        if (type == EventAssistance.Type.CONFIRMED || type == EventAssistance.Type.ALREADY_CONFIRMED) {
            newState = 1;
        }

        stateAssistance = newState;
    }

    public Coworker getCoworker() {
        return coworker;
    }

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    /**
     * Reports AppUtils.isFirstValue for the stored int, which only changeStateInvitation changes
     * after parsing.
     */
    public boolean isStateAssistance() {
        return AppUtils.isFirstValue(stateAssistance);
    }

    public void setCoworker(Coworker coworker) {
        this.coworker = coworker;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setState(String state) {
        this.state = state;
    }
}
