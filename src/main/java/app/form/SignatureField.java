/*
 * Shows a row labelled by the field's sign status; a tap hands control to the host rather than
 * collecting an answer here. The layout is built like the other fields: an icon, a label with id
 * 1, and a badge below the container. bind sets the label and attaches a tap handler that calls
 * clearAnswer. clearAnswer calls host.onDeliveryChanged(1) when the field has no link, and
 * otherwise passes the link to host.onErrorMessage. The field keeps no answer state: getAnswer
 * returns null, hasValue true and isValid false.
 */
package app.form;

import app.binding.FieldBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;

import app.form.field.FieldSectionHost;
import app.form.field.FieldSectionView;
import app.form.field.FieldView;
import app.util3.AppSession;
import app.util3.ContextUtils;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.UUID;

public class SignatureField implements FieldView {

    private final FieldBinding binding;

    @Nullable
    private GenericField field;
    private final FieldSectionHost host;
    private final FieldSectionView formCallback;

    private String alias = "";
    /**
     * Id the badge view reports when created, used by setError2 and showBadge to find it under the
     * root.
     */
    private int errorViewId;

    public SignatureField(final Context context, final FieldSectionHost fieldSectionHost, final FieldSectionView formSectionView) {
        this.host = fieldSectionHost;
        this.formCallback = formSectionView;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.binding = FieldBinding.inflate(inflater, null, false);
        binding.getRoot().setTag(this);
        buildLayout();
    }

    /**
     * The badge is added before clone so the copied constraints include it, then pinned below the
     * container across the root's width.
     */
    private void addErrorView() {
        BadgeView badgeView = new BadgeView(binding.getRoot().getContext());
        this.errorViewId = badgeView.getId();
        binding.getRoot().addView(badgeView);
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(binding.getRoot());
        constraints.connect(badgeView.getId(), ConstraintSet.TOP, binding.container.getId(), ConstraintSet.BOTTOM);
        constraints.connect(badgeView.getId(), ConstraintSet.START, binding.getRoot().getId(), ConstraintSet.START);
        constraints.connect(badgeView.getId(), ConstraintSet.END, binding.getRoot().getId(), ConstraintSet.END);
        constraints.applyTo(binding.getRoot());
    }

    private ImageView addIcon() {
        ImageView iconView = new ImageView(binding.getRoot().getContext());
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setImageDrawable(ResourcesCompat.getDrawable(binding.getRoot().getResources(), 2131232015, null));
        iconView.setColorFilter(host.getViewColor(), PorterDuff.Mode.SRC_ATOP);
        return iconView;
    }

    private void updateVisibility() {
        // A conditional of 0 always shows the section; any other value lets the host decide
        // through canAddField.
        if (field.getConditional() == 0) {
            formCallback.setSectionShown(true);
        } else {
            formCallback.setSectionShown(host.canAddField(field));
        }
    }

    private void onRootClick(View view) {
        clearAnswer();
    }

    /**
     * Status 0 asks the user to sign, 1 says the document is signed, and any other status leaves
     * the label empty.
     */
    private String getSignLabel() {
        return field.getSignStatus() == 0
                ? AppSession.getSessionString("SIGNATURE_PRESS_TO_SIGN")
                : field.getSignStatus() == 1
                        ? AppSession.getSessionString("SIGNATURE_SIGNED_DOCUMENT")
                        : "";
    }

    private void buildLayout() {
        ImageView iconView = addIcon();
        TextView labelView = addLabel();
        addErrorView();
        binding.container.addView(iconView);
        binding.container.addView(labelView);
        binding.container.setGravity(Gravity.CENTER);
        // The background goes on the inner container, so the badge below it sits outside the drawn
        // background.
        binding.container.setBackground(ResourcesCompat.getDrawable(binding.getRoot().getResources(), 2131230904, null));
        binding.container.setMinimumHeight(ContextUtils.dpToPx(44));
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, with a 4dp bottom margin
        // between fields.
        LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(-1, -2);
        marginParams.setMargins(0, 0, 0, ContextUtils.dpToPx(4));
        binding.getRoot().setLayoutParams(marginParams);
    }

    @Nullable
    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public boolean isValid() {
        // Always invalid while hasValue is always true and getAnswer is null, so this field never
        // supplies an answer of its own.
        return false;
    }

    @Override
    public void onAttached() {}

    @Override
    public ArrayList getAnswers() {
        return null;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        return null;
    }

    @Override
    public boolean hasValue() {
        return true;
    }

    private TextView addLabel() {
        TextView labelView = new TextView(binding.getRoot().getContext());
        // Fixed id 1 is how bind finds this label inside the container.
        labelView.setId(1);
        labelView.setSingleLine(true);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(-2, -2);
        labelParams.setMargins(ContextUtils.dpToPx(8), 0, ContextUtils.dpToPx(8), 0);
        labelView.setLayoutParams(labelParams);
        return labelView;
    }

    @Override
    @Nullable
    public String getError() {
        return "";
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public void setError2(String error) {
        BadgeView fieldBadge = binding.getRoot().findViewById(errorViewId);
        fieldBadge.setError(error);
    }

    @Override
    public void reset() {
        // Each call gives a new random alias, returned by getFieldId.
        alias = UUID.randomUUID().toString();
    }

    @Override
    public void bind(@NonNull GenericField genericField) {
        field = genericField;
        updateVisibility();
        TextView labelView = binding.container.findViewById(1);
        labelView.setText(getSignLabel());
        labelView.setTextColor(host.getViewColor());
        // The tap handler is attached regardless of isEditable.
        binding.getRoot().setOnClickListener(this::onRootClick);
    }

    @Override
    @NonNull
    public FieldSectionView getSection() {
        return this.formCallback;
    }

    @Override
    public void clearAnswer() {
        // TextUtils.isEmpty treats a null link and an empty link alike, and both lead to
        // onDeliveryChanged(1); any other link text goes to the host's onErrorMessage.
        if (TextUtils.isEmpty(field.getLink())) {
            host.onDeliveryChanged(1);
        } else {
            host.onErrorMessage(field.getLink());
        }
    }

    @Override
    public void clear() {}

    @Override
    public void setAnswer(GenericFieldAnswer answer) {}

    @Override
    public String getFieldId() {
        return alias;
    }

    @Override
    public void setRequired(boolean required) {
        // Ignores the argument: the layout icon is always hidden.
        this.binding.icon.setVisibility(View.GONE);
    }

    @Override
    public void showBadge(GenericFormBadge badge) {
        BadgeView fieldBadge = binding.getRoot().findViewById(errorViewId);
        fieldBadge.setBadge(badge);
    }
}
