/*
 * Loads day-counter data from the cache first and then from the network. loadCounter parses
 * whatever JSON is cached for the area, category and user and returns it. When a login is stored,
 * it also sends a request whose Bundle carries those ids and the cached text. onDayCounterLoaded
 * compares the fresh JSON with that text; only when they differ does it store the new text and
 * pass the parsed result to the presenter. Either way it ends loading. Results reach the screen
 * only after setPresenter has been called.
 */
package app.daycounter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import com.valtevel.woworker.dto.response.ResponseDayCounter;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import api.request.DayCounterRequest;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

public class DaysCounterModelImpl implements DaysCounterModel, DayCounterRequest.DayCounterCallback {

    private final DbHelper cache;
    private final Context context;
    private DaysCounterPresenter presenter;

    public DaysCounterModelImpl(Context context) {
        this.context = context;
        this.cache = DbHelper.getInstance(context);
    }

    @Override
    public void setPresenter(DaysCounterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDayCounterLoaded(ResponseDayCounter responseDayCounter, Bundle args, String cacheContent) {
        // With no presenter set, nothing is delivered; a null response still ends loading.
        if (presenter != null) {
            if (responseDayCounter != null) {
                String lastCache = args.getString("cache");
                // Only re-cache and refresh when the response differs from the cached JSON
                if(!cacheContent.equals(lastCache)) {
                    final String group = args.getString("group");
                    final String categoryId = args.getString("category_id");
                    final String userId = args.getString("user_id");
                    // The key is rebuilt from the same area, category and user id that loadCounter
                    // used, so it overwrites the entry that was read.
                    final String cacheKey = CacheKeys.listCounterKey(group, categoryId, userId);
                    cache.putValue(cacheKey, cacheContent);
                    presenter.onCounterLoaded(responseDayCounter);
                }
            }
            presenter.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (presenter != null) {
            presenter.errorService(exception);
            presenter.finishLoading();
        }
    }

    @Override
    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public ResponseDayCounter loadCounter(String areaId, String categoryId) {
        ResponseLogin login = getLogin();
        ResponseDayCounter responseDayCounter = null;
        // Without a stored login no request is sent; only loading is ended, and the caller gets
        // null.
        if(login != null) {
            final String cacheKey = CacheKeys.listCounterKey(areaId, categoryId, login.getId());
            String jsonCache = cache.getValue(cacheKey);
            // An empty or missing cache skips parsing, and a parse failure is logged and treated
            // like an empty cache.
            if(!TextUtils.isEmpty(jsonCache)) {
                try {
                    responseDayCounter = JsonResponseParser.parseDayCounter(jsonCache);
                } catch (HappyException e) {
                    AppLogger.logException("CounterIteractor", "json parse", e);
                }
            }
            // The user code is read with getSubValue under the user id and goes into the request
            // URL.
            String userCode = cache.getSubValue(login.getId());
            String url = RequestBuilder.buildUserCodeCategoryRequest(
                    login.getSessionId(),
                    userCode,
                    login.getId(),
                    areaId,
                    categoryId,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));
            Bundle args = new Bundle();
            args.putString("group", areaId);
            args.putString("category_id", categoryId);
            args.putString("user_id", login.getId());
            // The cached JSON travels with the request so the callback can tell whether the
            // response changed; it may be null.
            args.putString("cache", jsonCache);
            // The loading message appears only when nothing is cached; otherwise the cached data
            // stays visible while the request runs.
            if (presenter != null && TextUtils.isEmpty(jsonCache)) {
                presenter.showMessage(AppSession.getSessionString("LOADING"));
            }
            DayCounterRequest.fetchDayCounter(url, args, this);
        } else if (presenter != null) {
            presenter.finishLoading();
        }
        // Only the cached result is returned here; the network result arrives later through
        // onDayCounterLoaded.
        return responseDayCounter;
    }
}
