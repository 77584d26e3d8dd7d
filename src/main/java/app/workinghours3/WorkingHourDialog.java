/*
 * Builds and runs a bottom-anchored dialog that registers a working-hours check-in or check-out.
 * Construction inflates the layout and asks the server for the user's status; when the status
 * arrives, refresh rebuilds the header columns, the location prompt, the swipe control and the
 * incidence and date buttons. The user may choose an incidence, or a date and time that is
 * validated against the interval bounds (deferred mode). A completed swipe goes through
 * confirmRegistration and sendRegistration, and the server's reply comes back in onStatusLoaded.
 * The methods share status, selectedDate, deferredMode and lastLocation, and show() must run
 * before anything that uses the dialog field.
 */
package app.workinghours3;

import app.base.BaseActivity;

import app.binding.WorkingHourRegisterBinding;

import com.gun0912.tedpermission.PermissionListener;

import app.preferences.AppPreferences;

import app.schedule.AlarmScheduler;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import app.swipe.SwipeDeleteLayout;

import app.view.DefaultWrappers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.beans.IntervalExternalData;
import com.valtevel.woworker.beans.WorkingHourIncidence;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import screen.ScreenUtils;

import events.AppEvent;
import events.DrawerListener;
import events.EventBus;

import ui.dialogs.DialogHelper;
import ui.dialogs.PickerDialogs;

import workinghours.WorkingHoursStatusBundleLoader;
import workinghours.WorkingHoursStatusLoader;

import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;
import app.util3.OptionsDialog;
import app.util3.RequestBuilder;

import app.mood.WorkingHoursStatusView;
import app.mood.WorkingMoodView;

/**
 * Acts as the dialog builder and also as the callback target for location updates, both status
 * loaders and event-bus notifications, so every callback writes into the same fields the view code
 * reads.
 */
