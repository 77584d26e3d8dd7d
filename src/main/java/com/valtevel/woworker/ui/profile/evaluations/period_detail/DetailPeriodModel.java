/*
 * Turns the period detail screen's actions into server requests and sends each response back to
 * the attached view. Each action method reads the current login and builds a request string from
 * the session id, app version code and language. It shows a loading message if a view is attached,
 * then passes the request and a Bundle of extras to a loader, with this object as the callback.
 * The callbacks that return a period all lead into onPeriodCompleteByRefLoaded, which stores the
 * raw JSON in the shared DbHelper cache under the user period key and pushes the parsed period to
 * the view. onEvaluationLoaded attaches the view, and the callbacks that check for a null view do
 * nothing before it has been called.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import app.periods.fetch.PeriodCompleteByCodeLoader;
import app.periods.fetch.PeriodCompleteByRefLoader;
import app.periods.fetch.PeriodCompleteLoader;
import app.periods.fetch.PeriodDetailLoader;
import app.periods.fetch.PeriodStringLoader;
import app.periods.fetch.PeriodSummaryLoader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import evaluation.EvaluationCallback;
import evaluation.EvaluationDataView;

/**
 * A single instance is the callback for all six loaders, so the Bundle extras are the only
 * per-request state and the view field is shared by every response.
 */
class DetailPeriodModel implements EvaluationCallback, PeriodCompleteByRefLoader.PeriodCompleteByRefCallback, PeriodCompleteByCodeLoader.PeriodCompleteByCodeCallback, PeriodCompleteLoader.PeriodCompleteCallback, PeriodSummaryLoader.PeriodSummaryCallback, PeriodDetailLoader.PeriodDetailCallback, PeriodStringLoader.PeriodStringCallback {
    private final Context context;
    /**
     * Key-value store holding each period's JSON under CacheKeys.userPeriodKey of the user period
     * id written as a string.
     */
    private final DbHelper cache;
    /**
     * Set through onEvaluationLoaded and null until then; every request method checks it before
     * showing progress.
     */
    private EvaluationDataView view;

    public DetailPeriodModel(Context context) {
        this.context = context;
        cache = DbHelper.getInstance(context);
    }

    /**
     * Each request method skips its request entirely when this returns null, so no loading message
     * appears and no callback fires.
     */
    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public String translate(String key) {
        // This is a plain cache read, not a text lookup: translate("42") returns the JSON stored
        // by an earlier response for user period 42, which the presenter parses at startup.
        return cache.getValue(CacheKeys.userPeriodKey(key));
    }

    @Override
    public void failureCall(HappyException e) {
        // Common failure path for every loader; the error is reported first and then progress is
        // cleared.
        if (view != null) {
            view.errorService(e);
            view.finishLoading();
        }
    }

