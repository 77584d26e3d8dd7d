/*
 * Shows a tappable row that lets the user pick a single date in a calendar dialog and reports it
 * to the form as a yyyy-MM-dd answer. The constructor inflates the field layout and adds an icon,
 * a label and a badge. bind stores the field, sets the section's visibility and the label, and
 * wires click handlers when the field is editable. A tap calls clearAnswer, which opens the dialog
 * with ranges from buildOptions. The dialog calls back into onDateSelected, which stores the date,
 * updates the label and notifies the host. getAnswer, isValid and hasValue all derive from
 * selectedDate, and bind must run before either getAnswer or clearAnswer reads field.
 */
package app.form;

import app.binding.FieldBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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

import app.base.BaseActivity;
import app.calendar.slots.TimeSlotCalculator;
import app.form.field.FieldSectionHost;
import app.form.field.FieldSectionView;
import app.form.field.FieldView;
import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import androidx.core.content.res.ResourcesCompat;

import dialog.CalendarDialog;
import dialog.PickerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class DatePickerField implements FieldView, PickerListener {

    private final FieldBinding binding;

    @Nullable
    private GenericField field;
    private final FieldSectionHost host;
    private final FieldSectionView formCallback;

    /**
     * Empty until reset assigns a random UUID; getFieldId returns it and every answer carries it.
     */
    private String alias = "";
    /**
     * The only answer state: null means nothing is picked, which makes getAnswer's value empty and
     * isValid false.
     */
    private Date selectedDate;
    /**
     * Id the badge view reports when created, kept so setError2 and showBadge can find the badge
     * again under the root.
     */
    private int errorViewId;

    /**
     * Inflated without a parent so the form can add the root later; buildLayout runs here so the
     * label with id 1 exists before bind looks it up.
     */
    public DatePickerField(final Context context, final FieldSectionHost fieldSectionHost, final FieldSectionView formSectionView) {
        this.host = fieldSectionHost;
        this.formCallback = formSectionView;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.binding = FieldBinding.inflate(inflater, null, false);
        binding.getRoot().setTag(this);
        buildLayout();
    }

    /**
     * Removes this view from its section through the host, then reports the bound field as
     * selected, in that order.
     */
    private void onIconClick(GenericField boundField, View view) {
        host.onFieldRemoved(formCallback, this);
        host.onFieldSelected(boundField);
    }

    @NonNull
    private ArrayList buildOptions() {
        ArrayList results = new ArrayList();
        // With no options, one entry with the field's id spans from a year before now to a year
        // after; otherwise the field's options are copied into a fresh list.
        if (field.getOptions().isEmpty()) {
            results.add(new GenericField(field.getId(), "", 0, 0, 0, "", "", minDateString(), maxDateString(), null, null));
        } else {
            results.addAll(field.getOptions());
        }
        return results;
    }

    private void buildLayout() {
        ImageView iconView = addIcon();
        TextView labelView = addLabel();
        addErrorView();
        binding.container.addView(iconView);
        binding.container.addView(labelView);
        binding.container.setGravity(Gravity.CENTER);
        Drawable bgDrawable = ResourcesCompat.getDrawable(binding.getRoot().getContext().getResources(), 2131230904, null);
        binding.getRoot().setBackground(bgDrawable);
        binding.container.setMinimumHeight(ContextUtils.dpToPx(44));
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the 4dp bottom margin spaces
        // consecutive fields.
        LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(-1, -2);
        marginParams.setMargins(0, 0, 0,  ContextUtils.dpToPx(4));
        binding.getRoot().setLayoutParams(marginParams);
    }

    private void addErrorView() {
        BadgeView badgeView = new BadgeView(binding.getRoot().getContext());
        this.errorViewId = badgeView.getId();
        // The badge must be added before clone, because the ConstraintSet only copies children
        // already in the root; it is then pinned below the container across the root's width.
        binding.getRoot().addView(badgeView);
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(binding.getRoot());
        constraints.connect(badgeView.getId(), ConstraintSet.TOP, binding.container.getId(), ConstraintSet.BOTTOM);
        constraints.connect(badgeView.getId(), ConstraintSet.START, binding.getRoot().getId(), ConstraintSet.START);
        constraints.connect(badgeView.getId(), ConstraintSet.END, binding.getRoot().getId(), ConstraintSet.END);
        constraints.applyTo(binding.getRoot());
    }

    @NonNull
    private String maxDateString() {
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 1);
        return DateUtils.formatDate(maxDate.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    @NonNull
    private String minDateString() {
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR, -1);
        return DateUtils.formatDate(minDate.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    private void onRootClick(View view) {
        clearAnswer();
    }

    @Nullable
    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public boolean isValid() {
        // True exactly when a date has been picked, because getAnswer yields an empty value only
        // while selectedDate is null.
        return !TextUtils.isEmpty(getAnswer().getValue());
    }

    @Override
    public void onAttached() {}

    @Override
    public ArrayList getAnswers() {
        return null;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        // Only the date part is sent, so a pick at 14:30 is still reported as yyyy-MM-dd; with no
        // pick the answer exists but carries an empty value.
        String dateString = selectedDate != null ? DateUtils.formatDate(selectedDate, "yyyy-MM-dd") : "";
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        answer.setValue(dateString);
        answer.setAlias(alias);
        return answer;
    }

    private ImageView addIcon() {
        ImageView iconView = new ImageView(binding.getRoot().getContext());
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setImageDrawable(ResourcesCompat.getDrawable(binding.getRoot().getContext().getResources(), 2131232015, null));
        iconView.setColorFilter(host.getViewColor(), PorterDuff.Mode.SRC_ATOP);
        return iconView;
    }

    @Override
    public boolean hasValue() {
        return !TextUtils.isEmpty(getAnswer().getValue());
    }

    private TextView addLabel() {
        TextView labelView = new TextView(binding.getRoot().getContext());
        // Fixed id 1 is how bind and onDateSelected find this label inside the container; both
        // lookups depend on it.
        labelView.setId(1);
        labelView.setSingleLine(true);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(-2, -2);
        labelParams.setMargins(ContextUtils.dpToPx(8), 0, ContextUtils.dpToPx(8), 0);
        labelView.setLayoutParams(labelParams);
        return labelView;
    }

    @Override
    public void onItemSelected(String i) {}

    @Override
    @Nullable
    public String getError() {
        return null;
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
        alias = UUID.randomUUID().toString();
    }

    @Override
    public void bind(@NonNull GenericField genericField) {
        field = genericField;
        updateVisibility();
        TextView labelView = binding.container.findViewById(1);
        // The label is the session's CHOOSE text plus the lowercased name, e.g. a field named Due
        // Date shows that text followed by due date.
        labelView.setText(AppSession.getSessionString("CHOOSE") + " " + genericField.getName().toLowerCase());
        labelView.setTextColor(host.getViewColor());
        // Non-editable fields get no click handlers, so their dialog can never be opened.
        if (genericField.isEditable()) {
            binding.getRoot().setOnClickListener(this::onRootClick);
            // binding.icon is the layout's own icon view, the one setRequired shows and hides, not
            // the icon added in buildLayout.
            binding.icon.setOnClickListener(v -> {
                onIconClick(genericField, v);
            });
        }
    }

    @Override
    @NonNull
    public FieldSectionView getSection() {
        return this.formCallback;
    }

    @Override
    public void clearAnswer() {
        // Opens the calendar rather than erasing anything; the view's context must be a
        // BaseActivity or the cast throws.
        CalendarDialog dialog = new CalendarDialog((BaseActivity) binding.getRoot().getContext(), field.getName(), this, true, host.getViewColor());
        dialog.setEvents(new TimeSlotCalculator(buildOptions()));
        if (selectedDate != null) {
            dialog.setSelectedDate(selectedDate);
        }
        dialog.show();
    }

    @Override
    public void clear() {
        // Only the stored date is dropped; the label keeps showing the last formatted date.
        this.selectedDate = null;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        Date date = DateUtils.parseDate(answer.getValue());
        // Routing through onDateSelected means a restored answer also notifies the host and shows
        // the icon, just like a user pick.
        onDateSelected(date);
    }

    @Override
    public String getFieldId() {
        return alias;
    }

    @Override
    public void setRequired(boolean required) {
        if (required) {
            this.binding.icon.setVisibility(View.VISIBLE);
        } else {
            this.binding.icon.setVisibility(View.GONE);
        }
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

    @Override
    public void onDateSelected(Date date) {
        this.selectedDate = date;
        TextView textView = binding.container.findViewById(1);
        // The label shows dd/MM/yyyy, while getAnswer sends yyyy-MM-dd.
        textView.setText(DateUtils.formatDate(date, "dd/MM/yyyy"));
        // The host is told only after selectedDate is stored, so any callback that reads this
        // field's answer sees the new date.
        host.dismissKeyboard();
        host.onFieldsChanged();
        host.onFieldSelected(field);
        setRequired(true);
    }

    @Override
    public void showBadge(GenericFormBadge badge) {
        BadgeView fieldBadge = binding.getRoot().findViewById(errorViewId);
        fieldBadge.setBadge(badge);
    }
}
