/*
 * A button that can take its layout text and hint from session strings when the XML value starts
 * with "#", and that adds fixed extra line spacing.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.util3.AppSession;

public class ButtonViewCF extends AppCompatButton {

	private String fontName;
	/**
	 * Raw attribute values as written in the layout, including any leading "#".
	 */
	private TextAttributes textAndHint;

	public ButtonViewCF(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs);
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	private void applyAttributes(AttributeSet attrs) {

		// Session lookups are skipped in the layout editor preview, so the literal attribute text
		// is shown there.
		if (!isInEditMode()) {

			// Values starting with "#" are keys resolved to session strings
			String text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");

			if (text != null && text.startsWith("#")) {
				// substring(1) drops the marker, so "#save" is looked up as key "save".
				setText(AppSession.getSessionString(text.substring(1)));
			}

			String hint = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint");

			if (hint != null && hint.startsWith("#")) {
				setHint(AppSession.getSessionString(hint.substring(1)));
			}

			this.textAndHint = new TextAttributes(text, hint);

		}

		// Runs in edit mode too: 5 extra pixels per line with a multiplier of 1.
		setLineSpacing(5f, 1f);
	}
}
