/*
 * Runs a product pick flow for a form field. clearAnswer opens the product list screen and passes
 * the field, the first cloned child option if there is one, and the host's color through the
 * shared session store. When that screen returns the expected code, the chosen products are read
 * back from the store and the field redraws as an icon plus the product names; any other outcome,
 * or an empty selection, has the host remove this field. After a redraw, a field that disallows
 * duplicates removes itself if the section's answers repeat a value. getAnswers joins the selected
 * product ids into one pipe-separated answer.
 */
package app.form;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.ui.forms.GenericListProductsActivity;
import com.valtevel.woworker.utils.AppUtils;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.base.BaseActivity;
import app.form.field.FieldSectionHost;
import app.form.field.FieldSectionView;

import app.util3.AppSession;
import app.util3.ContextUtils;

import androidx.activity.result.ActivityResult;

import store.SessionStore;

public class ProductField extends ProductFieldView {


    /**
     * Products last returned by the list screen, replaced as a whole on each accepted result and
     * read by getAnswers, hasValue and the summary text.
     */
    private ArrayList selectedProducts = new ArrayList<>();
    private final FieldSectionHost listener;
    public final FieldSectionView container;
    /**
     * Handles the product list screen's result: a missing or empty selection and a different
     * result code both lead the host to remove this field, so leaving the screen without a choice
     * discards the field.
     */
    private void onProductChosen(ActivityResult result) {
        // result code sent back by the product list screen
        if (result.getResultCode() == 151) {
            // The list screen hands its selection back through the session store under
            // selected_products, not in the result intent.
            selectedProducts = (ArrayList<GenericField>) SessionStore.get("selected_products");
            if (selectedProducts != null && selectedProducts.size() > 0) {
                refreshView();
            } else {
                listener.onFieldRemoved(container, this);

            }
        } else {
            listener.onFieldRemoved(container, this);

        }
    }

    /**
     * Builds one cloned entry for each option of the bound field, in option order.
     */
    private ArrayList buildChildProducts() {
        ArrayList result = new ArrayList<>();
        ArrayList<GenericFieldAnswer> sectionAnswers = container.getFieldAnswersInSection();
        for (GenericField childField : field.getOptions()) {
            result.add(cloneOption(childField, sectionAnswers));
        }

        return result;
    }

    /**
     * Returns true as soon as a value repeats; for values a, b, a the check stops at the third
     * entry. Values are compared as HashMap keys, so a null value is counted like any other key.
     */
    private boolean hasDuplicates(ArrayList fieldAnswers) {
        Map<String, Integer> buffer = new HashMap<>();
        for (GenericFieldAnswer clazz : (ArrayList<GenericFieldAnswer>) fieldAnswers) {
            if (buffer.containsKey(clazz.getValue())) {
                return true;
            }

            buffer.put(clazz.getValue(), 1);

        }


        return false;
    }
    private GenericField cloneOption(GenericField child, ArrayList fieldAnswers) {
        GenericField result = child.cloneField();
        result.getFormGenericService();

        return result;
    }


