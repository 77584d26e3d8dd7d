/*
 * Loads the ticket categories for the logged-in user in two stages. getTickets first returns
 * whatever is cached for that user, then starts a network request. onTicketSummary compares the
 * raw reply with the cached JSON, notifies the listener and rewrites the cache only when they
 * differ. Both the success and the failure callback end with finishLoading. setListener must be
 * called before getTickets so that the loading message and the callbacks reach the presenter.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import android.content.Context;
import android.os.Bundle;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.tickets2.TicketSummaryCall;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseTicketTypes;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Acts as its own network callback, so replies arrive through onTicketSummary or failureCall.
 */
class TabsTicketsInteractorImpl implements TicketsInteractor, TicketSummaryCall.TicketSummaryCallback {


    private TicketsInteractorListener listener;
    private final Context context;
    private final DbHelper cache;

    public TabsTicketsInteractorImpl(Context context) {
        this.context = context;
        cache = DbHelper.getInstance(context);
    }

    @Override
    public void onTicketSummary(ResponseTicketTypes response, Bundle callResultInfo,
                                String rawResponse) {
        if (listener != null) {
            // The request bundle carries the cached JSON under "cache", so an identical reply
            // skips re-parsing and rebuilding the tabs. When nothing was cached that value is
            // null, and any reply counts as new.
            boolean notSameJson = !rawResponse.equals(callResultInfo.getString("cache"));
            if (notSameJson) {
                listener.onTicketsLoaded(response);
                // The key uses -1 for the category and the user id carried in the bundle, which
                // matches the key read in getTickets.
                cache.putValue(CacheKeys.categoriesKey(
                        -1,
                        callResultInfo.getString("user_id")), rawResponse);
            }
            listener.finishLoading();
        }
    }

    /**
     * Returns the cached, possibly empty, result at once; fresh data comes later through the
     * listener. With no logged-in user, it returns an empty response and makes no request.
     */
    @Override
    public ResponseTicketTypes getTickets() {

        ResponseTicketTypes response = new ResponseTicketTypes();
        ResponseLogin user = getLoginUser();
        if (user != null) { // Convierto json a pojo
            String key =
                    CacheKeys.categoriesKey(-1, user.getId());
            String json = cache.getValue(key);
            // A parse failure is only logged, and the empty response from above is returned.
            try {
                response = JsonResponseParser.parseTypeTickets(json);
            } catch (HappyException e) {
                AppLogger.logException("TabsTicketsInteractor",
                        "json parse",
                        e);
            }

            String url = RequestBuilder.buildTicketCategoryRequest(user.getSessionId(),
                    -1,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));

            // The loading message appears only when the cache gave no categories, because cached
            // ones are already usable.
            if (listener != null) {
                if (response.getTypeTickets().isEmpty()) {
                    listener.startLoading(AppSession.getSessionString(
                            "LOADING"), false);
                }
            }
            Bundle params = new Bundle();
            params.putString("cache", json);
            params.putString("user_id", user.getId());
            TicketSummaryCall.loadTicketSummary(url, params, this);
        }
        return response;
    }

    @Override
    public void setListener(TicketsInteractorListener listener) {
        this.listener = listener;
    }

    public ResponseLogin getLoginUser() {
        return ResponseLogin.getInstance(context);
    }

    /**
     * Reports the error first, then hides the loading state.
     */
    @Override
    public void failureCall(HappyException error) {
        if (listener != null) {
            listener.errorService(error);
            listener.finishLoading();
        }
    }
}
