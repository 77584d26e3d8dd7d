/*
 * Builds and runs a form for entering one expense. The intent extras are passed to an
 * ExpenseCreatePresenter, which is held through the ExpenseCreateView type and which it then
 * starts. When the presenter reports cost centers ready, the form is built from fixed section ids
 * (254194949 to 254194959). It is added under view id 254194947, and every later callback finds it
 * again by that id, so those callbacks need onCostCentersReady to have run first. Changes to any
 * field go to presenter.updateSelections, and the change callbacks reshape or refill sections.
 * Save hands off to presenter.saveExpense, getFormValidation exposes the form's validation, and
 * onDocumentsReady closes the screen with RESULT_OK.
 */
package com.valtevel.woworker.ui.profile.expenses.expense.add;

import app.base.BaseActivity;

import app.binding.ToolbarButtonBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.AppUtils;
import app.util3.AppSession;
import ui.dialogs.DialogHelper;
import app.form.field.FieldView;
import app.form.field.FieldIntentBase;
import app.form.field.GenericFormView;
import app.form.NumericFieldView;
import app.expense2.ExpenseCreatePresenter;
import app.expense2.ExpenseCreateView;
import app.expense2.ExpenseFormView;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

public class ExpenseAddActivity extends BaseActivity implements ExpenseFormView {

    /**
     * Declared as ExpenseCreateView but holds an ExpenseCreatePresenter; all form data and rules
     * come from it.
     */
    private ExpenseCreateView presenter;

    private ToolbarButtonBinding binding;

    /**
     * The view of the final-amount section; the units watcher rewrites it on each edit. It is set
     * only when that section has an option.
     */
    private FieldView finalAmountField;

