/*
 * Screen operations the presenter calls to show the built form, ticket name, type, attach mode,
 * verifiers, messages, toolbar color and documents. getActivity, getContext, showAlert and
 * finishLoading are not declared here, so they come from BaseView.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.form.field.GenericFormView;
import base.BaseView;

interface AddTicketScreen extends BaseView {

	void showForm(GenericFormView formView);
	void showTicketName(String name);
	void showInfoMessage(String message);
	void setCategoryLocked(boolean status);
	void setFormEnabled(boolean status);
	void showTicketType(TypeTicket typeTicket);
	void showTicketCreated();
	void showTicketUpdated();
	void showAttachMode();
	void showVerifiers(ArrayList items);
	void setToolbarColor(int color);
	void openDocument(String url);
	void errorService(HappyException he);
}
