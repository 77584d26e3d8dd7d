/*
 * Contract for a GenericField handler: createIntent builds an Intent for the field, and
 * processField acts on the field itself.
 */
package app.form.field;

import android.content.Intent;

import com.valtevel.woworker.beans.GenericField;

public interface FieldIntentHandler {
    Intent createIntent(GenericField field);

    void processField(GenericField field);
}
