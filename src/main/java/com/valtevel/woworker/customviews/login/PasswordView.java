package com.valtevel.woworker.customviews.login;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.valtevel.woworker.customviews.EditTextCF;

/**
 * The secret fields of the login, change-password and security-question forms: a text field whose
 * input is hidden as it is typed, unless the layout gives its own inputType.
 */
public class PasswordView extends EditTextCF {

  public PasswordView(Context context, AttributeSet attribute) {
    super(context, attribute);
    if (attribute == null || attribute.getAttributeValue("http://schemas.android.com/apk/res/android", "inputType") == null) {
      setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
  }
}
