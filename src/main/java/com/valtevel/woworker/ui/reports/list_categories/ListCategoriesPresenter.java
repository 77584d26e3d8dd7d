/*
 * Receives the interactor's cached and network results and loading events, and forwards them to
 * the view.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import com.valtevel.woworker.dto.response.ResponseTicketTypes;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface ListCategoriesPresenter {

    void start();

    void errorService(HappyException e);

    void finishLoading();

    void startLoading(String message, boolean finish);

    void onDataLoaded(ResponseTicketTypes result);
}
