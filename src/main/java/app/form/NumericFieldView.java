/*
 * Renders one numeric form field: a digits-and-separator EditText inside the binding's container,
 * plus a BadgeView below it that shows validation errors. bind attaches the field definition and
 * wires the focus, touch and icon listeners. Every later call looks the input up again by its
 * fixed id 1, so bind must run before getAnswer, isValid or setRequired read the field. Losing
 * focus triggers validation and notifies the host. getAnswer builds a fresh answer from the
 * current text on each call, with dots turned into commas.
 */
package app.form;

import app.binding.FieldBinding;

import app.form.field.FieldSectionHost;
import app.form.field.FieldSectionView;
import app.form.field.FieldView;

import app.util3.AppSession;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Pattern;

public class NumericFieldView implements FieldView {
   private final FieldSectionHost host;
   private final FieldSectionView controller;
   private final FieldBinding binding;
   private GenericField field;
   private final CharSequence decimalSeparators;
   private final String allowedChars;
   private String error = "";
   private int viewId;
   /**
    * Random id assigned by reset and returned by getFieldId and in every answer; it stays empty
    * until reset is first called.
    */
   private String alias;

   public NumericFieldView(Context context, FieldSectionHost host, FieldSectionView controller) {
      this.decimalSeparators = ".,";
      this.allowedChars = "0123456789" + this.decimalSeparators;
      this.alias = "";
      this.host = host;
      this.controller = controller;
      this.binding = FieldBinding.inflate(
         (LayoutInflater)context.getSystemService("layout_inflater"), null, false
      );
      this.binding.getRoot().setTag(this);
      this.initEditText();
   }

   // Re-enables touch focus so the input can be edited again after losing focus
   private static boolean onEditTextTouched(EditText editText, View view, MotionEvent event) {
      editText.setFocusableInTouchMode(true);
      // Returning false leaves the touch unconsumed, so the EditText still handles it and can take
      // focus.
      return false;
   }

   private void addInnerView() {
      View subView = new BadgeView(this.binding.getRoot().getContext());
      this.viewId = subView.getId();
      this.binding.getRoot().addView(subView);
      ConstraintSet set = new ConstraintSet();
      set.clone(this.binding.getRoot());
      // The three constraints tie the badge to the container and to two sides of the root; clone
      // first copies the root's existing constraints so that applyTo keeps them.
      set.connect(subView.getId(), 3, this.binding.container.getId(), 4);
      set.connect(subView.getId(), 6, this.binding.getRoot().getId(), 6);
      set.connect(subView.getId(), 7, this.binding.getRoot().getId(), 7);
      set.applyTo(this.binding.getRoot());
   }

   private void initEditText() {
      EditText et = new EditText(this.binding.getRoot().getContext());
      // Id 1 is the key every other method uses to find this input in the container.
      et.setId(1);
      et.setInputType(8194);
      // Only digits, '.' and ',' can be typed, so a decimal can be entered with either separator.
      et.setKeyListener(DigitsKeyListener.getInstance(this.allowedChars));
      et.setImeOptions(6);
      et.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
      this.addInnerView();
      this.binding.container.addView(et);
      this.binding.container.setGravity(17);
   }

   private void updateVisibility() {
      // Conditional 0 means the section is always shown; any other value lets the host decide from
      // this field.
      if (this.field.getConditional() == 0) {
         this.controller.setSectionShown(true);
      } else {
         this.controller.setSectionShown(this.host.canAddField(this.field));
      }
   }

   private String getDisplayName() {
      String name = this.field.getName();
      return TextUtils.isEmpty(name) ? AppSession.getSessionString("FORM_FIELD_NAME_PLACEHOLDER") : name;
   }

   public void addTextWatcher(TextWatcher watcher) {
      ((EditText)this.binding.container.findViewById(1)).addTextChangedListener(watcher);
   }

   private void onFieldClicked(View view) {
      this.host.onFieldRemoved(this.controller, this);
   }

   private void onFocusChanged(EditText editText, View view, boolean hasFocus) {
      if (!hasFocus) {
         this.host.dismissKeyboard();
         // The result is ignored here; the call is made for its effect on the badge and the error
         // text.
         this.isValid();
         this.host.onFieldsChanged();
         this.host.onFieldSelected(this.getField());
         // Dropping focusability stops the input from taking focus again until onEditTextTouched
         // restores it on the next touch.
         editText.setFocusable(false);
      }
   }

   @Override
   public GenericField getField() {
      return this.field;
   }

