/*
 * Maps a response with legal texts, public and private posts, processes, surveys, the working
 * hours status, and flags with messages for an expired password and an organization disconnection.
 * Every list getter turns a null list into an empty one. The list fields have no initial value, so
 * they stay null until the response fills them or a getter runs. The working hours status can be
 * replaced with its setter, and isOrganizationDisconnection converts its integer flag through
 * AppUtils.isFirstValue.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.beans.WhatsupStory;
import com.valtevel.woworker.beans.WhatsupSurvey;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseWhatsup extends BaseDto implements Serializable {

    /**
     * Read through getBravoVio, which returns this list with null replaced by an empty one.
     */
    @SerializedName(value = "legal_texts")
    ArrayList<Legal> legalText;
    @SerializedName(value = "posts")
    ArrayList<WhatsupStory> posts;
    @SerializedName(value = "private_posts")
    ArrayList<WhatsupStory> privatePosts;
    @SerializedName(value = "processes")
    ArrayList<Process> processes;
    @SerializedName(value = "surveys")
    ArrayList<WhatsupSurvey> surveys;
    @SerializedName(value = "working_hours_status")
    ResponseWorkingHoursStatus workingHoursStatus;

    /**
     * Kept as the raw integer and returned by getPasswordExpired unconverted, unlike
     * organizationDisconnection, which is turned into a boolean.
     */
    @SerializedName(value = "password_expired")
    int passwordExpired = 0;

    @SerializedName(value = "password_expired_msg")
    String passwordExpiredMessage = "";

    @SerializedName(value = "organization_disconnection")
    int organizationDisconnection = 0;

    @SerializedName(value = "organization_disconnection_msg")
    String organizationDisconnectionMsg = "";

    /**
     * Final message that goes with the legal texts list, read through getBravoVioFinalMsg.
     */
    @SerializedName(value = "legal_texts_final_msg")
    String bravoVioFinalMsg = "";

    public ArrayList<Legal> getBravoVio() {
        if (legalText == null) legalText = new ArrayList<>();
        return legalText;
    }

    public String getBravoVioFinalMsg() {
        return bravoVioFinalMsg;
    }

    public String getOrganizationDisconnectionMsg() {
        return organizationDisconnectionMsg;
    }

    public int getPasswordExpired() {
        return passwordExpired;
    }

    public String getPasswordExpiredMessage() {
        return passwordExpiredMessage;
    }

    public ArrayList<WhatsupStory> getPosts() {
        if (posts == null) posts = new ArrayList<>();
        return posts;
    }

    /**
     * Returns a raw list although the field holds WhatsupStory items, so callers cast each
     * element.
     */
    public ArrayList getPrivatePosts() {
        if (privatePosts == null) privatePosts = new ArrayList<>();
        return privatePosts;
    }

    public ArrayList<Process> getProcesses() {
        if (processes == null) processes = new ArrayList<>();
        return processes;
    }

    public ArrayList<WhatsupSurvey> getSurveys() {
        if (surveys == null) surveys = new ArrayList<>();
        return surveys;
    }

    public ResponseWorkingHoursStatus getWorkingHoursStatus() {
        return workingHoursStatus;
    }

    /**
     * The boolean comes from AppUtils.isFirstValue on the stored integer; which values count as
     * true is decided there.
     */
    public boolean isOrganizationDisconnection() {
        return AppUtils.isFirstValue(organizationDisconnection);
    }

    public void setWorkingHoursStatus(ResponseWorkingHoursStatus workingHoursStatus) {
        this.workingHoursStatus = workingHoursStatus;
    }
}
