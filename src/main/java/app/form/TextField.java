/*
 * Builds a single-line text form field inside an inflated FieldBinding layout, with an optional
 * barcode scan button and a BadgeView below the input. The constructor creates the views once.
 * bind then applies the field definition: section visibility, hint, tint, editability and whether
 * the scan icon shows. Views are found again by their tags "tag_text", "tag_barcode" and
 * "tag_badge" rather than kept in fields, so those tags must stay unique within the layout.
 * Answers are read straight from the EditText, and regex validation writes its message both to the
 * badge and to the error string.
 */
package app.form;

import app.binding.FieldBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.utils.AppUtils;

import app.base.BaseActivity;
import app.util3.AppSession;
import app.util3.ContextUtils;

import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Pattern;

import app.form.field.FieldSectionHost;
import app.form.field.FieldSectionView;
import app.form.field.FieldView;

import com.google.zxing.integration.android.IntentIntegrator;

public class TextField implements FieldView {

    /**
     * Protected so subclasses such as PasswordField can reach the inflated container and its
     * tagged input.
     */
    protected final FieldBinding binding;
    private GenericField field;
    /**
     * Set only when validation fails and never cleared in this class, so it can still hold the
     * message from an earlier failed check.
     */
    private String error = "";
    /**
     * Stays empty until reset assigns a random UUID. It is returned by getFieldId and copied into
     * each answer.
     */
    private String alias = "";
    private final FieldSectionHost listener;
    private final FieldSectionView callback;

