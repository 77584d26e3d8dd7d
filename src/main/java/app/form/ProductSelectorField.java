/*
 * Lets the user pick several products for one field through the product list screen and keeps the
 * picks as answers. clearAnswer wipes the session store, seeds it with the field, the section's
 * current answers and the host's color, then launches the screen. With the expected result code,
 * the returned answers are handed to the host through four callbacks in a fixed order. Each
 * setAnswer call adds one answer, stamps it with this field's ids and alias, and refreshes the
 * comma-separated name label. isValid checks the entered quantity against each picked product's
 * min and max.
 */
package app.form;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.ui.forms.GenericListProductsActivity;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.form.field.FieldSectionHost;
import app.form.field.FieldSectionView;

import app.util3.AppSession;

import androidx.activity.result.ActivityResult;

import store.SessionStore;

public class ProductSelectorField extends ProductFieldView {
    /**
     * This class keeps its own reference to the field, set in bind after the superclass has bound;
     * clearAnswer, clear and setAnswer read this copy.
     */
    private GenericField field;

    private final FieldSectionHost listener;
    private final FieldSectionView container;
    /**
     * Answers added by setAnswer in arrival order; only clear empties this list.
     */
    private final ArrayList selectedAnswers;

    public ProductSelectorField(Context context, FieldSectionHost parent, FieldSectionView container) {
        super(context, parent, container);

        this.listener = parent;
        this.container = container;
        this.selectedAnswers = new ArrayList();
    }

    /**
     * Products A, B and C give A, B, C: a separator is added only when the builder already holds
     * text, so a product with an empty name adds no separator before the next one.
     */
    private StringBuilder buildNames() {
        StringBuilder builder = new StringBuilder();

        for (GenericFieldAnswer answer : (ArrayList<GenericFieldAnswer>) selectedAnswers) {
            GenericField clazz = answer.getOriginalField();
            if (!TextUtils.isEmpty(builder)) {
                builder.append(", ");
            }
            builder.append(clazz.getName());
        }

        return builder;
    }

    /**
     * Other result codes and empty selections are ignored and leave the current answers unchanged;
     * on success the host receives, in order, a message, the loaded answers, the changed files and
     * the selected field.
     */
    private void onProductsResult(ActivityResult result) {
        // result code sent back by the product list screen
        if (result.getResultCode() == 151) {
            ArrayList answers = (ArrayList<GenericFieldAnswer>) SessionStore.get("selected_products");
            if (answers != null && answers.size() > 0) {
                listener.showMessage(getField().getId());
                listener.onFieldsLoaded(answers, this);
                listener.onFilesChanged(getField(), answers);
                listener.onFieldSelected(getField());
            }
        }

    }

    @Override
    public ArrayList getAnswers() {
        return selectedAnswers;
    }

    @Override
    public boolean isValid() {
        // With no picks the field is invalid, whatever quantity was entered.
        if (selectedAnswers.isEmpty()) {
            return false;
        }

        // every answer is checked, so the error ends up describing the last failing one
        boolean valid = true;
        for (GenericFieldAnswer answer : (ArrayList<GenericFieldAnswer>) selectedAnswers) {
            GenericField clazz = answer.getOriginalField();
            if (hasQuantityRange(clazz)) {
                // The quantity always comes from the one EditText with id 2, so every product that
                // has a range is checked against the same entered number.
                EditText editText = binding.container.findViewById(2);

                // An empty entry sets the error without a toast, while a number below min or above
                // max also shows a toast; with min 2 and max 10, an entry of 12 gives the
                // request-more message naming 10.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    error = AppSession.getSessionString("CANNOT_REQUEST_LESS") + " " + clazz.getMin() + " " + clazz.getName();
                    valid = false;
                } else if (Integer.parseInt(editText.getText().toString()) < clazz.getMin()) {
                    error = AppSession.getSessionString("CANNOT_REQUEST_LESS") + " " + clazz.getMin() + " " + clazz.getName();
                    Toast.makeText(this.binding.getRoot().getContext(), error, Toast.LENGTH_SHORT).show();
                    valid = false;
                } else if (Integer.parseInt(editText.getText().toString()) > clazz.getMax()) {
                    error = AppSession.getSessionString("CANNOT_REQUEST_MORE") + " " + clazz.getMax() + " " + clazz.getName();
                    Toast.makeText(this.binding.getRoot().getContext(), error, Toast.LENGTH_SHORT).show();
                    valid = false;
                }
            }
        }

        return valid;
    }

    @Override
    public boolean hasValue() {
        return !selectedAnswers.isEmpty();
    }

    @Override
    public void bind(GenericField field) {
        // The superclass binds first, then this class's own copy of the field is set.
        super.bind(field);

        this.field = field;
    }

    @Override
    public void clearAnswer() {
        Intent intent = new Intent(binding.getRoot().getContext(), GenericListProductsActivity.class);
        SessionStore.clear();

        SessionStore.put("type_field", this.field);

        // The section's current answers go in under the same key the screen uses to return its
        // picks.
        SessionStore.put("selected_products", container.getFieldAnswersInSection());

        SessionStore.put("color", this.listener.getViewColor());

        ((BaseActivity) this.binding.getRoot().getContext()).launchIntent(intent, result -> onProductsResult(result));
    }

    @Override
    public void clear() {
        super.clear();
        // Empties the answers and marks every option of the bound field as not selected.
        selectedAnswers.clear();

        // The options come from the bound field; the loop variable with the same name applies only
        // inside the loop body.
        for (GenericField field : field.getOptions()) {
            field.setSelected(false);
        }
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // Answers that have no original field are ignored completely.
        GenericField clazz = answer.getOriginalField();
        if (clazz != null) {
            selectedAnswers.add(answer);
            TextView textView = this.binding.container.findViewById(1);
            textView.setText(buildNames());
            // The label is restyled on each call: left-aligned, one line, and cut off with an
            // ellipsis at the end when the joined names are too long.
            textView.setTextColor(this.binding.getRoot().getResources().getColor(2131100556));
            textView.setGravity(Gravity.START);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // The answer object itself is changed and stored, so the caller's instance now carries
            // this field's id, the option id and the current alias.
            answer.setFieldId(this.field.getId());
            answer.setOptionId(clazz.getId());
            answer.setOriginalField(clazz);
            answer.setAlias(alias);
            // The host is notified after every accepted answer.
            this.listener.onFieldsChanged();
        }
    }
}
