/*
 * Drives the add-ticket screen. The constructor reads Intent extras and picks new, attach or edit
 * mode. It then either shows a form from fields passed in the Intent or asks the model for a
 * category. Ticket types and generic fields come back through the AddTicketView callbacks, which
 * pick a ticket type, build a GenericFormView and hand it to the screen. The form's own
 * FieldCallback events also land here. Each submit is validated locally before the model is asked
 * to save, attach or confirm, and ticket responses then remove the ticket's documents from the
 * form.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseCheckSignStatus;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.dto.response.ResponseInitDigitalSign;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.dto.response.ResponseTicketTypes;
import com.valtevel.woworker.dto.response.ResponseVerifierInfoUser;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.form.field.FieldCallback;
import app.form.field.FieldView;
import app.form.field.GenericFormView;
import app.tag.TaggedValue;
import app.util3.AppSession;

/**
 * Serves as both the model's callback target and the form's FieldCallback, so getFormListener
 * returns this same object.
 */
public class AddTicketPresenter2 implements AddTicketView, FieldCallback {

	/**
	 * View.
	 */
	private final AddTicketScreen view;

	/**
	 * Model
	 */
	private final AddTicketModel model;

	/**
	 * User data
	 */
	private final ResponseLogin userData;

	/**
	 * Form manager
	 */
	private GenericFormView formManager;

	/**
	 * Fields passed with a ticket in the Intent, or the latest ones from onGenericFieldsLoaded;
	 * when present in attach mode the form is shown without any request.
	 */
	private ResponseGenericFields genericFields;
	/**
	 * Optional action from the Intent whose label becomes the attach-mode title.
	 */
	private ActionTicket actionTicket;

	/**
	 * Default form color.
	 */
	private int color = AppUtils.primaryColor;

	/**
	 * Allow answers count.
	 */
	private int answerCount = 0;

	/**
	 * Screenshot uri.
	 */
	private Uri screenshotUri;

	/**
	 * Selected ticket type.
	 */
	private TypeTicket ticketType;

	/**
	 * The ticket category type.
	 */
	private int categoryType;

	/**
	 * Title.
	 */
	private String title;

	/**
	 * If set, the category is completely preset.
	 */
	private boolean categoryPreset = false;

	/**
	 * Ticket item guid.
	 */
	private String guid;

	/**
	 * Category identifier.
	 */
	private String categoryId;

	/**
	 * Request mode.
	 */
	private RequestMode requestMode;

	/**
	 * State: process ticket?
	 */
	private boolean isProcess;

	/**
	 * Form type.
	 */
	private String formType;

	/**
	 * Is a manager?
	 */
	private boolean isManager = false;

	/**
	 * Ticket level.
	 */
	private int levelId;

	/**
	 * Default pin message.
	 */
	private String defaultPinMessage;

	/**
	 * NEW_REQUEST when there is no guid, ATTACH_REQUEST when there is one, EDIT_REQUEST for
	 * process tickets or when loaded fields already hold answers; NEW and EDIT submit through
	 * createTicket, ATTACH through attachFiles.
	 */
	enum RequestMode {

		NEW_REQUEST,
		ATTACH_REQUEST,
		EDIT_REQUEST
	}

