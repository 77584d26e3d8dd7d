/*
 * A text view that resolves "#"-prefixed text and hint attributes through AppSession and can
 * repeat that lookup later via applyTextAndHint. It records each TextWatcher it is given, so
 * clearTextWatchers can detach all of them at once. It also replaces an invalid selection with a
 * caret at the start of the text.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

import app.util3.AppSession;

public class TextViewCF extends AppCompatTextView {
    private String fontName;
    private TextAttributes textAttributes;
    /**
     * Created on the first added watcher and set back to null once the watchers are cleared.
     */
    private ArrayList<TextWatcher> textWatchers;

    public TextViewCF(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        // In edit mode no session lookups are made and textAttributes is not set.
        if (!isInEditMode()) {
            String text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");

            if (text != null && text.startsWith("#")) {
                setText(AppSession.getSessionString(text.substring(1)));
            }

            String hint = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint");

            if (hint != null && hint.startsWith("#")) {
                setHint(AppSession.getSessionString(hint.substring(1)));
            }

            // The raw attribute values are stored so applyTextAndHint can look up the keys again
            // later.
            textAttributes = new TextAttributes(text, hint);
        }
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (textWatchers == null) {
            textWatchers = new ArrayList<>();
        }

        // Each watcher is recorded before it is registered, so clearTextWatchers can later remove
        // every watcher added through this method.
        textWatchers.add(watcher);
        super.addTextChangedListener(watcher);
    }

    public String getFontName() {
        return fontName;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // A value of -1 on either end marks the absence of a selection.
        if (selStart == -1 || selEnd == -1) {
            // An invalid selection is reset to the start of the text
            CharSequence text = getText();

            if (text instanceof Spannable) {
                // Only Spannable text can carry a selection; for other text the call ends here and
                // super is not notified.
                Selection.setSelection((Spannable) text, 0, 0);
            }
        } else {
            super.onSelectionChanged(selStart, selEnd);
        }
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void clearTextWatchers() {
        if (textWatchers != null) {
            for (TextWatcher watcher : textWatchers) {
                super.removeTextChangedListener(watcher);
            }

            // Clearing and nulling the list lets the next addTextChangedListener start a fresh
            // one.
            textWatchers.clear();
            textWatchers = null;
        }
    }

    public void applyTextAndHint() {
        TextAttributes attributes = textAttributes;

        // A value is resolved again only when it still starts with "#", so literal layout text
        // stays untouched.
        if (attributes.getFirst() != null && attributes.getFirst() != null && attributes.getFirst().startsWith("#")) {
            setText(AppSession.getSessionString(attributes.getFirst().substring(1)));
        }

        if (attributes.getSecond() != null && attributes.getSecond() != null && attributes.getSecond().startsWith("#")) {
            setHint(AppSession.getSessionString(attributes.getSecond().substring(1)));
        }
    }
}
