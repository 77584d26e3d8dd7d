/*
 * Renders a product-picker form field. Tapping the row opens a product list screen, and the
 * product it returns fills the row with an optional thumbnail, a name and a price, plus a quantity
 * input when the product allows a range. The chosen product is kept in selectedField and the
 * answer in answer; setAnswer fills both and refreshes the section's total price, and getAnswer
 * re-reads the quantity text into the answer on every call. isValid and the quantity focus
 * listener both check the typed quantity against the product's min and max. Views in the container
 * are found by fixed ids: 1 is the name text, 2 the quantity input, 3 the image and 4 the image
 * card.
 */
package app.form;

import app.binding.FieldBinding;

import app.base.BaseActivity;

import app.form.field.FieldSectionHost;
import app.form.field.FieldSectionView;
import app.form.field.FieldView;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.GlideUtils;
import app.util3.ImageUrlUtils;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.ui.forms.GenericListProductsActivity;

import com.valtevel.woworker.utils.AppUtils;

import androidx.core.content.res.ResourcesCompat;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.UUID;

import store.SessionStore;

public class ProductFieldView implements FieldView {
   protected GenericField field;
   /**
    * Null until a product is chosen or set, and null again after clear; getAnswer returns it as
    * is, so callers may receive null.
    */
   private GenericFieldAnswer answer;
   /**
    * The chosen product; its min and max bound the quantity, and a non-null value is what hasValue
    * reports.
    */
   private GenericField selectedField;
   protected String error = "";
   public String alias = "";
   private final FieldSectionHost host;
   private final FieldSectionView section;
   protected final FieldBinding binding;

   public ProductFieldView(Context context, FieldSectionHost host, FieldSectionView section) {
      this.host = host;
      this.section = section;
      this.binding = FieldBinding.inflate(
         (LayoutInflater)context.getSystemService("layout_inflater"), null, false
      );
      this.binding.getRoot().setTag(this);
      this.initViews();
   }

   private void onProductChosen(ActivityResult result) {
      // Only result code 146 counts as a pick; any other result leaves the field as it was.
      if (result.getResultCode() == 146) {
         // clearAnswer stored this.field under type_field before launching; whatever GenericField
         // sits under that key when the result arrives is taken as the chosen product.
         GenericField bean = (GenericField)SessionStore.get("type_field");
         if (bean != null) {
            ArrayList productList = new ArrayList<>();
            productList.add(bean);
            GenericFieldAnswer answer = new GenericFieldAnswer();
            answer.setOriginalField(bean);
            // setAnswer does the real work of showing the product and computing the count; the
            // host is then told about the one-item list and the selection.
            this.setAnswer(answer);
            this.host.onFilesChanged(this.getField(), productList);
            this.field.getFieldCallback();
            this.host.onFieldSelected(this.getField());
         }
      }
   }

   /**
    * Text too large for an int counts as the largest quantity, which the max check refuses.
    */
   private static int parseQuantity(EditText quantityInput) {
      // Callers check for empty text first, since empty text would also throw here and be read as
      // the largest quantity.
      try {
         return Integer.parseInt(quantityInput.getText().toString());
      } catch (NumberFormatException e) {
         return Integer.MAX_VALUE;
      }
   }

   /**
    * Leaves 35dp at the end of the quantity input; its layout params must be the LinearLayout ones
    * set in initViews.
    */
   private void applyMargin(EditText quantityInput) {
      ((LinearLayout.LayoutParams)quantityInput.getLayoutParams()).setMargins(0, 0, ContextUtils.dpToPx(35), 0);
   }

   private void onChooserClick(View view) {
      // Row clicks open the product chooser; clearAnswer is the method that launches it.
      this.clearAnswer();
   }

   private void onSelectClick(View view) {
      // Removing the field changes what the section sums, so its total is recomputed right after.
      this.host.onFieldRemoved(this.section, this);
      this.section.updateTotalPrice();
   }

