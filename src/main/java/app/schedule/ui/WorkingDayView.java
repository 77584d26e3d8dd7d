/*
 * A row for one weekday of a WorkingHoursConfig. The constructor builds localized day names,
 * inflates the row, then runs three steps in order: set the title with the day's total duration,
 * set up the toggle and add link for flexible schedules, and add a TimeslotView per slot or show
 * the empty state. The empty state runs after the type controls, so its GONE overrides the add
 * link made visible for flexible configs. User actions on the toggle and add link are forwarded to
 * the TimeslotListener.
 */
package app.schedule.ui;

import app.binding.SwitchRowBinding2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.util3.AppSession;

import listeners.TimeslotListener;

import androidx.core.content.ContextCompat;

public class WorkingDayView extends LinearLayout {

    private SwitchRowBinding2 binding;
    private String[] dayNames;
    private Activity activity;
    private WorkingHoursConfig workingHoursConfig;
    private TimeslotListener listener;
    /**
     * 1-based: dayNames[dayOfWeek - 1] maps 1 to Monday and 7 to Sunday, and any value outside
     * 1..7 throws ArrayIndexOutOfBoundsException.
     */
    private int dayOfWeek;

    public WorkingDayView(Activity activity, WorkingHoursConfig workingHoursConfig, int dayOfWeek, TimeslotListener listener) {
        super(activity);
        this.activity = activity;
        this.workingHoursConfig = workingHoursConfig;
        this.dayOfWeek = dayOfWeek;
        this.listener = listener;
        this.dayNames = new String[]{
                AppSession.getSessionString("MONDAY"),
                AppSession.getSessionString("TUESDAY"),
                AppSession.getSessionString("WEDNESDAY"),
                AppSession.getSessionString("THURSDAY"),
                AppSession.getSessionString("FRIDAY"),
                AppSession.getSessionString("SATURDAY"),
                AppSession.getSessionString("SUNDAY")
        };
        initViews();
    }

    private void initViews() {
        binding = SwitchRowBinding2.inflate((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        bindTotalDuration();
        bindTypeControls();
        loadTimeslots();
    }

    private void loadTimeslots() {
        // The same day conversion is used in bindTotalDuration, so the listed slots and the shown
        // total refer to the same day; the returned list must be non-null.
        ArrayList<Timeslot> list = workingHoursConfig.getTimeslotsByDay(AppUtils.getPreviousValue(AppUtils.getNextDay(dayOfWeek)));
        if (list.size() > 0) {
            showFilledState();
            for (Timeslot timeslot : list) {
                // Each slot view gets dayOfWeek as its position and the config type as its mode,
                // so its options icon appears only when getType() returns 1.
                TimeslotView timeslotView = new TimeslotView(activity, timeslot, dayOfWeek,
                        workingHoursConfig.getType(), listener);
                binding.container.addView(timeslotView);
            }
        } else {
            showEmptyState();
        }
    }

    private void bindTotalDuration() {
        long totalDuration = workingHoursConfig.getTotalDayDuration(AppUtils.getPreviousValue(AppUtils.getNextDay(dayOfWeek)));
        // A zero or negative total shows the bare day name; otherwise the formatted duration
        // follows in parentheses, as in "Wednesday (…)".
        if (totalDuration > 0) {
            binding.subtitle.setText(dayNames[dayOfWeek - 1] + " (" + AppUtils.formatDuration(totalDuration) + ")");
        } else {
            binding.subtitle.setText(dayNames[dayOfWeek - 1]);
        }
    }

    private void bindTypeControls() {
        // For any other type, both the toggle and the add link are hidden.
        if (workingHoursConfig.getType() == WorkingHoursConfig.TYPE_FLEXIBLE) {
            binding.toggle.setVisibility(VISIBLE);
            binding.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The switch is retinted on every change before the listener is told, so the
                    // color matches the new state.
                    if (isChecked) {
                        AppUtils.tintSwitch(binding.toggle, AppUtils.primaryColor);
                    } else {
                        AppUtils.tintSwitch(binding.toggle, androidx.core.content.ContextCompat.getColor(binding.getRoot()
                                .getContext(), R.color.nomo_gray));
                    }
                    listener.onWeekdayChecked(dayOfWeek, isChecked);
                }
            });
            binding.rowLabel.setVisibility(VISIBLE);
            binding.rowLabel.setText("+ " + AppSession.getSessionString("ADD_TIMESLOT"));
            binding.rowLabel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddTimeslot(dayOfWeek);
                }
            });
        } else {
            binding.toggle.setVisibility(GONE);
            binding.rowLabel.setVisibility(GONE);
        }
    }

    private void showEmptyState() {
        binding.subtitle.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.nomo_gray));
        // The second false flag sets the initial state without running the toggle's listener.
        binding.toggle.setCheckedInternal(false, false);
        AppUtils.tintSwitch(binding.toggle, ContextCompat.getColor(binding.getRoot().getContext(), R.color.nomo_gray));
        binding.rowLabel.setVisibility(GONE);
    }

    /**
     * Unlike the empty state, this leaves the add link's visibility as bindTypeControls set it and
     * only recolors it.
     */
    private void showFilledState() {
        binding.subtitle.setTextColor(AppUtils.primaryColor);
        binding.toggle.setCheckedInternal(true, false);
        AppUtils.tintSwitch(binding.toggle, AppUtils.primaryColor);
        binding.rowLabel.setTextColor(AppUtils.primaryColor);
    }

}
