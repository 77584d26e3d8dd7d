/*
 * Backs an expense create/edit form. It turns cost centers loaded by ExpenseRepository, a saved
 * draft and an expense restored from a Bundle into form fields and prefilled answers, tracks the
 * chosen cost center, category and country, and builds a CardInfo to send. Control starts at
 * start(), which reads the draft and asks the repository for cost centers. The repository then
 * calls back onCostCentersLoaded, which stores the list and restores earlier selections before
 * telling the view. Later, updateSelections syncs the selections with what the user picked, and
 * saveExpense validates and sends through the repository. The field-list getters also auto-select
 * a sole option, so calling them changes shared state.
 */
package app.expense2;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.CategoryExpense;
import com.valtevel.woworker.beans.CostCenter;
import com.valtevel.woworker.beans.Country;
import com.valtevel.woworker.beans.DocumentExpense;
import com.valtevel.woworker.beans.DocumentItem;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.UserChat;
import com.valtevel.woworker.dto.response.ResponseExpenseCostcenter;
import com.valtevel.woworker.dto.response.ResponseExpenseItem;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.profile.data2.CardInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.util3.AppSession;
import ui.datetext.DateUtils;

public class ExpenseCreatePresenter implements ExpenseCreateView {

    private final ExpenseDataSource repository;
    /**
     * Expense being edited, set only by restoreState; null means a new expense, and many prefill
     * getters then return empty lists.
     */
    private Expense expense;

    private final ExpenseFormView view;
    /**
     * Raw list from the cost-center response, cast to CostCenter wherever it is read; it is
     * assigned only in onCostCentersLoaded and is null before that.
     */
    private ArrayList costCenters;
    /**
     * Current selections: costCenter scopes which categories and countries are offered and
     * searched, and updateSelections replaces it and clears category when the form picks another
     * one.
     */
    private CostCenter costCenter;
    private CategoryExpense category;
    /**
     * Draft read in start(); it is consulted only when no expense is set, to restore cost center,
     * category, country and location.
     */
    private CardInfo draft;
    private Country country;

    /**
     * Creates its own ExpenseRepository from the view's context and registers itself as the
     * repository's callback target, so results of later requests come back to this presenter.
     */
    public ExpenseCreatePresenter(ExpenseFormView view) {
        this.view = view;
        repository = new ExpenseRepository(view.getContext());
        repository.setView(this);
    }

    @Override
    public void onCostCentersLoaded(ResponseExpenseCostcenter response) {
        // The response list replaces any earlier one, and restoreSelections runs first so the
        // selections are in place when onCostCentersReady fires.
        costCenters = response.getCenterCost();
        restoreSelections();
        view.onCostCentersReady();
    }

    @Override
    public void onDocumentsLoaded(ResponseExpenseItem response) {
        // Reduces each returned document's url to a file name with AppUtils.getFileNameFromPath
        // and hands the names to the view.
        ArrayList<String> names = new ArrayList<>();
        for (DocumentExpense d : response.getExpense().getDocuments()) {
            names.add(AppUtils.getFileNameFromPath(d.getUrl()));
        }
        view.setDocuments(names);
        view.onDocumentsReady();
    }

    @Override
    public void start() {
        // The draft is read before the request so that restoreSelections, run from the cost-center
        // callback, can use it.
        draft = repository.getDraft();
        repository.requestExpenseData();
        view.onDraftLoaded();
    }