   @Override
   public void bind(GenericField field) {
      this.field = field;
      this.updateVisibility();
      EditText input = (EditText)this.binding.container.findViewById(1);
      AppUtils.tintEditTextWithColor(input, this.host.getViewColor());
      String hint = field.getPlaceholder();
      if (TextUtils.isEmpty(hint)) {
         // With no placeholder, the hint reflects the minimum: min 1 gives the MANDATORY text in
         // parentheses, and min 0 gives the OPTIONAL text.
         hint = field.getMin() > 0 ? "(" + AppSession.getSessionString("MANDATORY") + ")" : "(" + AppSession.getSessionString("OPTIONAL") + ")";
      }

      input.setEnabled(field.isEditable());
      input.setHint(hint);
      // The icon removes this field from its section through the host.
      this.binding.icon.setOnClickListener(view -> this.onFieldClicked(view));
      input.setOnFocusChangeListener((view, hasFocus) -> this.onFocusChanged(input, view, hasFocus));
      input.setOnTouchListener((view, event) -> onEditTextTouched(input, view, event));
   }

   @Override
   public void clear() {
   }

   @Override
   public void onAttached() {
   }

   @Override
   public void reset() {
      // Every reset gives the field a new random alias, so answers gathered before and after a
      // reset carry different aliases.
      this.alias = UUID.randomUUID().toString();
   }

   @Override
   public boolean isValid() {
      if (!TextUtils.isEmpty(this.field.getValidation())) {
         BadgeView badgeView = (BadgeView)this.binding.getRoot().findViewById(this.viewId);
         // The pattern is applied to the comma-converted answer text, so input 3.5 is tested as
         // 3,5; empty text fails even if the pattern would accept it.
         if (!TextUtils.isEmpty(this.getAnswer().getValue())
            && Pattern.matches(this.field.getValidation(), this.getAnswer().getValue())) {
            badgeView.setError("");
            return true;
         }

         badgeView.setError(this.field.getValidationMsg());
         // Builds a bullet line from the display name and the message; for example, a field named
         // Weight with the message Too large gives '• Weight: Too large'.
         this.error = "\u2022 " + this.getDisplayName() + ": " + this.field.getValidationMsg();
         return false;
      }

      return !TextUtils.isEmpty(this.getAnswer().getValue());
   }

   @Override
   public boolean hasValue() {
      return !TextUtils.isEmpty(this.getAnswer().getValue());
   }

   @Override
   public String getError() {
      return this.error;
   }

   @Override
   public View getView() {
      return this.binding.getRoot();
   }

   @Override
   public void setError2(String msg) {
   }

   @Override
   public void setRequired(boolean required) {
      // With required true, the hint shows the placeholder or, lacking one, the OPTIONAL text; the
      // icon's visibility follows the flag either way.
      if (required) {
         TextView input = (EditText)this.binding.container.findViewById(1);
         if (TextUtils.isEmpty(this.field.getPlaceholder())) {
            input.setHint("(" + AppSession.getSessionString("OPTIONAL") + ")");
         } else {
            input.setHint(this.field.getPlaceholder());
         }
         this.binding.icon.setVisibility(0);
      } else {
         this.binding.icon.setVisibility(8);
      }
   }

   @Override
   public void clearAnswer() {
      // Leaves the text untouched; it focuses the input and asks the input method to show the soft
      // keyboard for it.
      View input = (EditText)this.binding.container.findViewById(1);
      input.requestFocus();
      ((InputMethodManager)this.binding.getRoot().getContext().getSystemService("input_method")).showSoftInput(input, 1);
   }

   @Override
   public ArrayList<GenericFieldAnswer> getAnswers() {
      return null;
   }

   @Override
   public GenericFieldAnswer getAnswer() {
      GenericFieldAnswer answer = new GenericFieldAnswer();
      answer.setFieldId(this.field.getId());
      EditText input = (EditText)this.binding.container.findViewById(1);
      // Dots become commas, so typed 12.5 is stored as 12,5 whichever separator was used.
      answer.setValue(input.getText().toString().replace(".", ","));
      answer.setAlias(this.alias);
      return answer;
   }

   @Override
   public FieldSectionView getSection() {
      return this.controller;
   }

   /**
    * Sets the raw answer value as the input text without converting commas back to dots.
    */
   @Override
   public void setAnswer(GenericFieldAnswer answer) {
      ((EditText)this.binding.container.findViewById(1)).setText(answer.getValue());
   }

   @Override
   public String getFieldId() {
      return this.alias;
   }

   @Override
   public void showBadge(GenericFormBadge badge) {
   }
}