   private CardView createImageCard() {
      CardView cardView = new CardView(this.binding.getRoot().getContext());
      // Ids 4 and 3 are how setAnswer finds the card and its image later.
      cardView.setId(4);
      ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(ContextUtils.dpToPx(28), ContextUtils.dpToPx(28));
      lp.setMargins(ContextUtils.dpToPx(8), 0, 0, 0);
      cardView.setLayoutParams(lp);
      cardView.setElevation(0.0F);
      cardView.setRadius(ContextUtils.dpToPx(5));
      ImageView imageView = new ImageView(this.binding.getRoot().getContext());
      imageView.setId(3);
      imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      imageView.setImageDrawable(ResourcesCompat.getDrawable(this.binding.getRoot().getResources(), 2131231412, null));
      cardView.addView(imageView);
      return cardView;
   }

   private void initViews() {
      View imageView = this.createImageCard();
      // The image card starts with visibility 8, and only setAnswer changes it, when the product
      // has an image.
      imageView.setVisibility(8);
      View subView = new TextView(this.binding.getRoot().getContext());
      subView.setId(1);
      // Zero width with weight 1 lets the name text take the space left between the image and the
      // quantity input.
      ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(0, -2, 1.0F);
      lp.setMargins(ContextUtils.dpToPx(8), 0, ContextUtils.dpToPx(8), 0);
      subView.setLayoutParams(lp);
      EditText quantityInput = new EditText(this.binding.getRoot().getContext());
      quantityInput.setId(2);
      quantityInput.setTextAlignment(4);
      quantityInput.setInputType(2);
      quantityInput.setMinWidth(ContextUtils.dpToPx(44));
      // The quantity input starts with visibility 8; setAnswer changes it only for products with a
      // quantity range.
      quantityInput.setVisibility(8);
      quantityInput.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
      this.binding.container.addView(imageView);
      this.binding.container.addView(subView);
      this.binding.container.addView(quantityInput);
      this.binding.container.setGravity(17);
      this.binding.getRoot().setBackground(ResourcesCompat.getDrawable(this.binding.getRoot().getResources(), 2131230904, null));
      this.binding.container.setMinimumHeight(ContextUtils.dpToPx(44));
      ViewGroup.MarginLayoutParams newLayoutParams = new LinearLayout.LayoutParams(-1, -2);
      newLayoutParams.setMargins(0, 0, 0, ContextUtils.dpToPx(4));
      this.binding.getRoot().setLayoutParams(newLayoutParams);
   }

   /**
    * A product whose min equals its max, for example 1 and 1, has a fixed quantity and gets no
    * quantity input; min 1 and max 5 gets one.
    */
   protected boolean hasQuantityRange(GenericField field) {
      return field.getMin() != field.getMax();
   }

   @Override
   public GenericField getField() {
      return this.field;
   }

   @Override
   public boolean isValid() {
      GenericField selected = this.selectedField;
      // valid stays false on every early return and becomes true only once a product is chosen and
      // any quantity check passes.
      boolean valid = false;
      if (selected != null) {
         if (this.hasQuantityRange(selected)) {
            EditText quantityInput = (EditText)this.binding.container.findViewById(2);
            // Empty text fails with the 'less' message but, unlike the range checks below, shows
            // no toast.
            if (TextUtils.isEmpty(quantityInput.getText().toString())) {
               this.error = AppSession.getSessionString("CANNOT_REQUEST_LESS")
                  + " "
                  + this.selectedField.getMin()
                  + " "
                  + this.selectedField.getName();
               return valid;
            }

            int quantity = parseQuantity(quantityInput);

            // With min 2 and max 10, text 1 fails here, 15 fails at the max check, and 2 through
            // 10 pass; text beyond int range parses to the largest int and fails the max check.
            if (quantity < this.selectedField.getMin()) {
               this.error = AppSession.getSessionString("CANNOT_REQUEST_LESS")
                  + " "
                  + this.selectedField.getMin()
                  + " "
                  + this.selectedField.getName();
               Toast.makeText(this.binding.getRoot().getContext(), this.error, 0).show();
               return valid;
            }

            if (quantity > this.selectedField.getMax()) {
               this.error = AppSession.getSessionString("CANNOT_REQUEST_MORE")
                  + " "
                  + this.selectedField.getMax()
                  + " "
                  + this.selectedField.getName();
               Toast.makeText(this.binding.getRoot().getContext(), this.error, 0).show();
               return valid;
            }
         }

         valid = true;
      }

      return valid;
   }

