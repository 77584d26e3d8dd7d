/*
 * Shows one form field as a three-line text input built in code, with a BadgeView placed below the
 * content for validation errors. The constructor builds both views. bind(GenericField) must run
 * before isValid, getAnswer, hasValue or setRequired, because they read the stored field. Answers
 * are read back from the text input, found in the container by the fixed id 1, and carry the field
 * id and an alias that reset() fills with a random UUID. Whether the section is shown is set on
 * the FieldSectionView, using the host's canAddField for conditional fields, and a tap on the icon
 * asks the host to remove this item.
 */
package app.form;

import app.binding.FieldBinding;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintSet;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.utils.AppUtils;

import app.util3.AppSession;

import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Pattern;

import app.form.field.FieldSectionHost;
import app.form.field.FieldSectionView;
import app.form.field.FieldView;

public class SectionItem implements FieldView {
    /**
     * Inflated without a parent. The root is tagged with this item so the item can be found again
     * from its view.
     */
    private final FieldBinding binding;
    /**
     * Set only when pattern validation fails and never cleared on success, so it keeps the last
     * failure text.
     */
    private String errorText = "";
    /**
     * Empty until reset() stores a random UUID. It is copied into every answer and returned by
     * getFieldId.
     */
    private String alias = "";
    private final FieldSectionHost controller;
    private final FieldSectionView state;
    /**
     * Null until bind, and dereferenced by isValid, getAnswer, hasValue and setRequired.
     */
    private GenericField field;
    /**
     * Id the badge reports when it is created, so isValid can find the badge again under the root.
     */
    private int childViewId;

    public SectionItem(Context context, FieldSectionHost controller, FieldSectionView state) {
        this.controller = controller;
        this.state = state;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = FieldBinding.inflate(inflater, null, false);
        binding.getRoot().setTag(this);

        // Builds the text input, and through addChildView the badge, once for each item.
        initEditText();
    }

    /**
     * The ConstraintSet is cloned after addView, so the set includes the new badge. It pins the
     * badge below the container and stretches it to the root's start and end edges.
     */
    private void addChildView() {
        // badge view below the content, used to show the validation error.
        BadgeView badgeView = new BadgeView(binding.getRoot().getContext());
        childViewId = badgeView.getId();
        binding.getRoot().addView(badgeView);

        // Add layout constraints
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.getRoot());
        constraintSet.connect(badgeView.getId(), ConstraintSet.TOP, binding.container.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(badgeView.getId(), ConstraintSet.START, binding.getRoot().getId(), ConstraintSet.START);
        constraintSet.connect(badgeView.getId(), ConstraintSet.END, binding.getRoot().getId(), ConstraintSet.END);
        constraintSet.applyTo(binding.getRoot());
    }

    private void updateRequirement() {
        // A conditional value of 0 shows the section unconditionally. Any other value lets the
        // host decide from canAddField.
        if (field.getConditional() == 0) {
            // always show.
            state.setSectionShown(true);
        } else {
            // get controller validate.
            state.setSectionShown(controller.canAddField(field));
        }
    }

    private String getDisplayName() {
        String name = field.getName();
        // Falls back to the session's placeholder text when the field has no name. Used only
        // inside errorText.
        return (TextUtils.isEmpty(name)) ? AppSession.getSessionString("FORM_FIELD_NAME_PLACEHOLDER") : name;
    }

    private void onFieldClick(View v) {
        // Hands this item and its section to the host, which does the removal.
        controller.onFieldRemoved(state, this);
    }

