/*
 * A read-only form field that shows a number computed from other fields instead of taking input.
 * It inflates a FieldBinding and puts a single-line TextView with id 1 into its container. Each
 * clearAnswer, which also runs on onAttached, folds the bound field's operations over a running
 * float that starts at 0 and writes the result with two decimals. Each operation gathers option
 * views of the fields it references from the FieldSectionHost and passes them to
 * OperationRegistry. bind must come first, because visibility, answers and recomputation all read
 * the bound GenericField.
 */
package app.genericfield;

import app.binding.FieldBinding;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.form.field.FieldSectionHost;
import app.form.field.FieldSectionView;
import app.form.field.FieldView;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFieldOperation;
import com.valtevel.woworker.beans.GenericFormBadge;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import calc.operation.OperationRegistry;

import app.util3.ContextUtils;

public class ComputedFieldView implements FieldView {

	private final FieldSectionHost fieldProvider;
	private final FieldBinding binding;
	private final FieldSectionView listener;
	private GenericField field;
	private final OperationRegistry calculator = new OperationRegistry();
	/**
	 * Starts empty and becomes a fresh random UUID on each reset. It is both the answer's alias
	 * and the value getFieldId returns.
	 */
	private String alias = "";

	public ComputedFieldView(Context context, FieldSectionHost fieldProvider, FieldSectionView listener) {
		this.fieldProvider = fieldProvider;
		this.listener = listener;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.binding = FieldBinding.inflate(inflater, null, false);
		this.binding.getRoot().setTag(this);

		this.buildView();
	}

	private void updateVisibility(){

		// A conditional value of 0 means the section is always shown. Any other value hands the
		// decision to the host's canAddField for the bound field.
		if(this.field.getConditional() == 0){
			this.listener.setSectionShown(true);
		}
		else{
			boolean visible = this.fieldProvider.canAddField(this.field);
			this.listener.setSectionShown(visible);
		}

	}

	private float applyOperation(GenericFieldOperation op, float x){
		ArrayList<FieldView> options = new ArrayList<>();
		// Collects the option views of every listed field id, in list order, into one list; an
		// empty id list gives an empty list. That list, the operator, the possibly null boxed
		// constant and the running value x go to the calculator, whose result is returned.
		ArrayList<String> fieldIds = op.getFields();
		Float constant = op.getConstant();
		if(fieldIds.size() > 0){
			for (String id : fieldIds) {
				options.addAll(this.fieldProvider.getOptions(id));
			}
		}

		return this.calculator.calculate(op.getOperator(), options, constant, x);
	}

	private void buildView(){

		TextView valueView = new TextView(this.binding.getRoot().getContext());
        // Id 1 is how getAnswer, setAnswer and clearAnswer find this TextView again inside the
        // container, so all three lookups depend on it.
        valueView.setId(1);
        valueView.setSingleLine(true);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Horizontal margins of 8dp each side, converted to pixels.
		params.setMargins(ContextUtils.dpToPx(8), 0, ContextUtils.dpToPx(8), 0);
		valueView.setLayoutParams(params);


		this.binding.container.addView(valueView);
		// drawable resource id of the field background
		this.binding.getRoot().setBackground(ResourcesCompat.getDrawable(this.binding.getRoot().getResources(), 2131231814, null));
		this.binding.container.setMinimumHeight(ContextUtils.dpToPx(44));
		this.binding.getRoot().setTag(this);
	}

	@Override
	public GenericField getField() {
		return this.field;
	}

    @Override
    public boolean isValid() {
        // Valid when the displayed text is non-empty. After any clearAnswer the text is a
        // formatted number, so this fails only before the first computation or after setAnswer
        // with an empty value.
        return !TextUtils.isEmpty(this.getAnswer().getValue());
    }

    @Override
    public void onAttached() {
		// Recomputes the value on attach. This needs bind to have run, since clearAnswer reads
		// field.
		clearAnswer();
    }

    @Override
	public ArrayList getAnswers() {
		// Returns null, not an empty list; this field answers only through getAnswer.
		return null;
	}

    @Override
	public GenericFieldAnswer getAnswer() {
        TextView valueView = this.binding.container.findViewById(1);

		// Builds a new answer on each call from the displayed text, the bound field's id and the
		// current alias; nothing is cached.
		GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(this.field.getId());
        answer.setValue(valueView.getText().toString());
        answer.setAlias(this.alias);

        return answer;
	}

	@Override
	public boolean hasValue() {
		return !TextUtils.isEmpty(this.getAnswer().getValue());
	}

	@Override
	public String getError() {
		return null;
	}

	@Override
	public void setError2(String error) {
	}

	@Override
	public View getView() {
		return this.binding.getRoot();
	}

	@Override
	public void clear() {
//		not implemented
	}

	@Override
	public void setRequired(boolean required) {
//		not implemented
	}

	@Override
	public void setAnswer(GenericFieldAnswer answer) {
        TextView valueView = this.binding.container.findViewById(1);
        // Overwrites the shown value directly, and the next clearAnswer replaces it with a
        // recomputed one.
        valueView.setText(answer.getValue());
	}

	@Override
	public void showBadge(GenericFormBadge badge) {

	}

	@Override
	public void reset() {
		// Each reset gives the field a new identity for getFieldId and later answers.
		this.alias = UUID.randomUUID().toString();
	}

    @Override
    public void bind(GenericField field) {
        this.field = field;
        // Storing the field before updateVisibility matters, because updateVisibility reads it.
        this.updateVisibility();

    }

    @Override
    public FieldSectionView getSection() {
        return this.listener;
    }

	@Override
	public void clearAnswer() {
        // Recomputes rather than clears. The result starts at 0, and each operation receives the
        // previous result as x, so with operations A then B, B works on A's output. The visibility
        // check runs per operation and skips it when it fails, so if it fails throughout, 0.00 is
        // shown.
        float result = 0;

        for (GenericFieldOperation operation : this.field.getOperations()) {
            if(this.field.getConditional() == 0 || this.fieldProvider.canAddField(field)){
                result = applyOperation(operation, result);
            }
        }

        TextView valueView = this.binding.container.findViewById(1);
        // Formats with the default locale, so the decimal separator can be a comma, for example
        // 3,50 instead of 3.50.
        valueView.setText(String.format(Locale.getDefault(), "%.2f",result));

        // Runs after the new value is displayed, so the section's add button is refreshed against
        // it.
        listener.updateAddButton();
	}

	@Override
	public String getFieldId() {
		// Returns the alias, not the bound field's id, so it is an empty string until reset is
		// first called.
		return this.alias;
	}
}
