/*
 * Builds a search form with text, type and subtype fields, pre-filled from a saved filter, and
 * turns the user's answers back into a SearchFilter. restoreState supplies the filter and the type
 * data, and showLoading then builds the form through buildResponse and shows it. On each field
 * event the type answer is compared with the previous one; when it has changed, the subtype
 * options are replaced with those looked up for the new type id. clearData reads the current
 * answers, resolves them against the type data and passes the resulting SearchFilter to
 * view.showDetail.
 */
package app.search2;

import app.form.field.FieldIntentBase;
import app.form.field.GenericFormView;
import app.util3.AppSession;
import com.valtevel.woworker.utils.AppUtils;
import view.ListPresenter;
import view.IndexedItems;
import view.ListView;
import app.filter2.BaseDataHolder;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchFilterPresenter implements ListPresenter {

    /**
     * Type items, plus a lookup from each type key to its list of subtypes; the option builders
     * and the find methods read it.
     */
    private IndexedItems filterData;
    private BaseDataHolder filter;

    /**
     * The answers seen at the last field event, used to detect a change in the type answer;
     * buildTypeAnswers seeds it with the saved type.
     */
    private ArrayList previousAnswers = new ArrayList();
    private ListView view;

    /**
     * True when exactly one side is null, or when both exist with different option ids; two nulls
     * count as unchanged. For example, "3" then "3" gives false, while "3" then null gives true.
     */
    private boolean isAnswerChanged(GenericFieldAnswer previous, GenericFieldAnswer changed) {

        return (previous != null || changed != null) &&
                (previous == null || changed == null ||
                        !previous.getOptionId().equals(changed.getOptionId()));
    }

    private void onAnswersChanged() {

        ArrayList<GenericFieldAnswer> answers = getFormData().getGenericFieldAnswers();
        GenericFieldAnswer answer = findAnswer(answers, "25419495");

        // When the type answer was cleared, changed is true and answer is null, so "0" is used as
        // the selected id in that case.
        boolean changed = isAnswerChanged(findAnswer(previousAnswers, "25419495"), answer);

        if (changed) {
            String selectedId = answer != null ? String.valueOf(answer.getOptionId()) : "0";
            updateSubtypeOptions(selectedId);
        }

        // Stored for the next event, so only a change of type triggers an update.
        previousAnswers = answers;
    }

    private ArrayList buildFields() {

        ArrayList fields = new ArrayList();
        ResponseGenericFields data = buildResponse();

        // The form gets a fixed view id so later calls can find it through view.findViewById2.
        GenericFormView filterForm = new GenericFormView(view.getActivity(), data, null, null);
        filterForm.setId(254194947);
        filterForm.setColorView(AppUtils.primaryColor);
        filterForm.addSectionsFromResponse();

        // Every field event, not only a change of type, runs onAnswersChanged; the comparison
        // there ignores the rest.
        filterForm.setFormEvents(new FieldIntentBase() {
            @Override
            public void processField(GenericField field) {
                SearchFilterPresenter.this.onAnswersChanged();
            }
        });
        fields.add(filterForm);
        hideEmptySubtype(data, filterForm);

        return fields;
    }

    /**
     * Returns the last matching answer when several share the field id, and null when none matches
     * or the list is empty.
     */
    private GenericFieldAnswer findAnswer(ArrayList answers, String id) {

        GenericFieldAnswer answer = null;

        for (Object currentAnswer : answers) {

            GenericFieldAnswer current = (GenericFieldAnswer) currentAnswer;

            if (current.getFieldId().equals(id)) {
                answer = current;
            }
        }

        return answer;
    }

    private GenericFormValidation getFormData() {

        // Depends on showLoading having already added the form with this id to the view.
        GenericFormView form = (GenericFormView) view.findViewById2(254194947);
        return form.buildValidation();
    }

    /**
     * Returns null for a null answer or for an option id that matches no type key; with duplicate
     * keys the last match wins.
     */
    private BaseData findTypeData(GenericFieldAnswer answer) {
        BaseData type = null;

        if (answer != null) {
            for (Object currentType : filterData.getItems()) {

                BaseData current = (BaseData) currentType;

                if (answer.getOptionId().equals(current.getKey())) {
                    type = current;
                }
            }
        }

        return type;
    }

    /**
     * One option per type item, keyed by the type key and labelled with its value; the list is
     * empty when no type data was restored.
     */
    private ArrayList buildTypeOptions() {

        ArrayList options = new ArrayList();

        if (filterData != null) {
            for (Object currentType : filterData.getItems()) {
                BaseData type = (BaseData) currentType;

                GenericField option = new GenericField(type.getKey(), type.getValue(), 0, 0,"","");
                options.add(option);
            }
        }

        return options;
    }

    private ArrayList buildTypeAnswers() {

        ArrayList answers = new ArrayList();

        // Only a saved SearchFilter pre-fills the answers; any other holder leaves the field
        // empty.
        if (filter != null && filter instanceof SearchFilter) {
            SearchFilter f = (SearchFilter) filter;

            if (f.getType() != null) {
                GenericFieldAnswer answer = new GenericFieldAnswer("25419495", f.getType().getKey(), 0, "", "");
                answers.add(answer);
            }

            // Seeds previousAnswers, so the first field event does not treat the restored type as
            // a change.
            previousAnswers.addAll(answers);
        }

        return answers;
    }


    private ArrayList buildSubtypeAnswers() {

        ArrayList answers = new ArrayList();

        if (filter != null && filter instanceof SearchFilter) {
            SearchFilter f = (SearchFilter) filter;

            if (f.getSubtype() != null) {
                GenericFieldAnswer answer = new GenericFieldAnswer("25419496", f.getSubtype().getKey(), 0, "", "");
                answers.add(answer);
            }
        }

        return answers;
    }

    private ArrayList buildTextAnswers() {

        ArrayList answers = new ArrayList();

        if (filter != null && filter instanceof SearchFilter) {
            SearchFilter f = (SearchFilter) filter;

            if (!TextUtils.isEmpty(f.getText())) {
                // A text answer carries the text in the value position and leaves the option id
                // empty.
                GenericFieldAnswer answer = new GenericFieldAnswer("25419494", "", 0, f.getText(), "");
                answers.add(answer);
            }
        }

        return answers;
    }

    private ResponseGenericFields buildResponse() {

        // The fields are built in the order text, type, subtype; the subtype options depend on
        // which type was restored.
        ArrayList<GenericField> fields = new ArrayList<>();

        GenericField textField = new GenericField("25419494", AppSession.getSessionString("TEXT"),
                0,0,1,"","",buildTextAnswers());

        ArrayList typeAnswers = buildTypeAnswers();

        GenericField typeField = new GenericField("25419495", AppSession.getSessionString("TYPE"),
                5,0,1,"","",
                typeAnswers, buildTypeOptions());

        typeField.setValues(typeAnswers);

        // The restored type's option id selects its subtypes; for example, key "7" loads the
        // lookup entry for "7", and with no type the entry under "0" is used.
        String selectedId = !typeAnswers.isEmpty() ?
                String.valueOf(((GenericFieldAnswer) typeAnswers.get(0)).getOptionId()) : "0";

        GenericField subtypeField = new GenericField("25419496", AppSession.getSessionString("SUBTYPE"),
                5,0,1,"","",
                buildSubtypeAnswers(), buildSubtypeOptions(selectedId));

        fields.add(textField);
        fields.add(typeField);
        fields.add(subtypeField);

        ResponseGenericFields data = new ResponseGenericFields();
        data.setGenericFields(fields);
        return data;
    }

    private ArrayList buildSubtypeOptions(String selectedOptionId) {
        ArrayList options = new ArrayList();

        if (filterData != null) {
            HashMap lookup = filterData.getLookup();

            if (lookup != null) {
                // A missing lookup or a missing key gives an empty option list.
                ArrayList subtypes = (ArrayList) lookup.get(selectedOptionId);

                if (subtypes != null) {
                    for (Object currentType : subtypes) {

                        BaseData current = (BaseData) currentType;

                        GenericField option = new GenericField(
                                current.getKey(), current.getValue(), 0,0,"","");
                        options.add(option);
                    }
                }
            }
        }

        return options;
    }

    /**
     * Searches only the subtypes listed under typeId, so a subtype belonging to another type
     * resolves to null.
     */
    private BaseData findSubtypeData(GenericFieldAnswer answer, String typeId) {

        BaseData subtype = null;

        if (answer != null) {
            ArrayList subtypes = (ArrayList) filterData.getLookup().get(typeId);

            if (subtypes != null) {
                for (Object currentType : subtypes) {

                    BaseData current = (BaseData) currentType;

                    if (answer.getOptionId().equals(current.getKey())) {
                        subtype = current;
                    }
                }
            }
        }

        return subtype;
    }


    /**
     * Oculta el subtipo por defecto si su lista es vacia
     * @param data ResponseGenericFields
     */
    private void hideEmptySubtype(ResponseGenericFields data, GenericFormView filterForm) {
        // The section stays visible only when the field with the subtype id has a non-empty
        // getValues list.
        boolean hasSubtypes = false;

        for (Object objField : data.getGenericFields()) {
            GenericField field =  (GenericField) objField;
           if ("25419496".equals((field.getId())) && !field.getValues().isEmpty())
               hasSubtypes = true;
        }

        if (!hasSubtypes)
            filterForm.hideSection("25419496");
    }

    private void updateSubtypeOptions(String selectedId) {

        GenericFormView filterForm = (GenericFormView) view.findViewById2(254194947);
        // The new options come from the lookup entry for the selected type id.
        filterForm.setSectionOptions("25419496", buildSubtypeOptions(selectedId));
    }

    // interface --------------------------------------------------------------------------------------

    @Override
    public void showLoading() {
        view.refreshList();
        view.showEmptyList();

        // The form is built only at this point, so restoreState must run first for it to be
        // pre-filled.
        ArrayList fields = buildFields();

        view.showList(fields);
    }

    @Override
    public void showMessage(String message) {
        // Not used
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        filter = (BaseDataHolder) savedInstanceState.getSerializable("filter");
        filterData = (IndexedItems) savedInstanceState.getSerializable("data_filter");
    }

    @Override
    public void attachView(ListView view) {
        this.view = view;
    }

    @Override
    public boolean isAttached() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return AppUtils.primaryColor;
    }

    @Override
    public void errorService(HappyException he) {
        // Not used
    }

    @Override
    public void showEmptyState() {

        GenericFormView form = (GenericFormView) view.findViewById2(254194947);
        // Refreshes all sections, then runs clearData, which reports the resulting filter to the
        // view.
        form.refreshAllSections();

        clearData();
    }

    @Override
    public void finishLoading() {
        // Not used
    }

    @Override
    public void showData(Object data) {
        // Not used
    }

    @Override
    public void clearData() {

        ArrayList<GenericFieldAnswer> answers = getFormData().getGenericFieldAnswers();

        GenericFieldAnswer textAnswer = findAnswer(answers, "25419494");
        GenericFieldAnswer typeAnswer = findAnswer(answers, "25419495");
        GenericFieldAnswer subtypeAnswer = findAnswer(answers, "25419496");

        // Text falls back to an empty string. The type is resolved through the type items, and the
        // subtype is resolved only when a type was found, and only among that type's subtypes.
        String textValue = textAnswer != null ? textAnswer.getValue() : "";
        BaseData typeValue = findTypeData(typeAnswer);
        BaseData subtypeValue = typeValue != null ? findSubtypeData(subtypeAnswer, typeValue.getKey()) : null;

        // Replaces the held filter, so a later buildResponse pre-fills the form from these values.
        filter = new SearchFilter(textValue, typeValue, subtypeValue);

        view.showDetail((SearchFilter) filter);
    }
}