    @Override
    public void showLoadingMessage(String message) {
        view.showError(message);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public ResponseLogin getUserData() {
        return repository.getUserData();
    }

    @Override
    public void saveExpense() {
        // An empty id is sent for a new expense.
        String id = expense != null ? expense.getId() : "";
        GenericFormValidation form = view.getFormValidation();
        ArrayList<GenericFieldAnswer> answers = form.getGenericFieldAnswers();
        // Validation runs only for an existing expense whose status is non-zero; a new expense or
        // one with status 0 is sent as built, without any checks.
        if (expense != null && expense.getStatus() != 0) {
            // Form-level errors take precedence: when there are any, they are shown and the
            // expense-specific checks below are skipped.
            String error = form.getErrors();
            if (!TextUtils.isEmpty(error)) {
                view.showAlert(AppSession.getSessionString("WARNING"), error);
            } else {
                CardInfo cardInfo = buildExpenseData(answers);
                // When the built CardInfo has neither contents nor code contents, the
                // image/document error text is set.
                if (cardInfo.getContents().isEmpty() && cardInfo.getCodeContents().isEmpty()) {
                    error = AppSession.getSessionString("EXPENSE_CREATE_IMAGE_DOCUMENT_ERROR") + "\n";
                }
                // A special category needs a non-empty type and a regular one a non-zero ratio;
                // the message is the minimum text followed by 1 and the unit name or the amount
                // label.
                if (category.isSpecial() && TextUtils.isEmpty(cardInfo.getType())) {
                    String minimum = AppSession.getSessionString("CREATE_INCIDENCE_MIN_ERROR");
                    error = minimum + " 1 " + getUnitName();
                }
                if (!category.isSpecial() && cardInfo.getRatio() == 0) {
                    String minimum = AppSession.getSessionString("CREATE_INCIDENCE_MIN_ERROR");
                    error = minimum + " 1 " + getAmountLabel();
                }
                // Nothing is sent while a check left an error; the alert shows it instead.
                if (TextUtils.isEmpty(error)) {
                    repository.sendExpense(id, cardInfo);
                } else {
                    view.showAlert(AppSession.getSessionString("WARNING"), error);
                }
            }
        } else {
            CardInfo cardInfo = buildExpenseData(answers);
            repository.sendExpense(id, cardInfo);
        }
    }

    /**
     * Gathers the request payload: ids of the selected cost center and category (empty when none),
     * single answer values looked up by fixed field ids, every image file name and document item,
     * and the total parsed with AppUtils.parseDoubleSafe.
     */
    private CardInfo buildExpenseData(ArrayList<GenericFieldAnswer> answers) {
        String costcenter = costCenter != null ? costCenter.getId() : "";
        String category = this.category != null ? this.category.getId() : "";
        String date = getAnswerValue(answers, "254194950");
        ArrayList<String> images = getFileNames(answers);
        ArrayList<DocumentItem> documents = getDocumentItems(answers);
        String units = getAnswerValue(answers, "254194954");
        String total = getAnswerValue(answers, "254194953");
        String country = getAnswerValue(answers, "254194957");
        String location = getAnswerValue(answers, "254194958");
        String observations = getAnswerValue(answers, "254194959");
        return new CardInfo(costcenter, category, date, images, documents,
                units, AppUtils.parseDoubleSafe(total), country, location, observations);
    }

    /**
     * Every answer with this field id becomes one DocumentItem: its value is the title, and
     * AppUtils.getSegmentOrEmpty of its url is the url.
     */
    private ArrayList<DocumentItem> getDocumentItems(ArrayList<GenericFieldAnswer> answers) {
        ArrayList<DocumentItem> items = new ArrayList<>();
        for (GenericFieldAnswer a : answers) {
            if ("254194952".equals(a.getFieldId())) {
                DocumentItem d = new DocumentItem();
                d.setTitle(a.getValue());
                d.setUrl(AppUtils.getSegmentOrEmpty(a.getUrl()));
                items.add(d);
            }
        }
        return items;
    }

    /**
     * Collects the file name of every answer with this field id, so several images can be sent; no
     * matching answers give an empty list.
     */
    private ArrayList<String> getFileNames(ArrayList<GenericFieldAnswer> answers) {
        ArrayList<String> images = new ArrayList<>();
        for (GenericFieldAnswer a : answers) {
            if ("254194951".equals(a.getFieldId())) {
                images.add(a.getFilename());
            }
        }
        return images;
    }

    /**
     * Takes the last answer with the given field id, since the loop does not stop at the first
     * match. The result is that answer's value unless it has a non-empty option id, which wins:
     * value "Madrid" with option id "12" yields "12". No match yields an empty string.
     */
    private String getAnswerValue(ArrayList<GenericFieldAnswer> answers, String code) {
        GenericFieldAnswer costcenter = null;
        for (GenericFieldAnswer a : answers) {
            if (code.equals(a.getFieldId())) {
                costcenter = a;
            }
        }
        String value = costcenter != null ? costcenter.getValue() : "";
        if (costcenter != null && !TextUtils.isEmpty(costcenter.getOptionId())) {
            value = String.valueOf(costcenter.getOptionId());
        }
        return value;
    }

    /**
     * Builds the single date field, bounded below by getMinDate and above by
     * DateUtils.nowUtcString().
     */
    @Override
    public ArrayList getDateFields() {
        ArrayList<GenericField> fields = new ArrayList<>();
        GenericField date = new GenericField("254194950", "", 0, 0,
                0, "", "", getMinDate(), DateUtils.nowUtcString(),
                null, null);
        fields.add(date);
        return fields;
    }

    // Earliest selectable date: ten years back from now
    private String getMinDate() {
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.YEAR, -10);
        return DateUtils.formatDate(instance.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Labels each cost center as code, " / ", name, so code "CC1" and name "Travel" give "CC1 /
     * Travel". costCenters must already be loaded.
     */
    @Override
    public ArrayList getCostCenterFields() {
        ArrayList<GenericField> fields = new ArrayList<>();
        for (CostCenter c : (ArrayList<CostCenter>) costCenters) {
            String tag = c.getCode() + " / " + c.getName();
            GenericField f = new GenericField(c.getId(), tag,
                    0, 0, 0, "", "", "", "",
                    null, null);
            fields.add(f);
        }
        // A single cost center is selected automatically, so calling this before getCategoryFields
        // or getCountryFields lets those list its categories and countries.
        if (costCenters.size() == 1) {
            costCenter = (CostCenter) costCenters.get(0);
        }
        return fields;
    }

    /**
     * Lists the categories of the selected cost center, or nothing when none is selected; a sole
     * category becomes the selection as a side effect.
     */
    @Override
    public ArrayList getCategoryFields() {
        ArrayList<GenericField> fields = new ArrayList<>();
        CostCenter costCenter = getSelectedCostCenter();
        if (costCenter != null) {
            for (CategoryExpense c : costCenter.getCategories()) {
                fields.add(new GenericField(c.getId(), c.getName(),
                        0, 0, 0, "", "", "",
                        "", null, null));
            }
            if (costCenter.getCategories().size() == 1) {
                category = costCenter.getCategories().get(0);
            }
        }
        return fields;
    }

    /**
     * Same pattern for countries: empty without a cost center, and a sole country becomes the
     * current country.
     */
    @Override
    public ArrayList getCountryFields() {
        ArrayList<GenericField> fields = new ArrayList<>();
        CostCenter costcenter = getSelectedCostCenter();
        if (costcenter != null) {
            for (Country country : costcenter.getCountries()) {
                fields.add(new GenericField(country.getId(), country.getName(),
                        0, 0, 0, "", "", "",
                        "", null, null));
            }
            if (costcenter.getCountries().size() == 1) {
                this.country = costcenter.getCountries().get(0);
            }
        }
        return fields;
    }

    private CostCenter getSelectedCostCenter() {
        CostCenter costCenter = null;
        if (this.costCenter != null) {
            costCenter = this.costCenter;
        }
        return costCenter;
    }

    private CategoryExpense getSelectedCategory() {
        CategoryExpense category = null;
        if (this.category != null) {
            category = this.category;
        }
        return category;
    }

    @Override
    public boolean hasCostCenter() {
        return getSelectedCostCenter() != null;
    }

    /**
     * Prefills the cost-center answer with the selected id as its value; the attached GenericField
     * carries the name and id of that choice. No selection gives an empty list.
     */
    @Override
    public ArrayList getCostCenterAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        if (costCenter != null) {
            GenericFieldAnswer a = new GenericFieldAnswer("254194948",
                    costCenter.getId(), 0, "", "");
            a.setOriginalField(new GenericField());
            a.getOriginalField().setName(costCenter.getName());
            a.getOriginalField().setId(costCenter.getId());
            answers.add(a);
        }
        return answers;
    }

    /**
     * Same shape as the cost-center answer, built from the selected category.
     */
    @Override
    public ArrayList getCategoryAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        if (category != null) {
            GenericFieldAnswer a = new GenericFieldAnswer("254194949",
                    category.getId(), 0, "", "");
            a.setOriginalField(new GenericField());
            a.getOriginalField().setName(category.getName());
            a.getOriginalField().setId(category.getId());
            answers.add(a);
        }
        return answers;
    }

