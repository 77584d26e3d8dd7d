package ui.dialogs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;

/**
 * The date and time pickers the forms open: the chosen value goes to the given listener.
 */
public final class PickerDialogs {

    private PickerDialogs() {
    }

    public static void showDatePicker(Activity activity, DatePickerDialog.OnDateSetListener listener,
                                      int day, int month, int year) {
        new DatePickerDialog(activity, listener, year, month, day).show();
    }

    /**
     * maxDate and minDate are in milliseconds; 0 leaves that bound open.
     */
    public static void showDatePicker(Activity activity, DatePickerDialog.OnDateSetListener listener,
                                      int year, int month, int day, long maxDate, long minDate) {
        DatePickerDialog dialog = new DatePickerDialog(activity, listener, year, month, day);
        if (maxDate != 0) {
            dialog.getDatePicker().setMaxDate(maxDate);
        }
        if (minDate != 0) {
            dialog.getDatePicker().setMinDate(minDate);
        }
        dialog.show();
    }

    public static void showTimePicker(Activity activity, TimePickerDialog.OnTimeSetListener listener,
                                      int hour, int minute) {
        new TimePickerDialog(activity, listener, hour, minute, DateFormat.is24HourFormat(activity)).show();
    }
}
