/*
 * Shows a tappable row that collects a date and then a time of day, and reports them as one
 * timestamp answer. clearAnswer opens a calendar with ranges from buildOptions and keeps it in
 * picker. onDateSelected stores the day and builds that day's time slots: a single slot is applied
 * directly, otherwise a list dialog asks for one. onItemSelected then merges the chosen hour and
 * minute into selectedDate, closes the calendar and updates the label. getAnswer and setAnswer
 * both pick UTC or local-offset text by the field's isTimezonedAdjusted flag.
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
import dialog.ListDialog;
import dialog.PickerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class DateTimeField implements FieldView, PickerListener {

    private final FieldBinding binding;

    @Nullable
    private GenericField field;
    private final FieldSectionHost host;
    private final FieldSectionView formCallback;

    private String alias = "";
    private Date selectedDate;
    private int errorViewId;

    /**
     * Set by clearAnswer and dismissed by onItemSelected, so a time can only be applied after the
     * calendar has been opened here.
     */
    private CalendarDialog picker;

    /**
     * The root is inflated without a parent and tagged with this object, and buildLayout creates
     * the label before any bind needs it.
     */
    public DateTimeField(final Context context, final FieldSectionHost fieldSectionHost, final FieldSectionView formSectionView) {
        this.host = fieldSectionHost;
        this.formCallback = formSectionView;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.binding = FieldBinding.inflate(inflater, null, false);
        binding.getRoot().setTag(this);
        buildLayout();
    }

    /**
     * Only removes this view from its section through the host; nothing is reported as selected.
     */
    private void onIconClick(View view) {
        host.onFieldRemoved(formCallback, this);
    }

    @NonNull
    private ArrayList buildOptions() {
        ArrayList results = new ArrayList();
        if (field.getOptions().isEmpty()) {
            // Default slots: three days before to three days after today, 08:00 to 20:00
            for (int i = 0; i < 7; i++) {
                // Each default entry gets its loop index as id, and i - 3 gives day offsets -3
                // through 3.
                results.add(new GenericField(String.valueOf(i), "", 0, 0, 0, "", "", minTimeString(i - 3), maxTimeString(i - 3), null, null));
            }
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
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, with a 4dp gap below each
        // field.
        LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(-1, -2);
        marginParams.setMargins(0, 0, 0,  ContextUtils.dpToPx(4));
        binding.getRoot().setLayoutParams(marginParams);
    }

    private void addErrorView() {
        BadgeView badgeView = new BadgeView(binding.getRoot().getContext());
        this.errorViewId = badgeView.getId();
        // The badge is added before clone so the copied constraints include it, then pinned under
        // the container.
        binding.getRoot().addView(badgeView);
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(binding.getRoot());
        constraints.connect(badgeView.getId(), ConstraintSet.TOP, binding.container.getId(), ConstraintSet.BOTTOM);
        constraints.connect(badgeView.getId(), ConstraintSet.START, binding.getRoot().getId(), ConstraintSet.START);
        constraints.connect(badgeView.getId(), ConstraintSet.END, binding.getRoot().getId(), ConstraintSet.END);
        constraints.applyTo(binding.getRoot());
    }

    /**
     * A negative daysInAdvance moves back in time; seconds set to 59 keep the whole 20:00 minute
     * inside the range.
     */
    @NonNull
    private String maxTimeString(int daysInAdvance) {
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.DAY_OF_MONTH, daysInAdvance);
        maxDate.set(Calendar.HOUR_OF_DAY, 20);
        maxDate.set(Calendar.MINUTE, 0);
        maxDate.set(Calendar.SECOND, 59);
        return DateUtils.formatDate(maxDate.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    @NonNull
    private String minTimeString(int daysInAdvance) {
        // Starts at 08:00:00 on the shifted day; milliseconds keep the current value.
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.DAY_OF_MONTH, daysInAdvance);
        minDate.set(Calendar.HOUR_OF_DAY, 8);
        minDate.set(Calendar.MINUTE, 0);
        minDate.set(Calendar.SECOND, 0);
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
        String dateString = "";
        if (selectedDate != null) {
            // Timezone-adjusted fields go through formatDateUtc; others keep local time with an
            // ISO offset, e.g. a pick at 14:30 in a +02:00 zone ends in 14:30:00+02:00.
            dateString = field.isTimezonedAdjusted() ? DateUtils.formatDateUtc(selectedDate) : DateUtils.formatDate(selectedDate, "yyyy-MM-dd HH:mm:ssXXX");
        }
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
        // SRC_ATOP tints the icon's visible pixels with the host's color.
        iconView.setColorFilter(host.getViewColor(), PorterDuff.Mode.SRC_ATOP);
        return iconView;
    }

    @Override
    public boolean hasValue() {
        return !TextUtils.isEmpty(getAnswer().getValue());
    }

    private TextView addLabel() {
        TextView labelView = new TextView(binding.getRoot().getContext());
        // Fixed id 1 is how bind, onItemSelected and setAnswer find this label.
        labelView.setId(1);
        labelView.setSingleLine(true);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(-2, -2);
        labelParams.setMargins(ContextUtils.dpToPx(8), 0, ContextUtils.dpToPx(8), 0);
        labelView.setLayoutParams(labelParams);
        return labelView;
    }

    @Override
    public void onItemSelected(String s) {
        // Closes the calendar first; this needs picker to be set, which only clearAnswer does.
        picker.dismissIfShowing();
        // Slots are hour:minute text, e.g. "09:30" gives hour 9 and minute 30 on the picked day;
        // text without a colon or with non-digits throws.
        String[] time = s.split(":");
        Calendar calendar = Calendar.getInstance();
        // selectedDate must already hold the day from onDateSelected, since only its hour and
        // minute are replaced.
        calendar.setTime(selectedDate);
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        this.selectedDate = calendar.getTime();
        TextView textView = binding.container.findViewById(1);
        textView.setText(DateUtils.formatDate(this.selectedDate, "dd/MM/yyyy HH:mm"));
        host.dismissKeyboard();
        host.onFieldsChanged();
    }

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
        // Each call gives a new random alias, which getFieldId and every later answer use.
        alias = UUID.randomUUID().toString();
    }

    @Override
    public void bind(@NonNull GenericField genericField) {
        field = genericField;
        updateVisibility();
        TextView labelView = binding.container.findViewById(1);
        labelView.setText(AppSession.getSessionString("CHOOSE") + " " + genericField.getName().toLowerCase());
        labelView.setTextColor(host.getViewColor());
        // Both handlers are attached regardless of isEditable.
        binding.getRoot().setOnClickListener(this::onRootClick);
        binding.icon.setOnClickListener(this::onIconClick);
    }

    @Override
    @NonNull
    public FieldSectionView getSection() {
        return this.formCallback;
    }

    @Override
    public void clearAnswer() {
        // The earlier pick is not preselected; the view's context must be a BaseActivity or the
        // cast throws.
        picker = new CalendarDialog((BaseActivity) binding.getRoot().getContext(), field.getName(), this, false, host.getViewColor());
        picker.setEvents(new TimeSlotCalculator(buildOptions()));
        picker.show();
    }

    /**
     * Does nothing: selectedDate and the label are kept.
     */
    @Override
    public void clear() {}

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // Parsing mirrors getAnswer's format choice; restoring updates only the label and does not
        // notify the host.
        this.selectedDate = field.isTimezonedAdjusted() ? DateUtils.parseDate(answer.getValue()) : DateUtils.parseDateIgnoringZone(answer.getValue(), "yyyy-MM-dd HH:mm:ss");
        TextView textView = binding.container.findViewById(1);
        textView.setText(DateUtils.formatDate(selectedDate, "dd/MM/yyyy HH:mm"));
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
        // A conditional of 0 always shows the section; otherwise the host decides through
        // canAddField.
        if (field.getConditional() == 0) {
            formCallback.setSectionShown(true);
        } else {
            formCallback.setSectionShown(host.canAddField(field));
        }
    }

    @Override
    public void onDateSelected(Date date) {
        this.selectedDate = date;
        // Slots are rebuilt from the same options the calendar used, so the choices match the
        // ranges it offered.
        TimeSlotCalculator calculator = new TimeSlotCalculator(buildOptions());
        ArrayList slots = calculator.buildSlotsForDate(calculator.getFieldsForDate(date), date);
        // Exactly one slot is applied without asking; zero or several open a list whose pick comes
        // back through onItemSelected.
        if (slots.size() == 1) {
            onItemSelected((String) slots.get(0));
        } else {
            ListDialog dialog = new ListDialog((BaseActivity) binding.getRoot().getContext(), AppSession.getSessionString("CHOOSE_HOUR"), this);
            dialog.setItems(slots);
            dialog.show();
        }
    }

    @Override
    public void showBadge(GenericFormBadge badge) {
        BadgeView fieldBadge = binding.getRoot().findViewById(errorViewId);
        fieldBadge.setBadge(badge);
    }
}
