/*
 * Reuses TextField's layout and behavior, but after binding it switches the text input to a masked
 * web-password input so typed characters are hidden.
 */
package app.form;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.valtevel.woworker.beans.GenericField;

import app.form.field.FieldSectionHost;
import app.form.field.FieldSectionView;

public class PasswordField extends TextField {

    public PasswordField(Context context, FieldSectionHost listener, FieldSectionView callback) {
        super(context, listener, callback);
    }

    @Override
    public void bind(GenericField field) {
        super.bind(field);
        // The EditText is found by the tag TextField gives it. This must run after super.bind and
        // depends on that tag staying the same.
        EditText editText = binding.container.findViewWithTag("tag_text");
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
