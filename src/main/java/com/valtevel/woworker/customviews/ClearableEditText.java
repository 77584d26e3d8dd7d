/*
 * A text watcher checks the field on every change and shows or hides the end compound drawable,
 * while onTouchEvent tests a finger lift against that drawable's area. Clearing goes through
 * setText, so the watcher hides the icon again before the listener hears of it.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.valtevel.woworker.R;

/**
 * Search field with a clear icon at its end, shown while it holds text; a tap on the icon empties
 * the field and tells the listener.
 */
public class ClearableEditText extends EditTextCF {

    public interface ClearListener {
        void didClearText();
    }

    private ClearListener listener;
    private final Drawable clearIcon;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Bounds are set here because setCompoundDrawablesRelative draws a drawable at its own
        // bounds, which would otherwise be empty.
        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_close_grey);
        if (clearIcon != null) {
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs once at construction, so the icon starts hidden when the field is empty.
        updateClearIcon();
    }

    public void setListener(ClearListener listener) {
        this.listener = listener;
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable end = getText() != null && getText().length() > 0 ? clearIcon : null;
        // Slot 2 is the end drawable; the start, top and bottom ones are passed back unchanged.
        setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            // Left to right, the icon sits at the right edge: with width 300, end padding 16 and a
            // 24-pixel icon, a lift at x 260 or more clears the field. Right to left, the end is
            // on the left, so x must be within start padding plus icon width.
            boolean onIcon = rtl
                    ? x <= getPaddingStart() + end.getBounds().width()
                    : x >= getWidth() - getPaddingEnd() - end.getBounds().width();
            if (onIcon) {
                setText("");
                if (listener != null) {
                    listener.didClearText();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
