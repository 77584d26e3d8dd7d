package com.valtevel.woworker.customviews;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Forwards each text change, with the full new value, to a listener together with its EditText.
 */
public class TextChangeWatcher implements TextWatcher {

    private final EditText editText;
    private final TextChangeListener listener;

    public TextChangeWatcher(EditText editText, TextChangeListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.listener.onTextValueChanged(editText, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface TextChangeListener {
        public void onTextValueChanged(EditText view, String value);
    }
}
