/*
 * Supplies ticket categories: cached ones now, fresh ones through the listener.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import com.valtevel.woworker.dto.response.ResponseTicketTypes;

interface TicketsInteractor {

    public ResponseTicketTypes getTickets();

    void setListener(TicketsInteractorListener presenter);
}