    @Override
    public void onQuestionChanged(int userPeriodId, String questionId, boolean isReviewer) {
        ResponseLogin login = getLogin();
        if (login != null) {
            // isReviewer goes into the request and is also copied into the extras, because the
            // completion callback branches on it.
            String request = RequestBuilder.buildReviewerCommentRequest(login.getSessionId(), userPeriodId, questionId, isReviewer, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            if (view != null) {
                view.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            Bundle data = new Bundle();
            data.putInt("user_period_id", userPeriodId);
            data.putBoolean("is_reviewer", isReviewer);

            PeriodCompleteLoader.loadPeriodComplete(request, data, this);
        }
    }

    @Override
    public void onPeriodCompleteLoaded(UserPeriodComplete userPeriodComplete, Bundle extraData, String rawJson) {
        // Reviewer responses close the screen through showData instead of redrawing it; other
        // responses take the common cache-and-update path, and a missing "is_reviewer" extra
        // defaults to that path.
        boolean isReviewer = extraData.getBoolean("is_reviewer", false);
        if (isReviewer) {
            view.showData();
        } else {
            onPeriodCompleteByRefLoaded(userPeriodComplete, extraData, rawJson);
        }
    }

    @Override
    public void onOptionClicked(int userPeriodId, String questionId, int id) {
        ResponseLogin login = getLogin();
        if (login != null) {
            // The option id goes only into the request; the extras carry just the user period id
            // that the cache write needs.
            String request = RequestBuilder.buildEvaluationCommentRequest(login.getSessionId(), userPeriodId, questionId, id, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            if (view != null) {
                view.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            Bundle extraData = new Bundle();
            extraData.putInt("user_period_id", userPeriodId);

            // The summary callback reuses the common path, and since no "cache" extra is set, the
            // response is always written and rendered.
            PeriodSummaryLoader.loadPeriodSummary(request, extraData, this);
        }
    }

    @Override
    public void onAnswerSelected(int userPeriodId, int questionId, int answerId) {
        ResponseLogin login = getLogin();
        if (login != null) {
            String request = RequestBuilder.buildPeriodEvaluatedRequest(login.getSessionId(), userPeriodId, questionId, answerId, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            // The cached JSON travels with the request only when the presenter has drawn it (a
            // status 1 period), so the response can be compared with it, and the period is only
            // re-rendered when the text differs.
            String cachedData = view != null && view.getPeriod() != null && view.getPeriod().getStatus() == 1 ? cache.getValue(CacheKeys.userPeriodKey(String.valueOf(userPeriodId))) : null;

            // A spinner is only shown when no cached period has been drawn.
            if (view != null && TextUtils.isEmpty(cachedData)) {
                view.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            Bundle data = new Bundle();
            data.putInt("user_period_id", userPeriodId);
            data.putString("cache", cachedData);

            // Besides the user period id, the extras carry the cached JSON (or null) that the
            // callback compares against.
            PeriodCompleteByRefLoader.loadPeriodCompleteByRef(request, data, this);
        }
    }

    @Override
    public void onPeriodCompleteByRefLoaded(UserPeriodComplete userPeriodComplete, Bundle extraData, String rawJson) {
        if (view != null) {
            String cachedData = extraData.getString("cache");
            // rawJson must not be null. A missing "cache" extra (every path except
            // onAnswerSelected over a drawn period) makes the comparison false, so those responses
            // always overwrite the cache.
            boolean isSame = rawJson.equals(cachedData);
            // The cache key uses the user period id sent with the request, not the id of the
            // returned period; updatePeriod then switches the presenter to the returned period's
            // id.
            if (!isSame) {
                int userPeriodId = extraData.getInt("user_period_id");
                // The cache is written before updatePeriod, so a later presenter opened for the
                // same id finds this JSON through translate.
                cache.putValue(CacheKeys.userPeriodKey(String.valueOf(userPeriodId)), rawJson);
                view.updatePeriod(userPeriodComplete);
            }

            // This runs whether or not the data changed, so the spinner started by any request is
            // cleared.
            view.finishLoading();
        }
    }

    @Override
    public void onPeriodSummaryLoaded(UserPeriodComplete userPeriodComplete, Bundle extraData, String rawJson) {
        onPeriodCompleteByRefLoaded(userPeriodComplete, extraData, rawJson);
    }

    @Override
    public void onPeriodStringLoaded(String rawJson) {
        if (view != null) {
            // The raw response text is passed to showMessage without parsing; the presenter opens
            // it as a file URI.
            view.showMessage(rawJson);
            view.finishLoading();
        }
    }

    @Override
    public void onOpenEvaluation(int userPeriodId) {
        ResponseLogin login = getLogin();
        if (login != null) {
            String request = RequestBuilder.buildSessionPeriodRequest(login.getSessionId(), userPeriodId, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null) {
                view.startLoading(AppSession.getSessionString("LOADING"), false);
            }
            // No extras are sent because the string response touches neither the cache nor the
            // period.
            PeriodStringLoader.loadPeriodString(request, this);
        }
    }

    @Override
    public void onOpenBlock(int userPeriodId, String blockId) {
        ResponseLogin login = getLogin();
        if (login != null) {
            // blockId carries the text that the presenter passes in from sendComment.
            String request = RequestBuilder.buildEvaluatorCommentRequest(login.getSessionId(), userPeriodId, blockId, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            if (view != null) {
                view.startLoading(AppSession.getSessionString("LOADING"), false);
            }
            Bundle data = new Bundle();
            data.putInt("user_period_id", userPeriodId);

            PeriodDetailLoader.loadPeriodDetail(request, data, this);
        }
    }

    @Override
    public void onPeriodDetailLoaded(UserPeriodComplete userPeriodComplete, Bundle extraData, String rawJson) {
        onPeriodCompleteByRefLoaded(userPeriodComplete, extraData, rawJson);
    }

    @Override
    public void onRequestAction(int userPeriodId, String comment) {
        ResponseLogin login = getLogin();
        if (login != null) {
            String request = RequestBuilder.buildEvaluatorCommentSessionRequest(login.getSessionId(), userPeriodId, comment, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null) {
                view.startLoading(AppSession.getSessionString("LOADING"), false);
            }
            Bundle data = new Bundle();
            data.putInt("user_period_id", userPeriodId);
            // The by-code callback also reuses the common path; the extras hold only the id used
            // for the cache key.
            PeriodCompleteByCodeLoader.loadPeriodCompleteByCode(request, data, this);
        }
    }

    @Override
    public void onPeriodCompleteByCodeLoaded(UserPeriodComplete userPeriodComplete, Bundle extraData, String rawJson) {
        onPeriodCompleteByRefLoaded(userPeriodComplete, extraData, rawJson);
    }

    @Override
    public void onEvaluationLoaded(EvaluationDataView view) {
        // Replaces any view attached earlier; the presenter calls this in its constructor before
        // its first request.
        this.view = view;
    }
}