	/**
	 * Extras are read before the toolbar color and mode are chosen, since both depend on them.
	 */
	public AddTicketPresenter2(AddTicketScreen view, Intent intent) {

		this.view = view;
		this.model = new AddTicketPresenter(view.getActivity());
		this.model.bindView(this);
		this.userData = model.getUserData();

		readIntentExtras(intent);

		this.view.setToolbarColor(color);

		// A guid, given directly or taken from a passed ticket, means the ticket already exists,
		// so the screen switches to attach mode.
		if(!TextUtils.isEmpty(guid)) {

			requestMode = RequestMode.ATTACH_REQUEST;
			title = actionTicket != null ? actionTicket.getLabel() : AppSession.getSessionString("ATTACH_TO_TICKET");
			this.view.showAttachMode();

			// Process tickets become edits and request categories with -1 instead of showing
			// passed fields; when types arrive with isProcess set, onTicketTypesLoaded only
			// updates the process status.
			if(isProcess) {

				title = AppSession.getSessionString("EDIT_TICKET");
				requestMode = RequestMode.EDIT_REQUEST;
				model.selectCategory(-1);
			} else {

				if(genericFields != null) {

					showForm(genericFields);
				}
			}
		} else {

			requestMode = RequestMode.NEW_REQUEST;
			title = AppSession.getSessionString("NEW_REQUEST");
			// A preset ticket type fixes the category id and loads its fields at once; otherwise a
			// category type or identifier marks the category preset and loads categories. With
			// neither extra, categoryType stays -1 and nothing is requested here.
			if(ticketType != null) {

				categoryId = String.valueOf(ticketType.getIdTicketCategory());
				selectTicketType(ticketType, ticketType.getIdTicketCategory());
			} else if(categoryType != -1 || !TextUtils.isEmpty(categoryId)) {
				categoryPreset = true;
				model.selectCategory(categoryType);
			}
		}
	}

	/**
	 * Requests data.
	 *
	 * @param categoryId
	 */
	private void requestCategory(int categoryId) {

		model.loadCategory(categoryId);
	}

	/**
	 * Tries to create new ticket.
	 */
	private void createTicket() {

		GenericFormValidation validation = formManager.buildValidation();
		StringBuilder builder = new StringBuilder();
		// The missing-type message goes first, then the field errors, so all problems appear in
		// one alert.
		if(requestMode == RequestMode.NEW_REQUEST && ticketType == null) {

			builder.append(AppSession.getSessionString("INCIDENCE_FORM_ERROR_CATEGORY"));
		}
		builder.append(validation.getErrors());
		if(!TextUtils.isEmpty(builder.toString())) {

			view.showAlert(AppSession.getSessionString("FORM_ERROR_MSG"), builder.toString());
		} else {

			// Without a category id nothing is saved; answerCount goes as the canask value with
			// type 0, while onConfirm sends 0 and 1.
			if(!TextUtils.isEmpty(categoryId)) {

				if(formManager.hasUploadingFiles()) {

					model.saveTicket(Integer.parseInt(categoryId), guid, answerCount, 0, validation.getGenericFieldAnswers());
				}
			}
		}
	}

	/**
	 * Tries to attach files.
	 */
	private void attachFiles() {

		GenericFormValidation validation = formManager.buildValidation();
		// Field errors block the attach, and an empty answer list shows an error instead of
		// sending an empty request.
		if(!TextUtils.isEmpty(validation.getErrors())) {

			view.showAlert(AppSession.getSessionString("FORM_ERROR_MSG"), validation.getErrors());
		} else {

			if(validation.getGenericFieldAnswers().size() > 0) {

				if(formManager.hasUploadingFiles()) {

					model.attachFiles(guid, formType, isManager, levelId, validation.getGenericFieldAnswers());
				}
			} else {

				view.showAlert(
						AppSession.getSessionString("ERROR"),
						AppSession.getSessionString("NO_ITEMS_TO_ATTACH"));
			}
		}
	}

	/**
	 * Fills default pin field.
	 *
	 * @param response
	 */
	private void fillDefaultPin(ResponseGenericFields response) {

		// With no default pin message the fields are left as they are; each field of type 1 gets
		// its values replaced by one answer holding the message, with empty strings for the other
		// two parts.
		if(!TextUtils.isEmpty(defaultPinMessage)) {

			ArrayList<GenericField> array = response.getGenericFields();
			for(GenericField field : array) {

				if(field.getType() == 1) {

					ArrayList<GenericFieldAnswer> values = new ArrayList();
					values.add(new GenericFieldAnswer(field.getId(), defaultPinMessage, "", ""));
					field.setValues(values);
				}
			}
		}
	}