public class WorkingHourDialog
        extends AlertDialog.Builder
        implements LocationListener,
        WorkingHoursStatusBundleLoader.Callback,
        WorkingHoursStatusLoader.Callback,
        DrawerListener {

    /**
     * Inflated once in initView; every view update goes through it.
     */
    private WorkingHourRegisterBinding binding;

    /**
     * May be null; it is told about an explicit close and about each registration reply.
     */
    private WorkingHoursView listener;
    /**
     * Replaced by both loader callbacks; most methods dereference it without a null check, so they
     * run only from paths reached with a non-null status.
     */
    private ResponseWorkingHoursStatus status;
    private ResponseLogin login;

    private boolean locationGranted = false;
    /**
     * Makes requestLocationPermissions check permissions only once per dialog, even though refresh
     * can call checkLocationAsk many times.
     */
    private boolean permissionRequested = false;

    /**
     * Latitude and longitude joined by a comma; null until the first fix, and sent with the
     * registration.
     */
    private String lastLocation;
    private Activity activity;

    /**
     * Null until show() assigns it; dismiss, isDialogShowing and onStatusLoaded depend on it.
     */
    private AlertDialog dialog;
    /**
     * Created lazily by startLocationUpdates; while it is still null, removeUpdates in
     * stopLocationUpdates throws a NullPointerException that the catch absorbs.
     */
    private LocationManager locationManager;

    /**
     * Null means the registration uses the current time; otherwise it is the chosen or
     * status-derived time that the labels and the request use.
     */
    private Calendar selectedDate;
    /**
     * Only setDeferredMode sets this, and nothing in this class sets it back to false.
     */
    private boolean deferredMode = false;

    /**
     * A value of 1 enables the reminder offer and the SUGGEST_REGISTER_CLOSED event on dismiss.
     */
    private int type;
    /**
     * Values 1 and 2 preset selectedDate from the interval and pick their own validation and
     * picker bounds; any other value uses the regular bounds.
     */
    private int mode;       //Modo dialogo : registro, incidencia, registro incidencia
    /**
     * Two or three header columns, set by populateStatus.
     */
    private int columnCount;
    /**
     * The time the status header views display: now, or selectedDate.
     */
    private Date pickedDate;
    private String source;

    /**
     * Set once a registration reply arrives, which suppresses the reminder offer on dismiss.
     */
    private boolean dataLoaded = false;

    /**
     * 95 percent of the screen width, rounded down; a 1080 px screen gives 1026 px. It sizes both
     * the window and the header columns.
     */
    private int dialogWidth;
    private String extraData;

    /**
     * initView runs last because it starts the network fetch and renders status, so every field
     * must already be assigned; extraData stays null with this constructor.
     */
    public WorkingHourDialog(Activity _activity, ResponseLogin login, ResponseWorkingHoursStatus
            status,
                             WorkingHoursView view, int type,
                             int mode, String source) {
        super(_activity);
        this.activity = _activity;
        this.login = login;
        this.status = status;
        this.listener = view;
        this.type = type;
        this.mode = mode;
        this.source = source;
        dialogWidth = (ScreenUtils.getScreenWidth(activity) * 95) / 100;
        this.initView();
    }

    /**
     * Same as the other constructor, except extraData is assigned before initView because
     * fetchData puts it into the status URL.
     */
    public WorkingHourDialog(Activity _activity, ResponseLogin login, ResponseWorkingHoursStatus
            status,
                             WorkingHoursView view, int type,
                             int mode, String source, String extraData) {
        super(_activity);
        this.activity = _activity;
        this.login = login;
        this.status = status;
        this.listener = view;
        this.type = type;
        this.mode = mode;
        this.source = source;
        dialogWidth = (ScreenUtils.getScreenWidth(activity) * 95) / 100;
        this.extraData = extraData;
        this.initView();
    }


    /**
     * Its 2 dp width must match the 2 dp per gap that populateStatus subtracts when it sizes the
     * columns.
     */
    private LinearLayout createDivider() {
        LinearLayout line = new LinearLayout(activity);
        line.setLayoutParams(new LinearLayout.LayoutParams(ContextUtils.dpToPx(2), ViewGroup.LayoutParams.MATCH_PARENT));
        line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dark_grey));
        return line;
    }
    
    /**
     * Starts a two-step pick: onDateSet writes the date into c and then opens the time picker,
     * whose result becomes selectedDate. getTimes returns max first, then min, and they are passed
     * in that order.
     */
    private void showDatePicker() {
        Calendar c = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        long[] times = getTimes();
        PickerDialogs.showDatePicker(
                (BaseActivity) activity, (view, year, monthOfYear, dayOfMonth) -> onDateSet(c, now, view, year,
                        monthOfYear,
                        dayOfMonth), c.get
                        (Calendar.YEAR),
                c.get
                (Calendar.MONTH), c.get
                (Calendar.DAY_OF_MONTH), times[0], times[1]
        );
    }

    /**
     * Timed labels need selectedDate; deferred mode is only entered inside initCalendarFromStatus,
     * which sets selectedDate at the same time, so the deferred branch always has a date.
     */
    private String[] getLabels(String date, String currentDate) {
        if (hasSelectedDate() || deferredMode) {
            return getDateLabels(date, currentDate);
        } else {
            return getDefaultLabels(date);
        }
    }


    /**
     * Only reveals the footer; onStatusLoaded later fills it with the mood view.
     */
    private void showSuggestions() {
        binding.footer.setVisibility(View.VISIBLE);
    }

    /**
     * Offered only for type 1 when no registration happened in this dialog. A checked-in user gets
     * the check-out text and a different alarm type, and each button schedules the reminder 15, 30
     * or 60 minutes ahead.
     */
    private void showRemindDialog() {
        if (type == 1 && !dataLoaded) {
            String title = AppSession.getSessionString("SCHEDULE_REGISTRY");
            String text = AppSession.getSessionString("DONT_FORGET_REGISTER_IN");
            int alarmType = 1155;
            if (status != null && status.isCheckedIn()) {
                alarmType = 1154;
                text = AppSession.getSessionString("DONT_FORGET_REGISTER_OUT");
            }

            // The lambdas below need effectively final copies because alarmType and text may be
            // reassigned above.
            final int finalAlarmType = alarmType;
            final String finalText = text;
            List<DialogPopupOption> buttons = new ArrayList<>();
            buttons.add(new DialogPopupOption(-1, "15 " + AppSession.getSessionString("MINUTES"), AppUtils.primaryColor, v -> onRemind15(finalAlarmType, title, finalText, v)));
            buttons.add(new DialogPopupOption(-1, "30 " + AppSession.getSessionString("MINUTES"), AppUtils.primaryColor, v -> onRemind30(finalAlarmType, title, finalText, v)));
            buttons.add(new DialogPopupOption(-1, "1 " + AppSession.getSessionString("HOUR"), AppUtils.primaryColor, v -> onRemind60(finalAlarmType, title, finalText, v)));

            new OptionsDialog(activity, AppSession.getSessionString("REMIND_WH_REGISTER"), "", buttons, true, true, true).show();
        }
    }


    /**
     * Clears and rebuilds the header every call. Columns 1 and 2 always appear, and column 0 is
     * added when isCheckIn holds. Example: 1026 px dialog width at 3x density gives 1026 - 72 =
     * 954 px; three columns lose 2 x 6 px to dividers, so each is 942 / 3 = 314 px wide.
     */
    private void populateStatus() {
        binding.header.removeAllViews();
        if (!status.getWorkingHoursConfig().isHideCurrentStatus()) {
            columnCount = 2;
            // && binds tighter than ||, so this is true exactly when checked-in and deferred
            // differ: checked in and not deferred, or not checked in and deferred.
            boolean isCheckIn = status.isCheckedIn() && !deferredMode || !status.isCheckedIn() && deferredMode;
            if (isCheckIn) {
                columnCount += 1;
            }

            // Removes a 12 dp margin on each side before sharing the width among the columns and
            // dividers.
            int tableWidth = dialogWidth - ContextUtils.dpToPx(12) * 2;
            int itemWidth = (tableWidth - (ContextUtils.dpToPx(2) * (columnCount - 1))) / columnCount;

            if (isCheckIn) {
                binding.header.addView(new WorkingHoursStatusView(activity, status, deferredMode, 0, itemWidth, pickedDate));
                binding.header.addView(createDivider());
            }
            binding.header.addView(new WorkingHoursStatusView(activity, status, deferredMode, 1, itemWidth, pickedDate));
            binding.header.addView(createDivider());
            binding.header.addView(new WorkingHoursStatusView(activity, status, deferredMode, 2, itemWidth, pickedDate));
        }
    }


    private void stopLocationUpdates() {
        try {
            locationManager.removeUpdates(this);
        } catch (Exception e) {
            // Nothing to do if location is not updated
        }
    }

    /**
     * Mode 1 starts one minute before the interval's check-out (18:00 becomes 17:59). Mode 2
     * starts at the check-in time if the user is checked in, and at the check-out time otherwise.
     * Both modes switch deferred mode on, which rebuilds the swipe labels.
     */
    private void initCalendarFromStatus() {
        if (mode == 1) {
            Calendar c = DateUtils.parseCalendar(status.getInterval().getDateOut());
            c.add(Calendar.MINUTE, -1);
            selectedDate = c;
            setDeferredMode();
        }

        if (mode == 2) {
            if (status.isCheckedIn()) {
                selectedDate = DateUtils.parseCalendar(status.getInterval().getDateIn());
            } else {
                selectedDate = DateUtils.parseCalendar(status.getInterval().getDateOut());
            }
            setDeferredMode();
        }
    }


    /**
     * Collects a bullet for each bound that is broken, so both can be reported together in one
     * warning dialog; it returns true only when no bullet was added.
     */
    private boolean validateDate(Date min, Date max) {
        StringBuilder textBuilder = new StringBuilder();

        if (DateUtils.isDateBefore(selectedDate.getTime(), min)) {
            textBuilder.append("\u2022 ")
                    .append(AppUtils.replaceXxxPlaceholder(
                            AppSession.getSessionString("ERROR_DEFERRED_DATE_MIN"), DateUtils.formatDate(min, "dd/MM/yyyy HH:mm")
                    ))
                    .append("\n");
        }

        if (DateUtils.isDateAfter(selectedDate.getTime(), max)) {
            textBuilder.append("\u2022 ")
                    .append(AppUtils.replaceXxxPlaceholder(
                            AppSession.getSessionString("ERROR_DEFERRED_DATE_MAX"),
                            DateUtils.formatDate(max, "dd/MM/yyyy HH:mm")
                    ));
        }

        // Works because StringBuilder is a CharSequence, so no toString is needed for the check.
        if (TextUtils.isEmpty(textBuilder)) {
            return true;
        }

        DialogHelper.showErrorDialog((BaseActivity) activity, AppSession.getSessionString("WARNING"), textBuilder.toString());
        return false;

    }

    /**
     * Rebuilds the swipe view at once so its labels switch to the timed variants.
     */
    private void setDeferredMode() {
        deferredMode = true;
        updateDragView();
    }

    /**
     * Collapses the swipe so it can be retried, and shows a searching label whose click handler
     * does nothing.
     */
    private void setSearchingButton(SwipeDeleteLayout dragView) {
        dragView.collapse();
        binding.label.setText(AppSession.getSessionString("SEARCHING"));
        binding.label.setOnClickListener(WorkingHourDialog::onSearchClick);
    }

    // INIT METHODS
    private void setupButtons() {
        // checkDeferred runs first so an incidence of the deferred-date type can be selected
        // before initSelectedIncidence and the label read the interval.
        checkDeferred();

        if (status.getInterval() != null) {
            status.getInterval().initSelectedIncidence(status.isCheckedIn(), deferredMode);
            updateIncidenceLabel();
        }

        // With no incidences configured the incidence button is hidden, so showIncidenceDialog
        // cannot be reached.
        if (status.getWorkingHoursConfig().getIncidences() == null || status.getWorkingHoursConfig().getIncidences().isEmpty()) {
            binding.title.setVisibility(View.GONE);
        } else {
            binding.title.setVisibility(View.VISIBLE);
            binding.title.setTextColor(AppUtils.primaryColor);
            binding.title.setOnClickListener(this::showIncidenceDialog);
        }


        // The subtitle opens the date picker; updateIncidenceLabel decides whether it is visible.
        binding.subtitle.setTextColor(AppUtils.primaryColor);
        binding.subtitle.setOnClickListener(this::onDateClick);
    }

    /**
     * Only an askLocation value of 1 turns this on. The label is drawn with the current permission
     * state before the request, so it is visible even if the request shows nothing.
     */
    private void checkLocationAsk() {
        if (status.getWorkingHoursConfig().getAskLocation() == 1) {
            updateLocationView();
            requestLocationPermissions();
        }
    }

    /**
     * Runs from a tap on the enable-location label. Unlike requestLocationPermissions it always
     * runs the permission check and sets a message for the denied case.
     */
    private void requestLocationPermission() {
        DefaultWrappers.newWrapper()
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        locationGranted = true;
                        startLocationUpdates();
                        updateLocationView();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        locationGranted = false;
                    }
                })
                .setDeniedMessage(AppSession.getSessionString("SHOULD_ALLOW_LOCATION"))
                .setPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
                .setDeniedCloseButtonText(AppSession.getSessionString("CLOSE"))
                .setGotoSettingButtonText(AppSession.getSessionString("SETTINGS"))
                .check();

    }


    /**
     * Granted shows a green, inert confirmation; not granted shows a tappable prompt that calls
     * requestLocationPermission again.
     */
    private void updateLocationView() {
        binding.label.setVisibility(View.VISIBLE);
        if (locationGranted) {
            binding.label.setText(AppSession.getSessionString("ASK_LOCATION_MSG"));
            binding.label.setTextColor(activity.getResources().getColor(R.color.green));
            binding.label.setOnClickListener(null);
        } else {
            binding.label.setText(AppSession.getSessionString("ENABLE_LOCATION"));
            binding.label.setTextColor(AppUtils.primaryColor);
            binding.label.setOnClickListener(this::onLocationClick);
        }
    }

    /**
     * With no chosen date and no deferred mode, the header shows the moment of this call.
     */
    private void updateDate() {
        if (!hasSelectedDate() && !deferredMode) {
            pickedDate = Calendar.getInstance().getTime();
        } else {
            pickedDate = selectedDate.getTime();
        }
    }

    /**
     * Builds a new swipe view on each call. It is added only when no incidence is required, in
     * deferred mode, or once an incidence is selected; otherwise the content area stays empty
     * until the user chooses an incidence. The && inside the condition binds first.
     */
    private void updateDragView() {
        SwipeDeleteLayout.ActionItem dragModel = createDragData();
        SwipeDeleteLayout dragView = new SwipeDeleteLayout(
                activity, dragModel
        );
        dragView.setOnDragSuccessListener(() -> onDragSuccess(dragView));
        binding.content.removeAllViews();
        if (!status.isIncidenceRequired() || deferredMode || status.getInterval() != null && status.getInterval().getSelectedIncidence() != null) {
            binding.content.addView(dragView);
        }
    }


    /**
     * The null check keeps the listener from being registered twice. Each provider is requested in
     * its own try, so a failure of one, such as a missing provider or permission, still lets the
     * other deliver fixes. Zero minimum time and distance ask for every update.
     */
    private void startLocationUpdates() {
        if (locationManager == null) {
            locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

            try {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            } catch (Exception e) {
            }

            try {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The icon closes and also notifies the listener; the avatar only dismisses.
     */
    private void setupIcons() {
        binding.icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.icon.setOnClickListener(this::onCloseClick);
        // Close
        binding.avatar.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.avatar.setOnClickListener(this::onDismissClick);
    }

    /**
     * fetchData is called before the constructor-supplied status is rendered, so a status passed
     * in is shown at once and replaced when the fetch answers.
     */
    private void initView() {
        binding = WorkingHourRegisterBinding.inflate(LayoutInflater.from(activity));
        setView(binding.getRoot());

        fetchData();
        setupIcons();
        if (status != null) {
            refresh();
        }
        setOnDismissListener(this::onDismiss);
        setOnCancelListener(WorkingHourDialog::onCancel);

    }

    private boolean hasSelectedDate() {
        return selectedDate != null;
    }


    /**
     * Picks the allowed window from the checked-in state and mode, then delegates to validateDate,
     * which shows the warning itself. In mode 2 with an empty last check-out, nothing is checked
     * and the result is true.
     */
    private boolean validateSelected() {

        boolean isOk = true;
        if (status.isCheckedIn()) {                                                                //Salida
            if (mode == 2) {                  //Modo
                // Incidencia y registro
                if (!TextUtils.isEmpty(status.getLastDateOut())) {
                    // The lower bound is one minute after the last check-out with seconds cleared:
                    // 08:30:15 gives 08:31:00.
                    Calendar min = Calendar.getInstance();
                    min.setTime(DateUtils.parseDateWithFormat(status.getLastDateOut(), "yyyy-MM-dd HH:mm:ss"));
                    min.add(Calendar.MINUTE, 1);
                    min.set(Calendar.SECOND, 0);
                    isOk = validateDate(min.getTime(), Calendar.getInstance().getTime());
                }
            } else {
                // Regular check-out: the chosen time must lie between the interval's check-in and
                // now.
                isOk = validateDate(DateUtils.parseDateWithFormat(status.getInterval().getDateIn(), "yyyy-MM-dd HH:mm:ss")
                        , Calendar.getInstance().getTime());
            }
        } else {                                                                                //Entrada
            // Mode 1 keeps the time strictly inside the interval. Check-in 09:00:20 gives a
            // minimum of 09:01:00, and check-out 17:00:10 gives a maximum of 16:59:59.
            if (mode == 1) {
                Calendar min = Calendar.getInstance();
                min.setTime(DateUtils.parseDateWithFormat(status.getInterval().getDateIn(), "yyyy-MM-dd HH:mm:ss"));
                min.add(Calendar.MINUTE, 1);
                min.set(Calendar.SECOND, 0);

                Calendar max = Calendar.getInstance();
                max.setTime(DateUtils.parseDateWithFormat(status.getInterval().getDateOut(), "yyyy-MM-dd HH:mm:ss"));
                max.add(Calendar.MINUTE, -1);
                max.set(Calendar.SECOND, 59);

                isOk = validateDate(min.getTime(), max.getTime());
            } else if (mode == 2) {
                // Mode 2 check-in: from one minute after the interval's check-in, seconds cleared,
                // up to now.
                Calendar min = Calendar.getInstance();
                min.setTime(DateUtils.parseDateWithFormat(status.getInterval().getDateIn(), "yyyy-MM-dd HH:mm:ss"));
                min.add(Calendar.MINUTE, 1);
                min.set(Calendar.SECOND, 0);

                isOk = validateDate(min.getTime(), Calendar.getInstance().getTime());
            } else {
                // Regular check-in: the chosen time must lie between the interval's check-out and
                // now.
                isOk = validateDate(DateUtils.parseDateWithFormat(status.getInterval().getDateOut(), "yyyy-MM-dd HH:mm:ss")
                        , Calendar.getInstance().getTime());
            }

        }
        return isOk;
    }

    /**
     * Sent as the deferred flag. It is true in deferred mode or when no date is chosen, and
     * otherwise false when the DateUtils checks put the chosen time within a minute either side of
     * now. The no-date case also guards the selectedDate dereference.
     */
    private boolean canDefer() {
        return deferredMode ||
                !hasSelectedDate() ||
                !(DateUtils.isWithinMinutesBeforeNow(1, selectedDate.getTime()) || DateUtils.isWithinMinutesAfter(1, selectedDate.getTime()));
    }

    //CLICK LISTENERS

    private void showIncidenceDialog(View _v) {
        // Passes this instance so the incidence dialog can act on this registration dialog.
        new IncidenceDialog(activity, status, deferredMode, this).show();
    }


    private void onDateClick(View _v) {
        showDatePicker();
    }

    private void onLocationClick(View _v) {
        requestLocationPermission();
    }

    /**
     * Passes whether the user is currently checked in, so registerWorkingHour's true branch
     * performs the check-out side.
     */
    private void onDragSuccess(SwipeDeleteLayout dragView) {
        confirmRegistration(status.isCheckedIn(), dragView);
    }

    /**
     * Needs show() to have run, because dialog is dereferenced.
     */
    private void onCloseClick(View _v) {
        if (listener != null) {
            listener.onDialogDismissed();
        }
        dialog.dismiss();
    }

    private void onDismissClick(View _v) {
        dialog.dismiss();
    }

    // DIALOG LISTENERS
    private void onDismiss(DialogInterface dialogInterface) {
        // The reminder is offered before cleanup. The dismiss time is saved in milliseconds under
        // a key suffixed with the user id, and the event-bus unregister pairs with the register in
        // show().
        showRemindDialog();
        stopLocationUpdates();
        AppPreferences.saveString("working_hours_dismiss_date" + login.getId(), String.valueOf(System.currentTimeMillis()));
        EventBus.unregister(this);
        if (type == 1) {
            EventBus.post(AppEvent.SUGGEST_REGISTER_CLOSED, null);
        }
    }

    private static void onCancel(DialogInterface dialogInterface) {
    }

    /**
     * Applies the time to the calendar from the date step. An invalid pick clears selectedDate; in
     * deferred mode the date is then derived again from the status. Outside deferred mode,
     * checked-in users get a full refresh and others only a new swipe view.
     */
    private void onTimeSet(Calendar c, TimePicker timePicker, int hourOfDay, int minute) {
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);
        selectedDate = c;

        boolean isValid = validateSelected();

        if (!isValid) {
            selectedDate = null;
        }

        if (status.isCheckedIn()) {
            if (deferredMode) {
                if (isValid) {
                    refreshViews();
                } else {
                    initCalendarFromStatus();
                }
            } else {
                refresh();
            }
        } else {
            if (deferredMode) {
                if (isValid) {
                    refreshViews();
                } else {
                    initCalendarFromStatus();
                }
            } else {
                updateDragView();
            }
        }

    }

    /**
     * The time picker opens at the hour and minute taken when the date picker was opened, not at
     * the interval bounds.
     */
    private void onDateSet(Calendar c, Calendar now, DatePicker view, int year, int monthOfYear,
                           int dayOfMonth) {
        c.set(year, monthOfYear, dayOfMonth);
        PickerDialogs.showTimePicker(
                (BaseActivity) activity, (timePicker, hourOfDay, minute) -> onTimeSet(c, timePicker, hourOfDay, minute), now.get
                        (Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE)
        );
    }

    private void onRemind15(int alarmType, String title, String text, View view) {
        scheduleReminder(alarmType, title, text, 15);
    }

    private void onRemind30(int alarmType, String title, String text, View view) {
        scheduleReminder(alarmType, title, text, 30);
    }

    private void onRemind60(int alarmType, String title, String text, View view) {
        scheduleReminder(alarmType, title, text, 60);
    }

    /**
     * The user accepted registering without a location fix.
     */
    private void onConfirmLocationYes(boolean isCheckIn, DialogInterface dialog, int which) {
        dialog.dismiss();
        registerWorkingHour(isCheckIn);
    }

    /**
     * The user chose to wait for a fix: the swipe collapses so it can be retried later.
     */
    private void onConfirmLocationNo(SwipeDeleteLayout dragView, DialogInterface dialog, int which) {
        setSearchingButton(dragView);
        dialog.dismiss();
    }

    private static void onSearchClick(View view) {

    }

    /**
     * initCalendarFromStatus runs first because updateDate, populateStatus and the swipe labels
     * all read selectedDate and deferredMode.
     */
    private void refresh() {
        initCalendarFromStatus();
        updateDate();
        showSuggestions();
        populateStatus();
        checkLocationAsk();
        updateDragView();
        setupButtons();
    }

    /**
     * Needs deferred dates to be allowed, deferred mode on and an incidence list present. It
     * selects only the first incidence whose type is deferred date.
     */
    private void checkDeferred() {
        if (status.getWorkingHoursConfig().getAllowDeferred() == 1 && deferredMode
                && status.getWorkingHoursConfig().getIncidences() != null) {

            for (WorkingHourIncidence incidence : status.getWorkingHoursConfig().getIncidences()) {
                if (incidence.isTypeDeferredDate()) {
                    setIncidence(incidence);
                    break;
                }
            }
        }
    }

    /**
     * A lighter refresh for a valid time pick: buttons, the location prompt and the footer stay as
     * they are.
     */
    private void refreshViews() {
        updateDate();
        populateStatus();
        updateDragView();
    }

    /**
     * Assumes the interval exists. With an incidence, the subtitle is shown only if deferred dates
     * are allowed, and is otherwise left as it was. Without one, the subtitle is hidden and,
     * outside deferred mode, the chosen date is dropped so the registration uses now.
     */
    private void updateIncidenceLabel() {
        if (status.getInterval().existsSelectedIncidence()) {
            binding.title.setText(AppSession.getSessionString("INCIDENCE") + ": " + status.getInterval().getSelectedIncidence().getName());
            if (status.getWorkingHoursConfig().getAllowDeferred() == 1) {
                binding.subtitle.setVisibility(View.VISIBLE);
            }
        } else {
            binding.title.setText(AppSession.getSessionString("REPORT_INCIDENCE"));
            binding.subtitle.setVisibility(View.GONE);
            if (!deferredMode) {
                selectedDate = null;
            }
        }
    }

    /**
     * Checks both permissions. If both are granted, updates start at once. If the platform advises
     * a rationale for both, the permission flow runs. Otherwise it only marks location as not
     * granted and leaves the tappable prompt for the user.
     */
    private void requestLocationPermissions() {
        if (!permissionRequested) {
            permissionRequested = true;

            boolean permissionCoarseLocation = ContextCompat.checkSelfPermission(
                    activity,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED;

            boolean permissionFineLocation = ContextCompat.checkSelfPermission(
                    activity,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED;

            if (permissionCoarseLocation && permissionFineLocation) {
                locationGranted = true;
                startLocationUpdates();
                updateLocationView();
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        && ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.ACCESS_FINE_LOCATION)) {

                    DefaultWrappers.newWrapper()
                            .setPermissionListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    locationGranted = true;
                                    startLocationUpdates();
                                    updateLocationView();
                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {
                                    locationGranted = false;
                                }
                            })
                            .setPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
                            .setDeniedCloseButtonText(AppSession.getSessionString("CLOSE"))
                            .setGotoSettingButtonText(AppSession.getSessionString("SETTINGS"))
                            .check();
                } else {
                    locationGranted = false;
                }
            }
        }
    }

    /**
     * Collapses every swipe view after a failed request so the user can swipe again.
     */
    private void refreshDragItems() {
        for (int i = 0; i < binding.content.getChildCount(); i++) {
            View child = binding.content.getChildAt(i);
            if (child instanceof SwipeDeleteLayout) {
                ((SwipeDeleteLayout) child).collapse();
            }
        }
    }

    //HELPERS
    private void scheduleReminder(int alarmType, String title, String text, int minutes) {
        // Converts minutes to milliseconds (15 gives 900000), then dismisses this dialog. The
        // notification ids 0, 0 are the ones onStatusLoaded cancels.
        AlarmScheduler scheduler = new AlarmScheduler(activity);
        Bundle bundle = new Bundle();
        bundle.putString("type", String.valueOf(15));
        bundle.putInt("type_remember_wh_local", alarmType);
        scheduler.scheduleNotification(title, text, minutes * 60 * 1000, bundle, 0, 0);
        dialog.dismiss();
    }

    /**
     * Maps state to a request. Checked in: the interval guid with action 0 when deferred, 1
     * otherwise. Not checked in: the guid with action 1 when deferred, an empty guid with action 0
     * otherwise.
     */
    private void registerWorkingHour(boolean isCheckIn) {
        if (isCheckIn) {
            if (deferredMode) {
                sendRegistration(status.getInterval().getGuid(), 0);
            } else {
                sendRegistration(status.getInterval().getGuid(), 1);
            }
        } else {
            if (deferredMode) {
                sendRegistration(status.getInterval().getGuid(), 1);
            } else {
                sendRegistration("", 0);
            }
        }
    }

    /**
     * Index 0 of the labels is the drop text and index 1 the slide text. Checked-in users get OUT
     * as the default direction and IN as the deferred one.
     */
    private SwipeDeleteLayout.ActionItem createDragData() {
        int dragIcon = getDragIcon();
        String[] labels;
        if (status.isCheckedIn()) {
            labels = getLabels("OUT", "IN");
        } else {
            labels = getLabels("IN", "OUT");
        }
        return new SwipeDeleteLayout.ActionItem(labels[0], labels[1], dragIcon);
    }

    /**
     * Builds keys such as DROP_CHECK_IN or SLIDE_CHECK_OUT; a transfer status uses the transfer
     * keys whatever the direction.
     */
    private String[] getDefaultLabels(String date) {
        String drop;
        String slide;
        if (status.isTransfer()) {
            drop = AppSession.getSessionString("DROP_CHECK_TRANSFER");
            slide = AppSession.getSessionString("SLIDE_CHECK_TRANSFER");
        } else {
            drop = AppSession.getSessionString("DROP_CHECK_" + date);
            slide = AppSession.getSessionString("SLIDE_CHECK_" + date);
        }
        return new String[]{drop, slide};
    }

    /**
     * Returns max first, then min. Mode 2 checked in with no last check-out uses 0, the epoch, as
     * the minimum, which leaves the past unbounded.
     */
    private long[] getTimes() {
        long max;
        long min;

        if (mode == 1) {
            max = DateUtils.parseDateWithFormat(status.getInterval().getDateOut(), "yyyy-MM-dd HH:mm:ss").getTime();
            min = DateUtils.parseDateWithFormat(status.getInterval().getDateIn(), "yyyy-MM-dd HH:mm:ss").getTime();
        } else if (mode == 2) {
            if (status.isCheckedIn()) {
                max = System.currentTimeMillis();
                if (TextUtils.isEmpty(status.getLastDateOut())) {
                    min = 0;
                } else {
                    min = DateUtils.parseDateWithFormat(status.getLastDateOut(), "yyyy-MM-dd HH:mm:ss").getTime();
                }
            } else {
                max = System.currentTimeMillis();
                min = DateUtils.parseDateWithFormat(status.getInterval().getDateIn(), "yyyy-MM-dd HH:mm:ss").getTime();
            }
        } else {
            max = System.currentTimeMillis();
            if (status.isCheckedIn()) {
                min = DateUtils.parseDateWithFormat(status.getInterval().getDateIn(), "yyyy-MM-dd HH:mm:ss").getTime();
            } else {
                min = DateUtils.parseDateWithFormat(status.getInterval().getDateOut(), "yyyy-MM-dd HH:mm:ss").getTime();
            }
        }
        return new long[]{max, min};
    }

    /**
     * Uses the _AT keys with the placeholder replaced by selectedDate as dd/MM H:mm. Deferred mode
     * uses the opposite direction, matching the XOR in populateStatus.
     */
    private String[] getDateLabels(String date, String currentDate) {
        String drop;
        String slide;
        if (status.isTransfer()) {
            drop = AppUtils.replaceXxxPlaceholder(
                    AppSession.getSessionString("DROP_CHECK_TRANSFER_AT"), DateUtils.formatDate(selectedDate.getTime(), "dd/MM H:mm")
            );
            slide = AppUtils.replaceXxxPlaceholder(
                    AppSession.getSessionString("SLIDE_CHECK_TRANSFER_AT"), DateUtils.formatDate(selectedDate.getTime(), "dd/MM H:mm")
            );
        } else if (deferredMode) {
            drop = AppUtils.replaceXxxPlaceholder(
                    AppSession.getSessionString("DROP_CHECK_" + currentDate + "_AT"), DateUtils.formatDate(selectedDate.getTime(), "dd/MM H:mm")
            );
            slide = AppUtils.replaceXxxPlaceholder(
                    AppSession.getSessionString("SLIDE_CHECK_" + currentDate + "_AT"), DateUtils.formatDate(selectedDate.getTime(), "dd/MM H:mm")
            );
        } else {
            drop = AppUtils.replaceXxxPlaceholder(
                    AppSession.getSessionString("DROP_CHECK_" + date + "_AT"), DateUtils.formatDate(selectedDate.getTime(), "dd/MM H:mm")
            );
            slide = AppUtils.replaceXxxPlaceholder(
                    AppSession.getSessionString("SLIDE_CHECK_" + date + "_AT"), DateUtils.formatDate(selectedDate.getTime(), "dd/MM H:mm")
            );
        }

        return new String[]{drop, slide};
    }

    private int getDragIcon() {
        return status.isCheckedIn() ? R.drawable.check_out : R.drawable.check_in;
    }

    /**
     * Registers at once when a location is known or permission was not granted. The confirmation
     * appears only when permission is granted but no fix has arrived yet.
     */
    public void confirmRegistration(boolean isCheckIn, SwipeDeleteLayout dragView) {
        if (lastLocation != null && !lastLocation.isEmpty() || !locationGranted) {
            registerWorkingHour(isCheckIn);
        } else {
            DialogHelper.showConfirmDialog(
                    (BaseActivity) activity,
                    "",
                    AppSession.getSessionString("WH_MISSING_LOCATION_DIALOG"),
                    AppSession.getSessionString("YES"),
                    AppSession.getSessionString("NO"),
                    (dialog, which) -> onConfirmLocationYes(isCheckIn, dialog, which),
                    (dialog, which) -> onConfirmLocationNo(dragView, dialog, which),
                    false
            );
        }
    }

    /**
     * Caches the config as JSON under a key for this user and redraws; a null response is stored
     * but nothing is redrawn.
     */
    @Override
    public void onStatusWithBundleLoaded(ResponseWorkingHoursStatus status, Bundle bundle) {
        this.status = status;
        if (status != null) {
            DbHelper.getInstance(activity).putValue(CacheKeys.workingHoursConfigKey(login.getId()), new Gson().toJson(status.getWorkingHoursConfig()));
            refresh();
        }
    }

    /**
     * Requires show() first, since dialog is null until then.
     */
    public boolean isDialogShowing() {
        return dialog.isShowing();
    }

    /**
     * Claims only the CHECK_SUGGEST_REGISTER event; this listens only between show() and
     * dismissal.
     */
    @Override
    public boolean onNotificationAction(AppEvent key, Bundle _data) {
        return key == AppEvent.CHECK_SUGGEST_REGISTER;
    }

    /**
     * Hides the loading overlay, reports the error and collapses the swipe so the user can retry.
     */
    @Override
    public void failureCall(HappyException e) {
        ((BaseActivity) activity).hideLoading2();
        ((BaseActivity) activity).handleError(e);
        refreshDragItems();
    }

    /**
     * Handles the registration reply: it blocks the reminder offer, forwards the status, swaps the
     * footer for a mood view tied to this dialog and cancels the reminder scheduled with ids 0, 0.
     */
    @Override
    public void onStatusLoaded(ResponseWorkingHoursStatus status) {
        ((BaseActivity) activity).hideLoading2();
        dataLoaded = true;
        this.status = status;
        if (listener != null) {
            listener.onStatusLoaded(status);
        }

        binding.footer.removeAllViews();
        binding.footer.addView(new WorkingMoodView(activity, dialog, status, deferredMode));
        AlarmScheduler scheduler = new AlarmScheduler(activity);
        scheduler.cancelNotification(0, 0);
    }

    @Override
    public void onError(HappyException e) {
        DialogHelper.showConnectionErrorDialog((BaseActivity) activity);
    }

    /**
     * The label is refreshed before the fix is stored; a fix gives a text such as "40.4,-3.7".
     */
    @Override
    public void onLocationChanged(Location location) {
        updateLocationView();
        lastLocation = location.getLatitude() + "," + location.getLongitude();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }


    /**
     * Takes the incidence and external data from the interval when it exists. Action 0 sends the
     * external check-in id and any other action the check-out id. The deferred flag is 1 only when
     * a date is chosen and canDefer agrees. The reply arrives in onStatusLoaded, failureCall or
     * onError.
     */
    public void sendRegistration(String logActionId, int action) {
        IntervalExternalData iExternalData = null;
        WorkingHourIncidence selectedIncidence = null;
        if (status.getInterval() != null) {
            selectedIncidence = status.getInterval().getSelectedIncidence();
            iExternalData = status.getInterval().getExternalData();
        }
        String iExternalGuid = "";
        if (iExternalData != null) {
            iExternalGuid = action == 0 ? iExternalData.getDateInId() : iExternalData.getDateOutId();
        }

        String url = RequestBuilder.buildRegisterWorkingHourUrl(
                login.getSessionId(),
                iExternalGuid,
                logActionId,
                action,
                selectedIncidence,
                selectedDate,
                hasSelectedDate() && canDefer() ? 1 : 0,
                lastLocation,
                ContextUtils.getVersionCode(activity),
                ContextUtils.getDeviceId(activity)
        );
        ((BaseActivity) activity).setLoadingMessage(AppSession.getSessionString("SENDING"));
        ((BaseActivity) activity).showLoading3();

        WorkingHoursStatusLoader.fetchStatus(url, this);
    }

    // FETCH DATA
    public void fetchData() {
        // Runs from the constructor, possibly before show(); the reply goes to
        // onStatusWithBundleLoaded, and that path does not touch the dialog field.
        String url = RequestBuilder.buildWorkingHoursStatusUrl(
                source, extraData, login.getSessionId(),
                ContextUtils.getVersionCode(activity), ContextUtils.getDeviceId(activity));
        WorkingHoursStatusBundleLoader.fetchStatusWithBundle(url, null, this);
    }

    /**
     * Keeps the shown AlertDialog for later dismissal. It sets a rounded background with a radius
     * of 20 px, bottom gravity and the 95 percent width, then registers for events until onDismiss
     * unregisters.
     */
    @Override
    public AlertDialog show() {
        dialog = super.show();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(20);
        dialog.getWindow().setBackgroundDrawable(drawable);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = dialogWidth;
        layoutParams.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(layoutParams);
        EventBus.register(this);
        return dialog;
    }

    /**
     * Requires an existing interval; refresh follows so the swipe view and buttons reflect that no
     * incidence is selected.
     */
    public void clearIncidence() {
        status.getInterval().setSelectedIncidence(null);
        updateIncidenceLabel();
        refresh();
    }

    /**
     * Creates a first interval when none exists, so updateIncidenceLabel and later reads of the
     * interval can dereference it.
     */
    public void setIncidence(WorkingHourIncidence incidence) {
        if (status.getInterval() == null) {
            Interval interval = new Interval();
            interval.initFirstInterval();
            status.setInterval(interval);
        }
        status.getInterval().setSelectedIncidence(incidence);
        updateIncidenceLabel();
    }

}
