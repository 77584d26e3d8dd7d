/*
 * Data side of the filter screen: it keeps a presenter callback, loads form fields for a category
 * and supplies the logged-in user.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import com.valtevel.woworker.dto.response.ResponseLogin;

interface FilterTicketsDataSource {

    void attachView(FilterTicketsView view);

    void loadFields(int category);

    ResponseLogin getUserData();
}
