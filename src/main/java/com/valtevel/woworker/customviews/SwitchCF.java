/*
 * A Switch that resolves text and hint values beginning with "#" through AppSession, using the
 * rest of the value as the key. It keeps the raw values so applyTextAndHint can resolve them again
 * later. It also remembers its checked-change listener, so setCheckedInternal can change the state
 * without firing that listener.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

import app.util3.AppSession;

public class SwitchCF extends Switch {
    private String fontName;
    private TextAttributes textAttributes;
    private CompoundButton.OnCheckedChangeListener checkedListener;

    public SwitchCF(Context context, AttributeSet attrs) {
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

            // The raw attribute values, not the resolved strings, are kept, so a later
            // applyTextAndHint looks the keys up again.
            textAttributes = new TextAttributes(text, hint);
        }

        // Adds 5 pixels of extra line spacing with a multiplier of 1, both in edit mode and at
        // runtime.
        setLineSpacing(5, 1);
    }

    public void applyTextAndHint() {
        TextAttributes attributes = textAttributes;

        // A value is resolved only when it starts with "#", so literal text set in the layout is
        // left as it is.
        if (attributes.getFirst() != null && attributes.getFirst() != null && attributes.getFirst().startsWith("#")) {
            setText(AppSession.getSessionString(attributes.getFirst().substring(1)));
        }

        if (attributes.getSecond() != null && attributes.getSecond() != null && attributes.getSecond().startsWith("#")) {
            setHint(AppSession.getSessionString(attributes.getSecond().substring(1)));
        }
    }

    /**
     * @param notifyListener If false, the registered CheckedChangeListener won't be executed.
     */
    public void setCheckedInternal(boolean checked, boolean notifyListener) {
        if (notifyListener) {
            super.setChecked(checked);
        } else {
            // The listener is detached around the state change and then restored from
            // checkedListener, which holds only listeners set through the override below.
            super.setOnCheckedChangeListener(null);
            super.setChecked(checked);
            super.setOnCheckedChangeListener(checkedListener);
        }
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    @Override
    public void setOnCheckedChangeListener(final CompoundButton.OnCheckedChangeListener listener) {
        // Recording the listener here is what lets setCheckedInternal reattach it after a silent
        // change.
        checkedListener = listener;
        super.setOnCheckedChangeListener(checkedListener);
    }
}
