/*
 * Builds and runs an expense filter form with text, cost center, category, start date and end date
 * fields, and turns the answers into an ExpenseFilter. attachView creates a CostCenterLoader that
 * reports back to this presenter, and showLoading starts its request. showData stores the returned
 * cost centers and builds the form, prefilling it from any filter set by restoreState. While the
 * form is edited, category options follow the chosen cost center by comparison with
 * previousAnswers. clearData and showEmptyState find the form by its view id and read it back, so
 * they need showData to have run first.
 */
package app.expense.filter;

import view.ListPresenter;
import view.ListView;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.CategoryExpense;
import com.valtevel.woworker.beans.CostCenter;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.dto.response.ResponseExpenseCostcenter;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import common.StringProvider;
import ui.datetext.DateUtils;

import app.form.field.GenericFormView;
import app.form.field.FieldIntentBase;

import app.filter2.BaseDataHolder;

public class ExpenseFormPresenter implements ListPresenter {
    /**
     * Set by restoreState or clearData; only an ExpenseFilter instance prefills the form, and
     * every answer builder ignores any other BaseDataHolder.
     */
    private BaseDataHolder filter;
    private ListView view;
    private CostCenterLoader costCenterLoader;
    /**
     * Filled by showData from the loader response; the option and lookup methods iterate it, so
     * they must not run before the data arrives.
     */
    private ArrayList costCenters;
    /**
     * Last known form answers. They are seeded with the restored cost center and category while
     * the form is built, then replaced on every field event so cost-center changes can be
     * detected.
     */
    private ArrayList previousAnswers = new ArrayList();

    // Hides the category section when it has no options to choose from.
    private void validateCategory(ResponseGenericFields response, GenericFormView formView) {
        boolean valid = false;
        ArrayList fields = response.getGenericFields();

        for(int i = 0; i < fields.size(); ++i) {
            GenericField field = (GenericField)fields.get(i);
            if ("25419496".equals(field.getId()) && !field.getValues().isEmpty()) {
                valid = true;
            }
        }

        if (!valid) {
            formView.hideSection("25419496");
        }

    }

    /**
     * Rebuilds the category choices on the live form for the given cost center id; an empty id
     * gives an empty list.
     */
    private void updateCategoryOptions(String costCenterId) {
        GenericFormView formView = (GenericFormView)this.view.findViewById2(254194947);
        ArrayList options = this.buildCategoryOptions(costCenterId);
        formView.setSectionOptions("25419496", options);
    }

    /**
     * Compares only option ids: both null means unchanged and exactly one null means changed.
     * Answers with option ids "4" and "4" are unchanged, while "4" and "5" differ.
     */
    private boolean isAnswerChanged(GenericFieldAnswer previous, GenericFieldAnswer current) {
        boolean different = true;
        if (previous == null && current == null) {
            different = false;
        } else if (previous != null && current != null && previous.getOptionId().equals(current.getOptionId())) {
            different = false;
        }

        return different;
    }

    /**
     * Runs on every field event, not just cost-center edits, so it rereads all answers and acts
     * only when the cost-center option id differs from the previous one.
     */
    private void onCostCenterAnswerChanged() {
        GenericFormValidation validation = this.getFormValidation();
        ArrayList answers = validation.getGenericFieldAnswers();
        GenericFieldAnswer answer = this.findAnswer(answers, "25419495");
        GenericFieldAnswer previousAnswer = this.findAnswer(this.previousAnswers, "25419495");
        if (this.isAnswerChanged(previousAnswer, answer)) {
            // answer is null when previous was set and the cost center was cleared; the categories
            // are then emptied.
            String costCenterId = answer != null ? String.valueOf(answer.getOptionId()) : "";
            this.updateCategoryOptions(costCenterId);
        }

        // Stored even when nothing changed, so the next event compares against the current state.
        this.previousAnswers = answers;
    }

    /**
     * Returns a one-item list holding the whole form view, which showData hands to view.showList.
     */
    private ArrayList buildFields() {
        ArrayList fields = new ArrayList();
        ResponseGenericFields response = this.buildResponseFields();
        GenericFormView formView = new GenericFormView(this.view.getActivity(), response, null, null);
        // The form is looked up again later by this id.
        formView.setId(254194947);
        formView.setColorView(this.getLayoutResId());
        formView.addSectionsFromResponse();
        // The handler ignores which field fired and always rechecks the cost-center answer.
        formView.setFormEvents(new FieldIntentBase() {
            @Override
            public void processField(GenericField field) {
                ExpenseFormPresenter.this.onCostCenterAnswerChanged();
            }
        });
        fields.add(formView);
        this.validateCategory(response, formView);
        return fields;
    }