   @Override
   public void onAttached() {
   }

   @Override
   public ArrayList getAnswers() {
      return null;
   }

   @Override
   public GenericFieldAnswer getAnswer() {
      // The quantity is re-read on each call, so the count tracks the input even after setAnswer;
      // empty text counts as 0.
      if (this.answer != null) {
         GenericField selected = this.selectedField;
         if (selected != null && this.hasQuantityRange(selected)) {
            EditText quantityInput = (EditText)this.binding.container.findViewById(2);
            if (TextUtils.isEmpty(quantityInput.getText())) {
               this.answer.setCount(0);
            } else {
               this.answer.setCount(parseQuantity(quantityInput));
            }
         }

         // The alias is stamped at read time, so a reset made after the answer was set still shows
         // up here.
         this.answer.setAlias(this.alias);
      }

      return this.answer;
   }

   @Override
   public boolean hasValue() {
      // A chosen product counts as a value even if its quantity is empty or out of range.
      return this.selectedField != null;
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
   public void reset() {
      this.alias = UUID.randomUUID().toString();
   }

   @Override
   public void bind(GenericField field) {
      this.field = field;
      this.updateConditional();
      TextView optionView = (TextView)this.binding.container.findViewById(1);
      // Before a choice is made, the row reads the CHOOSE text followed by the field name in lower
      // case.
      optionView.setText(new StringBuilder().append(AppSession.getSessionString("CHOOSE")).append(" ").append(field.getName().toLowerCase()));
      optionView.setTextColor(this.host.getViewColor());
      optionView.setGravity(17);
      // Only editable fields open the chooser on a row click; others get no click listener here.
      if (field.isEditable()) {
         this.binding.getRoot().setOnClickListener(view -> this.onChooserClick(view));
      }

      EditText quantityInput = (EditText)this.binding.container.findViewById(2);
      if (quantityInput != null) {
         AppUtils.tintEditTextWithColor(quantityInput, this.host.getViewColor());
         quantityInput.setHint(String.valueOf(field.getMin()));
         // Every quantity edit recomputes the section total; each bind call adds another watcher
         // to the same input.
         quantityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
               ProductFieldView.this.section.updateTotalPrice();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
         });
      }

