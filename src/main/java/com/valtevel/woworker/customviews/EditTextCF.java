/*
 * Edit text that lets layout XML name session strings: android:text or android:hint values
 * starting with # are replaced at construction by AppSession.getSessionString applied to the rest
 * of the value. The raw values are kept in textAttributes, and fontName is only stored for
 * callers.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.util3.AppSession;

public class EditTextCF extends AppCompatEditText {

  private String fontName;
  private TextAttributes textAttributes;

  public EditTextCF(Context context, AttributeSet attribute) {
    super(context, attribute);
    applyXmlAttributes(attribute);
  }

  /**
   * Assign all the text and hint attributes.
   *
   * @param attrs The <u>AttributesSet</u> to be processed from the xml file.
   */
  private void applyXmlAttributes(AttributeSet attrs) {
    // Skipped when isInEditMode is true, as in the layout preview.
    if (!isInEditMode()) {
      String xmlText =
          attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
      if (xmlText != null) {
        // Only the leading # is stripped, so "#SAVE" looks up the key "SAVE"; values without #
        // stay as the framework already set them.
        if (xmlText.startsWith("#")) {
          setText(AppSession.getSessionString(xmlText.substring(1)));
        }
      }

      String xmlHint =
          attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint");
      if (xmlHint != null) {
        if (xmlHint.startsWith("#")) {
          setHint(AppSession.getSessionString(xmlHint.substring(1)));
        }
      }
      this.textAttributes =
          new TextAttributes (xmlText, xmlHint);
    }
    // Applied in every mode: 5 extra pixels between lines with a multiplier of 1.
    setLineSpacing(5, 1);
  }

  public String getFontName() {
    return fontName;
  }

  public void setFontName(String fontName) {
    this.fontName = fontName;
  }
}