    public TextField(Context context, FieldSectionHost listener, FieldSectionView callback) {

        this.listener = listener;
        this.callback = callback;

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(BaseActivity.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent; the root is attached later by whoever places getView() on
        // screen.
        binding = FieldBinding.inflate(mInflater, null, false);
        binding.getRoot().setTag(this);

        initViews();
    }

    private void initViews() {

        EditText editText = new EditText(binding.getRoot().getContext());
        editText.setTag("tag_text");
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Losing focus counts as finishing an edit, and reports the field to the host.
        editText.setOnFocusChangeListener((view, b) -> onFocusChanged(view, b));
        // Zero width with weight 1 lets the input take all the horizontal space left beside the
        // 35dp scan icon.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        editText.setLayoutParams(layoutParams);

        ImageView icon = new ImageView(binding.getRoot().getContext());
        icon.setTag("tag_barcode");
        Drawable scanIcon =
                ResourcesCompat.getDrawable(binding.getRoot().getContext().getResources(),
                        R.drawable.ic_scan, null);
        icon.setImageDrawable(scanIcon);
        icon.setLayoutParams(
                new LinearLayout.LayoutParams(ContextUtils.dpToPx(35), ContextUtils.dpToPx(35)));

        // The badge goes into the root while the input and icon are added to the container. Its
        // constraints refer to the container's id, which comes from the inflated layout.
        addBadgeView();

        binding.container.addView(editText);
        binding.container.addView(icon);
        binding.container.setGravity(Gravity.CENTER);
    }

    /**
     * Handles the scanner's activity result. Only a result intent carrying the SCAN_RESULT extra
     * changes the text; a missing intent or extra leaves the field as it was.
     */
    private void onScanResult(ActivityResult result) {
        Intent intent = result.getData();

        if (intent != null && intent.hasExtra("SCAN_RESULT")) {

            String barcode = intent.getStringExtra("SCAN_RESULT");

            EditText editText = binding.container.findViewWithTag("tag_text");
            editText.setText(barcode);

            // The host is notified just as it is when the user finishes typing.
            listener.onFieldSelected(getField());
        }
    }

    private void launchScanner() {
        // The root's context must be a BaseActivity, otherwise the casts here throw
        // ClassCastException.
        IntentIntegrator integrator = new IntentIntegrator((BaseActivity) binding.getRoot().getContext());
        integrator.setPrompt("");
        integrator.setBeepEnabled(true);
        // Limits the scanner to CODE_128 barcodes.
        integrator.setDesiredBarcodeFormats("CODE_128");
        // The scan intent is launched through the activity's launcher with onScanResult as the
        // callback, so the result comes back to this field.
        Intent intent = integrator.createScanIntent();
        ((BaseActivity) binding.getRoot().getContext()).launcher.launch(intent, this::onScanResult);
    }

    private void addBadgeView() {
        BadgeView view = new BadgeView(binding.getRoot().getContext());
        view.setTag("tag_badge");

        binding.getRoot().addView(view);

        ConstraintSet constraintSet = new ConstraintSet();
        // clone copies the current constraints of every child, so applyTo keeps them while adding
        // the badge's constraints.
        constraintSet.clone(binding.getRoot());
        // In ConstraintSet, 3, 4, 6 and 7 mean TOP, BOTTOM, START and END. The badge's top is
        // pinned to the container's bottom, and its start and end to the root's, so it sits full
        // width under the input.
        constraintSet.connect(view.getId(), 3, binding.container.getId(), 4);
        constraintSet.connect(view.getId(), 6, binding.getRoot().getId(), 6);
        constraintSet.connect(view.getId(), 7, binding.getRoot().getId(), 7);
        constraintSet.applyTo(binding.getRoot());
    }

    /**
     * Conditional 0 always shows the section; any other value lets the host decide through
     * canAddField.
     */
    private void applyRequired() {
        if (field.getConditional() == 0) {
            callback.setSectionShown(true);
        } else {
            callback.setSectionShown(listener.canAddField(field));
        }
    }

    /**
     * Falls back to a session string when the field name is null or empty. The result is used to
     * prefix the validation message.
     */
    private String getDisplayName() {

        String name = field.getName();

        if (TextUtils.isEmpty(name)) {
            name = AppSession.getSessionString("FORM_FIELD_NAME_PLACEHOLDER");
        }

        return name;
    }

    /**
     * The select icon asks the host to remove this field from its section.
     */
    private void onSelectClick(View view) {
        listener.onFieldRemoved(callback, this);
    }

    private void onBarcodeClick(View view) {
        launchScanner();
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            listener.onFieldSelected(getField());
        }
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public boolean isValid() {

        // With a validation pattern, the whole text must match, because Pattern.matches anchors
        // both ends. For example, [0-9]+ accepts "123" but not "12a". Empty text fails even if the
        // pattern would accept an empty string.
        if (!TextUtils.isEmpty(field.getValidation())) {

            BadgeView badgeView = binding.getRoot().findViewWithTag("tag_badge");

            if (TextUtils.isEmpty(getAnswer().getValue()) ||
                    !Pattern.matches(field.getValidation(), getAnswer().getValue())) {
                badgeView.setError(field.getValidationMsg());
                // Builds a bulleted line such as "• Name: message", which getError returns.
                error = "\u2022 " + getDisplayName() + ": " + field.getValidationMsg();
                return false;
            }

            badgeView.setError("");
            return true;
        }

        // Without a pattern, any non-empty text is valid.
        return !TextUtils.isEmpty(getAnswer().getValue());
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
        // Each call builds a new answer from the current text, so repeated calls reflect later
        // edits.
        EditText editText = binding.container.findViewWithTag("tag_text");

        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        answer.setValue(editText.getText().toString());
        answer.setAlias(alias);
        return answer;
    }

    @Override
    public boolean hasValue() {
        return !TextUtils.isEmpty(getAnswer().getValue());
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public void setError2(String error) {
        BadgeView badgeView = binding.getRoot().findViewWithTag("tag_badge");
        badgeView.setError(error);
    }

    @Override
    public void reset() {
        alias = UUID.randomUUID().toString();
    }

    @Override
    public void bind(GenericField field) {
        this.field = field;

        applyRequired();

        EditText editText = binding.container.findViewWithTag("tag_text");
        AppUtils.tintEditTextWithColor(editText, listener.getViewColor());

        String hint = field.getPlaceholder();
        // Without a placeholder, the hint marks the field as mandatory when min is above 0 and as
        // optional otherwise. For example, min 1 gives the MANDATORY session text in parentheses.
        if (TextUtils.isEmpty(hint)) {
            if (field.getMin() > 0) {
                hint =
                        "(" + AppSession.getSessionString("MANDATORY") + ")";
            } else {
                hint =
                        "(" + AppSession.getSessionString("OPTIONAL") + ")";
            }
        }
        editText.setHint(hint);

        // binding.icon removes the field through onSelectClick. Its visibility is controlled by
        // setRequired.
        binding.icon.setOnClickListener(this::onSelectClick);

        editText.setEnabled(field.isEditable());

        ImageView barcodeImageView = binding.container.findViewWithTag("tag_barcode");
        // Any nonzero barcode type shows the scan icon, tinted with the primary color; 0 hides it.
        if (field.getBarcodeType() != 0) {
            barcodeImageView.setVisibility(View.VISIBLE);
            barcodeImageView.setColorFilter(AppUtils.primaryColor);
            barcodeImageView.setOnClickListener(this::onBarcodeClick);
        } else {
            barcodeImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public FieldSectionView getSection() {
        return callback;
    }

    @Override
    public void clearAnswer() {
        // Leaves the text as it is. It only focuses the input and asks the soft keyboard to show.
        EditText editText = binding.container.findViewWithTag("tag_text");

        editText.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) binding.getRoot().getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void clear() {
        EditText editText = binding.container.findViewWithTag("tag_text");
        editText.setText("");
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        EditText editText = binding.container.findViewWithTag("tag_text");
        // setText with a null value leaves the input empty.
        editText.setText(answer.getValue());
    }

    @Override
    public String getFieldId() {
        return alias;
    }

    @Override
    public void setRequired(boolean hasCondition) {

        // With a condition, the hint is reset to the placeholder or to the optional text, never
        // the mandatory text, and the remove icon is shown. Without a condition, only the icon is
        // hidden.
        if (hasCondition) {
            TextView editText = binding.container.findViewWithTag("tag_text");
            if (TextUtils.isEmpty(field.getPlaceholder())) {
                editText.setHint("(" + AppSession.getSessionString("OPTIONAL") + ")");
            } else {
                editText.setHint(field.getPlaceholder());
            }
            binding.icon.setVisibility(View.VISIBLE);
        } else {
            binding.icon.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBadge(GenericFormBadge badge) {
        // The badge is found by the tag set in addBadgeView; a null badge hides it.
        BadgeView badgeView = binding.getRoot().findViewWithTag("tag_badge");
        badgeView.setBadge(badge);
    }
}