      // The icon starts with visibility 8 and removes this field when clicked; setRequired and
      // setAnswer later change its visibility.
      this.binding.icon.setVisibility(8);
      this.binding.icon.setOnClickListener(view -> this.onSelectClick(view));
   }

   @Override
   public FieldSectionView getSection() {
      return this.section;
   }

   @Override
   public void clearAnswer() {
      // Opens the product list screen, with this field and the host colour passed through
      // SessionStore; the result comes back to onProductChosen. The root's context must be a
      // BaseActivity, since the launch casts to it.
      Intent intentEditForm = new Intent(this.binding.getRoot().getContext(), GenericListProductsActivity.class);
      SessionStore.clear();
      SessionStore.put("type_field", this.field);
      SessionStore.put("color", this.host.getViewColor());
      ((BaseActivity)this.binding.getRoot().getContext()).launchIntent(intentEditForm, result -> this.onProductChosen(result));
   }

   @Override
   public void clear() {
      // Drops the answer and the chosen product but leaves the views showing the last product.
      this.answer = null;
      this.selectedField = null;
   }

   @Override
   public void setAnswer(GenericFieldAnswer answer) {
      // selectedField takes the answer's original field even when that is null; in that case the
      // rest of the method is skipped and nothing else changes.
      if ((this.selectedField = answer.getOriginalField()) != null) {
         View imageCard = (CardView)this.binding.container.findViewById(4);
         ImageView imageView = (ImageView)this.binding.container.findViewById(3);
         // The thumbnail is loaded at the 88x88 size passed to replaceStorageUrl; with no image,
         // the card is set to visibility 8.
         if (!TextUtils.isEmpty(this.selectedField.getImage()) && this.binding.getRoot().getContext() != null) {
            imageCard.setVisibility(0);
            imageView.setVisibility(0);
            GlideUtils.getRequestManager(this.binding.getRoot().getContext().getApplicationContext())
               .load(ImageUrlUtils.replaceStorageUrl(this.selectedField.getImage(), "88x88"))
               .into(imageView);
         } else {
            imageCard.setVisibility(8);
         }

         String name = this.selectedField.getName();
         // With a price, the text gets a second line: for example, name Bolt and price 2.50 give
         // 'Bolt' and then the PRICE text, a colon and 2.50.
         String textContent = !TextUtils.isEmpty(this.selectedField.getPrice())
            ? name + "\n" + AppSession.getSessionString("PRICE") + ": " + this.selectedField.getPrice()
            : name;
         TextView productName = (TextView)this.binding.container.findViewById(1);
         productName.setText(textContent);
         productName.setTextColor(this.binding.getRoot().getResources().getColor(2131100556));
         productName.setGravity(8388611);
         EditText quantityInput = (EditText)this.binding.container.findViewById(2);
         if (this.hasQuantityRange(this.selectedField)) {
            quantityInput.setVisibility(0);
            // The input is prefilled with the product's min, so the parse at the count step below
            // always sees a valid number; for example, min 2 gives count 2.
            quantityInput.setText(String.valueOf(this.selectedField.getMin()));
            quantityInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
               @Override
               public void onFocusChange(View view, boolean hasFocus) {
                  // Runs when the user leaves the quantity input: empty text counts as 0, so with
                  // min 2 an emptied input shows the 'less' toast; it only warns and changes no
                  // state.
                  if (!hasFocus) {
                     int quantity;
                     if (!TextUtils.isEmpty(quantityInput.getText().toString())) {
                        quantity = parseQuantity(quantityInput);
                     } else {
                        quantity = 0;
                     }

                     if (quantity < ProductFieldView.this.selectedField.getMin()) {
                        Toast.makeText(ProductFieldView.this.binding.getRoot().getContext(),
                           AppSession.getSessionString("CANNOT_REQUEST_LESS") + " " + ProductFieldView.this.selectedField.getMin() + " "
                           + ProductFieldView.this.selectedField.getName(), 0).show();
                     } else if (quantity > ProductFieldView.this.selectedField.getMax()) {
                        Toast.makeText(ProductFieldView.this.binding.getRoot().getContext(),
                           AppSession.getSessionString("CANNOT_REQUEST_MORE") + " " + ProductFieldView.this.selectedField.getMax() + " "
                           + ProductFieldView.this.selectedField.getName(), 0).show();
                     }
                  }
               }
            });
            // The end margin is applied only when the icon already has the visibility that
            // setRequired(true) gives it; the setRequired call below runs after this check.
            if (this.binding.icon.getVisibility() == 0) {
               this.applyMargin(quantityInput);
            }
         }

         answer.setFieldId(this.field.getId());
         answer.setOptionId(this.selectedField.getId());
         answer.setOriginalField(this.selectedField);
         // Fixed-quantity products record a count of 0.
         if (this.hasQuantityRange(this.selectedField)) {
            answer.setCount(Integer.parseInt(quantityInput.getText().toString()));
         } else {
            answer.setCount(0);
         }

         // answer is stored before updateTotalPrice and onFieldsChanged run, so getAnswer already
         // returns the new product while they do.
         this.answer = answer;
         this.section.updateTotalPrice();
         this.host.onFieldsChanged();
         // When the field itself has min 0, a selection makes the icon reachable through
         // setRequired(true), letting the user remove this field.
         if (this.field.getMin() == 0) {
            this.setRequired(true);
         }
      }
   }

   @Override
   public String getFieldId() {
      return this.alias;
   }

   @Override
   public void setRequired(boolean required) {
      if (required) {
         this.binding.icon.setVisibility(0);
      } else {
         this.binding.icon.setVisibility(8);
      }
   }

   @Override
   public void showBadge(GenericFormBadge badge) {
   }

   protected void updateConditional() {
      // Conditional 0 keeps the section shown; otherwise the host decides whether this field may
      // be added.
      if (this.field.getConditional() == 0) {
         this.section.setSectionShown(true);
      } else {
         this.section.setSectionShown(this.host.canAddField(this.field));
      }
   }
}
