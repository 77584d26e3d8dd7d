/*
 * Shows one attached document as a file-type icon beside the field's name, following the FieldView
 * contract the surrounding section uses. The constructor inflates the layout and builds the icon
 * and label views once. bind then stores the GenericField, applies the conditional visibility rule
 * through the host, loads the icon for the file's extension and fills in the name. The answer
 * comes from the first entry of the field's file list and is tagged with the alias that reset
 * regenerates. Tapping the small side icon asks the host to remove this field, and setRequired
 * only shows or hides that icon.
 */
package app.form;

import app.binding.FieldBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.utils.AppUtils;

import com.bumptech.glide.request.RequestOptions;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.UUID;

import app.form.field.FieldSectionHost;
import app.form.field.FieldSectionView;
import app.form.field.FieldView;

import app.util3.ContextUtils;
import app.util3.GlideUtils;

public class DocumentField implements FieldView {
    private GenericField field;

    private final FieldSectionView container;
    /**
     * Returned by getFieldId and copied into answers; it stays the empty string until reset
     * assigns a random UUID string.
     */
    private String alias = "";
    private final FieldSectionHost listener;
    private final FieldBinding binding;

    public DocumentField(Context context, FieldSectionHost parent, FieldSectionView container) {


        this.listener = parent;
        this.container = container;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        binding = FieldBinding.inflate(layoutInflater, null, false);
        // Storing this object as the root's tag lets code that holds only the view get the field
        // wrapper back through getTag.
        binding.getRoot().setTag(this);

        // The child views must exist before bind runs, because bind finds them again by the ids 2
        // and 1 set in setupViews.
        setupViews();
    }

    /**
     * A conditional value of 0 always shows the section; any other value leaves the decision to
     * the host's canAddField, judged at the moment bind runs.
     */
    private void applyConditional() {
        if (field.getConditional() == 0) {
            container.setSectionShown(true);
        } else {
            boolean params = listener.canAddField(field);
            container.setSectionShown(params);
        }
    }

    /**
     * Click handler for the side icon: the host is asked to remove this field from its container
     * section.
     */
    private void onItemClicked(View v) {
        listener.onFieldRemoved(container, this);
    }


    private void setupViews() {
        ImageView imageView = new ImageView(binding.getRoot().getContext());
        // Ids 2 for the icon and 1 for the label are the keys bind passes to findViewById.
        imageView.setId(2);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageDrawable(ResourcesCompat.getDrawable(binding.getRoot().getResources(), 2131231960, null));

        TextView editText = new TextView(binding.getRoot().getContext());
        editText.setId(1);
        editText.setSingleLine(true);
        LinearLayout.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The label gets an 8dp margin on each side, so it sits apart from the icon and from the
        // row's end.
        params.setMargins(ContextUtils.dpToPx(8), 0, ContextUtils.dpToPx(8), 0);
        editText.setLayoutParams(params);


        binding.container.addView(imageView);
        binding.container.addView(editText);
        binding.container.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        binding.getRoot().setPadding(0, ContextUtils.dpToPx(4), 0, ContextUtils.dpToPx(4));
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public ArrayList getAnswers() {
        return null;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        // An answer object is always returned; with no files it stays empty and has no field id.
        // Otherwise only the first file is used, so with two attached files only the first one's
        // name, filename and url are copied.
        GenericFieldAnswer clazz = new GenericFieldAnswer();
        if (field.getFiles() != null && !field.getFiles().isEmpty()) {

            DocumentTicket ticket = field.getFiles().get(0);
            clazz.setFieldId(field.getId());
            clazz.setValue(ticket.getName());
            clazz.setFilename(ticket.getFilename());
            clazz.setUrl(ticket.getUrl());
            clazz.setAlias(alias);
        }

        return clazz;
    }

    @Override
    public boolean hasValue() {
        return field != null;
    }

    @Override
    public void setError2(String error) {

    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public void reset() {
        // Each call produces a new random alias, so answers built after a reset carry a different
        // identifier than before.
        alias = UUID.randomUUID().toString();
    }

    @Override
    public void bind(GenericField field) {
        this.field = field;

        // Visibility is settled before the views are filled in.
        applyConditional();

        binding.icon.setOnClickListener(this::onItemClicked);
        binding.icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.icon.clearColorFilter();
        ImageView image = binding.container.findViewById(2);
        // For an image value of report.PDF the step below keeps pdf; with no dot, lastIndexOf
        // gives -1, so the whole string is kept and lowercased.
        String uri = field.getImage();

        // file extension, used to pick the matching icon
        uri = uri.substring(uri.lastIndexOf(".") + 1).toLowerCase();

        if (binding.getRoot().getContext() != null) {
            // The extension replaces the placeholder in a storage URL template, so each extension
            // maps to its own icon image.
            String url = AppUtils.replaceXxxPlaceholder("https://admin.forms.example/storage/resources/ext_XXX.png", uri);
            // Glide loads through the application context, shows the local placeholder drawable
            // until the load finishes, and scales the result to 35dp square.
            GlideUtils.getRequestManager(binding.getRoot().getContext().getApplicationContext())
                    .load(url)
                    .placeholder(ResourcesCompat.getDrawable(binding.getRoot().getContext().getResources(), 2131231960, null))
                    .apply(new RequestOptions()
                            .override(ContextUtils.dpToPx(35), ContextUtils.dpToPx(35)))
                    .into(image);
        }

        TextView editText = binding.container.findViewById(1);

        editText.setText(field.getName());
    }

    @Override
    public FieldSectionView getSection() {
        return container;
    }

    @Override
    public String getFieldId() {
        return alias;
    }

    @Override
    public void clearAnswer() {

    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {

    }

    @Override
    public void clear() {

    }

    @Override
    public void setRequired(boolean required) {
        if (required) {
            binding.icon.setVisibility(View.VISIBLE);
        } else {
            binding.icon.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBadge(GenericFormBadge formBadge) {

    }

    @Override
    public void onAttached() {

    }
}
