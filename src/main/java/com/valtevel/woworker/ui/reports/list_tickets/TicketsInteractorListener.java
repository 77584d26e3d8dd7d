/*
 * Callbacks the interactor uses to report new categories, errors and loading state back to the
 * presenter.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import com.valtevel.woworker.dto.response.ResponseTicketTypes;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface TicketsInteractorListener {

    boolean isTypeMissing();

    void onTicketsLoaded(ResponseTicketTypes response);

    void errorService(HappyException ex);

    void finishLoading();

    void startLoading(String error, boolean onSuccess);
}
