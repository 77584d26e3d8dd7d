/*
 * Declares, on top of BaseView, the operations a ticket detail screen offers: progress, empty,
 * retry and connection states, dialogs with listeners, ticket, action and document display, and
 * form, keyboard, swipe and comment controls. It holds no state or logic; every member is an
 * abstract method, so each behavior comes from the implementing class.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import android.content.DialogInterface;
import android.view.View;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;

import base.BaseView;

import ui.dialogs.DialogHelper;

public interface DetailTicketView extends BaseView {

	void showNoConnection();

	void hideProgress();

	void hideKeyboard();

	void showTicketType(TypeTicket ticketType);

	void showTicketAt(Ticket ticket, int position);

	void showDatePicker(Calendar calendar);

	void showAction(ActionTicket item);

	void setActionsVisible(boolean isVisible);

	/**
	 * Each action button is described by a name, an icon url, an integer id and whether it has a
	 * form, and carries its own click listener; the interface puts no rule on ids being unique.
	 */
	void showActionButton(String name, String iconUrl, int id, boolean hasForm, View.OnClickListener listener);

	void showSigned();

	void showFilters(ArrayList filters);

	void errorService(HappyException exception);

	void showEmptyState();

	void showOptionsDialog(int type, String title, ArrayList options, int reference, DialogHelper.ItemSelectListener listener);

	void showDocumentPreview(DocumentTicket response);

	void showTicket(Ticket data);

	void setSwipeEnabled(boolean swipeEnabled);

	void hideEmptyState();

	void showRetry();

	void showDocumentSaved(DocumentTicket document);

	void showProgress();

	void clearForm();

	void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener);

	void showTitle(String accountName);

	void showDocumentError(DocumentTicket item);

	void showChoiceDialog(String title, String message, DialogInterface.OnClickListener listener);

	void showSendSuccess();

	void showFieldValues(TicketDetailAdapter items);

	void hideSigned();

	void setCommentsEnabled(boolean enabled);

	void showDocument(DocumentTicket document, boolean isFromReceipt);

    void showMessage(String message);
}
