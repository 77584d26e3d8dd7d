/*
 * Drives the postpone-survey screen. readArguments fills the survey, process and action fields
 * from a Bundle, and the click handlers later use them. Dismissing and postponing load the stored
 * postpone list through the data source, add or update this survey's entry, save the whole list
 * and close the view. postpone also schedules a notification after the given delay. Until
 * setPostponeOptions runs, both option flags are false, so a postpone click postpones by one hour
 * at once.
 */
package app.survey.postpone;

import app.callbacks.CallbackRegistry;

import android.os.Bundle;

import app.schedule.AlarmScheduler;
import app.util3.AppSession;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;

public class PostponeSurveyPresenterImpl implements PostponeSurveyPresenter  {

    private final PostponeSurveyView view;
    private final PostponeSurveySource dataSource;

    /**
     * Set only when the arguments carry "identifier"; cancelNotification acts only then.
     */
    private boolean hasIdentifier;
    private String surveyId;
    private String processId;
    private String action;
    private boolean notification;
    /**
     * Both flags stay false until setPostponeOptions is called.
     */
    private boolean showCounter = false;
    private boolean postponeEnabled = false;

    public PostponeSurveyPresenterImpl(PostponeSurveyView view) {
        this.view = view;

        dataSource = new PostponeSurveyRepository(view.getContext());
    }

    @Override
    public void openSurvey() {
        view.openSurveyScreen(surveyId, notification, processId, action);
    }

    @Override
    public boolean isPostponeEnabled() {
        return postponeEnabled;
    }

    @Override
    public void readArguments(Bundle arguments) {
        if (arguments != null) {
            if (arguments.containsKey("identifier")) {
                hasIdentifier = true;

                surveyId = arguments.getString("identifier");

                if (arguments.containsKey("process_id")) {
                    processId = arguments.getString("process_id");
                }

                if (arguments.containsKey("action")) {
                    action = arguments.getString("action");
                }
            } else {
                // Without "identifier" the id comes from "survey_id", and processId and action are
                // left as they were.
                surveyId = arguments.getString("survey_id");
            }

            // Defaults to false when the key is absent; a null Bundle leaves every field
            // unchanged.
            notification = arguments.getBoolean("notification", false);
        }
    }

    @Override
    public void onPostponeClicked() {
        // Counter mode shows how many of 3 postpones remain: an entry with count 1 gives "2", and
        // a survey with no entry yet gives "3".
        if (showCounter) {
            PostponeSurvey postponeSurvey = dataSource.getPostponeSurvey();
            PostponeSurveyInfo info = postponeSurvey.searchInfoSurveyById(surveyId);
            String count;
            if (info == null) {
                count = String.valueOf(3);
            } else {
                count = String.valueOf(3 - info.getCountPostpone());
            }

            // A result of exactly "0" shows nothing, so no dialog appears once the limit is used
            // up.
            if (!"0".equals(count)) {
                view.showPostponeCount(count);
            }
        } else {
            // Without the counter, one click postpones by one hour: 1000 * 60 * 60 = 3,600,000 ms.
            postpone(1000 * 60 * 60);
        }
    }

    @Override
    public void onDismissClicked() {
        PostponeSurvey postponeSurvey = dataSource.getPostponeSurvey();
        PostponeSurveyInfo info = postponeSurvey.searchInfoSurveyById(surveyId);
        // A first dismissal stores an entry stamped now with a count of 0. parseInt throws if
        // surveyId is not a whole number.
        if (info == null) {
            info = new PostponeSurveyInfo(Integer.parseInt(surveyId), System.currentTimeMillis(), 0);
            postponeSurvey.addItem(info);
        } else {
            // An existing entry keeps its postpone count, and only its time moves to now.
            info.setCountPostpone(info.getCountPostpone());
            info.setTime(System.currentTimeMillis());
        }

        dataSource.savePostponeSurvey(postponeSurvey.getList());

        view.close();
    }

    @Override
    public void postpone(int milliseconds) {
        PostponeSurvey postponeSurvey = dataSource.getPostponeSurvey();

        PostponeSurveyInfo info = postponeSurvey.searchInfoSurveyById(surveyId);

        if (info == null) {
            // A first postpone stores count 1 and a due time of now plus the delay, e.g. now +
            // 3,600,000 for one hour.
            info = new PostponeSurveyInfo(Integer.parseInt(surveyId), System.currentTimeMillis() + milliseconds, 1);
            postponeSurvey.addItem(info);
        } else {
            // Each further postpone raises the count by one. onPostponeClicked subtracts this
            // count from 3.
            info.setCountPostpone(info.getCountPostpone() + 1);
            info.setTime(System.currentTimeMillis() + milliseconds);
        }

        dataSource.savePostponeSurvey(postponeSurvey.getList());

        // The alarm is built from the host activity, not the plain context used by the repository.
        AlarmScheduler scheduler = new AlarmScheduler(view.getActivity());

        Bundle info_notification = new Bundle();

        // The payload carries this survey's id, a type of "2" and the data source's user id under
        // "client_id"; that id is empty when no login is stored.
        info_notification.putString("identifier", String.valueOf(info.getId()));
        info_notification.putString("type", String.valueOf(2));
        info_notification.putString("client_id", dataSource.getUserId());

        // The survey id is passed as both of the last two scheduler arguments, and the delay is
        // passed unchanged in milliseconds.
        scheduler.scheduleNotification(AppSession.getSessionString("SURVEYS"),
                AppSession.getSessionString("PENDING_SURVEYS"), milliseconds,
                info_notification, info.getId(), info.getId());

        view.close();
    }

    @Override
    public void setPostponeOptions(boolean showSurveyPostponeCounter, boolean showSurveyPostponeButton) {
        this.showCounter = showSurveyPostponeCounter;
        this.postponeEnabled = showSurveyPostponeButton;
    }

    @Override
    public void cancelNotification() {
        // Only screens opened with an "identifier" argument notify the callback registry.
        if (hasIdentifier) {
            CallbackRegistry.notifyStart();
        }
    }
}
