/*
 * Maps read and unread notification lists plus two unread counters. Both list getters swap a null
 * list for a stored empty one, and the counters default to zero.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseNotifications extends BaseDto {

    @SerializedName("read")
    private ArrayList<Notification> read = new ArrayList<>();
    @SerializedName("unread")
    private ArrayList<Notification> unread = new ArrayList<>();
    @SerializedName("total_unread")
    private int totalUnread = 0;
    @SerializedName("total_unread_chat_messages")
    private int totalUnreadChatMessages = 0;

    /**
     * Returns the field itself, so changes to the returned list change this response.
     */
    public ArrayList<Notification> getRead() {

        if ( read == null ) {
            read = new ArrayList<>();
        }
        return read;
    }

    public int getTotalUnread() {
        return totalUnread;
    }

    public int getTotalUnreadChatMessages() {
        return totalUnreadChatMessages;
    }

    public ArrayList<Notification> getUnread() {

        if ( unread == null ) {
            unread = new ArrayList<>();
        }
        return unread;
    }
}
