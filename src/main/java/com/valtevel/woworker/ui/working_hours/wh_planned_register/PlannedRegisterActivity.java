/*
 * Shows a form for a scheduled time registration and hands saving to a presenter. onCreate
 * inflates the toolbar-and-button layout, styles the action bar, creates a RegistrationPresenter
 * with this activity as its view, passes the launching intent's extras to restoreState and then
 * calls onReady. The other public methods are the RegistrationFormView callbacks. showForm builds
 * a five-row form and wires the save button, getFormValidation reads the form back through its
 * fixed view id, and showSuccess closes the screen.
 */
package com.valtevel.woworker.ui.working_hours.wh_planned_register;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;
import app.binding.ToolbarButtonBinding;
import app.form.field.GenericFormView;
import app.util3.AppSession;
import app.workinghours2.RegistrationFormView;
import app.workinghours2.RegistrationPresenter;
import app.workinghours2.RegistrationPresenterView;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

import ui.dialogs.DialogHelper;

public class PlannedRegisterActivity extends BaseActivity implements RegistrationFormView {

    /**
     * Created in onCreate before restoreState and onReady, so every callback that uses it runs
     * after it exists.
     */
    private RegistrationPresenterView presenter;
    /**
     * View binding whose body hosts the generated form, whose title row is hidden, and whose
     * button triggers saving.
     */
    private ToolbarButtonBinding mainBinding;

    /**
     * Must run after setContentView because the toolbar comes from the inflated binding. If the
     * drawable lookup returns null the tint is skipped, but that null is still passed to
     * setHomeAsUpIndicator.
     */
    private void configureActionBar() {
        setSupportActionBar(mainBinding.toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(AppSession.getSessionString("SCHEDULE_TIME_REGISTRATION"));
            Drawable icon = ResourcesCompat.getDrawable(getResources(), 2131231350, null);
            if (icon != null) {
                icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            }
            actionBar.setHomeAsUpIndicator(icon);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Reapplies the tinted up icon on every resume, using the same drawable and color as
     * configureActionBar. Unlike that method, it leaves the indicator untouched when the drawable
     * is null.
     */
    private void applyActionBarTint() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable icon = ResourcesCompat.getDrawable(getResources(), 2131231350, null);
            if (icon != null) {
                icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(icon);
            }
        }
    }

    /**
     * Builds the rows in this order: a user row labelled with the presenter's planned-interval
     * message, date-from and date-to rows that each get their own presenter.buildFields() call, a
     * motive row fed by presenter.buildIncidenceFields(), and a message row. Each row's id is the
     * decimal string of one FIELD_ constant, and the other labels come from AppSession strings.
     */
    private ResponseGenericFields buildFormFields() {
        ArrayList<GenericField> fields = new ArrayList<>();

        GenericField userField = new GenericField(
                String.valueOf(FIELD_USER),
                presenter.getPlannedIntervalMessage(),
                999,
                0,
                1,
                "",
                "",
                null
        );

        GenericField dateFromField = new GenericField(
                String.valueOf(FIELD_DATE_FROM),
                AppSession.getSessionString("DATE_FROM"),
                7,
                1,
                1,
                "",
                "",
                null,
                presenter.buildFields()
        );

        GenericField dateToField = new GenericField(
                String.valueOf(FIELD_DATE_TO),
                AppSession.getSessionString("DATE_TO"),
                7,
                1,
                1,
                "",
                "",
                null,
                presenter.buildFields()
        );

        GenericField motiveField = new GenericField(
                String.valueOf(FIELD_MOTIVE),
                AppSession.getSessionString("SCHEDULE_TIME_REGISTRATION_MOTIVE"),
                5,
                1,
                1,
                "",
                "",
                null,
                presenter.buildIncidenceFields()
        );

        GenericField messageField = new GenericField(
                String.valueOf(FIELD_MESSAGE),
                AppSession.getSessionString("MESSAGE"),
                1,
                1,
                1,
                "",
                "",
                null
        );

        // The order of these add calls is the order in which the rows are handed to the form.
        fields.add(userField);
        fields.add(dateFromField);
        fields.add(dateToField);
        fields.add(motiveField);
        fields.add(messageField);

        ResponseGenericFields responseFields = new ResponseGenericFields();
        responseFields.setGenericFields(fields);

        return responseFields;
    }

    private void onSaveClick(View view) {
        presenter.onSubmit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before configureActionBar, which reads the toolbar from this
        // binding.
        mainBinding = ToolbarButtonBinding.inflate(getLayoutInflater());
        setContentView(mainBinding.getRoot());

        configureActionBar();

        presenter = new RegistrationPresenter(this);

        // getExtras may return null, and restoreState receives whatever it returns.
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }

        // onReady comes last so the presenter already holds any restored state.
        presenter.onReady();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyActionBarTint();
    }

    @Override
    public GenericFormValidation getFormValidation() {
        // Requires showForm to have run first, because the form is found only through the
        // BODY_FORM_VIEW id that showForm assigns to it.
        GenericFormView formView = mainBinding.body.findViewById(BODY_FORM_VIEW);
        return formView.buildValidation();
    }

    @Override
    public void showForm() {
        ResponseGenericFields responseFields = buildFormFields();

        GenericFormView formView = new GenericFormView(this, responseFields, null, null);
        // This fixed id is how getFormValidation finds the form again later.
        formView.setId(BODY_FORM_VIEW);
        formView.setColorView(AppUtils.primaryColor);
        // Sections are built from responseFields before the form is attached to the body.
        formView.addSectionsFromResponse();
        mainBinding.body.addView(formView);

        mainBinding.title.setVisibility(View.GONE);

        mainBinding.button.setColorButton(AppUtils.primaryColor);
        mainBinding.button.setText(AppSession.getSessionString("SAVE_SCHEDULE"));
        // Saving only triggers the presenter; the presenter reads the values back through
        // getFormValidation.
        mainBinding.button.setButtonClickListener(this::onSaveClick);

    }

    /**
     * BODY_FORM_VIEW tags the form view, and each FIELD_ value becomes a row id string in
     * buildFormFields.
     */
    private static final int BODY_FORM_VIEW = 254194947;
    private static final int FIELD_USER = 254194948;
    private static final int FIELD_DATE_FROM = 254194949;
    private static final int FIELD_DATE_TO = 254194950;
    private static final int FIELD_MOTIVE = 254194951;
    private static final int FIELD_MESSAGE = 254194952;

    @Override
    public void showError(String message) {
        // Routes the message into the base activity's loading dialog. showAlert is the path that
        // opens an error dialog.
        setLoadingMessage(message);
        showLoadingDialog();
    }

    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
    }

    @Override
    public void finishLoading() {
        hideLoadingDialog();
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity; callers that need the activity use
        // getActivity.
        return getApplicationContext();
    }

    @Override
    public void showAlert(String message, String title) {
        // The cast holds because getActivity returns this activity.
        DialogHelper.showErrorDialog((BaseActivity) getActivity(), message, title);
    }

    @Override
    public void showSuccess() {
        // Success only closes the screen, with no result set for the caller.
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
