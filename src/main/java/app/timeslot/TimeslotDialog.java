/*
 * Builds a bottom-anchored dialog for choosing a daily time range and a set of weekdays, for a new
 * timeslot or an existing one. Two horizontal scroll views act as rulers at one dp per minute.
 * Their scroll handlers turn the offset into seconds rounded down to five minutes, write it as
 * text and recompute the duration shown. On save, one Timeslot per selected weekday view is built
 * from the displayed texts and handed to the listener. The constructor builds the whole view, but
 * this class's show() must be used, because it stores the dialog that save and close rely on.
 */
package app.timeslot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.base.BaseActivity;
import app.binding.ItemDetailBinding;
import app.ui.weekday.WeekdayView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import listeners.TimeslotListener;

import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;

import ui.dialogs.DialogHelper;

import screen.ScreenUtils;

public class TimeslotDialog extends AlertDialog.Builder {
    private final Activity activity;
    private final int ownerId;
    private final Timeslot timeslot;
    private final TimeslotListener callback;
    /**
     * 95% of the screen width; drives the window width, the ruler grid width and the weekday
     * segment widths.
     */
    private final int dialogWidth;

    private final ArrayList<WeekdayView> dayViews = new ArrayList<>();

    private ItemDetailBinding binding;
    private int gridWidth;
    private int centerOffset;

    /**
     * Set only by the scroll handlers, in seconds since midnight; updateDuration compares them to
     * detect an end past midnight.
     */
    private float startSeconds;
    private float endSeconds;

    /**
     * Assigned only in show(); the close icon and the save callback use it.
     */
    private AlertDialog dialog;

    public TimeslotDialog(
            Activity activity,
            int ownerId,
            Timeslot timeslot,
            TimeslotListener callback
    ) {
        super(activity);

        this.activity = activity;
        this.ownerId = ownerId;
        this.timeslot = timeslot;
        this.callback = callback;

        int screenWidth = ScreenUtils.getScreenWidth(activity);
        // Integer math truncates: a 1080 px screen gives 1026 px.
        dialogWidth = screenWidth * 95 / 100;

        initDialog();
    }

    /**
     * Works from the two displayed texts rather than the stored seconds, placing the parsed hours
     * and minutes on today's date. Example: a start of 22:00 and an end of 02:00 means endSeconds
     * < startSeconds, so the end moves to tomorrow and the difference is four hours; equal times
     * give zero.
     */
    private void updateDuration() {
        String sStart = binding.titleText.getText().toString();
        String sEnd = binding.subtitleText.getText().toString();

        String[] sTimeIn = sStart.split(":");
        String[] sTimeOut = sEnd.split(":");

        Calendar calIn = Calendar.getInstance();
        calIn.set(Calendar.HOUR_OF_DAY, Integer.parseInt(sTimeIn[0]));
        calIn.set(Calendar.MINUTE, Integer.parseInt(sTimeIn[1]));
        Date dateIn = calIn.getTime();

        Date dateOut;
        Calendar calOut = Calendar.getInstance();
        if (endSeconds < startSeconds) {
            // the end lies past midnight, so it falls on the next day
            calOut.add(Calendar.DATE, 1);

            calOut.set(Calendar.HOUR_OF_DAY, Integer.parseInt(sTimeOut[0]));
            calOut.set(Calendar.MINUTE, Integer.parseInt(sTimeOut[1]));
            dateOut = calOut.getTime();
        } else {
            calOut.set(Calendar.HOUR_OF_DAY, Integer.parseInt(sTimeOut[0]));
            calOut.set(Calendar.MINUTE, Integer.parseInt(sTimeOut[1]));
            dateOut = calOut.getTime();
        }

        long diff = DateUtils.millisBetween(dateIn, dateOut);
        // The millisecond difference is turned into seconds before formatting, and the result
        // follows the localized duration label.
        String duration = AppSession.getSessionString("DURATION") + " " + AppUtils.formatDuration(diff / 1000);
        binding.descriptionText.setText(duration);
    }

    private void applyPadding() {
        // Both icons get centerOffset on their left and right, the same offset the scroll handlers
        // subtract in their second branch.
        binding.arrowIcon.setPadding(centerOffset, 0, centerOffset, 0);
        binding.closeIcon.setPadding(centerOffset, 0, centerOffset, 0);
    }

    private void computeGridWidth() {
        // Removes 12 dp of padding on each side; addWeekdayViews subtracts the same 24 dp.
        gridWidth = dialogWidth - (ContextUtils.dpToPx(12) * 2);
    }

    private void computeCenterOffset() {
        // Half the grid less 60 dp, which is one hour on a ruler of one dp per minute. Example at
        // density 1 with a 1002 px grid: 501 - 60 = 441.
        centerOffset = gridWidth / 2 - ContextUtils.dpToPx(60);
    }

