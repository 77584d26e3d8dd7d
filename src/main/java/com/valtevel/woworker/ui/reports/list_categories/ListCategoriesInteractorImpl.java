/*
 * Fetches ticket categories by returning a parsed cached copy straight away and also sending a
 * network request whose answer arrives in onTicketSummary or failureCall. The cached JSON string
 * and the user id travel in a Bundle to the callback, which compares the fresh response with the
 * cache before rendering and storing it. All results reach the UI through the presenter set with
 * setPresenter, and every callback does nothing while that presenter is null.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import app.tickets2.TicketSummaryCall;

import android.content.Context;
import android.os.Bundle;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseTicketTypes;
import com.valtevel.woworker.utils.exceptions.HappyException;

class ListCategoriesInteractorImpl implements ListCategoriesInteractor, TicketSummaryCall.TicketSummaryCallback {

    private final Context context;

    private ListCategoriesPresenter presenter;

    private final DbHelper cache;

    @Override
    public void setPresenter(ListCategoriesPresenter presenter) {
        this.presenter = presenter;
    }

    public ListCategoriesInteractorImpl(Context applicationContext) {
        this.context = applicationContext;
        this.cache = DbHelper.getInstance(this.context);
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public ResponseTicketTypes fetchCategories() {
        ResponseTicketTypes ticketTypesDB;

        ResponseLogin login = getLogin();

        // Starts empty, so with no login, or a cached string that fails to parse, the caller gets
        // an empty list rather than null.
        ticketTypesDB = new ResponseTicketTypes();

        // Without a login, no cache read or request happens.
        if (login != null) {
            String cachedResponseString = cache.getValue(CacheKeys.categoriesKey(-1, login.getId()));

            try {
                ticketTypesDB = JsonResponseParser.parseTypeTickets(cachedResponseString);
            } catch (HappyException e) {
                AppLogger.logException("ListCategoriesInteractor", "json parse", e);
            }

            String url = RequestBuilder.buildTicketCategoryRequest(
                    login.getSessionId(), -1, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            // The loading message appears only when there is no cached category to show meanwhile.
            if (presenter != null && ticketTypesDB.getTypeTickets().isEmpty()) {
                presenter.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            Bundle bundle = new Bundle();
            bundle.putString("cache", cachedResponseString);
            bundle.putString("user_id", login.getId());
            TicketSummaryCall.loadTicketSummary(url, bundle, this);
        }

        return ticketTypesDB;
    }

    /**
     * Reports the error and also ends loading, so the loading UI is dismissed on failure too.
     */
    @Override
    public void failureCall(HappyException e) {
        if (presenter != null) {
            presenter.errorService(e);
            presenter.finishLoading();
        }
    }

    @Override
    public void onTicketSummary(ResponseTicketTypes responseTicketTypes, Bundle bundle, String result) {
        if (presenter != null) {
            // Re-renders and rewrites the cache only when the fresh response text differs from the
            // cached string; when there was no cache, the stored value is null and any result
            // counts as new. Loading finishes in both cases.
            if (!result.equals(bundle.getString("cache"))) {
                presenter.onDataLoaded(responseTicketTypes);

                cache.putValue(CacheKeys.categoriesKey(-1, bundle.getString("user_id")), result);
            }

            presenter.finishLoading();
        }
    }

}
