/*
 * Builds a dialog holding a calendar view and reports the date a user taps to a PickerListener.
 * The constructor inflates the layout, wires the close button and cell clicks, and sizes the
 * calendar. show() creates the AlertDialog, stores it, and restyles its window with rounded
 * corners, bottom gravity and 95% screen width. The dismiss paths use that stored dialog, so
 * show() must run before any cell tap, close tap or dismissIfShowing call. setEvents and
 * setSelectedDate push data into the calendar and redraw it.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.CalendarDialogBinding;

import app.calendar.slots.TimeSlotCalculator;

import app.util3.ContextUtils;
import ui.datetext.DateUtils;

import screen.ScreenUtils;

import calendar.CalendarDay2;

import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

import com.valtevel.woworker.utils.AppUtils;

import java.util.Calendar;
import java.util.Date;

public class CalendarDialog extends AlertDialog.Builder {

    private PickerListener listener;
    private String title;
    /**
     * Assigned only in show(), so it is null until the dialog has been shown.
     */
    private AlertDialog dialog;
    /**
     * When true, a tapped date also closes the dialog, after the listener has been told.
     */
    private boolean dismissOnSelect;
    /**
     * 95% of screen width in integer pixels; for example, a 1080 px screen gives 1026. It serves
     * as the window width and, less 24 dp, as the calendar width.
     */
    private int dialogWidth;
    private int accentColor;

    private CalendarDialogBinding binding;

    private TextView titleView;
    private CalendarEvents calendarView;

    public CalendarDialog(Activity activity, String title,
                          PickerListener listener, boolean dismissOnSelect, int accentColor) {
        super(activity);
        this.title = title;
        this.listener = listener;
        this.dismissOnSelect = dismissOnSelect;
        dialogWidth = ScreenUtils.getScreenWidth(activity) * 95 / 100;
        this.accentColor = accentColor;

        // Runs last because setup reads title, accentColor and dialogWidth.
        initialize();
    }

    private void initialize() {
        binding = CalendarDialogBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                null, false);
        // Inflated with no parent and not attached; the builder places the root view in the dialog
        // through setView.
        setView(binding.getRoot());

        bindViews();
        setupCalendar();

        setOnDismissListener( dialog -> onDismiss(dialog) );
        setOnCancelListener( dialog -> onCancel(dialog) );
    }

    private void bindViews() {
        titleView = binding.titleText;
        calendarView = binding.calendarEvents;

        ImageView closeButton = binding.closeButton;
        // The close icon is tinted with the same accent colour given to the calendar.
        closeButton.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP );
        closeButton.setOnClickListener(v -> onCloseClick(v) );
    }

    private void setupCalendar() {

        titleView.setText(title);

        calendarView.setColor(accentColor);

        // Converts 24 dp to pixels and subtracts it from the window width, so the calendar is
        // narrower than the dialog.
        calendarView.setWidth(dialogWidth - ContextUtils.dpToPx(24));
        calendarView.setShowYearSelector(true);
        calendarView.setClickCell( (year, month, dayOfMonth, day) -> onCellClick(year, month, dayOfMonth, day) );
    }

    // ********************************************************************************************
    // * 								Event handlers					                          *
    // ********************************************************************************************
    private void onCloseClick(View view) {
        dialog.dismiss();
    }

    private static void onDismiss(DialogInterface dialog) {
    }

    private static void onCancel(DialogInterface dialog) {
    }

    private void onCellClick(int year, int month, int dayOfMonth, CalendarDay2 day) {
        notifyDateSelected(year, month, dayOfMonth);
    }

    private void notifyDateSelected(int year, int month, int day) {

        // The month is incremented, so it arrives zero-based: month 0 and day 5 yield "-01-05"
        // after the year, matching the "yyyy-MM-dd" parse pattern.
        String dateString = year + "-" + AppUtils.twoDigits(month + 1) + "-" + AppUtils.twoDigits(day);
        Date date = DateUtils.parseDateWithFormat(dateString, "yyyy-MM-dd");

        // The listener runs before any dismissal, so it is notified while the dialog is still
        // open.
        listener.onDateSelected(date);

        if(dismissOnSelect) {
            dialog.dismiss();
        }
    }

    // ********************************************************************************************
    // * 								Public interface				                          *
    // ********************************************************************************************
    public void dismissIfShowing() {
        if(dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setEvents(TimeSlotCalculator slots) {
        calendarView.setData(slots);
        calendarView.refreshCalendar();
    }

    public void setSelectedDate( Date date ) {

        // The range runs from the current moment to the given date.
        calendarView.setDateRange(Calendar.getInstance().getTime(), date);
        calendarView.refreshCalendar();
    }

    @Override
    public AlertDialog show()
    {
        // super.show() creates and displays the dialog, and the result is kept for the dismiss
        // handlers.
        dialog = super.show();

        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(20.0f);
        dialog.getWindow().setBackgroundDrawable(gd);

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        // Copies the current attributes so that only gravity, width and animation are overridden.
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.gravity = Gravity.BOTTOM;
        wmlp.width = dialogWidth;

        wmlp.windowAnimations = 2132017452;

        dialog.getWindow().setAttributes(wmlp);
        return dialog;
    }
}
