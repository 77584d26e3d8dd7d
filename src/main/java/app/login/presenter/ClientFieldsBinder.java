/*
 * Lets a login screen attach its user and password fields and configure the exit-client text
 * control.
 */
package app.login.presenter;

import android.widget.EditText;
import android.widget.TextView;

public interface ClientFieldsBinder {
    void bindFields(EditText userText, EditText passwordEditText);

    void setupClientCodeButton(boolean show, TextView exitClientText);
}
