package ui.dialogs;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;

import app.base.BaseActivity;

/**
 * The date and time pickers the screens open: the platform's dialogs.
 */
public final class PickerDialogs {

    private PickerDialogs() {
    }

    public static void showDatePicker(BaseActivity activity, DatePickerDialog.OnDateSetListener listener,
            int year, int month, int day) {
        showDatePicker(activity, listener, year, month, day, 0L, 0L);
    }

    /**
     * The month is zero-based, as Calendar gives it. maxDate and minDate are in milliseconds; 0 leaves
     * that end of the range open.
     */
    public static void showDatePicker(BaseActivity activity, DatePickerDialog.OnDateSetListener listener,
            int year, int month, int day, long maxDate, long minDate) {
        DatePickerDialog dialog = new DatePickerDialog(activity, listener, year, month, day);
        if (maxDate != 0L) {
            dialog.getDatePicker().setMaxDate(maxDate);
        }
        if (minDate != 0L) {
            dialog.getDatePicker().setMinDate(minDate);
        }
        dialog.show();
    }

    public static void showTimePicker(BaseActivity activity, TimePickerDialog.OnTimeSetListener listener,
            int hour, int minute) {
        new TimePickerDialog(activity, listener, hour, minute, DateFormat.is24HourFormat(activity)).show();
    }
}
