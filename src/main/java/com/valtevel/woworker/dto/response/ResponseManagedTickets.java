/*
 * Maps one page of a ticket listing: the page number, page size, overall ticket count, a QR flag
 * and that page's tickets. Each defaults to zero or an empty list when the JSON omits it.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class ResponseManagedTickets extends BaseDto {

    @SerializedName("total_tickets")
    private int totalTickets = 0;
    @SerializedName("page")
    private int page = 0;
    @SerializedName("per_page")
    private int perPage = 0;
    @SerializedName("show_qr")
    private int showQr = 0;

    @SerializedName("tickets")
    private ArrayList<Ticket> tickets = new ArrayList<>();

    public int getPage() {
        return page;
    }

    public ArrayList<Ticket> getTickets() {
        return tickets;
    }

    public int getTotalTickets() {
        return totalTickets;
    }

    /**
     * Passes the raw integer flag to AppUtils.isFirstValue rather than testing its value here.
     */
    public boolean isShowQr() {
        return AppUtils.isFirstValue(showQr);
    }
}
