/*
 * Lists the calls the presenter makes on the filter screen: returning chosen answers, reporting
 * service errors, setting the accent color and adding the built form view.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import base.BaseView;
import app.form.field.GenericFormView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

interface FilterTicketsActivityView extends BaseView {

    void finishWithFilters(ArrayList answers);

    void errorService(HappyException exception);

    void setAccentColor(int color);

    void addFieldsView(GenericFormView view);
}
