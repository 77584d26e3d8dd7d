/*
 * Builds a one-item list holding a form with one text field and two date fields, fills it from the
 * current SearchFilter, and reads the form back into a new SearchFilter. showLoading clears the
 * list view and shows the newly built form. clearData looks up that form by its fixed id, collects
 * its answers, stores them in the filter field and passes the result to view.showDetail;
 * showEmptyState refreshes the form's sections first and then calls clearData. The filter field is
 * the shared state: restoreState or clearData sets it, and the three answer builders read it, so
 * restoreState must run before showLoading for saved values to appear.
 */
package app.filter;

import view.ListPresenter;
import view.ListView;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.form.field.GenericFormView;

import app.util3.AppSession;
import ui.datetext.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

import app.filter2.BaseDataHolder;

public class FilterFormPresenter implements ListPresenter {

    /**
     * Set only by attachView and never null-checked, so the form methods, getLayoutResId and
     * showLoading need attachView to have run first.
     */
    private ListView view;
    /**
     * Null until restoreState or clearData assigns it; only a SearchFilter fills the form, and any
     * other BaseDataHolder leaves every field blank.
     */
    private BaseDataHolder filter;

    /**
     * The id set here is the one getValidation and showEmptyState pass to findViewById2, so all
     * three must stay equal or the later lookups miss the form.
     */
    private ArrayList createForm() {
        final GenericFormView form;
        final ArrayList formList;
        final ResponseGenericFields formResponse;

        formList = new ArrayList();
        formResponse = buildFormResponse();
        form = new GenericFormView(view.getActivity(), formResponse, null, null);
        form.setId(254194947);
        form.setColorView(getLayoutResId());
        form.addSectionsFromResponse();
        formList.add(form);
        return formList;
    }

    /**
     * Checks every answer without stopping early, so when two answers share an id the last one
     * wins; returns null when none matches.
     */
    private GenericFieldAnswer findAnswer(ArrayList answers, String id) {
        GenericFieldAnswer textAnswer = null;
        for (GenericFieldAnswer answer : (ArrayList<GenericFieldAnswer>) answers) {
            if (answer.getFieldId().equals(id)) {
                textAnswer = answer;
            }
        }
        return textAnswer;
    }

    private GenericFormValidation getValidation() {
        final GenericFormView form;
        // Works only while the form built by createForm is in the view's hierarchy.
        form = (GenericFormView) view.findViewById2(254194947);
        return form.buildValidation();
    }

    /**
     * Returns an empty list, or a single answer holding the saved start date under the date-from
     * field's id, so that field is filled only when the filter has a non-empty start date.
     */
    private ArrayList dateFromAnswers() {
        ArrayList dateFromAnswers;
        dateFromAnswers = new ArrayList();
        if (filter != null) {
            if (filter instanceof SearchFilter) {
                SearchFilter searchFilter = (SearchFilter) filter;
                if (!TextUtils.isEmpty(searchFilter.getDateFrom())) {
                    dateFromAnswers.add(new GenericFieldAnswer("25419498", "", 0, searchFilter.getDateFrom(), ""));
                }
            }
        }
        return dateFromAnswers;
    }

    /**
     * Called once per date field, so each field gets its own new list; the current UTC time is
     * read when the form is built, not when it is used.
     */
    private ArrayList dateFields() {
        ArrayList dateFields;
        dateFields = new ArrayList();
        dateFields.add(new GenericField("25419498",
                "",
                0,
                0,
                defaultDate(),
                DateUtils.nowUtcString()));
        return dateFields;
    }

    /**
     * Same as dateFromAnswers, but for the end date and the date-to field's id.
     */
    private ArrayList dateToAnswers() {
        ArrayList dateToAnswers;
        dateToAnswers = new ArrayList();
        if (filter != null) {
            if (filter instanceof SearchFilter) {
                SearchFilter searchFilter = (SearchFilter) filter;
                if (!TextUtils.isEmpty(searchFilter.getDateTo())) {
                    dateToAnswers.add(new GenericFieldAnswer("25419499", "", 0, searchFilter.getDateTo(), ""));
                }
            }
        }
        return dateToAnswers;
    }

