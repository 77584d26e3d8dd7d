/*
 * A Gson-mapped holder for chat messages not yet sent, stored under the JSON key "messages".
 * Messages are appended, read and removed through the methods below.
 */
package com.valtevel.woworker.db;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.MsgChat;

import java.util.ArrayList;

public class ChatDB {

    @SerializedName("messages")
    private ArrayList<MsgChat> unsentMessages;

    public ChatDB() {
        this.unsentMessages = new ArrayList<>();
    }

    public void addUnsentMessage(MsgChat msgChat) {
        this.unsentMessages.add(msgChat);
    }

    /**
     * This returns the live list as a raw type, so changes made by callers change this holder.
     */
    public ArrayList getUnsentMessages() {
        return this.unsentMessages;
    }

    public void removeUnsentMessage(MsgChat msgChat) {
        // List.remove deletes only the first element equal to the argument by MsgChat.equals. It
        // does nothing if none matches.
        this.unsentMessages.remove(msgChat);
    }

}
