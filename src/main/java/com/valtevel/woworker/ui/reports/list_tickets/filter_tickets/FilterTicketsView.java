/*
 * Callbacks the repository drives on the presenter: delivering fields, reporting errors, and
 * starting or ending loading, plus access to the form's field listener.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import app.form.field.FieldCallback;

import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface FilterTicketsView {

    void showFields(ResponseGenericFields response);

    FieldCallback getFieldsListener();

    void errorService(HappyException exception);

    void finishLoading();

    void startLoading(String loading, boolean b);
}
