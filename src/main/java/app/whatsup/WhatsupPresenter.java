/*
 * Drives a screen of "what's up" cards from a ResponseWhatsup that arrives through showWhatsup or
 * is restored from a Bundle and kept in one shared field. When WhatsupNavigator says the screen
 * should show, showLoading renders each card group by calling view.showCounter, then showAmount
 * once per item, then showRetry. Mandatory legal texts and an expired password dim most groups
 * through a shared alpha, and the flags behind it must be set before any group is drawn. Card taps
 * come back through saveValue with a filter key. There, pending mandatory legal texts, an expired
 * password or an over-postponed mandatory survey can block navigation.
 */
package app.whatsup;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.beans.WhatsupStory;
import com.valtevel.woworker.beans.WhatsupSurvey;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.util3.AppSession;
import ui.datetext.DateUtils;

import app.schedule.AlarmScheduler;

import app.ui.views.CardHolder.CardData;

/**
 * Also serves as the view of the WorkingHoursPresenter it creates, so the model's results come
 * back through the overridden methods below.
 */
public class WhatsupPresenter implements WorkingHoursScreen {

    private final WorkingHoursStatusView view;
    /**
     * Holds stored user data, the dismiss date, the postponed-survey list and the registration and
     * working-hours requests; it is bound back to this presenter in the constructor.
     */
    private final WorkingHoursView model;

    /**
     * Null until showWhatsup or restoreState sets it; showLoading does nothing while it is null,
     * and showWorkingHours writes into it, so a response must already be set by then.
     */
    private ResponseWhatsup whatsupResponse;

    /**
     * Set by checkLegalFlags when any legal item is mandatory; it dims cards and makes saveValue
     * refuse every key except "whatsup_legal".
     */
    private boolean hasMandatory = false;
    /**
     * True only when the response's password-expired value equals 1, and recomputed on every
     * render.
     */
    private boolean passwordExpired = false;

    /**
     * Empty unless the legal list is non-empty, in which case loadLegalId fills it with the
     * response's final legal message.
     */
    private String legalId;

    public WhatsupPresenter(WorkingHoursStatusView view) {
        this.view = view;
        this.model = new WorkingHoursPresenter(view.getContext());
        this.model.setView(this);
        // Storing the current time as the screen's opening time keeps the navigator's register
        // popup away for the next hour (the working-hours card reads another key).
        this.model.saveDismissDate(System.currentTimeMillis());
    }

