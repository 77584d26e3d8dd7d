/*
 * Wraps one Ticket read from the response key and, unlike the settlement item, extends BaseDto and
 * is Serializable; ticket is null when that key is absent.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.dto.BaseDto;

import java.io.Serializable;

public class ResponseTicketItem extends BaseDto implements Serializable {

    @SerializedName("response")
    private Ticket ticket;

    public Ticket getTicket() {
        return ticket;
    }
}
