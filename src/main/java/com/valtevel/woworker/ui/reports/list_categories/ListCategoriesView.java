/*
 * The screen operations the categories presenter needs: the grid container, adding cells, errors,
 * switching between content and empty state, and opening a category's tickets.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import android.widget.GridLayout;
import android.widget.LinearLayout;

import base.BaseView;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface ListCategoriesView extends BaseView {

    GridLayout getContainer();
    void addCategoryView(LinearLayout v);
    void errorService(HappyException e);
    void showContent();
    void showEmpty();
    void openTicketTabs(TypeTicket typeTicket);
}