    private void initEditText() {
        EditText editText = new EditText(binding.getRoot().getContext());
        // Every other method finds the input with container.findViewById(1). Changing this id
        // breaks getAnswer, setAnswer, bind, clearAnswer and setRequired.
        editText.setId(1);
        editText.setLines(3);
        editText.setMaxLines(3);
        editText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setGravity(+8388659);
        editText.setVerticalScrollBarEnabled(true);
        editText.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        // The badge goes into the root, while the text input goes into the container above it.
        addChildView();
        binding.container.addView(editText);
        binding.container.setGravity(Gravity.CENTER);
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public boolean isValid() {
        // With a pattern, the text must be non-empty and Pattern.matches must accept the whole
        // string. For example, "\d{3}" accepts "123" but rejects "1234".
        if (!TextUtils.isEmpty(field.getValidation())) {
            BadgeView badge = binding.getRoot().findViewById(childViewId);

            if (!TextUtils.isEmpty(getAnswer().getValue())
                    && Pattern.matches(field.getValidation(), getAnswer().getValue())) {
                // all right!
                badge.setError("");
                return true;
            } else {
                badge.setError(field.getValidationMsg());
                // Produces a line such as "• Phone: <validation message>", with the display name
                // standing in for an empty field name.
                errorText =
                        "\u2022 " + getDisplayName() + ": " + field.getValidationMsg();
                return false;
            }
        } else {
            // verify if value exists.
            return !TextUtils.isEmpty(getAnswer().getValue());
        }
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
        // Builds a new answer on each call from the current text, so every caller sees the live
        // value.
        GenericFieldAnswer genericFieldAnswer = new GenericFieldAnswer();
        genericFieldAnswer.setFieldId(field.getId());
        EditText editText = binding.container.findViewById(1);
        genericFieldAnswer.setValue(editText.getText().toString());
        genericFieldAnswer.setAlias(alias);
        return genericFieldAnswer;
    }

    @Override
    public boolean hasValue() {
        return !TextUtils.isEmpty(getAnswer().getValue());
    }

    @Override
    public String getError() {
        return errorText;
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public void setError2(String errorMessage) {
    }

    @Override
    public void reset() {
        // Only the alias changes. The typed text stays, and getFieldId returns a new value after
        // each call.
        alias = UUID.randomUUID().toString();
    }

    @Override
    public void bind(GenericField data) {
        field = data;
        // Must follow the assignment above, since updateRequirement reads field.getConditional().
        updateRequirement();

        EditText editText = binding.container.findViewById(1);
        AppUtils.tintEditTextWithColor(editText, controller.getViewColor());

        String hint = field.getPlaceholder();
        // A non-editable field shows its value but disables input.
        editText.setEnabled(field.isEditable());

        // With no placeholder, the hint depends on min. For example, min 1 gives "(" + MANDATORY
        // text + ")", and min 0 gives the OPTIONAL text.
        if (TextUtils.isEmpty(hint)) {
            if (field.getMin() > 0) {
                hint = "(" + AppSession.getSessionString("MANDATORY") + ")";
            } else {
                hint = "(" + AppSession.getSessionString("OPTIONAL") + ")";
            }
        }

        editText.setHint(hint);

        // Replaces any listener set by an earlier bind.
        binding.icon.setOnClickListener(v -> {
            // just pass the click event to the view controller.
            onFieldClick(v);
        });
    }

    @Override
    public FieldSectionView getSection() {
        return state;
    }

    @Override
    public void clearAnswer() {
        // Leaves the text as it is. It focuses the input and asks the input method to show the
        // soft keyboard.
        EditText text = binding.container.findViewById(1);
        text.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) binding.getRoot().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void clear() {
        // nothing here.
    }

    @Override
    public void setAnswer(GenericFieldAnswer genericFieldAnswer) {
        EditText editText = binding.container.findViewById(1);
        // Only the value is used. The answer's field id and alias are ignored.
        editText.setText(genericFieldAnswer.getValue());
    }

    @Override
    public String getFieldId() {
        // Returns the alias, not field.getId(), so the result is empty until reset() runs.
        return alias;
    }

    @Override
    public void setRequired(boolean isRequired) {
        // true restores the hint to the placeholder, or to the OPTIONAL text when empty, and shows
        // the remove icon. false only hides the icon and leaves the hint as it is.
        if (isRequired) {
            EditText editText = binding.container.findViewById(1);

            if (TextUtils.isEmpty(field.getPlaceholder())) {
                editText.setHint("(" + AppSession.getSessionString("OPTIONAL") + ")");
            } else {
                editText.setHint(field.getPlaceholder());
            }

            binding.icon.setVisibility(View.VISIBLE);
        } else {
            binding.icon.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBadge(GenericFormBadge genericFormBadge) {
        // do nothing.
    }
}
