/*
 * Loads ticket categories and reports asynchronous results to a presenter.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import com.valtevel.woworker.dto.response.ResponseTicketTypes;

interface ListCategoriesInteractor {

    ResponseTicketTypes fetchCategories();

    void setPresenter(ListCategoriesPresenter presenter);
}