    /**
     * Adds at most one working-hours card, and only when all of these hold: a status exists, the
     * user has working hours enabled, the availability check passes, the day is not planned, no
     * alarm is scheduled, more than 300000 ms have passed since the stored dismiss date, and the
     * register popup is not hidden.
     */
    private void checkWorkingHours(ResponseWorkingHoursStatus response) {
        if (response != null) {
            float alpha = getAlphaLevel();
            ResponseLogin user = model.getUserData();

            // validate workingHours
            if (user != null && user.getConfig().isWorkingHoursEnabled() && response.isUserAvailabilityNotThree() && !response.isCurrentDayIsPlanned()) {
                // The interval's own day is used only when an interval exists and the user is
                // checked in; in every other case today's date in yyyy-MM-dd is used.
                String day;
                if (response.getInterval() == null) {
                    day = DateUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd");
                } else {
                    if (response.isCheckedIn()) {
                        day = response.getInterval().getDay();
                    } else {
                        day = DateUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd");
                    }
                }

                AlarmScheduler scheduler = new AlarmScheduler(view.getActivity());
                boolean isNotScheduled = scheduler.isNotScheduled(0, 0);

                // notify only if no alarm is already scheduled
                if (isNotScheduled) {

                    String dismissDateString = model.getDismissDate();
                    // A missing or unparsable stored value leaves this at 0, so the elapsed time
                    // equals the current epoch millis and the five-minute check passes.
                    long dismissDate = 0L;
                    try {
                        dismissDate = Long.parseLong(dismissDateString);
                    } catch (Exception e) {
                    }
                    // check if more than 5 minutes have passed since last dismiss or cancel
                    boolean tenMinutesPassedAfterDismiss = (System.currentTimeMillis() - dismissDate) > 300000L;
                    boolean userHasNotOpenedTheDialog = !model.isRegisterPopupHidden();

                    // validate alarm
                    if (tenMinutesPassedAfterDismiss && userHasNotOpenedTheDialog) {
                        Date date = DateUtils.parseDateWithFormat(day, "yyyy-MM-dd");
                        int dayofTheWeek = DateUtils.getDayOfWeek(date);
                        // The weekday is converted through AppUtils.getPreviousValue before the
                        // lookup, and the same converted index is reused for the day's total
                        // duration below.
                        int position = AppUtils.getPreviousValue(dayofTheWeek);
                        // validate availability
                        List<Timeslot> intervals = response.getWorkingHoursConfig().getTimeslotsByDay(position);
                        // The first slot that matches shows the card and breaks, so several
                        // matching slots still give a single card.
                        for (Timeslot interval : intervals) {
                            if (response.isCheckedIn()) {
                                Date attentionDate = interval.hourOutToCurrentDate();
                                long totalWorkSeconds = response.getDayTotal();
                                long elapsedSeconds = response.getInterval().getElapsedSecondsFromInitDate(Calendar.getInstance().getTime());
                                // For example, a day total of 25200 s plus 3600 s elapsed since
                                // the interval started gives 28800 s, which is compared with the
                                // configured total for the day.
                                long currentWorkedSeconds = totalWorkSeconds + elapsedSeconds;
                                // close interval notification window
                                if (DateUtils.isWithinMinutesBeforeNow(5, attentionDate) || DateUtils.isWithinMinutesAfter(5, attentionDate) || currentWorkedSeconds > response.getWorkingHoursConfig().getTotalDayDuration(AppUtils.getPreviousValue(dayofTheWeek))) {
                                    view.showCounter(R.drawable.ic_notification_alarm_red, AppSession.getSessionString("SCHEDULE_REGISTRY"), alpha);
                                    CardData data = new CardData("", AppSession.getSessionString("CLOSE_TIME_FINISH_WORKING"), "", "", "", -1.0, "", null);
                                    view.showAmount(data, "whatsup_working_hours", alpha);
                                    view.showRetry();
                                    break;
                                }
                            } else {
                                // When not checked in, only the slot's start hour is checked, with
                                // the same five-minute window on either side of now.
                                Date attentionDate = interval.hourInToCurrentDate();
                                // open interval notification window
                                if (DateUtils.isWithinMinutesBeforeNow(5, attentionDate) || DateUtils.isWithinMinutesAfter(5, attentionDate)) {
                                    view.showCounter(R.drawable.ic_notification_alarm_red, AppSession.getSessionString("SCHEDULE_REGISTRY"), alpha);
                                    CardData data = new CardData("", AppSession.getSessionString("CLOSE_TIME_START_WORKING"), "", "", "", -1.0, "", null);
                                    view.showAmount(data, "whatsup_working_hours", alpha);
                                    view.showRetry();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns an empty string when the password is not expired, so callers test emptiness; it
     * reads the flag that checkLegalFlags last set.
     */
    private String getPasswordMessage() {
        return passwordExpired ? AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("PASSWORD_EXPIRED_CHANGE"), this.view.getContext().getResources().getString(R.string.app_name)) : "";
    }

    /**
     * Resets both flags first, so a newer response without mandatory items or an expired password
     * clears the dimming; showLoading runs this before any add method reads getAlphaLevel.
     */
    private void checkLegalFlags(ArrayList<Legal> list) {
        hasMandatory = false;
        passwordExpired = false;
        for (Legal legal : list) {
            if (legal.isMandatory()) {
                hasMandatory = true;
                break;
            }
        }
        if (whatsupResponse.getPasswordExpired() == 1) {
            passwordExpired = true;
        }
    }

    /**
     * The survey text comes first and the posts text second; when both are present they are
     * separated by a blank line.
     */
    private String buildPriorityMessage() {
        String message = "";
        message = joinMessages(message, buildSurveysMessage());
        message = joinMessages(message, buildPostconditionPostsMessage());
        return message;
    }

    /**
     * Any non-empty posts list produces the message, whatever the posts contain.
     */
    private String buildPostconditionPostsMessage() {
        String message = "";
        boolean newPostNotification = !whatsupResponse.getPosts().isEmpty();
        if (newPostNotification) {
            message = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("PRIORITY_TASKS_POSTCONDITION_POSTS"), this.view.getContext().getResources().getString(R.string.app_name));
        }

        return message;
    }

    /**
     * Only a mandatory survey triggers the text, and the loop stops at the first one found.
     */
    private String buildSurveysMessage() {
        String message = "";
        boolean newSurveyNotification = !whatsupResponse.getSurveys().isEmpty();
        if (newSurveyNotification) {
            for (WhatsupSurvey survey : whatsupResponse.getSurveys()) {
                if (survey.isMandatory()) {
                    message = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("PRIORITY_TASKS_POSTCONDITION_SURVEYS"), this.view.getContext().getResources().getString(R.string.app_name));
                    break;
                }
            }
        }
        return message;
    }

    /**
     * Chooses one alert by precedence: the first legal item only, with the mandatory or regular
     * template, then the expired password, then the postponed-survey text. That last step is
     * called with save set to true, so showing the empty state also updates the stored postpone
     * counters.
     */
    private String buildPriorityAlert() {
        String title = "";
        String message = "";
        boolean newPostNotification = !whatsupResponse.getBravoVio().isEmpty();
        if (newPostNotification) {
            Legal legalTemp = whatsupResponse.getBravoVio().get(0);
            if (legalTemp.isMandatory()) {
                title = legalTemp.getTitle();
                title = AppUtils.replaceTwoPlaceholders(AppSession.getSessionString("PRIORITY_TASKS_LEGAL_ALERT_MANDATORY"), title, this.view.getContext().getResources().getString(R.string.app_name));
            } else {
                title = legalTemp.getTitle();
                title = AppUtils.replaceTwoPlaceholders(AppSession.getSessionString("PRIORITY_TASKS_LEGAL_ALERT"), title, this.view.getContext().getResources().getString(R.string.app_name));
            }
            message = title;
        } else if (passwordExpired) {
            message = AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("PASSWORD_EXPIRED_CHANGE"), this.view.getContext().getResources().getString(R.string.app_name));
        } else {
            message = buildPostponedSurveyMessage(true);
        }
        return message;
    }

    /**
     * Returns the "mandatory survey" text for the first mandatory survey postponed at least three
     * times, else empty. With save set, a mandatory survey that has no record, or whose postpone
     * window ended with a count under 3, is recorded or counted. Example: count 2, window over and
     * 11 minutes since the stored time makes the count 3, and the next call returns the text. A
     * non-mandatory survey seen for the first time is stored with count 1 even when save is false.
     * Survey ids must parse as integers, or Integer.parseInt throws.
     */
    private String buildPostponedSurveyMessage(boolean save) {
        String title = "";
        boolean newPostNotification = !whatsupResponse.getSurveys().isEmpty();
        if (newPostNotification) {
            PostponeSurvey surveys = model.getSurvey();

            for (WhatsupSurvey survey : whatsupResponse.getSurveys()) {
                if (survey.isMandatory()) {
                    PostponeSurveyInfo info = surveys.searchInfoSurveyById(survey.getId());
                    if (info == null || (info.timePostponeFinish(System.currentTimeMillis()) && info.getCountPostpone() < 3)) {

                        if (save) {
                            if (info == null) {
                                surveys.addItem(new PostponeSurveyInfo(Integer.parseInt(survey.getId()), System.currentTimeMillis(), 1));
                            } else {
                                // The count only grows when more than 600000 ms (ten minutes) have
                                // passed since the recorded time, so repeated calls in quick
                                // succession count once.
                                if (System.currentTimeMillis() - info.getTime() > 10 * 60 * 1000) {
                                    info.setCountPostpone(info.getCountPostpone() + 1);
                                    info.setTime(System.currentTimeMillis());
                                }
                            }
                            model.saveSurveys(surveys.getList());
                        }


                    } else if (info.getCountPostpone() >= 3) {
                        title = survey.getTitle();
                        title = AppUtils.replaceTwoPlaceholders(AppSession.getSessionString("MANDATORY_SURVEY_TEXT"), title, this.view.getContext().getResources().getString(R.string.app_name));
                        break;
                    }

                } else {
                    PostponeSurveyInfo info = surveys.searchInfoSurveyById(survey.getId());
                    if (info == null) {
                        surveys.addItem(new PostponeSurveyInfo(Integer.parseInt(survey.getId()), System.currentTimeMillis(), 1));
                        model.saveSurveys(surveys.getList());
                    }
                }
            }
        }

        return title;
    }

    /**
     * Adds a blank-line separator only when both parts are non-empty; for example, "A" and "" give
     * "A", and "A" and "B" give "A", a blank line, then "B".
     */
    private String joinMessages(String previous, String next) {
        String output;
        output = previous + (TextUtils.isEmpty(previous) || TextUtils.isEmpty(next) ? "" : "\n\n") + next;
        return output;
    }

    /**
     * Returns 0.3 for dimmed cards when a mandatory legal text or an expired password is pending;
     * otherwise it returns 1.0.
     */
    private float getAlphaLevel() {
        return (hasMandatory || passwordExpired) ? 0.3F : 1.0F;
    }

    private void addPasswordExpired(ResponseWhatsup response) {
        if (response.getPasswordExpired() == 1) {
            // The password card itself is dimmed only by mandatory legal texts, not by its own
            // expired-password state, which would otherwise make getAlphaLevel return 0.3.
            float alpha = (hasMandatory) ? getAlphaLevel() : 1.0F;
            //Show card
            view.showCounter(R.drawable.ic_password, AppSession.getSessionString("PASSWORD_CHANGE"), alpha);
            CardData post = new CardData("", response.getPasswordExpiredMessage(), "", "", "", -1.0, "", null);
            view.showAmount(post, "whatsup_expired_psw", alpha);
            view.showRetry();
        }
    }

    /**
     * Legal cards are always drawn at full opacity. Each one carries its Legal object, so
     * saveValue can cast the tapped value back.
     */
    private void addBravoVio(ArrayList<Legal> list) {
        if (!list.isEmpty()) {
            //Show card
            view.showCounter(R.drawable.ic_legal_texts, AppSession.getSessionString("LEGAL_TEXTS"), 1.0F);
            for (Legal item : list) {
                String mandatory = item.isMandatory() ? AppSession.getSessionString("MANDATORY") : "";
                CardData legal = new CardData("", item.getTitle(), "", "", mandatory, -1.0, "", item);
                view.showAmount(legal, "whatsup_legal", 1.0F);
            }
            view.showRetry();
        }
    }

    /**
     * Clears the id first, so a response with no legal items leaves it empty.
     */
    private void loadLegalId() {
        legalId = "";
        if (!whatsupResponse.getBravoVio().isEmpty()) {
            legalId = whatsupResponse.getBravoVioFinalMsg();
        }
    }

    /**
     * Draws nothing unless the response flags an organization disconnection; the card shows the
     * response's message text.
     */
    private void addDisconnection(boolean show, String message) {
        if (show) {
            float alpha = getAlphaLevel();
            //Show card
            view.showCounter(R.drawable.ic_disconnect, AppSession.getSessionString("DIGITAL_DISCONNECTION"), alpha);
            CardData post = new CardData("", message, "", "", "", -1.0, "", null);
            view.showAmount(post, "organization_disconnection", alpha);
            view.showRetry();
        }
    }

    /**
     * Each card carries its WhatsupStory, which saveValue casts back to open the post by its id.
     */
    private void addImportantPosts(ArrayList<WhatsupStory> list) {
        if (!list.isEmpty()) {
            float alpha = getAlphaLevel();

            //Show card
            view.showCounter(R.drawable.ic_important_posts, AppSession.getSessionString("IMPORTANT_POSTS"), alpha);
            for (WhatsupStory story : list) {
                CardData post = new CardData(story.getImage(), story.getTitle(), story.getGroupImage(), story.getGroupName(), AppSession.getSessionString("READ_CONFIRMATION"), -1.0, "", story);
                view.showAmount(post, "whatsup_post", alpha);
            }
            view.showRetry();
        }
    }

    /**
     * Uses the same layout as important posts but a separate filter key, so a tap is routed to
     * view.showPlace instead of view.showNote.
     */
    private void addPrivatePosts(ArrayList<WhatsupStory> list) {
        if (!list.isEmpty()) {
            float alpha = getAlphaLevel();

            //Show card
            view.showCounter(R.drawable.ic_private_posts, AppSession.getSessionString("PRIVATE_POSTS"), alpha);
            for (WhatsupStory story : list) {
                CardData post = new CardData(story.getImage(), story.getTitle(), story.getGroupImage(), story.getGroupName(), AppSession.getSessionString("READ_CONFIRMATION"), -1.0, "", story);
                view.showAmount(post, "whatsup_private_post", alpha);
            }
            view.showRetry();
        }
    }

    /**
     * Processes are the only cards that pass a progress percent and a finish date.
     */
    private void addProcesses(ArrayList<Process> list) {
        if (!list.isEmpty()) {
            float alpha = getAlphaLevel();
            //Show card
            view.showCounter(R.drawable.ic_processes, AppSession.getSessionString("PROCESSES"), alpha);
            for (Process process : list) {
                CardData post = new CardData(process.getImage(), process.getName(), process.getGroupImage(), process.getGroupName(), "", process.getPercent(), process.getFinishDate(), process);
                view.showAmount(post, "whatsup_process", alpha);
            }
            view.showRetry();
        }
    }

    /**
     * Mandatory surveys get the "MANDATORY" label; the rest get an empty label.
     */
    private void addSurveys(ArrayList<WhatsupSurvey> list) {
        if (!list.isEmpty()) {
            float alpha = getAlphaLevel();
            //Show card
            view.showCounter(R.drawable.ic_helios_menu_survey, AppSession.getSessionString("SURVEYS"), alpha);
            for (WhatsupSurvey survey : list) {
                String mandatory = (survey.isMandatory()) ? AppSession.getSessionString("MANDATORY") : "";
                CardData p = new CardData(survey.getImage(), survey.getTitle(), survey.getGroupImage(), survey.getGroupName(), mandatory, -1.0, "", survey);
                view.showAmount(p, "whatsup_survey", alpha);
            }
            view.showRetry();
        }
    }

    @Override
    public void showLoading() {
        if (whatsupResponse != null) {
            view.hideLoading();
            loadLegalId();
            checkLegalFlags(whatsupResponse.getBravoVio());
            addBravoVio(whatsupResponse.getBravoVio());
            addPasswordExpired(whatsupResponse);
            addImportantPosts(whatsupResponse.getPosts());
            addSurveys(whatsupResponse.getSurveys());
            checkWorkingHours(whatsupResponse.getWorkingHoursStatus());
            addProcesses(whatsupResponse.getProcesses());
            addDisconnection(whatsupResponse.isOrganizationDisconnection(), whatsupResponse.getOrganizationDisconnectionMsg());
            addPrivatePosts(whatsupResponse.getPrivatePosts());
        }
    }

    @Override
    public void hideLoading() {
        WhatsupNavigator nav = new WhatsupNavigator(this.view.getContext());
        if (!nav.shouldShow(whatsupResponse)) {
            view.showRefresh();
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            whatsupResponse = (ResponseWhatsup) savedInstanceState.getSerializable("ResponseWhatsup");
        }
    }

    @Override
    public void refresh() {
        model.sendRegistration();
    }

    @Override
    public void saveValue(String filterKey, Object value) {
        if ("whatsup_legal".equals(filterKey) || !hasMandatory) {
            if ("whatsup_post".equals(filterKey)) {
                String messageExpired = getPasswordMessage();
                String messageSurvey = buildPostponedSurveyMessage(false);
                if (messageExpired.isEmpty() && messageSurvey.isEmpty()) {
                    WhatsupStory post = (WhatsupStory) value;
                    view.showNote(post.getId());
                } else if (!messageExpired.isEmpty()) {
                    view.showHint(messageExpired);
                } else {
                    view.showHint(messageSurvey);
                }
            }

            if ("whatsup_private_post".equals(filterKey)) {
                String messageExpired = getPasswordMessage();
                String messageSurvey = buildPostponedSurveyMessage(false);
                if (messageExpired.isEmpty() && messageSurvey.isEmpty()) {
                    WhatsupStory post = (WhatsupStory) value;
                    view.showPlace(post.getId());
                } else if (!messageExpired.isEmpty()) {
                    view.showHint(messageExpired);
                } else {
                    view.showHint(messageSurvey);
                }
            }

            if ("whatsup_survey".equals(filterKey)) {
                // Survey and working-hours taps check only the password, not the postponed-survey
                // state.
                String message = getPasswordMessage();
                if (TextUtils.isEmpty(message)) {
                    WhatsupSurvey survey = (WhatsupSurvey) value;
                    view.showHours(survey.getId());
                } else {
                    view.showHint(message);
                }
            }

            if ("whatsup_working_hours".equals(filterKey)) {
                String message = getPasswordMessage();
                if (TextUtils.isEmpty(message)) {
                    ResponseLogin userData = model.getUserData();
                    view.showStatus(whatsupResponse.getWorkingHoursStatus(), userData);
                } else {
                    view.showHint(message);
                }
            }

            if ("whatsup_legal".equals(filterKey)) {
                Legal legal = (Legal) value;
                // The tapped legal text is wrapped in a one-element list for view.showItems.
                ArrayList<Legal> legals = new ArrayList<>();
                legals.add(legal);
                view.showItems(legals);
            }

            if ("whatsup_expired_psw".equals(filterKey)) {
                view.hideDialog();
            }

            if ("whatsup_process".equals(filterKey)) {
                String messageExpired = getPasswordMessage();
                String messageSurvey = buildPostponedSurveyMessage(false);
                if (messageExpired.isEmpty() && messageSurvey.isEmpty()) {
                    Process process = (Process) value;
                    view.showDate(process.getId());
                } else if (!messageExpired.isEmpty()) {
                    view.showHint(messageExpired);
                } else {
                    view.showHint(messageSurvey);
                }
            }
        } else {
            view.showSuccess();
        }
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void showContent() {
        model.openWorkingHours();
    }

    @Override
    public void showEmpty() {
        String message = buildPriorityAlert();
        if (message.isEmpty()) {
            String priorityMessage = buildPriorityMessage();
            if (!priorityMessage.isEmpty()) {
                view.showLabel(priorityMessage);
            }
            view.showEmptyState();
        } else {
            view.showHint(message);
        }
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public void showWorkingHours(ResponseWorkingHoursStatus response) {
        whatsupResponse.setWorkingHoursStatus(response);
        WhatsupNavigator nav = new WhatsupNavigator(this.view.getContext());
        if (nav.shouldShow(whatsupResponse)) {
            showLoading();
        } else {
            view.showRefresh();
        }
    }

    @Override
    public void showWhatsup(ResponseWhatsup response) {
        // Replaces the stored response, so all later card taps and working-hours updates read this
        // one.
        whatsupResponse = response;
        WhatsupNavigator nav = new WhatsupNavigator(this.view.getContext());
        if (nav.shouldShow(whatsupResponse)) {
            // With no legal items, view.showTip receives legalId as the previous render left it,
            // and only afterwards does loadLegalId clear it to empty.
            if (whatsupResponse.getBravoVio().isEmpty()) {
                view.showTip(legalId);
                loadLegalId();
            }
            showLoading();
        } else {
            view.showRefresh();
        }
    }
}
