/*
 * Shows a field's options as a vertical list of CheckBoxes that act as a single-choice group which
 * can also be cleared. Clicking an option selects it and unchecks the others, and clicking the
 * selected option again deselects it. The selection is kept as the chosen option's id in
 * selectedValue, and getAnswer turns it into the answer's option id. Every click is reported to
 * the host through onFieldSelected. bind must run before getAnswer, isValid or hasValue, because
 * they read the bound field.
 */
package app.form;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.UUID;

import app.form.field.FieldSectionHost;
import app.form.field.FieldSectionView;
import app.form.field.FieldView;

import app.util3.AppLogger;
import app.util3.ContextUtils;

public class RadioField implements FieldView {

    private final LinearLayout container;
    private GenericField field;
    /**
     * Holds the id of the selected option, or is empty when none is selected. It is compared
     * against the CheckBox tags set in buildCheckboxes.
     */
    private String selectedValue = "";
    /**
     * Stays empty until reset assigns a random UUID. It is returned by getFieldId and copied into
     * each answer.
     */
    private String alias = "";
    private final FieldSectionHost listener;
    private final FieldSectionView callback;

    public RadioField(Context context, FieldSectionHost listener, FieldSectionView callback) {

        this.listener = listener;
        this.callback = callback;

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // Tagging the container with this object lets code that holds only the view get back to
        // this field through getTag.
        container.setTag(this);
    }

    /**
     * A field with conditional 0 always shows its section. Any other value asks the host whether
     * the field may be added, and shows or hides the section to match.
     */
    private void applyRequired() {
        if (field.getConditional() == 0) {
            callback.setSectionShown(true);
        } else {
            callback.setSectionShown(listener.canAddField(field));
        }
    }

    private void onOptionChecked(CheckBox checkBox) {

        // Tags are option ids, so this tells whether the clicked box was already the selection. If
        // it was, the selection is cleared, and the box's own click toggle has already left it
        // unchecked.
        if (selectedValue.equals(checkBox.getTag())) {
            selectedValue = "";
        } else {
            selectedValue = (String) checkBox.getTag();

            // Unchecks every other box so only one stays checked; the clicked box was already
            // toggled on by the click itself.
            this.checkOption((String) checkBox.getTag());
        }

        // The host is told on every click, including a deselection.
        listener.onFieldSelected(field);
    }

    /**
     * Removes all existing views first, so calling bind again replaces the old boxes instead of
     * adding to them.
     */
    private void buildCheckboxes(ArrayList options) {

        container.removeAllViews();

        // View ids start at 200 and rise by one per option, so the third option gets 202.
        // Selection lookups go by tag, not by these ids.
        int id = 200;
        // The raw list is cast to GenericField entries. Each option supplies the label from its
        // name and the tag from its id.
        for (GenericField field : (ArrayList<GenericField>) options) {
            CheckBox checkBox = new CheckBox(container.getContext());
            checkBox.setText(field.getName());
            checkBox.setId(id);
            checkBox.setTag(field.getId());
            checkBox.setMinHeight(ContextUtils.dpToPx(40));
            checkBox.setTextColor(container.getResources().getColor(R.color.black));
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            checkBox.setLayoutParams(params);
            // Reads back the params just set so the 4dp top and bottom margins go onto the same
            // object.
            LinearLayout.LayoutParams checkBoxParams =
                    (LinearLayout.LayoutParams) checkBox.getLayoutParams();
            checkBoxParams.setMargins(0, ContextUtils.dpToPx(4), 0, ContextUtils.dpToPx(4));
            AppUtils.tintCheckBox(checkBox);

            container.addView(checkBox);

            id++;

            checkBox.setOnClickListener(view -> onCheckClick(checkBox, view));
        }
    }

    private void onCheckClick(CheckBox checkBox, View view) {
        onOptionChecked(checkBox);
    }

    /**
     * Walks every child and checks only the one whose tag equals checkedId. An id that matches no
     * tag leaves every box unchecked.
     */
    private void checkOption(String checkedId) {
        View view;
        boolean active;
        for (int i = 0; i < container.getChildCount(); i++) {
            view = container.getChildAt(i);
            active = checkedId.equals(view.getTag());
            ((CheckBox) container.getChildAt(i)).setChecked(active);
        }
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public boolean isValid() {
        // Valid whenever getAnswer yields a non-empty option id. This includes the single-option
        // fallback of "0", so a one-option field is valid even with nothing clicked.
        return !TextUtils.isEmpty(getAnswer().getOptionId());
    }

    @Override
    public void onAttached() {

    }

    @Override
    public ArrayList getAnswers() {
        return null;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        // With exactly one option and no selection, the answer carries option id "0" instead of an
        // empty id. For example, one option and no click gives "0", while two options and no click
        // gives "".
        if (field.getOptions().size() == 1 && selectedValue.isEmpty()) {
            answer.setOptionId("0");
        } else {
            answer.setOptionId(selectedValue);
        }
        answer.setAlias(alias);
        return answer;
    }

    @Override
    public boolean hasValue() {
        return !TextUtils.isEmpty(getAnswer().getOptionId());
    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public void setError2(String error) {

    }

    @Override
    public void reset() {
        // Each reset gives the field a fresh random alias, which getAnswer and getFieldId then
        // report.
        alias = UUID.randomUUID().toString();
    }

    @Override
    public void bind(GenericField field) {
        this.field = field;

        // Runs after this.field is assigned, because applyRequired reads it. It also runs before
        // the options are built.
        applyRequired();

        this.buildCheckboxes(field.getOptions());
    }

    @Override
    public FieldSectionView getSection() {
        return callback;
    }

    @Override
    public void clearAnswer() {

    }

    @Override
    public void clear() {
        // Only the stored selection is cleared; the boxes keep whatever checked state they show.
        selectedValue = "";
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        try {
            selectedValue = answer.getOptionId() == null ? "" : answer.getOptionId();
            // A null option id leaves no option selected.
            this.checkOption(selectedValue);
        } catch (Exception e) {
            // Any exception while restoring, for example from a null answer, is logged and the
            // selection keeps whatever value it had reached.
            AppLogger.logException("GenericFieldRadioButtons", "set answers", e);
        }
    }

    @Override
    public String getFieldId() {
        return alias;
    }

    @Override
    public void setRequired(boolean hasCondition) {

    }

    @Override
    public void showBadge(GenericFormBadge badge) {
        //no op
    }
}
