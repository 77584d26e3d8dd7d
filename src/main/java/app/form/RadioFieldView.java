/*
 * Renders a single-choice form field as a radio group with one button per option of the bound
 * field. bind builds or reuses the buttons, tags each with its option id, and installs a listener
 * that maps the checked button back to its option. The listener records that option's id in
 * selectedId and reports the choice to the host. getAnswer, hasValue and isValid all read
 * selectedId, and setAnswer checks the button whose tag matches the given option id.
 */
package app.form;

import app.binding.RadioGroupBinding;

import app.form.field.FieldSectionHost;
import app.form.field.FieldSectionView;
import app.form.field.FieldView;

import app.util3.AppLogger;
import app.util3.ContextUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public class RadioFieldView implements FieldView {
   private GenericField field;
   /**
    * Empty until an option is checked; hasValue and isValid both treat empty as no answer.
    */
   private String selectedId = "";
   private String alias = "";
   private final FieldSectionHost host;
   private final FieldSectionView section;
   private final RadioGroupBinding binding;

   public RadioFieldView(Context context, FieldSectionHost host, FieldSectionView section) {
      this.host = host;
      this.section = section;
      this.binding = RadioGroupBinding.inflate((LayoutInflater)context.getSystemService("layout_inflater"), null, false);
      this.binding.getRoot().setTag(this);
   }

   @Override
   public String getFieldId() {
      return this.alias;
   }

   private GenericField findOptionById(String id) {
      // Linear search over the options; returns null when no option id equals id, which must
      // itself be non-null.
      Iterator<GenericField> iterator = this.field.getOptions().iterator();
      while (iterator.hasNext()) {
         GenericField option = iterator.next();
         if (id.equals(option.getId())) {
            return option;
         }
      }

      return null;
   }

   private void onOptionChecked(RadioGroup group, int checkedId) {
      // The checked button's tag holds its option id, set in checkMessage.
      GenericField selectedOption = this.findOptionById((String)group.findViewById(checkedId).getTag());
      this.selectedId = selectedOption.getId();
      ArrayList list = new ArrayList<>();
      list.add(selectedOption);
      // The host gets a one-item list holding the chosen option.
      this.host.onFilesChanged(this.field, list);
      this.host.onFieldSelected(this.getField());
   }

   @Override
   public void showBadge(GenericFormBadge badge) {
   }

   @Override
   public void clear() {
   }

   @Override
   public void bind(GenericField field) {
      this.field = field;
      this.updateConditional();
      this.checkMessage(field.getOptions());
   }

   // Reuses or creates one radio button per option (ids start at 300) and drops the leftover ones
   private void checkMessage(ArrayList option) {
      // Ids start at 300 and rise by one per option, so the third option's button gets id 302.
      int buttonId = 300;
      for (int index = 0; index < option.size(); index++) {
         GenericField item = (GenericField)option.get(index);
         // Existing children are reused by position, so a rebind keeps the group's buttons and
         // only rewrites their text, id, tag and style.
         RadioButton radioButton = (RadioButton)this.binding.radioGroup.getChildAt(index);
         if (radioButton == null) {
            radioButton = new RadioButton(this.binding.getRoot().getContext());
            this.binding.radioGroup.addView(radioButton);
         }

         radioButton.setText(item.getName());
         radioButton.setId(buttonId);
         radioButton.setTag(item.getId());
         radioButton.setMinHeight(ContextUtils.dpToPx(40));
         radioButton.setTextColor(this.binding.getRoot().getResources().getColor(2131100556));
         radioButton.setTextSize(2, 15.0F);
         radioButton.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
         ((LinearLayout.LayoutParams)radioButton.getLayoutParams()).setMargins(0, ContextUtils.dpToPx(4), 0, ContextUtils.dpToPx(4));
         AppUtils.tintRadioButton(radioButton, this.host.getViewColor());
         radioButton.setEnabled(this.field.isEditable());
         buttonId++;
      }

      // Example: with 3 options and 5 children, the loop starts at index 5, where getChildAt
      // returns null, then removes the children at 4 and 3.
      if (this.binding.radioGroup.getChildCount() > option.size()) {
         for (int childCount = this.binding.radioGroup.getChildCount(); childCount >= option.size(); childCount--) {
            View child = this.binding.radioGroup.getChildAt(childCount);
            if (child != null) {
               this.binding.radioGroup.removeView(child);
            }
         }
      }

      // Installed after the buttons are set up, and replaces any listener from an earlier bind.
      this.binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> this.onOptionChecked(group, checkedId));
   }

   private void updateConditional() {
      if (this.field.getConditional() == 0) {
         this.section.setSectionShown(true);
      } else {
         this.section.setSectionShown(this.host.canAddField(this.field));
      }
   }

   @Override
   public boolean hasValue() {
      return !TextUtils.isEmpty(this.getAnswer().getOptionId());
   }

   @Override
   public boolean isValid() {
      // Any checked option is valid; this field has no error text, and getError returns null.
      return !TextUtils.isEmpty(this.getAnswer().getOptionId());
   }

   @Override
   public void clearAnswer() {
   }

   @Override
   public void setRequired(boolean required) {
   }

   @Override
   public void setAnswer(GenericFieldAnswer answer) {
      try {
         // An answer with a null option id unchecks every button and clears the selection.
         this.checkOption(answer.getOptionId());
         if (answer.getOptionId() == null) {
            this.selectedId = "";
         }
      } catch (Exception e) {
         // Failures are logged under a fixed tag and not rethrown.
         AppLogger.logException("GenericFieldRadioButtons", "set answers", e);
      }
   }

   @Override
   public ArrayList getAnswers() {
      return null;
   }

   @Override
   public GenericFieldAnswer getAnswer() {
      GenericFieldAnswer answer = new GenericFieldAnswer();
      answer.setFieldId(this.field.getId());
      // The option id comes from selectedId, not from the group's current check state.
      answer.setOptionId(this.selectedId);
      answer.setAlias(this.alias);
      return answer;
   }

   @Override
   public String getError() {
      return null;
   }

   @Override
   public View getView() {
      return this.binding.getRoot();
   }

   @Override
   public void setError2(String msg) {
   }

   @Override
   public void reset() {
      // Gives the field a new random alias that getFieldId and later answers carry.
      this.alias = UUID.randomUUID().toString();
   }

   @Override
   public GenericField getField() {
      return this.field;
   }

   @Override
   public void onAttached() {
   }

   @Override
   public FieldSectionView getSection() {
      return this.section;
   }

   private void checkOption(String option) {
      // Each button is checked or unchecked by comparing its tag with the given id; checking a
      // button fires the group listener, which updates selectedId.
      for (int index = 0; index < this.binding.radioGroup.getChildCount(); index++) {
         View child = this.binding.radioGroup.getChildAt(index);
         ((RadioButton)child).setChecked(TextUtils.equals(option, (String)child.getTag()));
      }
   }
}
