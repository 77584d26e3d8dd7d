/*
 * Implements the survey data source over the local DbHelper database and several request helpers.
 * It also receives their callbacks and forwards the outcomes to the attached SurveyView. Most
 * operations first read the logged-in user and do nothing when there is none. Cache keys combine
 * the survey id with the user id. Deletions and additions carry the list position in a Bundle, so
 * the success callbacks know which item to remove from the view.
 */
package survey2;

import api.request.DtoApi;
import api.request.GuardedBundleRequest;

import app.survey.SurveyDismisser;
import app.survey.SurveyFetcher;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseSurvey;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.Calendar;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.FileDownloader;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import app.documentary.DocumentActionListener;

import ui.player.AutoplayState;

public class SurveyRepository implements
        SurveyDataSource, SurveyFetcher.SurveyFetchCallback,
        SurveyDismisser.SurveyDismissCallback, DocumentActionListener,
        GuardedBundleRequest.GuardedBundleCallback, DtoApi.DtoCallback {

    /**
     * Bundle key that carries a list position from deleteSurvey and addItem to the success
     * callbacks.
     */
    private static final String KEY_POSITION = "KEY_POSITION";
    private DbHelper dataBase;
    private Context mContext;
    /**
     * Set through setView. The callbacks report to it, so it should be set before any request is
     * made.
     */
    private SurveyView view;

    /**
     * The database comes from DbHelper.getInstance for this context.
     */
    public SurveyRepository(Context context) {
        mContext = context;
        dataBase = DbHelper.getInstance(mContext);
    }

    /**
     * Callers pass the user id as the second argument, the same key saveSurveyValue writes.
     */
    private String loadCached(String id, String surveySessionId) {
        return dataBase.getValue(CacheKeys.advancedSurveyKey(id, surveySessionId));
    }

    /**
     * The survey is shown only when the new session id is non-empty, differs from the previous one
     * and the response is non-null. For example, previous "a" and new "b" with status 1 shows the
     * survey under "b", and any other status shows its message. New "a" only hides loading.
     */
    @Override
    public void onSurveyLoaded(ResponseSurvey responseSurvey,
                               String newSurveySessionId, String surveySessionId) {
        view.finishLoading();
        if (!TextUtils.isEmpty(newSurveySessionId)) {
            if (!newSurveySessionId.equals(surveySessionId)) {
                if (responseSurvey != null) {
                    if (responseSurvey.getStatus() == 1){
                        view.showSurvey(responseSurvey, newSurveySessionId);
                    } else {
                        view.showMessage(responseSurvey.getMsg());
                    }
                }
            }
        }
    }

    /**
     * A filter message reaches the view as a HappyException.
     */
    @Override
    public void onFilter(String message) {
        view.errorService(new HappyException(message));
    }

    /**
     * Builds an iteration request for this survey session and sends it through SurveyDismisser.
     * Results come back through this repository's callbacks.
     */
    @Override
    public void fetchSurvey(String id, String surveySessionId) {
        ResponseLogin responseLogin = getUserData();
        if (responseLogin != null) {
            String request = RequestBuilder.buildIterationRequest(
                    responseLogin.getSessionId(), id, surveySessionId,
                    ContextUtils.getVersionCode(mContext), ContextUtils.getLanguage(mContext)
            );
            SurveyDismisser.dismissSurvey(request, this);
        }
    }

    /**
     * Any cached iteration is passed to the fetcher. The loading indicator appears only when
     * nothing is cached or the request is interactive, so a cached, non-interactive call refreshes
     * without a spinner.
     */
    @Override
    public void requestSurvey(String id, String surveySessionId, boolean isInteractive, String reqId,
                              String cause) {
        ResponseLogin responseLogin = getUserData();
        if (responseLogin != null) {
            String request = RequestBuilder.buildSurveyProcessRequest(
                    responseLogin.getSessionId(), id, surveySessionId, reqId, cause,
                    ContextUtils.getVersionCode(mContext), ContextUtils.getLanguage(mContext)
            );
            String iteration = loadCached(id, responseLogin.getId());
            if (TextUtils.isEmpty(iteration) || isInteractive) {
                view.startLoading(AppSession.getSessionString("LOADING"), false);
            }
            SurveyFetcher.fetchSurvey(request, iteration, this);
        }
    }

    /**
     * actionType is stored under KEY_POSITION, and onDtoLoaded later reads it back as the position
     * of the list item to remove.
     */
    @Override
    public void addItem(String id, int type, String parentId, int actionType) {
        ResponseLogin responseLogin = getUserData();
        if (responseLogin != null){
            String request = RequestBuilder.buildDestinationParentRequest(
                    responseLogin.getSessionId(), id, type, parentId,
                    ContextUtils.getVersionCode(mContext), ContextUtils.getLanguage(mContext)
            );
            if (view != null) {
                view.startLoading(AppSession.getSessionString("ADDING"), false);
            }
            Bundle args = new Bundle();
            args.putInt(KEY_POSITION, actionType);
            DtoApi.fetchDto(request, args, this);
        }
    }

    /**
     * Caches the raw response under the survey and user key that loadSurveyData and requestSurvey
     * read.
     */
    @Override
    public void saveSurveyValue(String response, String id) {
        ResponseLogin responseLogin = getUserData();
        if (responseLogin != null) {
            dataBase.putValue(CacheKeys.advancedSurveyKey(id, responseLogin.getId()), response);
        }
    }

    /**
     * Returns null when no user is logged in or parsing fails. A parse failure is also reported to
     * the view.
     */
    @Override
    public ResponseSurvey loadSurveyData(String id) {
        ResponseSurvey responseSurvey;
        ResponseLogin responseLogin = getUserData();
        if (responseLogin != null) {
            String data = dataBase
                    .getValue(CacheKeys.advancedSurveyKey(id, responseLogin.getId()));
            try {
                responseSurvey = JsonResponseParser.parseSurvey(data);
                return responseSurvey;
            } catch (HappyException exception) {
                view.errorService(exception);
            }
        }
        return null;
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(mContext);
    }

    @Override
    public void saveValue(String value, String key) {
        dataBase.putValue(key, value);
    }

    /**
     * With no logged-in user the status string "1" is used. Otherwise the value stored for the
     * user is converted by AppUtils.
     */
    @Override
    public AutoplayState getSettings() {
        ResponseLogin responseLogin = getUserData();
        String autoplayStatus;
        if (responseLogin != null) {
            autoplayStatus =
                    dataBase.getValue(CacheKeys.autoplayStateKey(responseLogin.getId()));
        } else {
            autoplayStatus = "1";
        }
        return AppUtils.getAutoplayState(autoplayStatus);
    }

    /**
     * The position travels in the request bundle so that the success callback removes the matching
     * row.
     */
    @Override
    public void deleteSurvey(String mId, int mSubType, int position) {
        ResponseLogin responseLogin = getUserData();
        if (responseLogin != null){
            String request = RequestBuilder.buildDestinationRequest(
                    responseLogin.getSessionId(), mId, mSubType,
                    ContextUtils.getVersionCode(mContext), ContextUtils.getLanguage(mContext)
            );
            if (view != null) {
                view.startLoading(AppSession.getSessionString("DELETING"), false);
            }
            Bundle args = new Bundle();
            args.putInt(KEY_POSITION, position);
            GuardedBundleRequest.execute(request, args, this);
        }
    }

    /**
     * Stores the current time as a millisecond count in string form, keyed by survey and user.
     */
    @Override
    public void saveLastSeen(String id) {
        ResponseLogin responseLogin = getUserData();
        if (responseLogin != null) {
            dataBase.putValue(CacheKeys.surveyStartDateKey(id,
                            responseLogin.getId()),
                    String.valueOf(Calendar.getInstance().getTimeInMillis()));
        }
    }

    @Override
    public void saveUserValue(String key) {
        ResponseLogin responseLogin = getUserData();
        if (responseLogin != null) {
            dataBase.putValue(CacheKeys.userCodeKey(responseLogin.getId()), key);
        }
    }

    @Override
    public String getStoredValue(String id) {
        return dataBase.getValue(CacheKeys.urlMetasKey(id));
    }

    /**
     * Returns an empty string when no user is logged in.
     */
    @Override
    public String getUserKey() {
        ResponseLogin responseLogin = getUserData();
        String value = "";
        if (responseLogin != null) {
            value = dataBase.getSubValue(responseLogin.getId());
        }
        return value;
    }

    /**
     * Writes the list back only when removeInfoSurveyById reports that it removed an entry.
     */
    @Override
    public void removePostponedSurvey(String id) {
        PostponeSurvey postponeSurveys = dataBase.getPostponeSurvey();
        if (postponeSurveys.removeInfoSurveyById(id)) {
            dataBase.savePostponeSurveys(postponeSurveys.getList());
        }
    }

    @Override
    public void setView(SurveyView view) {
        this.view = view;
    }

    @Override
    public DbHelper getDataBase() {
        return dataBase;
    }

    /**
     * The download runs against the view's activity, with this repository as the document
     * listener.
     */
    @Override
    public void downloadDocument(Document model) {
        new FileDownloader(
                view.getActivity(),
                model,
                this,
                100
        ).checkStorageAndDownload();
    }

    @Override
    public void onSelectDocument(Document document) {

    }

    @Override
    public void onOpenDocument(Document model) {

    }

    /**
     * Both success callbacks remove the row whose position was stored in the request bundle, then
     * hide loading. Nothing happens if no view is attached.
     */
    @Override
    public void onDtoLoaded(BaseDto dto, Bundle args) {
        if (view != null) {
            int position = args.getInt(KEY_POSITION);
            view.removeItem(position);
            view.finishLoading();
        }
    }

    @Override
    public void onDtoWithBundle(BaseDto dto, Bundle args) {
        if (view != null) {
            int position = args.getInt(KEY_POSITION);
            view.removeItem(position);
            view.finishLoading();
        }
    }

    /**
     * Hides loading and passes the failure to the view's error handling.
     */
    @Override
    public void failureCall(HappyException exception) {
        view.finishLoading();
        if (view != null) {
            view.errorService(exception);
        }
    }
}
