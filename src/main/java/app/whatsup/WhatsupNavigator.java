/*
 * Decides whether a whatsup response deserves the WhatsupActivity screen and launches it.
 * shouldShow ORs six checks: the expired-password flag, pending messages, pending surveys, unseen
 * stories, unseen processes and a due register popup. The timing checks compare millisecond
 * timestamps, stored as strings in DbHelper under per-user CacheKeys, with the current time. show
 * starts the activity with the response as an extra and routes its result to a ResultCallback; the
 * context must be a BaseActivity that is also an Activity.
 */
package app.whatsup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.base.BaseActivity;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.beans.WhatsupStory;
import com.valtevel.woworker.beans.WhatsupSurvey;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.ui.maintenance.MaintenanceActivity;
import com.valtevel.woworker.ui.whatsup.WhatsupActivity;

import androidx.activity.result.ActivityResult;

public class WhatsupNavigator {

    private final DbHelper prefs;

    private final Context context;

    public WhatsupNavigator(Context context) {
        this.context = context;
        this.prefs = DbHelper.getInstance(context);
    }

    private boolean isPriority(ResponseWhatsup response) {
        // Only a value of exactly 1 counts as priority.
        return response.getPasswordExpired() == 1;
    }

    private boolean hasMessages(ResponseWhatsup response) {
        return !response.getBravoVio().isEmpty();
    }

    /**
     * A survey is pending if it has no postponement record, or if it is mandatory and has been
     * postponed at least 3 times or its postponement time is over. A postponed optional survey
     * never counts. Any single pending survey makes the result true.
     */
    private boolean hasPendingSurveys(ResponseWhatsup response, PostponeSurvey postponeSurvey) {
        boolean surveysCheck = false;
        for (WhatsupSurvey survey : response.getSurveys()) {
            PostponeSurveyInfo info = postponeSurvey.searchInfoSurveyById(survey.getId());
            if (info == null) {
                surveysCheck = true;
            } else if (survey.isMandatory() && (info.getCountPostpone() >= 3 || info.timePostponeFinish(System.currentTimeMillis()))) {
                surveysCheck = true;
            }
        }
        return surveysCheck;
    }

    // A story counts as unseen unless it was opened within the last hour.
    private boolean hasUnseenStories(ResponseWhatsup response) {
        boolean storyCheck = false;
        ResponseLogin data = ResponseLogin.getInstance(context);
        if (data != null) {
            for (WhatsupStory story : response.getPosts()) {
                if (story != null) {
                    String key = CacheKeys.readImportantPostKey(story.getId(), data.getId());
                    String saved = prefs.getValue(key);
                    // A missing timestamp counts as unseen, while an unparseable one is skipped as
                    // seen. For example, a story opened 30 minutes ago gives 1800000 ms, which is
                    // within 3600000, so it is skipped.
                    if (saved != null) {
                        try {
                            if ((System.currentTimeMillis() - Long.parseLong(saved)) <= 3600000L) {
                                continue;
                            }
                        } catch (NumberFormatException ex) {
                            continue;
                        }
                    }
                    storyCheck = true;
                }
            }
        }

        return storyCheck;
    }

    // A process counts as unseen unless it was opened within the last day.
    private boolean hasUnseenProcesses(ResponseWhatsup response) {
        ResponseLogin data = ResponseLogin.getInstance(context);
        boolean result = false;
        if (data != null) {
            for (Process process : response.getProcesses()) {
                String key = CacheKeys.readProcessKey(process.getId(), data.getId());
                String saved = prefs.getValue(key);
                if (saved != null) {
                    try {
                        // 86400000 ms is 24 hours, so a process opened 25 hours ago makes the
                        // result true.
                        long unseenTime = System.currentTimeMillis() - Long.parseLong(saved);
                        if (unseenTime <= 86400000L) {
                            continue;
                        }
                    } catch (NumberFormatException ex) {
                        continue;
                    }
                }
                result = true;
            }
        }
        return result;
    }

    /**
     * Applies only when the organization-disconnection flag is set and user data exists. The popup
     * is due when no open time is stored, or when more than an hour has passed since it. For
     * example, a time stored 2 hours ago gives 7200000 > 3600000.
     * WorkingHoursPresenter.saveDismissDate writes this same key.
     */
    private boolean isRegisterPopupDue(ResponseWhatsup response) {
        boolean result = false;
        if (response.isOrganizationDisconnection()) {
            ResponseLogin login = ResponseLogin.getInstance(context);
            if (login != null) {
                String saved = prefs.getValue(CacheKeys.timeWhatsupOpenKey(login.getId()));
                boolean registerCheck = false;
                if (saved != null) {
                    try {
                        registerCheck = System.currentTimeMillis()
                                - Long.parseLong(saved)
                                > 3600000L;
                    } catch (NumberFormatException ex) {
                        // An unparseable stored time suppresses the popup instead of counting as
                        // due.
                        return false;
                    }
                } else registerCheck = true;
                result = registerCheck;
            }
        }
        return result;
    }

    private void dispatchResult(ResultCallback callback, ActivityResult result) {
        notifyResult(result, callback);
    }

    /**
     * A null callback means the result is dropped.
     */
    private void notifyResult(ActivityResult result, ResultCallback callback) {
        if (callback != null) {
            callback.onResult(result.getResultCode(), result.getData());
        }
    }

    /**
     * Reports whether the response has any content at all, ignoring the seen times and
     * postponements that shouldShow takes into account.
     */
    public boolean hasContent(ResponseWhatsup response) {
        boolean posts = response.getPosts().isEmpty();
        boolean processes = response.getProcesses().isEmpty();
        boolean bravoVio = response.getBravoVio().isEmpty();
        boolean surveys = response.getSurveys().isEmpty();
        boolean isDisconnected = response.isOrganizationDisconnection();

        return isPriority(response) ||
                !bravoVio || !surveys || !posts || !processes || isDisconnected;
    }

    public boolean shouldShow(ResponseWhatsup response) {
        PostponeSurvey postponeSurvey = prefs.getPostponeSurvey();

        return isPriority(response)
                || hasMessages(response)
                || hasPendingSurveys(response, postponeSurvey)
                || hasUnseenStories(response)
                || hasUnseenProcesses(response)
                || isRegisterPopupDue(response);
    }

    /**
     * Returns true whenever shouldShow holds, even when nothing is launched because the context is
     * null, the activity is not alive, WhatsupActivity is not stopped, or the session has expired.
     */
    public boolean show(ResponseWhatsup response, ResultCallback callback) {
        if (shouldShow(response)) {
            if ((context != null) && ((BaseActivity) context).isAlive() && (WhatsupActivity.isStopped())) {
                if (!MaintenanceActivity.getSessionExpired()) {
                    Intent intent = new Intent(context, WhatsupActivity.class);
                    intent.putExtra("ResponseWhatsup", response);
                    ((BaseActivity) context).launchIntentWithOptions(
                            intent, result -> dispatchResult(callback, result),
                            androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context));
                }
            }
            return true;
        }
        return false;
    }
}
