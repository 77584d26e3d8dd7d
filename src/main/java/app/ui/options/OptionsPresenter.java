/*
 * Drives a single- or multi-select list of options for one field. The constructor reads the color,
 * the type field, the current child field and earlier answers from SessionStore, marks matching
 * options selected, and shows them through an OptionsAdapter whose row taps come back to
 * onItemClick. Selection lives in two parallel lists: selectedResult is what confirm hands back,
 * selectedSet holds this list's option objects and is used for membership and for the min and max
 * limits. Every selection change ends by rebinding the adapter so check marks follow the state.
 */
package app.ui.options;

import android.view.View;

import store.SessionStore;
import app.util3.AppSession;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class OptionsPresenter implements OptionsView {
    private final FieldListView view;
    private final Attachable callback;
    private OptionsAdapter adapter;
    private GenericField typeField;
    private GenericField childField;
    private int color;
    /**
     * Handed back by confirm; restored answers add their original fields here even when no option
     * in this list matches them.
     */
    private final ArrayList selectedResult = new ArrayList();
    /**
     * Selected option objects of this list; its size is what the min and max limits are checked
     * against.
     */
    private final ArrayList selectedSet = new ArrayList();
    private ArrayList preselected = new ArrayList();
    /**
     * Unfiltered options of childField; each filter pass starts from this list, not from the rows
     * currently shown.
     */
    private ArrayList allOptions = new ArrayList();

    public OptionsPresenter(FieldListView view) {
        this.view = view;
        // The callback gets this presenter as its view, so reported failures come back to
        // errorService and finishLoading below.
        callback = new SelectionCallback();
        callback.setView(OptionsPresenter.this);

        // Must run first: color, typeField, childField and preselected are all read here and used
        // by the next lines.
        readArguments();

        view.setAccentColor(color);
        view.setTitle(childField.getName());
        // Runs before showResults so restored options are already flagged selected when rows are
        // first bound.
        restoreSelections();

        childField.getFormGenericService();

        allOptions = childField.getOptions();
        showResults(allOptions);
    }

    /**
     * Uses the field stored as the row tag: a field with children opens a nested list, type 11
     * (multi-select, as isMultiSelect shows) toggles the row, and the final branch opens the
     * field.
     */
    private void onItemClick(View v) {
        GenericField field = (GenericField) v.getTag();

        if (field.getOptions().size() > 0) {
            view.openChildOptions(typeField, resolveField(field), preselected);
        } else if (typeField.getType() == 996) {
            rejectType(field);
        } else if (typeField.getType() == 11) {
            toggleItem(field);
        } else {
            view.openField(field);
        }
    }

    /**
     * Matches by id rather than by object because restored entries in selectedResult are original
     * fields, not the option objects the adapter shows.
     */
    private int indexOfId(String id) {
        int index = 0;
        for (int i = 0; i < selectedResult.size(); i++) {
            if (((GenericField) selectedResult.get(i)).getId().equals(id)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Searches childField's options so the flag is set on the object the adapter binds, even when
     * the tapped object is a different instance.
     */
    private GenericField findOptionById(String id) {
        for (GenericField option : childField.getOptions()) {
            if (option.getId().equals(id)) {
                return option;
            }
        }
        return null;
    }

    private void rejectType(GenericField field) {
        childField.getFormGenericService();
        throw null;
    }

    private GenericField resolveField(GenericField field) {
        childField.getFormGenericService();
        return field;
    }

    /**
     * Non-empty results hide the empty message and either create the adapter on first use or swap
     * its data; empty results only show the empty message.
     */
    private void showResults(ArrayList results) {
        if (results.size() > 0) {
            view.showEmptyMessage(AppSession.getSessionString("SEARCH_NO_RESULTS"), false);

            if (adapter == null) {
                adapter = new OptionsAdapter(view.getActivity(), results, color, v -> {
                    onItemClick(v);
                });

                view.getRecyclerView().setAdapter(adapter);
            } else {
                adapter.setData(results);
            }
        } else {
            view.showEmptyMessage(AppSession.getSessionString("SEARCH_NO_RESULTS"), true);
        }
    }

    /**
     * Deselects an already chosen option, refuses once selectedSet holds typeField.getMax()
     * entries, and otherwise selects. With max 2 and two chosen, tapping a third shows the
     * MAX_SELECTED_OPTIONS text followed by " 2" and changes nothing.
     */
    private void toggleItem(GenericField field) {
        if (selectedSet.contains(field)) {
            selectedResult.remove(indexOfId(field.getId()));
            selectedSet.remove(field);
            findOptionById(field.getId()).setSelected(!field.isSelected());
        } else if (selectedSet.size() == typeField.getMax()) {
            view.showMessage(AppSession.getSessionString("MAX_SELECTED_OPTIONS")
                    + " " + typeField.getMax());
        } else {
            selectedResult.add(field);
            selectedSet.add(field);
            findOptionById(field.getId()).setSelected(!field.isSelected());
        }

        // Rebinds every row with a copy of the shown list so the check marks follow the new state.
        adapter.setData(new ArrayList(adapter.getOptions()));
    }

    private void readArguments() {
        color = (Integer) SessionStore.getValue("color",
                view.getContext().getResources().getColor(R.color.blue_default));

        typeField = (GenericField) SessionStore.get("type_field");
        childField = (GenericField) SessionStore.get("child_product");
        // Without a child field the list shows the type field's own options.
        if (childField == null) {
            childField = typeField;
        }
        preselected = (ArrayList) SessionStore.get("selected_products");
    }

    /**
     * Adds only options from the shown, possibly filtered, list that are not yet selected; no max
     * check is made here, isSelectAllEnabled reports whether max covers every option.
     */
    private void selectAll() {
        for (GenericField option : (ArrayList<GenericField>) adapter.getOptions()) {
            if (!selectedSet.contains(option)) {
                selectedResult.add(option);
                selectedSet.add(option);
                findOptionById(option.getId()).setSelected(!option.isSelected());
            }
        }

        adapter.setData(new ArrayList(adapter.getOptions()));
    }

    /**
     * Every earlier answer enters selectedResult, but only answers whose option id is found in
     * this list also enter selectedSet and get their flag set, so answers for other lists count
     * toward the result but not toward the limits.
     */
    private void restoreSelections() {
        if (preselected != null && preselected.size() > 0) {
            for (GenericFieldAnswer answer : (ArrayList<GenericFieldAnswer>) preselected) {
                selectedResult.add(answer.getOriginalField());
                GenericField option = findOptionById(answer.getOptionId());
                if (option != null) {
                    selectedSet.add(option);
                    option.setSelected(true);
                }
            }
        }
    }

    /**
     * Clears only shown options that are selected, so options hidden by a filter and restored
     * answers for other lists stay in the result.
     */
    private void deselectAll() {
        for (GenericField option : (ArrayList<GenericField>) adapter.getOptions()) {
            if (selectedSet.contains(option)) {
                selectedResult.remove(indexOfId(option.getId()));
                selectedSet.remove(option);
                findOptionById(option.getId()).setSelected(!option.isSelected());
            }
        }

        adapter.setData(new ArrayList(adapter.getOptions()));
    }

    @Override
    public void confirm() {
        // The minimum is counted on selectedSet; with min 1 and nothing chosen here, the
        // LIST_NO_OPTION_SELECTED text is shown and nothing is returned.
        if (selectedSet.size() < typeField.getMin()) {
            view.showMessage(AppSession.getSessionString("LIST_NO_OPTION_SELECTED"));
            return;
        }

        view.returnSelection(selectedResult);
    }

    @Override
    public void toggleSelectAll() {
        // Checks the visible, possibly filtered, list, so a filter changes what counts as all
        // selected.
        if (selectedSet.containsAll(adapter.getOptions())) {
            deselectAll();
        } else {
            selectAll();
        }
    }

    @Override
    public boolean isMultiSelect() {
        return typeField.getType() == 11;
    }

    /**
     * Does nothing before the adapter exists. With exactly one row shown and goForward set, that
     * row is opened instead of filtering again; otherwise options whose name or description
     * contains the query, ignoring case, are shown, so the query "ab" keeps a field named "Cable".
     */
    @Override
    public void filter(String filter, boolean goForward) {
        if (adapter != null) {
            if (adapter.getItemCount() == 1 && goForward) {
                if (((GenericField) adapter.getOptions().get(0)).getOptions().size() > 0) {
                    view.openChildOptions(
                            typeField,
                            (GenericField) adapter.getOptions().get(0),
                            preselected);
                } else {
                    view.openField((GenericField) adapter.getOptions().get(0));
                }
            } else {
                ArrayList results = new ArrayList();
                for (GenericField field : (ArrayList<GenericField>) allOptions) {
                    if (field.getName().toLowerCase().contains(filter.toLowerCase())
                            || field.getDescription().toLowerCase().contains(filter.toLowerCase())) {
                        results.add(field);
                    }
                }
                showResults(results);
            }
        }
    }

    @Override
    public boolean isSelectAllEnabled() {
        childField.getFormGenericService();

        // True only for type 11 when max is at least the number of options, so selecting all
        // cannot exceed the limit: max 5 with 4 options enables it, max 3 does not.
        return typeField.getType() == 11
                && typeField.getMax() >= childField.getOptions().size();
    }

    @Override
    public void errorService(HappyException e) {
        // After passing the error on, the empty-results text is shown in the list area.
        view.errorService(e);
        view.showEmptyMessage(AppSession.getSessionString("SEARCH_NO_RESULTS"), true);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
