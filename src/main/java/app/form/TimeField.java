/*
 * Lets the user pick a time of day from a list of slots, shows the choice as HH:mm, and turns it
 * into an answer string. bind sets the prompt and, for editable fields, the click handlers. A
 * click on the root calls clearAnswer, which builds slots with TimeSlotCalculator from the field's
 * options or from a default seven-day window. If there is exactly one slot it is picked directly;
 * otherwise a ListDialog opens. The dialog reports back through onItemSelected, because this class
 * is its PickerListener, and that method stores the chosen time in date. getAnswer formats date
 * one of two ways depending on the field's timezone flag, and setAnswer parses it back by the same
 * flag.
 */
package app.form;

import app.calendar.slots.TimeSlotCalculator;

import app.binding.FieldBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;

import dialog.PickerListener;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import app.base.BaseActivity;
import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;
import dialog.ListDialog;

import app.form.field.FieldSectionHost;
import app.form.field.FieldSectionView;
import app.form.field.FieldView;

public class TimeField implements FieldView, PickerListener {

    private final FieldBinding binding;
    private GenericField field;
    /**
     * Null until a slot is picked or an answer is restored. Only hour and minute come from the
     * slot, so the day part is the day the slot was picked.
     */
    private Date date;
    private String alias = "";
    /**
     * Keeps the id that BadgeView generates, so setError2 and showBadge can find the badge again.
     */
    private int badgeId;
    private final FieldSectionHost listener;
    private final FieldSectionView callback;

    public TimeField(Context context, FieldSectionHost listener, FieldSectionView callback) {

        this.listener = listener;
        this.callback = callback;

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(BaseActivity.LAYOUT_INFLATER_SERVICE);

        binding = FieldBinding.inflate(mInflater, null, false);
        binding.getRoot().setTag(this);

        buildLayout();
    }

    private void buildLayout() {

        // The prompt TextView gets id 1 and is later found with container.findViewById(1), so no
        // other view in the container may use this id.
        int PRIMARY_CHOOSE_TEXTVIEW_ID = 1;

        ImageView iconImageView = new ImageView(binding.getRoot().getContext());
        iconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconImageView.setImageDrawable(
                ResourcesCompat.getDrawable(binding.getRoot().getContext().getResources(),
                        R.drawable.ic_calendar_date_picker, null));
        // The calendar icon is tinted with the host's view color, which bind also uses for the
        // prompt text.
        iconImageView.setColorFilter(listener.getViewColor(), PorterDuff.Mode.SRC_ATOP);

        TextView primaryTextView = new TextView(binding.getRoot().getContext());
        primaryTextView.setId(PRIMARY_CHOOSE_TEXTVIEW_ID);
        primaryTextView.setSingleLine(true);
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.setMargins(ContextUtils.dpToPx(8), 0, ContextUtils.dpToPx(8), 0);
        primaryTextView.setLayoutParams(textViewParams);

        addBadgeView();

        binding.container.addView(iconImageView);
        binding.container.addView(primaryTextView);
        binding.container.setGravity(Gravity.CENTER);

        binding.container.setBackground(
                ResourcesCompat.getDrawable(binding.getRoot().getContext().getResources(),
                        R.drawable.shape_btn_rectagle_draft, null));
        // Keeps the tappable container at least 44dp tall.
        binding.container.setMinimumHeight(ContextUtils.dpToPx(44));

        LinearLayout.LayoutParams containerParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(0, 0, 0, ContextUtils.dpToPx(4));
        // Sets the root's own params: full width, wrapped height, and a 4dp gap below.
        binding.getRoot().setLayoutParams(containerParams);
    }