	/**
	 * Updates the edit mode status.
	 *
	 * @param response
	 */
	private void updateEditMode(ResponseGenericFields response) {

		ArrayList<GenericField> array = response.getGenericFields();
		for(GenericField field : array) {

			// The first field that already holds values switches title and mode to edit; if every
			// field is empty, the mode chosen in the constructor stays.
			if(!field.getValues().isEmpty()) {

				this.title = AppSession.getSessionString("EDIT_TICKET");
				this.requestMode = RequestMode.EDIT_REQUEST;
				break;
			}
		}
	}

	/**
	 * Prepares data for ticket type.
	 *
	 * @param typeTicket
	 */
	private void applyTicketType(TypeTicket typeTicket) {

		if(typeTicket != null) {

			// The type is applied when either its category or itself has the create flag set to 1;
			// otherwise the category selector is locked and ticketType keeps its earlier value.
			if(typeTicket.getCategoryCanCreate() == 1 || typeTicket.getCanCreate() == 1) {
				view.setCategoryLocked(false);
				setTicketType(typeTicket);
				view.showTicketName(typeTicket.getName());
				view.showTicketType(typeTicket);
			} else {
				view.setCategoryLocked(true);
			}
		}

		// Runs for a null type as well, so the form is disabled in every case.
		view.setFormEnabled(false);
	}

	/**
	 * Selects ticket type and calls to get ticket fields.
	 *
	 * @param id
	 */
	private void selectTicketType(TypeTicket typeTicket, int id) {

		// Accepts a null typeTicket: only the disabled form is applied, and fields for id are
		// still requested.
		applyTicketType(typeTicket);
		requestCategory(id);
	}

	/**
	 * Shows form.
	 *
	 * @param response
	 */
	private void showForm(ResponseGenericFields response) {

		// Without user data no form is built and formManager keeps its earlier value, which may be
		// null.
		if(userData != null) {

			formManager = new GenericFormView(view.getActivity(), response, userData, this);
			formManager.setUriScreenshot(this.screenshotUri);
			formManager.setColorView(color);
			formManager.setGuid(guid);
			formManager.setIsRequest(true);
			formManager.addSectionsFromResponse();
			// Checked after the sections are built, so an existing ticket whose fields already
			// have answers opens as an edit.
			updateEditMode(response);

			view.showForm(formManager);
		}
	}

	/**
	 * Converts data to tagged lists.
	 *
	 * @param array
	 * @return
	 */
	private ArrayList toUserItems(ArrayList array) {

		ArrayList items = new ArrayList();
		// Each UserInfo becomes a TaggedValue shown by its value and keeping the UserInfo itself
		// as the tag.
		for(UserInfo info : (ArrayList<UserInfo>)array) {

			items.add(new TaggedValue(info.getValue(), info));
		}

		return items;
	}

	/**
	 * Reads data from the Intent.
	 *
	 * @param intent
	 */
	private void readIntentExtras(Intent intent) {

		// Defaults when extras are absent: red color, not a manager, level -1, category type -1;
		// the string extras are null.
		color = intent.getIntExtra("color", view.getContext().getResources().getColor(R.color.color_red));
		isManager = intent.getBooleanExtra("is_manager", false);
		levelId = intent.getIntExtra("level_id", -1);
		String uri = intent.getStringExtra("uri");
		ticketType = (TypeTicket) intent.getSerializableExtra("type_ticket");
		categoryType = intent.getIntExtra("type", -1);
		categoryId = intent.getStringExtra("identifier");
		guid = intent.getStringExtra("guid");
		isProcess = intent.getBooleanExtra("is_process", false);
		defaultPinMessage = intent.getStringExtra("default_pin_msg");
		// A passed ticket overrides guid and category id with its own and supplies the form type,
		// action and prefilled fields. The Intent must then also carry response_generic_fields,
		// because its canask count is read right away.
		if(intent.hasExtra("ticket")) {

			Ticket ticket = (Ticket) intent.getSerializableExtra("ticket");
			guid = ticket.getGuid();
			categoryId = String.valueOf(ticket.getIdTicketCategory());
			formType = intent.getStringExtra("form_type");
			actionTicket = (ActionTicket) intent.getSerializableExtra("ActionTicket");
			genericFields = (ResponseGenericFields) intent.getSerializableExtra("response_generic_fields");
			answerCount = genericFields.getCanAsk();
		}
		if(uri != null) {

			screenshotUri = Uri.parse(uri);
		}
	}