    /**
     * Empty string when no category is selected or its unit name is empty.
     */
    @Override
    public String getUnitName() {
        return category != null && !TextUtils.isEmpty(category.getUnitName()) ?
                category.getUnitName() : "";
    }

    /**
     * Session text for the final amount, followed by the selected cost center's currency name in
     * parentheses, e.g. " (EUR)"; the suffix is dropped when no cost center is selected.
     */
    @Override
    public String getFinalAmountLabel() {
        return AppSession.getSessionString("FINAL_AMOUNT") +
                (costCenter != null ? " (" + costCenter.getCurrencyName() + ")" : "");
    }

    /**
     * True only when a category is selected and it is not special; with no category it is false.
     */
    @Override
    public boolean isAmountByUnit() {
        CategoryExpense category = getSelectedCategory();
        return category != null && !category.isSpecial();
    }

    @Override
    public String getAmountLabel() {
        return AppSession.getSessionString("AMOUNT") +
                (costCenter != null ? " (" + costCenter.getCurrencyName() + ")" : "");
    }

    /**
     * Multiplies units by the category's conversion rate and formats with two decimals in the
     * default locale: 3 units at 2.5 give "7.50", or "7,50" where the comma is the decimal
     * separator. Empty without a category.
     */
    @Override
    public String formatAmount(int units) {
        String result = "";
        if (category != null) {
            result = String.format(Locale.getDefault(), "%.2f",
                    units * category.getConversionToCurrency());
        }
        return result;
    }

