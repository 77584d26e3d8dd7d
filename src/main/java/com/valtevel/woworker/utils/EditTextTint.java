/*
 * Recolours an EditText's middle, left and right text selection handles with one colour on Android
 * 10 (API 29) and later, where these handle methods exist. applyColor reads each handle, passes it
 * through tinted and sets it back. Any runtime failure is rethrown as EditTextTintError, with the
 * original failure kept as its cause.
 */
package com.valtevel.woworker.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.EditText;

/**
 * Tints the text selection handles of an EditText with one colour.
 */
public final class EditTextTint {

    private EditTextTint() {
    }

    public static void applyColor(EditText editText, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        try {
            editText.setTextSelectHandle(tinted(editText.getTextSelectHandle(), color));
            editText.setTextSelectHandleLeft(tinted(editText.getTextSelectHandleLeft(), color));
            editText.setTextSelectHandleRight(tinted(editText.getTextSelectHandleRight(), color));
        } catch (RuntimeException e) {
            throw new EditTextTintError("Unable to tint the selection handles", e);
        }
    }

    private static Drawable tinted(Drawable drawable, int color) {
        // mutate() gives this drawable its own state, so the filter does not recolour other views
        // that share the resource. SRC_IN keeps the handle's shape and fills it with the colour.
        Drawable result = drawable.mutate();
        result.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return result;
    }

    public static class EditTextTintError extends RuntimeException {
        public EditTextTintError(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