	/**
	 * Attaches ticket documents.
	 *
	 * @param ticket
	 */
	public void attachTicketDocuments(Ticket ticket) {

		// Names of both document lists are gathered, each from AppUtils applied to the document
		// URL, and those files are removed from the form; formManager must already exist.
		ArrayList files = new ArrayList();
		for(DocumentTicket document : ticket.getDocuments()) {

			files.add(AppUtils.getFileNameFromPath(document.getUrl()));
		}
		for(DocumentTicket document : ticket.getDocumentsInfo()) {

			files.add(AppUtils.getFileNameFromPath(document.getUrl()));
		}

		formManager.removeFiles(files);
	}

	@Override
	public void onSignInitialized(ResponseInitDigitalSign response) {

		// Only a non-empty link is opened.
		if (!TextUtils.isEmpty(response.getLink())) {

			view.openDocument(response.getLink());
		}
	}

	/**
	 * Sets the user selected ticket type.
	 *
	 * @param ticketType
	 */
	public void setTicketType(TypeTicket ticketType) {

		this.ticketType = ticketType;
	}

	@Override
	public void onVerifiersLoaded(ResponseVerifierInfoUser response) {

		// An empty verifier list shows a warning instead of the picker.
		if(response.getUserInfoList().isEmpty()) {

			view.showAlert(
					AppSession.getSessionString("WARNING"),
					AppSession.getSessionString("SIGNATURE_NONE_VERIFIED_PROFILE_INFO"));
		} else {

			ArrayList items = toUserItems(response.getUserInfoList());
			view.showVerifiers(items);
		}
	}

	@Override
	public void onIndexChanged(int position) {

		// The form's index change asks the model for that position's child categories.
		model.loadCategoryChildren(position);
	}

	@Override
	public void onTicketTypesLoaded(ResponseTicketTypes response) {

		// Process tickets skip type selection and set status 2 for the category id, which must
		// parse as an integer here.
		if(isProcess) {

			model.updateProcessStatus(guid, Integer.parseInt(categoryId), 2);
		} else {

			if(!TextUtils.isEmpty(categoryId)) {

				// With a known category, its first child is selected if it has children. Otherwise
				// the matched type, or null if none matched, is selected with the raw id. For
				// example, category "12" with children [30, 31] requests fields for 30.
				TypeTicket typeTicket = response.findTypeTicketById(Integer.parseInt(categoryId));
				if(typeTicket != null && typeTicket.getChildren().size() > 0) {

					selectTicketType(
							typeTicket.getChildren().get(0),
							typeTicket.getChildren().get(0).getIdTicketCategory());
				} else {

					selectTicketType(typeTicket, Integer.parseInt(categoryId));
				}
			} else {

				// With no category, the first child of the first top-level type is chosen and its
				// id stored as categoryId; an empty list or a childless first type leaves nothing
				// selected.
				if(!response.getTypeTickets().isEmpty()) {

					ArrayList<TypeTicket> children = response.getTypeTickets().get(0).getChildren();
					if(!children.isEmpty()) {

						TypeTicket firstChild = children.get(0);
						categoryId = String.valueOf(firstChild.getIdTicketCategory());
						selectTicketType(firstChild, firstChild.getIdTicketCategory());
					}
				}
			}
		}
	}

	@Override
	public FieldCallback getFormListener() {

		return this;
	}

