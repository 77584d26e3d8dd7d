package app.form;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;

import com.valtevel.woworker.beans.GenericField;

import app.form.field.FieldSectionHost;
import app.form.field.FieldSectionView;

/**
 * Multi-line variant of the text field (field type 1): the TextField layout, with an EditText that
 * takes several lines of text.
 */
public class TextAreaField extends TextField {

    public TextAreaField(Context context, FieldSectionHost listener, FieldSectionView callback) {
        super(context, listener, callback);
    }

    @Override
    public void bind(GenericField field) {
        super.bind(field);
        EditText editText = binding.container.findViewWithTag("tag_text");
        editText.setSingleLine(false);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        editText.setMinLines(3);
        editText.setGravity(Gravity.TOP | Gravity.START);
    }
}