    private ResponseGenericFields buildFormResponse() {
        final ArrayList genericFields;
        final GenericField textField;
        final GenericField dateFromField;
        final GenericField dateToField;
        final ResponseGenericFields form;

        genericFields = new ArrayList();
        // Each field's id must match the id in its answers and the id clearData passes to
        // findAnswer, or values will not pass from the filter to the form and back.
        textField = new GenericField("25419494",
                AppSession.getSessionString("TEXT"),
                0,
                0,
                1,
                "",
                "",
                textAnswers());
        dateFromField = new GenericField("25419498",
                AppSession.getSessionString("DATE_FROM"),
                7,
                0,
                1,
                "",
                "",
                dateFromAnswers(),
                dateFields());
        dateToField = new GenericField("25419499",
                AppSession.getSessionString("DATE_TO"),
                7,
                0,
                1,
                "",
                "",
                dateToAnswers(),
                dateFields());
        genericFields.add(textField);
        genericFields.add(dateFromField);
        genericFields.add(dateToField);
        form = new ResponseGenericFields();
        form.setGenericFields(genericFields);
        return form;
    }

    /**
     * Current local time moved back ten years with the clock time kept, so a run at 14:30:00 in
     * year Y gives that day and 14:30:00 in year Y-10.
     */
    private String defaultDate() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -10);
        return DateUtils.formatDate(c.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    private ArrayList textAnswers() {
        ArrayList textAnswers;
        textAnswers = new ArrayList();
        if (filter != null) {
            if (filter instanceof SearchFilter) {
                SearchFilter searchFilter = (SearchFilter) filter;
                if (!TextUtils.isEmpty(searchFilter.getText())) {
                    textAnswers.add(new GenericFieldAnswer("25419494", "", 0, searchFilter.getText(), ""));
                }
            }
        }
        return textAnswers;
    }

    @Override
    public void showLoading() {
        // Each call empties and refreshes the list before adding a new form, so the old form is
        // replaced by one rebuilt from the current filter.
        view.showEmptyList();
        view.refreshList();
        view.showList(createForm());
    }

    @Override
    public void finishLoading() {
    }

    @Override
    public void showData(Object data) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showEmptyState() {
        final GenericFormView form;
        form = (GenericFormView) view.findViewById2(254194947);
        form.refreshAllSections();
        clearData();
    }

    @Override
    public void errorService(HappyException ex) {
    }

    @Override
    public int getLayoutResId() {
        // Returns a color value read from resources, not a layout id; createForm passes it to
        // setColorView.
        return view.getContext().getResources().getColor(2131100586);
    }

    @Override
    public void attachView(ListView view) {
        this.view = view;
    }

    @Override
    public boolean isAttached() {
        // Always false, even after attachView.
        return false;
    }

    @Override
    public void clearData() {
        final ArrayList genericFieldAnswers;
        final GenericFieldAnswer textAnswer;
        final GenericFieldAnswer dateFromAnswer;
        final GenericFieldAnswer dateToAnswer;
        final String text;
        final String dateFrom;
        final String dateTo;
        final SearchFilter result;

        // A field with no answer turns into "", not null. For example, only text "abc" gives
        // SearchFilter("abc", "", ""), which is not empty and yields one parameter.
        genericFieldAnswers = getValidation().getGenericFieldAnswers();
        textAnswer = findAnswer(genericFieldAnswers, "25419494");
        dateFromAnswer = findAnswer(genericFieldAnswers, "25419498");
        dateToAnswer = findAnswer(genericFieldAnswers, "25419499");
        text = textAnswer != null ? textAnswer.getValue() : "";
        dateFrom = dateFromAnswer != null ? dateFromAnswer.getValue() : "";
        dateTo = dateToAnswer != null ? dateToAnswer.getValue() : "";
        result = new SearchFilter(text, dateFrom, dateTo);
        filter = result;
        view.showDetail(result);
    }

    @Override
    public void restoreState(Bundle savedState) {
        // A missing "filter" key leaves filter null, so the next form is blank; a null savedState
        // throws NullPointerException.
        filter = (BaseDataHolder) savedState.getSerializable("filter");
    }
}
