/*
 * Builds form field views by numeric type code for one section. The constructor creates one view
 * of every registered type, all with the same context, host and section. createFieldView returns
 * the instance for a field's type after resetting and binding it. Repeated calls for the same type
 * on one factory therefore return the same object, and FieldSectionView creates a new factory for
 * each view it adds.
 */
package app.form.field;

import android.content.Context;

import com.valtevel.woworker.beans.GenericField;

import java.util.HashMap;

import app.form.DateTimeField;
import app.form.DatePickerField;
import app.form.DocumentField;
import app.form.DynamicParamsField;
import app.form.HtmlTextField;
import app.form.ImagesField;
import app.form.NumericFieldView;
import app.form.PasswordField;
import app.form.ProductField;
import app.form.ProductFieldView;
import app.form.ProductSelectorField;
import app.form.RadioField;
import app.form.RadioFieldView;
import app.form.SignatureField;
import app.form.TextAreaField;
import app.form.TextField;
import app.form.TimeField;
import app.form.VideoField;
import app.genericfield.ComputedFieldView;
import app.subform.SubformFieldView;

public class FieldViewFactory {

    private Context context;

    /**
     * Raw map from a type code to its single FieldView instance; values are cast back when looked
     * up.
     */
    private HashMap handlers;

    public FieldViewFactory(Context context, FieldSectionHost formActivity, FieldSectionView fieldSectionView) {
        this.context = context;
        registerHandlers(formActivity, fieldSectionView);
    }

    /**
     * All twenty view types are constructed on every call, whether or not they are requested.
     */
    private void registerHandlers(FieldSectionHost formActivity, FieldSectionView fieldSectionWrapper) {

        // field type -> field view
        handlers = new HashMap();

        handlers.put(0, new TextField(context, formActivity, fieldSectionWrapper));
        handlers.put(1, new TextAreaField(context, formActivity, fieldSectionWrapper));
        handlers.put(2, new ImagesField(context, formActivity, fieldSectionWrapper));
        handlers.put(3, new VideoField(context, formActivity, fieldSectionWrapper));
        handlers.put(4, new DocumentField(context, formActivity, fieldSectionWrapper));
        handlers.put(5, new ProductFieldView(context, formActivity, fieldSectionWrapper));
        handlers.put(6, new DateTimeField(context, formActivity, fieldSectionWrapper));
        handlers.put(7, new DatePickerField(context, formActivity, fieldSectionWrapper));
        handlers.put(8, new PasswordField(context, formActivity, fieldSectionWrapper));
        handlers.put(9, new RadioFieldView(context, formActivity, fieldSectionWrapper));
        handlers.put(10, new NumericFieldView(context, formActivity, fieldSectionWrapper));
        handlers.put(11, new ProductSelectorField(context, formActivity, fieldSectionWrapper));
        handlers.put(12, new ComputedFieldView(context, formActivity, fieldSectionWrapper));
        handlers.put(13, new SignatureField(context, formActivity, fieldSectionWrapper));
        handlers.put(14, new TimeField(context, formActivity, fieldSectionWrapper));
        handlers.put(15, new DynamicParamsField(context, formActivity, fieldSectionWrapper));
        handlers.put(998, new RadioField(context, formActivity, fieldSectionWrapper));
        handlers.put(999, new HtmlTextField(context, formActivity, fieldSectionWrapper));
        handlers.put(997, new SubformFieldView(context, formActivity, fieldSectionWrapper));
        handlers.put(996, new ProductField(context, formActivity, fieldSectionWrapper));
    }

    public FieldView createFieldView(GenericField field) {
        // A code with no handler gives null, which callers treat as no view.
        FieldView fieldView = (FieldView) handlers.get(field.getType());
        if (fieldView != null) {
            // Reset runs before bind so the shared instance does not keep state from an earlier
            // field.
            fieldView.reset();
            fieldView.bind(field);
        }
        return fieldView;
    }

}