    private LinearLayout createSeparator() {
        LinearLayout separator = new LinearLayout(activity);
        LinearLayout.LayoutParams sepParams =
                new LinearLayout.LayoutParams(ContextUtils.dpToPx(2), ViewGroup.LayoutParams.MATCH_PARENT);
        separator.setLayoutParams(sepParams);
        separator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_160));
        return separator;
    }

    private String normalizeHour(String hour) {
        // Midnight is saved as 00:00 instead of 24:00; any other text passes through unchanged.
        if (hour.equals("24:00")) {
            return "00:00";
        }
        return hour;
    }

    /**
     * Picks the starting ruler positions in minutes: an edited timeslot's hours, or 9:00 to 14:00
     * otherwise.
     */
    private void scrollToInitialTimes() {
        int startMinutes, endMinutes;
        if (timeslot != null) {
            String[] sTimeIn = timeslot.getHourIn().split(":");
            String[] sTimeOut = timeslot.getHourOut().split(":");

            float fTimeIn = Integer.parseInt(sTimeIn[0]) * 60 * 60 + Integer.parseInt(sTimeIn[1]) * 60;
            float fTimeOut = Integer.parseInt(sTimeOut[0]) * 60 * 60 + Integer.parseInt(sTimeOut[1]) * 60;

            // seconds / 60 / 60 * 60 reduces to seconds / 60, so "08:30" gives 30600 s and then
            // 510 minutes.
            startMinutes = (int) (fTimeIn / 60 / 60 * 60);
            endMinutes = (int) (fTimeOut / 60 / 60 * 60);
        } else {
            startMinutes = 9 * 60;   // 9:00
            endMinutes = 14 * 60;    // 14:00
        }

        // The scroll waits for the first layout so the ruler content has a size, and the listener
        // removes itself so the position is set only once. The scroll then fires the start
        // handler, which fills the start text.
        binding.topScroll.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.topScroll.scrollTo(ContextUtils.dpToPx(startMinutes), 0);
                        binding.topScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );

        // Same deferred scroll for the end ruler, to endMinutes dp.
        binding.topScroll.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.bottomScroll.scrollTo(ContextUtils.dpToPx(endMinutes), 0);
                        binding.bottomScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );
    }

    private void setupSaveButton() {
        binding.actionButton.setText(AppSession.getSessionString("SAVE"));
        binding.actionButton.setColorButton(AppUtils.primaryColor);
        binding.actionButton.setButtonClickListener(this::onSaveClicked);
    }

    private void setupScrollListeners() {
        // Each handler reads only its own scroll view's position when computing its time.
        binding.topScroll.getViewTreeObserver().addOnScrollChangedListener(this::onStartScrolled);
        binding.bottomScroll.getViewTreeObserver().addOnScrollChangedListener(this::onEndScrolled);
    }

    private void setupLayout() {
        // Order matters: centerOffset is derived from gridWidth, and the padding uses
        // centerOffset.
        computeGridWidth();
        computeCenterOffset();
        applyPadding();
        setupScrollListeners();
    }

    private void setupHeader() {
        binding.badgeIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.starIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        if (timeslot != null) {
            binding.priceText.setText(AppSession.getSessionString("EDIT_TIMESLOT"));
        } else {
            binding.priceText.setText(AppSession.getSessionString("ADD_TIMESLOT"));
        }

        binding.thumbnail.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.thumbnail.setOnClickListener(this::onCloseClicked);
    }

    private void addWeekdayViews() {
        // Seven equal segments share the width left after 24 dp of padding and six 2 dp
        // separators. Example at density 1: (1026 - 24 - 12) / 7 = 141 px, truncated.
        int totalPadding = ContextUtils.dpToPx(12) * 2;
        int totalSepWidth = ContextUtils.dpToPx(2) * 6;
        int segmentWidth = (dialogWidth - totalPadding - totalSepWidth) / 7;

        for (int i = 1; i <= 7; i++) {
            // Days are numbered 1 to 7, and the last argument tells each view whether a timeslot
            // was supplied.
            WeekdayView view = new WeekdayView(
                    activity,
                    ownerId,
                    i,
                    segmentWidth,
                    timeslot != null
            );
            dayViews.add(view);
            binding.bottomBar.addView(view);
            // Separators go only between days, which gives the six counted above.
            if (i < 7) {
                binding.bottomBar.addView(createSeparator());
            }
        }
    }

    private void initDialog() {
        // Inflated without a parent; the builder's dialog hosts the root view.
        binding = ItemDetailBinding.inflate(
                LayoutInflater.from(activity),
                null,
                false
        );
        setView(binding.getRoot());

        setupHeader();
        addWeekdayViews();
        // The scroll listeners must be registered before scrollToInitialTimes, so that the initial
        // scroll fills both texts and both stored seconds.
        setupLayout();
        scrollToInitialTimes();
        setupSaveButton();

        setOnDismissListener(TimeslotDialog::onDismissed);
        setOnCancelListener(TimeslotDialog::onCancelled);
    }

    /**
     * Builds one Timeslot per selected weekday view, all with the same displayed hours. The list,
     * the original timeslot (null when adding) and the dialog go to the listener, which is left to
     * dismiss it. With no day selected, an error dialog appears and this dialog stays open.
     */
    private void onSaveClicked(View v) {
        boolean bDaySelected = false;
        ArrayList<Timeslot> arrTimeslots = new ArrayList<>();
        for (int i = 0; i < dayViews.size(); i++) {
            WeekdayView day = dayViews.get(i);
            if (day.isDaySelected()) {
                bDaySelected = true;
                Timeslot newTimeslot = new Timeslot();
                newTimeslot.setWeekday(AppUtils.getPreviousValue(day.getWeekday()));
                newTimeslot.setHourIn(normalizeHour(binding.titleText.getText().toString()));
                newTimeslot.setHourOut(normalizeHour(binding.subtitleText.getText().toString()));
                arrTimeslots.add(newTimeslot);
            }
        }
        if (bDaySelected) {
            callback.onSaveTimeslots(arrTimeslots, timeslot, dialog);
        } else {
            DialogHelper.showErrorDialog(
                    (BaseActivity) activity,
                    AppSession.getSessionString("WARNING"),
                    AppSession.getSessionString("ERROR_SELECT_WEEKDAY")
            );
        }
    }

    private void onCloseClicked(View v) {
        dialog.dismiss();
    }

    private static void onDismissed(DialogInterface dialog) {
        // nothing to do on dismiss
    }

    private static void onCancelled(DialogInterface dialog) {
        // nothing to do on cancel
    }

    /**
     * Converts the start ruler's scroll to seconds at one dp per minute. Below half the grid
     * width, seconds = scrollDp × 60; past it, the centre offset is subtracted instead. Example at
     * density 1 with a 1002 px grid: centerDp 501, offset 441 and scrollDp 600 give (600 + 501 -
     * 441) / 60 - 1 = 10 hours, or 36000 s.
     */
    private void onStartScrolled() {
        int scrollX = binding.topScroll.getScrollX();
        int width = gridWidth;

        float centerDp = ContextUtils.pxToDp(width) / 2f;
        float scrollDp = ContextUtils.pxToDp(scrollX);

        float seconds;
        if (scrollDp < centerDp) {
            seconds = ((scrollDp + 60f) / 60f - 1) * 60 * 60;
        } else {
            float offset = ContextUtils.pxToDp(centerOffset);
            seconds = ((scrollDp + centerDp - offset) / 60f - 1) * 60 * 60;
        }

        // Rounds down to a five-minute step: 5580 s loses 180 and becomes 5400 s.
        seconds -= (seconds % (5 * 60));
        startSeconds = seconds;
        setStartText((long) seconds);
        updateDuration();
    }

    /**
     * Same conversion and rounding as onStartScrolled, applied to the end ruler and stored as
     * endSeconds.
     */
    private void onEndScrolled() {
        int scrollX = binding.bottomScroll.getScrollX();
        int width = gridWidth;

        float centerDp = ContextUtils.pxToDp(width) / 2f;
        float scrollDp = ContextUtils.pxToDp(scrollX);

        float seconds;
        if (scrollDp < centerDp) {
            seconds = ((scrollDp + 60f) / 60f - 1) * 60 * 60;
        } else {
            float offset = ContextUtils.pxToDp(centerOffset);
            seconds = ((scrollDp + centerDp - offset) / 60f - 1) * 60 * 60;
        }

        seconds -= (seconds % (5 * 60));
        endSeconds = seconds;
        setEndText((long) seconds);
        updateDuration();
    }

    private void setStartText(long seconds) {
        // The text written here is what updateDuration parses and onSaveClicked saves, so it must
        // keep hours and minutes separated by a colon.
        String result = AppUtils.formatHoursMinutes(seconds);
        binding.titleText.setText(result);
    }

    private void setEndText(long seconds) {
        String result = AppUtils.formatHoursMinutes(seconds);
        binding.subtitleText.setText(result);
    }

    @Override
    public AlertDialog show() {
        dialog = super.show();

        GradientDrawable dialogBackground = new GradientDrawable();
        dialogBackground.setShape(GradientDrawable.RECTANGLE);
        dialogBackground.setCornerRadius(20f);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(dialogBackground);
        }

        WindowManager.LayoutParams newParams = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps every field that is not overridden below.
        newParams.copyFrom(dialog.getWindow().getAttributes());
        newParams.gravity = Gravity.BOTTOM;
        newParams.width = dialogWidth;
        newParams.windowAnimations = R.style.Base_Theme_DialogBottomAnimation;
        dialog.getWindow().setAttributes(newParams);

        return dialog;
    }
}