	@Override
	public void onFieldsLoaded(ResponseGenericFields response) {

		// The pin is filled before the form is built so the pin field shows it; the response's
		// canask replaces answerCount.
		fillDefaultPin(response);
		answerCount = response.getCanAsk();
		showForm(response);
	}

	@Override
	public void onCancel() {

		// Does nothing until a form exists; new and edit modes go through createTicket, attach
		// mode through attachFiles.
		if(formManager != null) {

			if(requestMode == RequestMode.NEW_REQUEST || requestMode == RequestMode.EDIT_REQUEST) {

				createTicket();
			} else {

				attachFiles();
			}
		}
	}

	@Override
	public void errorService(HappyException he) {

		view.errorService(he);
	}

	@Override
	public TypeTicket getTicketType() {

		return ticketType;
	}

	@Override
	public void onUserSelected(UserInfo info) {

		model.assignUser(info.getUserInfoId(), guid);
	}

	@Override
	public void finishLoading() {

		view.finishLoading();
	}

	@Override
	public String getTitle() {

		return title;
	}

	@Override
	public int getCategoryType() {
		return categoryType;
	}

	@Override
	public void onConfirm() {

		// Submits only when the form has no errors and a category id exists, sending canask 0 and
		// type 1; formManager must not be null here.
		GenericFormValidation validation = formManager.buildValidation();
		if(TextUtils.isEmpty(validation.getErrors())) {

			if(!TextUtils.isEmpty(categoryId)) {

				model.saveTicket(Integer.parseInt(categoryId), guid, 0, 1, validation.getGenericFieldAnswers());
			}
		}
	}

	@Override
	public void refreshForm() {

		if(formManager != null) {

			formManager.removeCanceledFiles();
		}
	}

	@Override
	public void loadTicket() {

		model.loadTicket(guid);
	}

	@Override
	public boolean isCategoryPreset() {
		return categoryPreset;
	}

	@Override
	public void onSignStatusChecked(ResponseCheckSignStatus response) {

		// 13 is the signature field type
		ArrayList array = formManager.fieldsByType(13);
		// Only the first signature field gets the new status, and it is rebound so its view shows
		// the change.
		if(!array.isEmpty()) {

			((FieldView)array.get(0)).getField().setSignStatus(response.getSignStatus());
			((FieldView)array.get(0)).bind(((FieldView)array.get(0)).getField());
		}
	}

	@Override
	public void onTicketCreated(ResponseTicketItem response) {

		// Loading stops before the success message, and then the files that the saved ticket lists
		// as documents are removed from the form.
		view.finishLoading();
		view.showTicketCreated();
		attachTicketDocuments(response.getTicket());
	}

	@Override
	public void onGenericFieldsLoaded(ResponseGenericFields response) {

		// Stored before the form is shown, replacing any fields passed in the Intent.
		this.genericFields = response;
		showForm(response);
	}

	@Override
	public void onValidationErrors(ArrayList errors, int mode) {

		// Server errors always go to the form's fields; only mode 0 also shows an alert.
		formManager.setApiValidation(errors);
		if(mode == 0) {

			view.showAlert(AppSession.getSessionString("ERROR"), AppSession.getSessionString("CREATE_TICKET_VALIDATION_ERRORS"));
		}
	}

	@Override
	public void showMessage(String message) {

		view.showInfoMessage(message);
	}

	@Override
	public void onTicketUpdated(ResponseTicketItem response) {

		view.finishLoading();
		// Same follow-up as onTicketCreated, with the updated message instead.
		view.showTicketUpdated();
		attachTicketDocuments(response.getTicket());
	}

	@Override
	public void setAnswerCount(int answerCount) {

		this.answerCount = answerCount;
	}

	@Override
	public void startLoading(String tag, boolean showsProgress) {

		view.showError(tag);
	}

	@Override
	public void openDocument(String url) {

		view.openDocument(url);
	}
}
