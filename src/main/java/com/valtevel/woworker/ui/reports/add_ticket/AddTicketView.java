/*
 * Callbacks of the object bound to the model through bindView. Results arrive through it: ticket
 * types, fields, verifiers, created or updated tickets, validation errors, signature events and
 * service errors. Through it the model can also read presenter state, such as the chosen ticket
 * type, title, category type and whether the category is preset. AddTicketPresenter2 implements it
 * and turns each result into form or screen updates, and getFormListener hands out the
 * FieldCallback used by the form.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseCheckSignStatus;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.dto.response.ResponseInitDigitalSign;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.dto.response.ResponseTicketTypes;
import com.valtevel.woworker.dto.response.ResponseVerifierInfoUser;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.form.field.FieldCallback;

interface AddTicketView {

	void onSignInitialized(ResponseInitDigitalSign response);
	void onVerifiersLoaded(ResponseVerifierInfoUser response);
	void onTicketTypesLoaded(ResponseTicketTypes response);
	FieldCallback getFormListener();
	void onFieldsLoaded(ResponseGenericFields response);
	TypeTicket getTicketType();
	void onUserSelected(UserInfo info);
	void finishLoading();
	String getTitle();
	void refreshForm();
	void loadTicket();
	boolean isCategoryPreset();
	void onSignStatusChecked(ResponseCheckSignStatus response);
	void onTicketCreated(ResponseTicketItem response);
	void onGenericFieldsLoaded(ResponseGenericFields genericFields);
	/**
	 * In the presenter, action 0 also raises an alert on top of marking the fields.
	 */
	void onValidationErrors(ArrayList errors, int action);
	void showMessage(String message);
	void setAnswerCount(int answerCount);
	void onTicketUpdated(ResponseTicketItem response);
	int getCategoryType();
	void startLoading(String tag, boolean showLoading);
	void errorService(HappyException he);
}