    /**
     * Syncs the selections with the form's current answers in a fixed order (cost center, then
     * category, then country) and notifies the view only for what changed.
     */
    @Override
    public void updateSelections() {
        ArrayList<GenericFieldAnswer> answers = view.getFormValidation().getGenericFieldAnswers();
        GenericFieldAnswer a = findAnswer(answers, "254194948");
        if (a != null && isCostCenterChanged(costCenter, a)) {
            // A new cost center invalidates the category, which is cleared so the category step
            // below re-resolves it within the new center.
            costCenter = findCostCenterById(String.valueOf(a.getOptionId()));
            category = null;
            view.onCostCenterChanged();
        }
        a = findAnswer(answers, "254194949");
        // With category cleared, any category answer counts as a change. If the user switches from
        // center A to B while the form still holds A's category X, findCategoryById("X") searches
        // B's categories and leaves category null when X is not there, and onCategoryChanged still
        // fires.
        if (a != null && isCategoryChanged(category, a)) {
            category = findCategoryById(String.valueOf(a.getOptionId()));
            view.onCategoryChanged();
        }
        a = findAnswer(answers, "254194957");
        // The country is looked up only among the selected cost center's countries, and it is not
        // cleared when the cost center changes.
        if (a != null && isCountryChanged(country, a)) {
            country = findCountryById(String.valueOf(a.getOptionId()));
            view.onCountryChanged();
        }
    }

    /**
     * Returns one answer for the resolved country only when that country's id appears among the
     * given fields, so a country outside the offered list is not prefilled.
     */
    @Override
    public ArrayList getCountryAnswers(ArrayList countries) {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        Country c = resolveCountry();
        if (c != null) {
            for (GenericField field : (ArrayList<GenericField>) countries) {
                if (field.getId().equals(c.getId())) {
                    GenericFieldAnswer a = new GenericFieldAnswer("254194957",
                            c.getId(), 0, "", "");
                    a.setOriginalField(new GenericField());
                    a.getOriginalField().setName(c.getName());
                    a.getOriginalField().setId(c.getId());
                    answers.add(a);
                    break;
                }
            }
        }
        return answers;
    }

    /**
     * Callers pass a non-null answer, so this is true when nothing is selected yet or when the
     * selected id differs from the answer's option id; isCategoryChanged and isCountryChanged
     * apply the same rule.
     */
    private boolean isCostCenterChanged(CostCenter costCenter, GenericFieldAnswer a) {
        return (costCenter != null || a != null) &&
                (costCenter == null || a == null || !costCenter.getId().equals(a.getOptionId()));
    }

