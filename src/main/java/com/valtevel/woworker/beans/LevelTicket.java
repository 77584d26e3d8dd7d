/*
 * Holds one support ticket level read from JSON: id, name, observations, its messages and several
 * int flags returned as raw numbers. The getters for messages and observations never return null:
 * a null list is replaced by an empty one kept in the field, and null observations come back as
 * "".
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class LevelTicket implements Serializable {
    /**
     * Public key string for other code; nothing in this class reads it.
     */
    public static final String KEY = "level_ticket";

    @SerializedName("id")
    private int id = 0;
    @SerializedName("name")
    private String name = "";
    @SerializedName("last_message_user")
    private int last_message_user = 0;
    @SerializedName("observations")
    private String observations = "";
    /**
     * canEditObservations and canCreate are plain ints exposed unchanged, unlike the boolean flag
     * methods of the other beans.
     */
    @SerializedName("can_edit_observations")
    private int canEditObservations = 0;
    @SerializedName("can_create")
    private int canCreate = 0;
    @SerializedName("messages")
    private ArrayList<MessageTicket> messages = new ArrayList<>();

    public int getCanCreate() {
        return canCreate;
    }

    public int getCanEditObservations() {
        return canEditObservations;
    }

    public int getId() {
        return id;
    }

    public int getLast_message_user() {
        return last_message_user;
    }

    public ArrayList<MessageTicket> getMessages() {
        if (messages == null) {
            messages = new ArrayList<>();
        }

        return messages;
    }

    public String getName() {
        return name;
    }

    public String getObservations() {
        // TextUtils.isEmpty is true for null as well as zero length, so a JSON null comes back as
        // "" instead of null.
        if (TextUtils.isEmpty(this.observations)) {
            return "";
        }

        return observations;
    }

    public void setCanCreate(int canCreate) {
        this.canCreate = canCreate;
    }

    public void setCanEditObservations(int canEditObservations) {
        this.canEditObservations = canEditObservations;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLast_message_user(int last_message_user) {
        this.last_message_user = last_message_user;
    }

    /**
     * Stores the list as given, even null; getMessages replaces a null with a new empty list on
     * its next call.
     */
    public void setMessages(ArrayList<MessageTicket> messages) {
        this.messages = messages;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }
}