    /**
     * The onCreate method.
     *
     * @param savedInstanceState A Bundle object with the saved data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = ToolbarButtonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new ExpenseCreatePresenter(this);

        setupToolbar();

        if (getIntent() != null) {
            // getExtras may be null when the intent carries no extras, and that null goes straight
            // to restoreState.
            presenter.restoreState(getIntent().getExtras());
        }
        // Starts only after state is restored, so the presenter's first callbacks see the restored
        // draft.
        presenter.start();
    }

    /**
     * Sets the Toolbar initial style.
     */
    private void setupToolbar() {

        setSupportActionBar(this.binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            // The title is coloured by wrapping the session string in an HTML font tag with the
            // resource colour converted to hex.
            actionBar.setTitle(Html.fromHtml("<font color='"
                    + AppUtils.colorToHexFromResource(this, 2131100627) + "'>"
                    + AppSession.getSessionString("EXPENSE") + "</font>"));

            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), 2131231350, null);
            if (upArrow != null) {
                upArrow.setColorFilter(androidx.core.content.ContextCompat.getColor(this, 2131100627), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }

            setStatusBarColor(getResources().getColor(2131100586));
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(2131100586)));
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Lists every section in display order, and each id string is the handle that later calls use
     * to hide, relabel or refill that section. Sections that are not editable get their values
     * only from the presenter.
     */
    private ResponseGenericFields buildFormFields() {
        ArrayList<GenericField> fields = new ArrayList<>();

        //Add the Cost Center relate fields.
        fields.add(new GenericField("254194948", AppSession.getSessionString("COST_CENTER"),
                5, presenter.getStatusFlag(), 1,
                presenter.canEditField(2),
                presenter.getCostCenterAnswers(), presenter.getCostCenterFields()));
        fields.add(new GenericField("254194949", AppSession.getSessionString("CATEGORY"),
                5, presenter.getStatusFlag(), 1,
                presenter.canEditField(1),
                presenter.getCategoryAnswers(), presenter.getCategoryFields()));
        fields.add(new GenericField("254194950", AppSession.getSessionString("EXPENSE_DATE"),
                7, presenter.getStatusFlag(), 1,
                presenter.canEditField(1),
                presenter.getDateAnswers(), presenter.getDateFields()));
        fields.add(new GenericField("254194951", AppSession.getSessionString("IMAGES"),
                2, 0, 6,
                presenter.canEditField(0),
                presenter.getImageAnswers(), null));
        fields.add(new GenericField("254194952", AppSession.getSessionString("DOCUMENTS"),
                4, 0, 6,
                presenter.canEditField(0),
                presenter.getDocumentAnswers(), null));

        //Add Amount related values.
        fields.add(new GenericField("254194953", presenter.getAmountLabel(),
                10, 0, 1,
                presenter.canEditField(0),
                presenter.getTotalAnswers(), null));

        // Built separately so a validation can be attached: "^\d+$" accepts "12" but rejects
        // "1.5", "" and "-3", and the session message is shown when it fails.
        GenericField unitsField = new GenericField("254194954", presenter.getUnitName(),
                10, 0, 1,
                presenter.canEditField(0),
                presenter.getUnitsAnswers(), null);
        unitsField.setValidation("^\\d+$");
        unitsField.setValidationMsg(AppSession.getSessionString("VALIDATION_INTEGERS_MSG"));
        fields.add(unitsField);

        // Conversion and final amount are passed false for editing, so the user cannot type into
        // them.
        fields.add(new GenericField("254194955", AppSession.getSessionString("CONVERSION"),
                0, 0, 1,
                false,
                presenter.getConversionAnswers(), null));
        fields.add(new GenericField("254194956", AppSession.getSessionString("FINAL_AMOUNT"),
                0, 0, 1,
                false,
                presenter.getTotalCurrencyAnswers(), null));

        //Add the locality related fields
        ArrayList countryOptions = presenter.getCountryFields();
        // countryOptions is fetched once and used both as the options and as input to the answers,
        // so the two come from the same list.
        fields.add(new GenericField("254194957", AppSession.getSessionString("COUNTRY"),
                5, presenter.getStatusFlag(), 1,
                presenter.canEditField(1),
                presenter.getCountryAnswers(countryOptions), countryOptions));
        fields.add(new GenericField("254194958", AppSession.getSessionString("LOCALITY"),
                0, presenter.getStatusFlag(), 1,
                presenter.canEditField(1),
                presenter.getLocationAnswers(), null));

        fields.add(new GenericField("254194959", AppSession.getSessionString("OBSERVATIONS"),
                1, presenter.getStatusFlag(), 1,
                presenter.canEditField(0),
                presenter.getObservationAnswers(), null));

        ResponseGenericFields form = new ResponseGenericFields();
        form.setGenericFields(fields);
        return form;
    }

    @Override
    public void onCostCentersReady() {

        GenericFormView fields = new GenericFormView(this, buildFormFields(), presenter.getUserData(), null);
        // The fixed id is how every later method finds this form with findViewById.
        fields.setId(254194947);
        fields.setColorView(getResources().getColor(2131100586));
        fields.setDeliveryTpe(3);
        fields.addSectionsFromResponse();

        // Each field event, whatever the field, triggers presenter.updateSelections.
        fields.setFormEvents(new FieldIntentBase() {
            @Override
            public void processField(GenericField field) {
                presenter.updateSelections();
            }
        });

        // Clearing first makes a repeated call replace the form rather than add a second one under
        // the same id.
        binding.body.removeAllViews();
        binding.body.addView(fields);

        // Both helpers look the form up by id, so they must run after the addView above.
        hideFieldsByState();

        addFinalAmountWatcher();
    }

    private void onSaveClicked(View view) {
        presenter.saveExpense();
    }

    @Override
    public void onDraftLoaded() {
        // Sets up the bottom button as Save with the screen colour and hides the title view.
        binding.button.setText(AppSession.getSessionString("SAVE"));
        binding.button.setColorButton(getResources().getColor(2131100586));
        binding.button.setButtonClickListener(this::onSaveClicked);
        binding.title.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The cleanup runs after super, while the form view can still be found in the layout.
        super.onBackPressed();

        GenericFormView formView = (GenericFormView) binding.body.findViewById(254194947);
        if (formView != null) {
            formView.removeCanceledFiles();
        }
    }

    /**
     * Re-applies the tinted up arrow; onResume calls it each time the screen returns.
     */
    private void applyHomeIcon() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), 2131231350, null);
            if (upArrow != null) {
                upArrow.setColorFilter(androidx.core.content.ContextCompat.getColor(this, 2131100627), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
        }
    }

    /**
     * Without a cost center, only cost center, date, images, documents and observations stay
     * visible. With one, "amount by unit" hides units, conversion and final amount, and otherwise
     * the plain amount is hidden.
     */
    private void hideFieldsByState() {
        GenericFormView formView = (GenericFormView) binding.body.findViewById(254194947);

        if (!presenter.hasCostCenter()) {
            formView.hideSection("254194949");
            formView.hideSection("254194953");
            formView.hideSection("254194954");
            formView.hideSection("254194955");
            formView.hideSection("254194956");
            formView.hideSection("254194957");
            formView.hideSection("254194958");
        } else {
            if (presenter.isAmountByUnit()) {
                formView.hideSection("254194954");
                formView.hideSection("254194955");
                formView.hideSection("254194956");
            } else {
                formView.hideSection("254194953");
            }
        }
    }

    private void addFinalAmountWatcher() {
        GenericFormView formView = (GenericFormView) binding.body.findViewById(254194947);

        // If the final-amount section has no option views, no watcher is added and
        // finalAmountField stays unset.
        ArrayList<FieldView> finalCurrency = formView.getOptions("254194956");
        if (!finalCurrency.isEmpty()) {
            finalAmountField = finalCurrency.get(0);
            // Assumes the units section's first option is a NumericFieldView; another view type
            // throws ClassCastException.
            NumericFieldView numericField = (NumericFieldView) formView.getOptions("254194954").get(0);
                numericField.addTextWatcher(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        int unitsDouble;

                        String unitsString = editable.toString();
                        // Empty input clears the final amount instead of parsing. The field also
                        // takes decimals, which the "^\d+$" validation refuses only on save; they
                        // and a digit string too long for an int also clear the final amount.
                        if (TextUtils.isEmpty(unitsString)) {
                            unitsString = "";
                        } else {
                            try {
                                // Example: typing "3" parses to 3, and the presenter's
                                // formatAmount(3) becomes the final amount text. "" or "1.5"
                                // leaves an empty text.
                                unitsDouble = Integer.parseInt(unitsString);
                                unitsString = presenter.formatAmount(unitsDouble);
                            } catch (NumberFormatException e) {
                                unitsString = "";
                            }
                        }

                        // Each edit clears the field, sets a single new answer under the
                        // final-amount id and rebinds it to its own GenericField so the new text
                        // shows.
                        finalAmountField.clear();
                        finalAmountField.setAnswer(new GenericFieldAnswer("254194956",
                                "", 0, unitsString, ""));
                        finalAmountField.bind(finalCurrency.get(0).getField());
                    }
                });
        }
    }

    @Override
    public void showAlert(String title, String message) {

        // Showing a dialog on a finishing or destroyed activity fails, so the alert is dropped in
        // those states, and the loading view is left as it is.
        if (!isFinishing() && !isDestroyed()) {
            hideLoading2();
            DialogHelper.showErrorDialog(this, title, message);
        }
    }

    @Override
    public void showError(String error) {
        setLoadingMessage(error);
        showLoading3();
    }

    @Override
    public void errorService(HappyException cause) {
        handleError(cause);
    }

    @Override
    public void finishLoading() {
        hideLoading2();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyHomeIcon();
    }

    @Override
    public GenericFormValidation getFormValidation() {
        // Builds the validation from the form as it is now; if it is called before the form
        // exists, the lookup returns null.
        GenericFormView formView = (GenericFormView) binding.body.findViewById(254194947);
        return formView.buildValidation();
    }

    @Override
    public void onDocumentsReady() {
        // Returns RESULT_OK with no data intent; the caller sees only that saving succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setDocuments(ArrayList documents) {
        GenericFormView formView = (GenericFormView) binding.body.findViewById(254194947);
        // Passes the presenter's document list to the form's removeFiles.
        formView.removeFiles(documents);
    }

    @Override
    public void onCategoryChanged() {
        GenericFormView formView = (GenericFormView) binding.body.findViewById(254194947);

        // In both branches, one set of amount sections is relabelled and the other is hidden. This
        // mirrors the cost-center branch of hideFieldsByState.
        if (presenter.isAmountByUnit()) {
            formView.setSectionValue("254194953", presenter.getAmountLabel());
            formView.hideSection("254194954");
            formView.hideSection("254194955");
            formView.hideSection("254194956");
        } else {
            formView.setSectionValue("254194954", presenter.getUnitName());
            formView.setSectionValues("254194955", presenter.getConversionAnswers());
            formView.setSectionValue("254194956", presenter.getFinalAmountLabel());
            formView.hideSection("254194953");
        }
    }

    @Override
    public void onCostCenterChanged() {
        GenericFormView formView = (GenericFormView) binding.body.findViewById(254194947);
        // A new cost center replaces the category options and recomputes country options and
        // answers from one fetch. It then refreshes locality, which may depend on the country.
        formView.setSectionOptions("254194949", presenter.getCategoryFields());
        ArrayList countryOptions = presenter.getCountryFields();
        formView.setOptionsAndValues("254194957", countryOptions,
                presenter.getCountryAnswers(countryOptions));
        formView.refreshSection("254194958");
    }

    @Override
    public void onCountryChanged() {
        GenericFormView formView = (GenericFormView) binding.body.findViewById(254194947);
        // Only locality is refreshed; the other sections keep their values.
        formView.refreshSection("254194958");
    }
}