    /**
     * Returns the last answer with the given field id, or null if there is none; a match does not
     * stop the scan.
     */
    private GenericFieldAnswer findAnswer(ArrayList answers, String fieldId) {
        GenericFieldAnswer result = null;
        Iterator iterator = answers.iterator();

        while(iterator.hasNext()) {
            GenericFieldAnswer answer = (GenericFieldAnswer)iterator.next();
            if (answer.getFieldId().equals(fieldId)) {
                result = answer;
            }
        }

        return result;
    }

    private GenericFormValidation getFormValidation() {
        GenericFormView formView = (GenericFormView)this.view.findViewById2(254194947);
        return formView.buildValidation();
    }

    /**
     * Looks up the answer's category inside the cost center whose id equals costCenterId and
     * returns its id and name. Returns null when the answer is null or no category in that center
     * matches. Example: answer option "12" under center "3", whose categories include id "12",
     * gives BaseData("12", name).
     */
    private BaseData findCategoryData(GenericFieldAnswer answer, String costCenterId) {
        BaseData result = null;
        if (answer != null) {
            Iterator cnt = this.costCenters.iterator();

            label27:
            while(true) {
                CostCenter costCenter;
                do {
                    // The do-while skips cost centers until one has the wanted id; after that
                    // center's categories are checked, the scan of the remaining centers carries
                    // on.
                    if (!cnt.hasNext()) {
                        break label27;
                    }

                    costCenter = (CostCenter)cnt.next();
                } while(!costCenter.getId().equals(costCenterId));

                Iterator categoryIterator = costCenter.getCategories().iterator();

                while(categoryIterator.hasNext()) {
                    CategoryExpense category = (CategoryExpense)categoryIterator.next();
                    if (answer.getOptionId().equals(category.getId())) {
                        result = new BaseData(category.getId(), category.getName());
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Lists the categories of the first cost center whose id equals costCenterId as form options;
     * a null or empty id, or one no center has, yields an empty list.
     */
    private ArrayList buildCategoryOptions(String costCenterId) {
        ArrayList categoryOptions = new ArrayList();
        if (!TextUtils.isEmpty(costCenterId)) {
            Iterator cnt = this.costCenters.iterator();

            label34:
            while(true) {
                CostCenter costCenter;
                do {
                    if (!cnt.hasNext()) {
                        break label34;
                    }

                    costCenter = (CostCenter)cnt.next();
                } while(!costCenter.getId().equals(costCenterId));

                Iterator categoryIterator = costCenter.getCategories().iterator();

                while(categoryIterator.hasNext()) {
                    CategoryExpense category = (CategoryExpense)categoryIterator.next();
                    GenericField field = new GenericField(category.getId(), category.getName(), 0, 0, "", "");
                    categoryOptions.add(field);
                }
                break label34;
            }
        }

        return categoryOptions;
    }

    /**
     * Prefills the category from the restored filter's key and records it in previousAnswers too.
     */
    private ArrayList buildCategoryAnswers() {
        ArrayList answers = new ArrayList();
        if (this.filter != null && this.filter instanceof ExpenseFilter) {
            ExpenseFilter filterData = (ExpenseFilter)this.filter;
            if (filterData.getCategory() != null) {
                GenericFieldAnswer answer = new GenericFieldAnswer("25419496", filterData.getCategory().getKey(), 0, "", "");
                answers.add(answer);
            }

            this.previousAnswers.addAll(answers);
        }

        return answers;
    }

    private ArrayList buildCostCenterOptions() {
        ArrayList costCenterOptions = new ArrayList();
        Iterator iterator = this.costCenters.iterator();

        while(iterator.hasNext()) {
            CostCenter costCenter = (CostCenter)iterator.next();
            // The option label joins code and name, so code "CC1" and name "Travel" show as "CC1 /
            // Travel".
            String text = costCenter.getCode() + " / " + costCenter.getName();
            GenericField field = new GenericField(costCenter.getId(), text, 0, 0, "", "");
            costCenterOptions.add(field);
        }

        return costCenterOptions;
    }

    private ArrayList buildCostCenterAnswers() {
        ArrayList answers = new ArrayList();
        if (this.filter != null && this.filter instanceof ExpenseFilter) {
            ExpenseFilter filterData = (ExpenseFilter)this.filter;
            if (filterData.getCostCenter() != null) {
                GenericFieldAnswer answer = new GenericFieldAnswer("25419495", filterData.getCostCenter().getKey(), 0, "", "");
                answers.add(answer);
            }

            // Recording the restored cost center in previousAnswers makes it the previous value,
            // so the first field event does not rebuild the category options.
            this.previousAnswers.addAll(answers);
        }

        return answers;
    }

    /**
     * Matches the answer's option id against cost-center ids and returns the first match's id and
     * name, or null.
     */
    private BaseData findCostCenterData(GenericFieldAnswer answer) {
        if (answer != null) {
            Iterator iterator = this.costCenters.iterator();

            while(iterator.hasNext()) {
                CostCenter costCenter = (CostCenter)iterator.next();
                if (answer.getOptionId().equals(costCenter.getId())) {
                    return new BaseData(costCenter.getId(), costCenter.getName());
                }
            }
        }

        return null;
    }

    private ArrayList buildDateFromAnswers() {
        ArrayList answers = new ArrayList();
        if (this.filter != null && this.filter instanceof ExpenseFilter) {
            ExpenseFilter filterData = (ExpenseFilter)this.filter;
            if (!TextUtils.isEmpty(filterData.getDateFrom())) {
                // Date answers carry the filter's date string as their value, with an empty option
                // id.
                GenericFieldAnswer answer = new GenericFieldAnswer("25419498", "", 0, filterData.getDateFrom(), "");
                answers.add(answer);
            }
        }

        return answers;
    }

    /**
     * Gives a date field one option carrying defaultDate() and the current UTC time string; a new
     * list is built on each call, so each date field gets its own.
     */
    private ArrayList buildDateOptions() {
        ArrayList options = new ArrayList();
        GenericField field = new GenericField("25419498", "", 0, 0, 0, "", "", this.defaultDate(), DateUtils.nowUtcString(), null, null);
        options.add(field);
        return options;
    }

    private ArrayList buildDateToAnswers() {
        ArrayList answers = new ArrayList();
        if (this.filter != null && this.filter instanceof ExpenseFilter) {
            ExpenseFilter filterData = (ExpenseFilter)this.filter;
            if (!TextUtils.isEmpty(filterData.getDateTo())) {
                GenericFieldAnswer answer = new GenericFieldAnswer("25419499", "", 0, filterData.getDateTo(), "");
                answers.add(answer);
            }
        }

        return answers;
    }

    private ResponseGenericFields buildResponseFields() {
        ArrayList fields = new ArrayList();
        GenericField fieldText = new GenericField("25419494", StringProvider.getString("TEXT"), 0, 0, 1, "", "", this.buildTextAnswers());
        ArrayList costCenterAnswers = this.buildCostCenterAnswers();
        GenericField fieldCostCenter = new GenericField("25419495", StringProvider.getString("COST_CENTER"), 5, 0, 1, "", "", costCenterAnswers, this.buildCostCenterOptions());
        // Cost-center answers are built before the category field because the prefilled cost
        // center's option id selects which categories are offered. With no prefill "0" is passed,
        // which gives no categories unless some center has that id.
        String costCenterId = !costCenterAnswers.isEmpty() ? ((GenericFieldAnswer)costCenterAnswers.get(0)).getOptionId() : "0";
        ArrayList categoryAnswers = this.buildCategoryAnswers();
        GenericField fieldCategory = new GenericField("25419496", StringProvider.getString("CATEGORY"), 5, 0, 1, "", "", categoryAnswers, this.buildCategoryOptions(costCenterId));
        GenericField fieldDateFrom = new GenericField("25419498", StringProvider.getString("DATE_FROM"), 7, 0, 1, "", "", this.buildDateFromAnswers(), this.buildDateOptions());
        GenericField fieldDateTo = new GenericField("25419499", StringProvider.getString("DATE_TO"), 7, 0, 1, "", "", this.buildDateToAnswers(), this.buildDateOptions());
        fields.add(fieldText);
        fields.add(fieldCostCenter);
        fields.add(fieldCategory);
        fields.add(fieldDateFrom);
        fields.add(fieldDateTo);
        ResponseGenericFields response = new ResponseGenericFields();
        response.setGenericFields(fields);
        return response;
    }

    /**
     * Calendar field 1 is Calendar.YEAR, so this is the current local time minus ten years,
     * formatted as yyyy-MM-dd HH:mm:ss.
     */
    private String defaultDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(1, -10);
        return DateUtils.formatDate(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    private ArrayList buildTextAnswers() {
        ArrayList answers = new ArrayList();
        if (this.filter != null && this.filter instanceof ExpenseFilter) {
            ExpenseFilter filterData = (ExpenseFilter)this.filter;
            if (!TextUtils.isEmpty(filterData.getText())) {
                GenericFieldAnswer answer = new GenericFieldAnswer("25419494", "", 0, filterData.getText(), "");
                answers.add(answer);
            }
        }

        return answers;
    }

    /**
     * Clears the list, then starts the cost-center request; the form is built only when showData
     * is called back.
     */
    @Override
    public void showLoading() {
        this.view.refreshList();
        this.view.showEmptyList();
        this.costCenterLoader.requestCostCenters();
    }

    @Override
    public void showMessage(String message) {
        this.view.showError(message);
    }

    /**
     * Expects a Serializable under "filter"; it must run before showData for the form to be
     * prefilled from it.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        this.filter = (BaseDataHolder)savedInstanceState.getSerializable("filter");
    }

    /**
     * Creates a new loader on each call and registers this presenter as its view, so loader
     * results come back through showData, finishLoading and errorService.
     */
    @Override
    public void attachView(ListView view) {
        this.view = view;
        this.costCenterLoader = new CostCenterLoader(this.view.getContext());
        this.costCenterLoader.attachView(this);
    }

    @Override
    public boolean isAttached() {
        return false;
    }

    /**
     * Returns a resolved color value, which buildFields passes to setColorView.
     */
    @Override
    public int getLayoutResId() {
        return this.view.getContext().getResources().getColor(2131100586);
    }

    @Override
    public void errorService(HappyException e) {
        this.view.errorService(e);
    }

    /**
     * Refreshes every section on the form, then rebuilds the filter from whatever the form now
     * reports.
     */
    @Override
    public void showEmptyState() {
        GenericFormView formView = (GenericFormView)this.view.findViewById2(254194947);
        formView.refreshAllSections();
        this.clearData();
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    /**
     * Replaces costCenters before buildFields, since the option builders read it.
     */
    @Override
    public void showData(Object response) {
        this.costCenters = ((ResponseExpenseCostcenter)response).getCenterCost();
        ArrayList nodes = this.buildFields();
        this.view.showList(nodes);
    }

    /**
     * Turns the form answers into an ExpenseFilter, stores it and sends it to the view. Missing
     * text or date answers become empty strings. The category is resolved only inside the chosen
     * cost center, so a category answer without a resolvable cost center is dropped, and an
     * unknown cost center id gives a null cost center.
     */
    @Override
    public void clearData() {
        ExpenseFilter filter;
        GenericFormValidation validation = this.getFormValidation();
        ArrayList answers = validation.getGenericFieldAnswers();
        GenericFieldAnswer textAnswer = this.findAnswer(answers, "25419494");
        GenericFieldAnswer costCenterAnswer = this.findAnswer(answers, "25419495");
        GenericFieldAnswer categoryAnswer = this.findAnswer(answers, "25419496");
        GenericFieldAnswer dateFromAnswer = this.findAnswer(answers, "25419498");
        GenericFieldAnswer dateToAnswer = this.findAnswer(answers, "25419499");
        BaseData costCenterData = this.findCostCenterData(costCenterAnswer);
        BaseData categoryData = null;
        if (costCenterData != null) {
            categoryData = this.findCategoryData(categoryAnswer, costCenterData.getKey());
        }

        String text = "";
        if (textAnswer != null) {
            text = textAnswer.getValue();
        }

        String dateFrom = "";
        if (dateFromAnswer != null) {
            dateFrom = dateFromAnswer.getValue();
        }

        String dateTo = "";
        if (dateToAnswer != null) {
            dateTo = dateToAnswer.getValue();
        }

        this.filter = filter = new ExpenseFilter(text, costCenterData, categoryData, dateFrom, dateTo);
        this.view.showDetail(filter);
    }
}