    /**
     * Builds the 36dp square product icon with id 3, the id refreshView uses to find it again.
     */
    private ImageView createIcon() {
        ImageView imageView = new ImageView(binding.getRoot().getContext());
        imageView.setId(3);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageDrawable(ResourcesCompat.getDrawable(binding.getRoot().getResources(), 2131231412, null));
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ContextUtils.dpToPx(36), ContextUtils.dpToPx(36)));
        return imageView;
    }

    /**
     * Joins product names one per line; for names A and B the builder holds A, newline, B,
     * newline, and the final delete trims off the last newline.
     */
    private String buildSummaryText() {
        StringBuilder builder = new StringBuilder();
        for (GenericField product : (ArrayList<GenericField>) selectedProducts) {
            builder.append(product.getName());
            builder.append("\n");
        }

        // drop the trailing line break
        builder.delete(builder.length() - 1, builder.length());
        return builder.toString();
    }

    /**
     * Replaces the container's contents with a hidden icon and a label that takes the remaining
     * width through weight 1, top-aligned so multi-line names grow downward. It also restyles the
     * root with a tinted background, a 44dp minimum height and a 10dp bottom margin.
     */
    private void setupSelectedLayout() {
        binding.container.removeAllViews();

        ImageView imageView = createIcon();
        imageView.setVisibility(View.GONE);
        TextView editText = new TextView(binding.getRoot().getContext());
        editText.setId(1);
        LinearLayout.MarginLayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        params.setMargins(ContextUtils.dpToPx(8), 0, 0, 0);
        editText.setLayoutParams(params);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);

        binding.container.addView(imageView);
        binding.container.addView(editText);
        binding.container.setGravity(Gravity.TOP);
        binding.getRoot().setBackground(ResourcesCompat.getDrawable(binding.getRoot().getResources(), 2131230904, null));
        binding.getRoot().getBackground().setColorFilter(ResourcesCompat.getColor(binding.getRoot().getResources(), 2131099688, null), PorterDuff.Mode.SRC_ATOP);
        binding.getRoot().setMinimumHeight(ContextUtils.dpToPx(44));
        LinearLayout.MarginLayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, 0, 0, ContextUtils.dpToPx(10));
        binding.getRoot().setLayoutParams(params2);
    }

    /**
     * The layout is rebuilt first because the icon and label are then found by ids 3 and 1, which
     * exist only after setupSelectedLayout.
     */
    private void refreshView() {
        setupSelectedLayout();

        TextView editText = (TextView) binding.container.findViewById(1);
        ImageView imageView = (ImageView) binding.container.findViewById(3);
        editText.setText(buildSummaryText());

        // Only the first product's image is shown; get(0) relies on onProductChosen calling this
        // only with a non-empty list.
        String uri = ((GenericField) selectedProducts.get(0)).getImage();
        if (uri != null) {
            imageView.setVisibility(View.VISIBLE);
            // the image is either a drawable resource id or a URL
            try {
                int resourceId = Integer.parseInt(uri);
                imageView.setImageDrawable(ResourcesCompat.getDrawable(imageView.getContext().getResources(), resourceId, null));
            } catch (NumberFormatException e) {

                // Any value that does not parse as an int, such as a web address, is loaded by
                // Glide and cropped to a circle.
                Glide.with(imageView.getContext()).load(uri).circleCrop().into(imageView);

            }

            // The same tint is applied whether the icon came from a resource or from Glide.
            imageView.setColorFilter(binding.getRoot().getContext().getResources().getColor(2131100557), PorterDuff.Mode.SRC_ATOP);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // Removes any click listener from the root once products are shown.
        binding.getRoot().setOnClickListener(null);

        setRequired(true);
        // The host is told this field was selected before the duplicate check runs, so a duplicate
        // is first reported as selected and then removed.
        listener.onFieldSelected(getField());

        // When duplicates are not allowed, any two answers in the section with equal values remove
        // this field. The host then gets an error title and a message with the field name put into
        // its placeholder.
        if (!field.isAllowDuplicates()) {
            ArrayList sectionAnswers = container.getFieldAnswersInSection();

            if (hasDuplicates(sectionAnswers)) {
                listener.onFieldRemoved(container, this);
                listener.onValueChanged(AppSession.getSessionString("ERROR"), AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("DUPLICATED_GENERIC_PRODUCT"), getField().getName()));
            }
        }
    }

    public ProductField(Context context, FieldSectionHost parent, FieldSectionView container) {
        super(context, parent, container);


        this.listener = parent;
        this.container = container;
    }

    @Override
    public ArrayList getAnswers() {


        ArrayList fieldAnswers = new ArrayList();

        // Each id is followed by a pipe, so ids 4 and 9 give 4|9| with a trailing separator; with
        // no products the string is empty and the list is returned empty.
        StringBuilder ids = new StringBuilder();

        for (GenericField product : (ArrayList<GenericField>) selectedProducts) {
            ids.append(product.getId());
            ids.append("|");
        }


        if (!ids.toString().isEmpty()) {
            GenericFieldAnswer clazz = new GenericFieldAnswer(this.field.getId(), ids.toString(), "", "");
            fieldAnswers.add(clazz);
        }

        return fieldAnswers;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        return null;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean hasValue() {
        return !selectedProducts.isEmpty();
    }

    @Override
    public void clearAnswer() {
        // Instead of clearing anything, this starts the product pick flow, and its result comes
        // back through onProductChosen.
        Intent intent = new Intent(binding.getRoot().getContext(), GenericListProductsActivity.class);

        // The store is wiped before it is filled, so keys left by an earlier screen, including an
        // old selected_products, cannot reach this one.
        SessionStore.clear();

        SessionStore.put("type_field", this.field);

        ArrayList childProducts = buildChildProducts();
        if (!childProducts.isEmpty()) {
            // Only the first cloned option is passed, and only when the field has options.
            SessionStore.put("child_product", childProducts.get(0));
        }

        SessionStore.put("color", this.listener.getViewColor());

        ((BaseActivity) binding.getRoot().getContext()).launchIntent(intent, result -> onProductChosen(result));
    }

    @Override
    public void clear() {
        super.clear();
        // After the superclass clears its state, the host removes this field from its section, so
        // clearing discards the field entirely.
        listener.onFieldRemoved(container, this);
    }
}