    private CostCenter findCostCenterById(String id) {
        CostCenter result = null;
        if (!TextUtils.isEmpty(id)) {
            for (CostCenter c : (ArrayList<CostCenter>) costCenters) {
                if (c.getId().equals(id)) {
                    result = c;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Like getAnswerValue, this returns the last matching answer, or null when there is none.
     */
    private GenericFieldAnswer findAnswer(ArrayList<GenericFieldAnswer> answers, String id) {
        GenericFieldAnswer answer = null;
        for (GenericFieldAnswer a : answers) {
            if (id.equals(a.getFieldId())) {
                answer = a;
            }
        }
        return answer;
    }

    private boolean isCategoryChanged(CategoryExpense category, GenericFieldAnswer a) {
        return (category != null || a != null) &&
                (category == null || a == null || !category.getId().equals(a.getOptionId()));
    }

    /**
     * Returns null when the id is empty or no cost center is selected; getSelectedCostCenter can
     * return null.
     */
    private CategoryExpense findCategoryById(String id) {
        CategoryExpense result = null;
        if (!TextUtils.isEmpty(id) && getSelectedCostCenter() != null) {
            ArrayList<CategoryExpense> categories = getSelectedCostCenter().getCategories();
            for (CategoryExpense c : categories) {
                if (c.getId().equals(id)) {
                    result = c;
                    break;
                }
            }
        }
        return result;
    }

    private boolean isCountryChanged(Country country, GenericFieldAnswer a) {
        return (country != null || a != null) &&
                (country == null || a == null || !country.getId().equals(a.getOptionId()));
    }

    /**
     * Searched only within the selected cost center; null without one or without a match.
     */
    private Country findCountryById(String id) {
        Country result = null;
        CostCenter costCenter = getSelectedCostCenter();
        if (costCenter != null) {
            ArrayList<Country> countries = costCenter.getCountries();
            for (Country c : countries) {
                if (c.getId().equals(id)) {
                    result = c;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Picks the country by priority: the edited expense's country, else the draft's icon matched
     * against the selected cost center's countries, else the current selection. A draft with a
     * non-empty icon ends the chain even when no country matches, so the current selection is then
     * not used.
     */
    private Country resolveCountry() {
        Country result = null;
        if (expense != null) {
            result = expense.getCountry();
        } else if (draft != null && !TextUtils.isEmpty(draft.getIcon())) {
            CostCenter costCenter = getSelectedCostCenter();
            if (costCenter != null) {
                for (Country c : costCenter.getCountries()) {
                    if (c.getId().equals(draft.getIcon())) {
                        result = c;
                        break;
                    }
                }
            }
        } else if (country != null) {
            result = country;
        }
        return result;
    }

    /**
     * Maps ids from the edited expense, or else from the draft (title as cost-center id, label as
     * category id), onto objects in the loaded list. The category is looked up only when a cost
     * center was found, and no match leaves the previous selection in place.
     */
    private void restoreSelections() {
        if (expense != null) {
            if (expense.getCostcenter() != null) {
                for (CostCenter c : (ArrayList<CostCenter>) costCenters) {
                    if (c.getId().equals(expense.getCostcenter().getId())) {
                        costCenter = c;
                    }
                }
            }
            if (expense.getCategory() != null && costCenter != null) {
                for (CategoryExpense c : costCenter.getCategories()) {
                    if (c.getId().equals(expense.getCategory().getId())) {
                        category = c;
                    }
                }
            }
        } else if (draft != null) {
            if (!TextUtils.isEmpty(draft.getTitle())) {
                for (CostCenter c : (ArrayList<CostCenter>) costCenters) {
                    if (c.getId().equals(draft.getTitle())) {
                        costCenter = c;
                    }
                }
            }
            if (!TextUtils.isEmpty(draft.getLabel()) && costCenter != null) {
                for (CategoryExpense c : costCenter.getCategories()) {
                    if (c.getId().equals(draft.getLabel())) {
                        category = c;
                    }
                }
            }
        }
    }

    /**
     * Must run before onCostCentersLoaded for restoreSelections to use the expense; a null bundle
     * or a missing key leaves expense as it was.
     */
    @Override
    public void restoreState(Bundle bundle) {
        if (bundle != null && bundle.containsKey("Expense")) {
            expense = (Expense) bundle.getSerializable("Expense");
        }
    }

    /**
     * Same user only when both are present and their ids are equal; any null gives false.
     */
    private boolean isSameUser(UserChat user, ResponseLogin userData) {
        return user != null && userData != null && userData.getId().equals(user.getId());
    }

    /**
     * One answer per document of the edited expense, holding its title, AppUtils.getSegmentOrEmpty
     * of the url as the file name, and the full url.
     */
    @Override
    public ArrayList getDocumentAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        if (expense != null && !expense.getDocuments().isEmpty()) {
            for (DocumentExpense d : expense.getDocuments()) {
                String title = d.getTitle();
                String filename = AppUtils.getSegmentOrEmpty(d.getUrl());
                String url = d.getUrl();
                GenericFieldAnswer a = new GenericFieldAnswer("254194952",
                        title, filename, url);
                answers.add(a);
            }
        }
        return answers;
    }

    /**
     * Same as the document answers, built from the expense's images with an empty title.
     */
    @Override
    public ArrayList getImageAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        if (expense != null && !expense.getImages().isEmpty()) {
            for (ImageSize i : expense.getImages()) {
                String url = i.getUrl();
                String filename = AppUtils.getSegmentOrEmpty(url);
                GenericFieldAnswer a = new GenericFieldAnswer("254194951",
                        "", filename, url);
                answers.add(a);
            }
        }
        return answers;
    }

    /**
     * The location comes from the expense, else from the draft's value; an empty one adds nothing.
     */
    @Override
    public ArrayList getLocationAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        if (expense != null || draft != null) {
            String location = getLocation();
            if (!TextUtils.isEmpty(location)) {
                answers.add(new GenericFieldAnswer("254194958",
                        "", 0, location, ""));
            }
        }
        return answers;
    }

    private String getLocation() {
        String location = null;
        if (expense != null) {
            location = expense.getLocation();
        } else if (draft != null) {
            location = draft.getValue();
        }
        return location;
    }

    @Override
    public ArrayList getObservationAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        if (expense != null && !TextUtils.isEmpty(expense.getObservations())) {
            GenericFieldAnswer a = new GenericFieldAnswer("254194959", "",
                    0, String.valueOf(expense.getObservations()), "");
            answers.add(a);
        }
        return answers;
    }

    /**
     * Always proposes the current time from DateUtils.nowUtcString(), also when an existing
     * expense is being edited.
     */
    @Override
    public ArrayList getDateAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        String nowUtcString = DateUtils.nowUtcString();
        if (!TextUtils.isEmpty(nowUtcString)) {
            GenericFieldAnswer a = new GenericFieldAnswer("254194950", "",
                    0, nowUtcString, "");
            answers.add(a);
        }
        return answers;
    }

    @Override
    public ArrayList getUnitsAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        if (expense != null && !TextUtils.isEmpty(expense.getUnits())) {
            GenericFieldAnswer a = new GenericFieldAnswer("254194954", "",
                    0, expense.getUnits(), "");
            answers.add(a);
        }
        return answers;
    }

    /**
     * Exposes the selected category's conversion rate; a rate of zero is treated as absent.
     */
    @Override
    public ArrayList getConversionAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        if (category != null && category.getConversionToCurrency() != 0) {
            GenericFieldAnswer a = new GenericFieldAnswer("254194955", "",
                    0, String.valueOf(category.getConversionToCurrency()), "");
            answers.add(a);
        }
        return answers;
    }

    /**
     * Both this and getTotalAnswers take the expense's total currency and add nothing when it is
     * zero.
     */
    @Override
    public ArrayList getTotalCurrencyAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        if (expense != null && expense.getTotalCurrency() != 0) {
            GenericFieldAnswer a = new GenericFieldAnswer("254194953", "",
                    0, String.valueOf(expense.getTotalCurrency()), "");
            answers.add(a);
        }
        return answers;
    }

    @Override
    public ArrayList getTotalAnswers() {
        ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
        if (expense != null && expense.getTotalCurrency() != 0) {
            GenericFieldAnswer a = new GenericFieldAnswer("254194956", "",
                    0, String.valueOf(expense.getTotalCurrency()), "");
            answers.add(a);
        }
        return answers;
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * 1 for an existing expense with non-zero status, the same condition under which saveExpense
     * validates; otherwise 0.
     */
    @Override
    public int getStatusFlag() {
        return expense != null && expense.getStatus() != 0 ? 1 : 0;
    }

    /**
     * Edit rights by field type: a new expense allows every field; a settlement manager may edit
     * types 1 and 2, and a cost-center manager only type 1, checked in that order; anyone else may
     * edit only if they own the expense. A settlement manager asking for type 3 gets false.
     */
    @Override
    public boolean canEditField(int type) {
        boolean result;
        if (expense != null) {
            if (expense.isSettlementManager()) {
                result = type == 2 || type == 1;
            } else if (expense.isCostcenterManager()) {
                result = type == 1;
            } else {
                result = isSameUser(expense.getUser(), repository.getUserData());
            }
        } else {
            result = true;
        }
        return result;
    }
}
