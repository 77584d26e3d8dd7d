/*
 * Connects the filter screen to the field repository. On construction it reads the color, category
 * type and earlier answers from the intent, pushes the color to the activity and, unless the type
 * is -1, requests the fields. When the repository delivers them, earlier answers are attached to
 * matching fields, and a GenericFormView is built and handed to the activity. Applying validates
 * that form and shows an alert with any errors.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import android.content.Intent;
import android.text.TextUtils;

import app.form.field.FieldCallback;
import app.form.field.GenericFormView;
import app.util3.AppSession;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class FilterTicketsPresenter implements FilterTicketsView, FieldCallback {

    private final FilterTicketsDataSource model;
    private int type;
    private GenericFormView fieldsView;
    private int color;

    private final ResponseLogin user;
    private final FilterTicketsActivityView view;

    /**
     * Answers from an earlier filtering, matched to fields by field id when the form is built. It
     * is never null after readIntent.
     */
    private ArrayList<GenericFieldAnswer> answers = new ArrayList<>();

    public FilterTicketsPresenter(FilterTicketsActivityView view, Intent args) {
        this.view = view;

        model = new FilterTicketsRepository(view.getActivity());
        model.attachView(this);

        // The user is read before loading because showFields passes it to the form view.
        user = model.getUserData();
        readIntent(args);
        view.setAccentColor(color);
        // A type of -1 means the intent had no "type" extra. No fields load, fieldsView stays
        // null, and apply then does nothing.
        if (type != -1) {
            model.loadFields(type);
        }
    }

    private void attachAnswers(ResponseGenericFields response) {
        // For each field, collects every earlier answer whose field id equals the field's id. For
        // example, two answers for field "5" both go to field 5, and fields with no match get an
        // empty list.
        for (GenericField field : response.getGenericFields()) {
            ArrayList<GenericFieldAnswer> newAnswers = new ArrayList<>();
            for (GenericFieldAnswer answer : answers)
                if (field.getId().equals(answer.getFieldId())) {
                    newAnswers.add(answer);
                }
            field.setValues(newAnswers);

        }
    }

    private void readIntent(Intent args) {
        // Falls back to the colorPrimary resource when the caller passed no color.
        color = args.getIntExtra("color", view.getContext().getResources().getColor(R.color.colorPrimary));
        type = args.getIntExtra("type", -1);
        // Answers may be null if the intent has no such extra; an empty list is kept then.
        answers = (ArrayList<GenericFieldAnswer>) args.getSerializableExtra("generic_field_answer");
        if (answers == null) {
            answers = new ArrayList<>();
        }
    }

    @Override
    public void onIndexChanged(int index) {
    }

    /*
        Inicia representación de items
     */
    @Override
    public void showFields(ResponseGenericFields response) {
        attachAnswers(response);
        fieldsView = new GenericFormView(view.getActivity(), response, user, this);
        fieldsView.setColorView(color);
        fieldsView.addSectionsFromResponse();
        view.addFieldsView(fieldsView);

    }

    @Override
    public FieldCallback getFieldsListener() {
        return this;
    }

    /*
        Click de aplicar filtros
     */
    @Override
    public void onCancel() {
        // Fields may not have arrived yet, and without a form there is nothing to validate.
        if (fieldsView == null) {
            return;
        }
        GenericFormValidation validation = fieldsView.buildValidation();
        // Any non-empty error text blocks finishing and is shown in an alert titled with the
        // session's form-error message.
        if (!TextUtils.isEmpty(validation.getErrors())) {
            view.showAlert(AppSession.getSessionString("FORM_ERROR_MSG"), validation.getErrors());
        } else {
            if (fieldsView.hasUploadingFiles()) {
                view.finishWithFilters(validation.getGenericFieldAnswers());
            }
        }

    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void startLoading(String msg, boolean cancelable) {
        // Loading is shown through the activity's showError, which puts the message in the loading
        // dialog. The cancelable flag is not used.
        view.showError(msg);
    }

    @Override
    public void openDocument(String filePath) {

    }
}
