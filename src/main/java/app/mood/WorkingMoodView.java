/*
 * Dialog content that shows the latest check-in or check-out hour with today's and this week's
 * totals, and can also show a mood picker. The constructor inflates the layout, fills the texts,
 * and then setMoodInfo decides whether the mood is shown and creates the MoodWidget. A picked mood
 * arrives in onMoodSelected, which sends a request through WorkingHoursDtoLoader with this view as
 * callback. On success the widget shows its thanks, and onThanksFinished then dismisses the
 * dialog. On failure a connection error dialog appears and the picker is shown again. A stored
 * preference flag limits how often the check-out mood appears.
 */
package app.mood;

import app.base.BaseActivity;

import app.binding.ViewWorkingMoodBinding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.MoodSettings;
import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.core.graphics.ColorUtils;

import app.preferences.AppPreferences;

import app.stories.adapter.MoodWidget;
import app.stories.adapter.MoodView;

import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;
import app.util3.RequestBuilder;

import java.util.ArrayList;
import java.util.Date;

import ui.dialogs.DialogHelper;

import workinghours.WorkingHoursDtoLoader;

public class WorkingMoodView extends LinearLayout implements MoodView,
        WorkingHoursDtoLoader.Callback {

    private ViewWorkingMoodBinding binding;
    /**
     * Set to true only in setMoodInfo; even when true, hideMood keeps the mood layout hidden.
     */
    private boolean moodVisible = false;
    /**
     * 0 for check-in and 1 for check-out; sendMood sends it with the picked mood. It stays 0 when
     * no branch assigns it.
     */
    private int moodType;
    private Activity activity;
    private AlertDialog dialog;
    private ResponseWorkingHoursStatus workingHoursStatus;
    /**
     * Null unless setMoodInfo shows the mood layout; the loader callbacks call it to show the
     * thanks or reopen the picker.
     */
    private MoodWidget moodPopup;
    /**
     * When true, the mood layout stays hidden and the check-out viewed flag is not saved, though
     * moodVisible is still computed.
     */
    private boolean hideMood;

    /**
     * initView runs inside the constructor, so workingHoursStatus must already carry its config
     * and interval.
     */
    public WorkingMoodView(Activity activity, AlertDialog dialog, ResponseWorkingHoursStatus workingHoursStatus, boolean hideMood) {
        super(activity);
        this.activity = activity;
        this.dialog = dialog;
        this.workingHoursStatus = workingHoursStatus;
        this.hideMood = hideMood;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The binding must exist before fillTexts and setMoodInfo, because both write into it.
        binding = ViewWorkingMoodBinding.inflate(inflater, this, true);
        fillTexts();
        setMoodInfo(binding.getRoot());
    }

    private boolean shouldShowMood() {
        // A random roll is compared with the configured percent; for example, a percent of 30 lets
        // a roll of 29 show the mood, while a roll of 30 hides it.
        return AppUtils.randomIntInRange(0, 100) < workingHoursStatus.getWorkingHoursConfig().getMoodPercent();
    }

    /**
     * Envia el mood seleccionado.
     *
     * @param mood mood seleccionado
     */
    private void sendMood(MoodWidget.MoodOption mood) {

        // Without a login bean nothing is sent, and neither showThanks nor show
        // reaches the popup.
        ResponseLogin loginBean;
        loginBean = ResponseLogin.getInstance(activity);

        if (loginBean != null) {
            // The request carries the session id, whether this is a check-in or check-out mood,
            // the picked mood's type, the interval day, the app version code and the language;
            // this view gets the result.
            WorkingHoursDtoLoader.fetchDto(RequestBuilder.buildValueDateRequest(loginBean.getSessionId(),
                    moodType,
                    mood.getType(),
                    workingHoursStatus.getInterval().getDay(),
                    ContextUtils.getVersionCode(activity),
                    ContextUtils.getLanguage(activity)), this);
        }
    }

    private void fillTexts() {
        GradientDrawable bgShape = new GradientDrawable();
        // The color is given an alpha of 25 out of 255, about 10% opacity, and all four corners
        // are rounded by 12 pixels.
        bgShape.setColor(ColorUtils.setAlphaComponent(getContext().getResources().getColor(2131100612), 25));
        bgShape.setCornerRadii(new float[]{12, 12, 12, 12, 12, 12, 12, 12});
        binding.hoursCard.setBackground(bgShape);

        // A checked-in status shows the check-in time, otherwise the check-out time, both cut to
        // HH:mm.
        if (workingHoursStatus.isCheckedIn()) {
            binding.hourText.setText(AppUtils.replaceXxxPlaceholder(
                    AppSession.getSessionString("WORKING_MOOD_INPUT_HOUR"),
                    DateUtils.formatStringDate(workingHoursStatus.getInterval().getDateIn(), "HH:mm")));
        } else {
            binding.hourText.setText(AppUtils.replaceXxxPlaceholder(
                    AppSession.getSessionString("WORKING_MOOD_OUTPUT_HOUR"),
                    DateUtils.formatStringDate(workingHoursStatus.getInterval().getDateOut(), "HH:mm")));
        }

        binding.todayText.setText(AppUtils.replaceXxxPlaceholder(
                AppSession.getSessionString("WORKING_MOOD_REGISTERED_TODAY"),
                AppUtils.formatDuration(workingHoursStatus.getDayTotal())));
        binding.weekText.setText(AppUtils.replaceXxxPlaceholder(
                AppSession.getSessionString("WORKING_MOOD_REGISTERED_WEEK"),
                AppUtils.formatDuration(workingHoursStatus.getWeekTotal())));
    }

    private void setMoodInfo(View contentView) {

        // Without mood icons, neither branch runs, so moodVisible stays false and the layout is
        // hidden.
        if (workingHoursStatus.getWorkingHoursConfig().getMoodIcons() != null) {
            if (workingHoursStatus.isCheckedIn()) {
                moodType = 0;
                binding.moodTitleText.setText(AppSession.getSessionString("WORKING_MOOD_CHECK_IN"));

                // A check-in mood appears only while the day total is zero and the roll passes; it
                // then clears the check-out flag so a later check-out mood can appear again.
                if (workingHoursStatus.isDayTotalZero() && shouldShowMood()) {
                    moodVisible = true;
                    AppPreferences.saveBoolean("working_hours_mood_out_viewed", false);
                }
            } else {
                // Cada usuario sólo debería poder mostrar el Mood Out una vez
                boolean moodOutShown = AppPreferences.loadBoolean("working_hours_mood_out_viewed");
                if (!moodOutShown) {
                    moodType = 1;
                    binding.moodTitleText.setText(AppSession.getSessionString("WORKING_MOOD_CHECK_OUT"));
                    // The interval's day is parsed into a day of the week, passed through
                    // getPreviousValue, and used to pick that day's timeslots, whose last slot
                    // gives the end hour.
                    int intervalDay = DateUtils.getDayOfWeek(DateUtils.parseDateWithFormat(workingHoursStatus.getInterval().getDay(), "yyyy-MM-dd"));
                    ArrayList<Timeslot> timeslotsArrayList = workingHoursStatus.getWorkingHoursConfig().getTimeslotsByDay(AppUtils.getPreviousValue(intervalDay));
                    int size = timeslotsArrayList.size();
                    // No timeslots for that day means no check-out mood.
                    if (size > 0) {
                        Timeslot lastTimeSlot = timeslotsArrayList.get(size - 1);
                        Date hourOutDate = lastTimeSlot.hourOutToCurrentDate();

                        // Shown when the check-out passes either the five-minute check or the
                        // end-hour-before-check-out check against the last slot, and only if the
                        // server's showMood is 1.
                        if ((DateUtils.isWithinMinutesBefore(5, hourOutDate, DateUtils.parseDateWithFormat(workingHoursStatus.getInterval().getDateOut(), "yyyy-MM-dd HH:mm:ss"))
                                || DateUtils.isDateBefore(hourOutDate, DateUtils.parseDateWithFormat(workingHoursStatus.getInterval().getDateOut(), "yyyy-MM-dd HH:mm:ss")))
                                && workingHoursStatus.getShowMood() == 1) {
                            moodVisible = true;
                            // The viewed flag is saved only when the mood is actually displayed,
                            // so a hidden view does not use up the single check-out mood.
                            if (!hideMood) {
                                AppPreferences.saveBoolean("working_hours_mood_out_viewed", true);
                            }
                        }
                    }
                }
            }
        }

        if (moodVisible && !hideMood) {
            binding.moodLayout.setVisibility(VISIBLE);
            MoodSettings moodSettings = workingHoursStatus.getWorkingHoursConfig().getMoodIcons();
            moodPopup = new MoodWidget(activity, contentView, moodSettings, -1, this);
        } else {
            binding.moodLayout.setVisibility(GONE);
        }
    }

    @Override
    public void animateIn() {
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        // The fade in lasts 100 ms and the fade out 200 ms; setFillAfter keeps the final alpha, so
        // after animateOut the parts stay invisible.
        animation.setDuration(100);
        animation.setFillAfter(true);
        binding.hoursCard.startAnimation(animation);
        binding.moodTitleText.startAnimation(animation);
        binding.contentLayout.startAnimation(animation);
    }

    @Override
    public void onThanksFinished() {
        dialog.dismiss();
    }

    @Override
    public void onMoodSelected(MoodWidget.MoodOption mood) {
        sendMood(mood);
    }

    @Override
    public void animateOut() {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        binding.hoursCard.startAnimation(animation);
        binding.moodTitleText.startAnimation(animation);
        binding.contentLayout.startAnimation(animation);
    }

    @Override
    public void failureCall(HappyException ex) {
        // Needs the activity to be a BaseActivity; the picker is shown again so the user can
        // retry.
        DialogHelper.showConnectionErrorDialog((BaseActivity) activity);
        moodPopup.show();
    }

    @Override
    public void onDtoLoaded(BaseDto dto) {
        // After the thanks finishes, the widget calls onThanksFinished, which closes the dialog.
        moodPopup.showThanks();
    }
}
