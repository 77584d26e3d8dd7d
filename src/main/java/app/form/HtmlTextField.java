/*
 * Shows a read-only block of formatted text in a form section, taking the content from the field's
 * placeholder and parsing it as HTML. It follows the FieldView contract but never holds a value:
 * getAnswers returns an empty list, getAnswer returns null, hasValue is false and isValid is true.
 * bind stores the field, applies the host's conditional visibility rule, and then fills or hides
 * the text view. The alias set by reset serves only getFieldId.
 */
package app.form;

import app.binding.SingleTextBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.UUID;

import app.form.field.FieldSectionHost;
import app.form.field.FieldSectionView;
import app.form.field.FieldView;

public class HtmlTextField implements FieldView {
    private GenericField field;

    private final FieldSectionView container;
    private String alias = "";
    private final FieldSectionHost listener;
    private final SingleTextBinding binding;


    public HtmlTextField(Context context, FieldSectionHost parent, FieldSectionView container) {

        this.listener = parent;
        this.container = container;


        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.binding = SingleTextBinding.inflate(layoutInflater, null, false);


        // The tag lets code that holds only the root view reach this field wrapper.
        this.binding.getRoot().setTag(this);

    }

    /**
     * A conditional value of 0 always shows the section; any other value defers to the host.
     */
    private void applyConditional() {
        if (field.getConditional() == 0) {
            container.setSectionShown(true);
        } else {
            boolean params = listener.canAddField(field);
            container.setSectionShown(params);
        }
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public ArrayList getAnswers() {
        // A fresh empty list, so callers looping over answers get nothing from this field.
        return new ArrayList();
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        return null;
    }

    @Override
    public boolean hasValue() {
        return false;
    }

    @Override
    public void setError2(String error) {

    }

    @Override
    public String getError() {
        // Returns an empty string rather than null when there is no error.
        return "";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public void reset() {
        alias = UUID.randomUUID().toString();
    }

    @Override
    public void bind(GenericField field) {
        this.field = field;

        applyConditional();

        String text = field.getPlaceholder();

        // An empty or null placeholder hides the whole view instead of showing an empty box.
        if (TextUtils.isEmpty(text)) {
            binding.getRoot().setVisibility(View.GONE);
        } else {
            binding.getRoot().setVisibility(View.VISIBLE);
            binding.textView.setText(Html.fromHtml(text));

            // Colors are changed only when both the text color and the background color are
            // nonzero; if only one is set, nothing is recolored.
            if (field.getColor() != 0 && field.getColorBackground() != 0) {
                binding.textView.setTextColor(field.getColor());
                // The tint is applied as a color filter on the root's existing background
                // drawable, so the inflated root must have a background.
                binding.getRoot().getBackground().setColorFilter(field.getColorBackground(), PorterDuff.Mode.SRC_ATOP);
            }


        }
    }

    @Override
    public FieldSectionView getSection() {
        return container;
    }

    @Override
    public String getFieldId() {
        return alias;
    }

    @Override
    public void clearAnswer() {

    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {

    }

    @Override
    public void clear() {

    }

    @Override
    public void setRequired(boolean required) {

    }

    @Override
    public void onAttached() {

    }

    @Override
    public void showBadge(GenericFormBadge formBadge) {

    }
}
