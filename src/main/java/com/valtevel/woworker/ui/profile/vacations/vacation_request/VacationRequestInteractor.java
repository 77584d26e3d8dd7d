/*
 * Supplies ticket types for the vacation request screen, cache first and network second.
 * getSettings returns the list parsed from the locally stored raw string at once, then starts a
 * network call carrying that cached string and the user id in a bundle. When the call returns,
 * onTicketSummary compares the fresh raw string with the cached one. Only when they differ does it
 * push the new types to the presenter and overwrite the cache. Failures are forwarded as errors,
 * and both callback paths end loading.
 */
package com.valtevel.woworker.ui.profile.vacations.vacation_request;

import app.calendar.DataView;
import app.calendar.UserDataProvider;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.tickets2.TicketSummaryCall;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseTicketTypes;
import com.valtevel.woworker.utils.exceptions.HappyException;

class VacationRequestInteractor implements UserDataProvider, TicketSummaryCall.TicketSummaryCallback {

    private final Context context;
    private final DbHelper cacheStore;

    /**
     * May be null; every callback checks it before use.
     */
    private DataView presenter;

    public VacationRequestInteractor(Context context, DataView presenter) {
        this.context = context;
        this.presenter = presenter;
        cacheStore = DbHelper.getInstance(context);
    }

    @Override
    public void onTicketSummary(ResponseTicketTypes results, Bundle data, String cache) {
        if (presenter != null) {
            // The bundle holds the string that was cached when the call started, so unchanged data
            // is neither shown again nor stored again.
            if (!cache.equals(data.getString("cache"))) {
                presenter.showResponse(results);
                // The key must be built the same way as in getSettings (category 7 and user id) so
                // the stored value is found on the next read.
                String key = CacheKeys.categoriesKey(7,
                        data.getString("user_id"));
                cacheStore.putValue(key, cache);
            }
            // Loading ends whether or not the data changed.
            presenter.finishLoading();
        }
    }

    @Override
    public ResponseTicketTypes getSettings() {
        ResponseTicketTypes result = new ResponseTicketTypes();
        ResponseLogin user = getUserData();
        // With no user data, an empty result is returned and no request is sent.
        if (user != null) {
            String key = CacheKeys.categoriesKey(7,
                    user.getId());
            String cache = cacheStore.getValue(key);
            // A parse failure is only logged; result then stays the empty instance created above.
            try {
                result = JsonResponseParser.parseTypeTickets(cache);
            } catch (HappyException exception) {
                AppLogger.logException("listVacationsRequestInteracator", "json parse", exception);
            }

            String endPoint = RequestBuilder.buildTicketCategoryRequest(user.getSessionId(),
                    7,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));

            // The loading message is shown only when the cache produced no types, so cached types
            // appear without a spinner.
            if (presenter != null && result.getTypeTickets().isEmpty()) {
                presenter.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            Bundle bundle = new Bundle();
            bundle.putString("cache", cache);
            bundle.putString("user_id", user.getId());
            TicketSummaryCall.loadTicketSummary(endPoint, bundle, this);
        }
        return result;
    }

    @Override
    public void failureCall(HappyException exception) {
        if (presenter != null) {
            presenter.errorService(exception);
            presenter.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }
}
