/*
 * Holds one ticket message read from JSON and prepares its body and its sender's name for display.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import android.text.Html;
import android.text.TextUtils;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

public class MessageTicket implements Serializable {
    @SerializedName("id_ticketmessage")
    private int idTicketMessage = 0;
    @SerializedName("id_usuario")
    private int idUsuario = 0;
    @SerializedName("guid")
    private String guid = "";
    @SerializedName("message")
    private String message = "";
    @SerializedName("created_at")
    private String createdAt = "";
    @SerializedName("user_firstname")
    private String userFirstname = "";
    @SerializedName("user_lastname")
    private String userLastname = "";

    public String getCreatedAt() {
        return createdAt;
    }

    public String getGuid() {
        return guid;
    }

    public int getIdTicketMessage() {
        return idTicketMessage;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    /**
     * Returns styled text from Html.fromHtml after AppUtils.cleanHtml only when the body contains
     * "<p>", "<b>" or "<li>". The check is case-sensitive, so a body with only "<P>" or "<i>" is
     * returned as the raw string, and so is a null or empty body.
     */
    public CharSequence getMessage() {
        String message = this.message;
        if (!TextUtils.isEmpty(message) &&
                (message.contains("<p>") || message.contains("<b>") || message.contains("<li>"))) {
            return Html.fromHtml(AppUtils.cleanHtml(AppUtils.cleanHtml(this.message)));
        }

        return message;
    }

    public String getUserName() {
        // Joins with one space, so first name X and last name Y give "X Y".
        return userFirstname + " " + userLastname;
    }
}