    private void addBadgeView() {

        BadgeView badgeView = new BadgeView(binding.getRoot().getContext());

        // Read right after construction, because BadgeView assigns itself a generated id in its
        // constructor.
        badgeId = badgeView.getId();

        binding.getRoot().addView(badgeView);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.getRoot());
        // Pins the badge's top (3) to the container's bottom (4), and its start (6) and end (7) to
        // the root's, placing it under the picker.
        constraintSet.connect(badgeView.getId(), 3, binding.container.getId(), 4);
        constraintSet.connect(badgeView.getId(), 6, binding.getRoot().getId(), 6);
        constraintSet.connect(badgeView.getId(), 7, binding.getRoot().getId(), 7);
        constraintSet.applyTo(binding.getRoot());
    }

    private void applyRequired() {
        if (field.getConditional() == 0) {
            callback.setSectionShown(true);
        } else {
            callback.setSectionShown(listener.canAddField(field));
        }
    }

    /**
     * Returns a new list holding the field's own options when it has any; otherwise it builds
     * seven default options.
     */
    private ArrayList buildOptions() {

        ArrayList options = new ArrayList();

        if (field.getOptions().isEmpty()) {
            //Default schedule: one slot per day, from three days before today to three days after
            String from;
            String to;
            // i runs from 0 to 6, so day runs from -3 to 3. For example, i = 0 produces option id
            // "0" spanning 08:00:00 to 20:00:59 three days before today.
            for (int i = 0; i < 7; i++) {
                int day = i - 3;
                from = minTime(day);
                to = maxTime(day);
                options.add(new GenericField(String.valueOf(i), "", 0, 0, 0, "", "", from, to,
                        null, null));
            }
        } else {
            options.addAll(field.getOptions());
        }

        return options;
    }

    /**
     * Moves now by amountDays and sets 20:00:59 on that day. Milliseconds keep their current value
     * because only hour, minute and second are set.
     */
    private String maxTime(int amountDays) {

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.add(Calendar.DATE, amountDays);
        endCalendar.set(Calendar.HOUR_OF_DAY, 20);
        endCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.SECOND, 59);

        return DateUtils.formatDate(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Same shift as maxTime, but set to 08:00:00 on that day.
     */
    private String minTime(int amountDays) {

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.DATE, amountDays);
        startCalendar.set(Calendar.HOUR_OF_DAY, 8);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);

        return DateUtils.formatDate(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The edit icon asks the host to remove this field from its section.
     */
    private void onEditClick(View view) {
        listener.onFieldRemoved(callback, this);
    }

    /**
     * Tapping the field opens the slot picker through clearAnswer.
     */
    private void onClick(View view) {
        clearAnswer();
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public boolean isValid() {
        // Valid only once a time has been chosen or restored, since getAnswer gives an empty value
        // while date is null.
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

        String value = "";
        if (date != null) {
            // Timezone-adjusted fields use DateUtils.formatTimeOnly. Other fields use the pattern
            // HH:mmXXX, which in SimpleDateFormat notation adds the zone offset, as in
            // "14:30+02:00".
            if (field.isTimezonedAdjusted()) {
                value = DateUtils.formatTimeOnly(date);
            } else {
                value = DateUtils.formatDate(date, "HH:mmXXX");
            }
        }

        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        answer.setValue(value);
        answer.setAlias(alias);
        return answer;
    }

    @Override
    public boolean hasValue() {
        return !TextUtils.isEmpty(getAnswer().getValue());
    }

    /**
     * Date picks are ignored here; only slot picks through onItemSelected set a value.
     */
    @Override
    public void onDateSelected(Date date) {

    }

    @Override
    public void onItemSelected(String slotSelected) {
        // The slot must begin with hours and minutes separated by a colon. For example, "09:30"
        // gives hour 9 and minute 30. Any later parts are ignored, and a non-numeric part throws
        // NumberFormatException.
        String[] slot = slotSelected.split(":");

        // Calendar.getInstance() starts from now, so the day is today and the seconds and
        // milliseconds keep their current values.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(slot[0]));
        selectedDate.set(Calendar.MINUTE, Integer.parseInt(slot[1]));

        date = selectedDate.getTime();

        TextView primaryTextView = binding.container.findViewById(1);
        primaryTextView.setText(DateUtils.formatDate(date, "HH:mm"));

        // Closes the keyboard, then lets the host react to the new value.
        listener.dismissKeyboard();
        listener.onFieldsChanged();
    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public void setError2(String error) {
        BadgeView badgeView = binding.getRoot().findViewById(badgeId);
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

        TextView primaryTextView = binding.container.findViewById(1);
        // The prompt combines the session's CHOOSE text with the lowercased field name.
        primaryTextView.setText(
                AppSession.getSessionString("CHOOSE") + " " + field.getName().toLowerCase());
        primaryTextView.setTextColor(listener.getViewColor());

        // Non-editable fields get no click handlers, so the user can neither pick a time nor
        // remove the field.
        if (field.isEditable()) {
            binding.getRoot().setOnClickListener(this::onClick);
            binding.icon.setOnClickListener(this::onEditClick);
        }
    }

    @Override
    public FieldSectionView getSection() {
        return callback;
    }

    @Override
    public void clearAnswer() {

        // The options are rebuilt on each call, so the default window always follows the current
        // date.
        TimeSlotCalculator calculator = new TimeSlotCalculator(buildOptions());
        ArrayList schedule = calculator.buildDaySlots();

        // A single slot is taken without showing a dialog. Otherwise the dialog lists every slot,
        // including the case of an empty schedule, and reports the pick through onItemSelected.
        if (schedule.size() == 1) {
            onItemSelected((String) schedule.get(0));
        } else {

            ListDialog pickerDialog =
                    new ListDialog((BaseActivity) binding.getRoot().getContext(),
                            AppSession.getSessionString("CHOOSE_HOUR"), this);
            pickerDialog.setItems(schedule);
            pickerDialog.show();
        }
    }

    /**
     * Leaves the date and the shown text as they are.
     */
    @Override
    public void clear() {

    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {

        // Parses by the same flag that getAnswer uses. The non-adjusted branch reads with pattern
        // HH:mm, matching the time part that getAnswer writes.
        if (field.isTimezonedAdjusted()) {
            date = DateUtils.parseTimeOfDay(answer.getValue());
        } else {
            date = DateUtils.parseDateIgnoringZone(answer.getValue(), "HH:mm");
        }

        TextView tv = (TextView) binding.container.findViewById(1);
        tv.setText(DateUtils.formatDate(date, "HH:mm"));
    }

    @Override
    public String getFieldId() {
        return alias;
    }

    @Override
    public void setRequired(boolean hasCondition) {

        // Only toggles the remove icon; the prompt text is left unchanged.
        if (hasCondition) {
            binding.icon.setVisibility(View.VISIBLE);
        } else {
            binding.icon.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBadge(GenericFormBadge badge) {
        BadgeView badgeView = binding.getRoot().findViewById(badgeId);
        badgeView.setBadge(badge);
    }
}
