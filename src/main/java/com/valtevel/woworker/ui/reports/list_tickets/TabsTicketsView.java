/*
 * Screen operations the presenter calls on the tickets activity: tab building, tab sizing, title
 * styling, tab color and error reporting.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import base.BaseView;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * View that contains the tabs for the tickets
 */
interface TabsTicketsView extends BaseView {

    void adjustTabLayout();

    void setupTabs(final TypeTicket typeTicket);

    void addTab(int title, String text, int id);

    void setActionBarTitle(String title);

    void errorService(HappyException ex);

    void setTabColor(int color);

    void clearTabs();
}
