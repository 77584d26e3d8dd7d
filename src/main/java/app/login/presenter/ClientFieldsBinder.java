package app.login.presenter;

import android.widget.EditText;
import android.widget.TextView;

/**
 * Lets a presenter set up the login inputs and the exit-client control.
 */
public interface ClientFieldsBinder {
    void bindInputFields(EditText userText, EditText passwordEditText);

    void setupExitView(boolean show, TextView exitClientText);
}
