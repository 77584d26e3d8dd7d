/*
 * Default base for field handlers: createIntent yields null, and subclasses still have to
 * implement processField.
 */
package app.form.field;

import android.content.Intent;

import com.valtevel.woworker.beans.GenericField;

public abstract class FieldIntentBase implements FieldIntentHandler{
    @Override
    public Intent createIntent(GenericField field) {
        return null;
    }
}
