/*
 * Acts as the data layer behind the compare screen. Each load method builds a request string from
 * the current login's session id, the app version code and the language, then starts a network
 * loader with this object as its listener. Each success handler forwards the parsed response to
 * the registered callback and stores the raw response string in DbHelper under a CacheKeys key.
 * The get methods read those same keys back, so a cached value exists only if an earlier load
 * succeeded while a callback was set. Error handlers report to the callback and then end its
 * loading state.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import api.request.CalendarsApi;
import api.request.ComparativeRequest2;
import api.request.ProfileRequest2;

import app.tickets2.ComparativeLoader;
import app.tickets2.TicketGroupLoader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseActiveCalendars;
import com.valtevel.woworker.dto.response.ResponseComparative;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

/**
 * Implements five loader listener interfaces so it can pass itself to every request it starts;
 * ticket groups, comparatives, calendars and profiles all come back through the overrides below.
 */
class ComparativeCacheImpl
        implements ComparativeCache,
        ComparativeLoader.ComparativeCallback,
        TicketGroupLoader.TicketGroupCallback,
        CalendarsApi.CalendarsCallback,
        ComparativeRequest2.ComparativeCallback,
        ProfileRequest2.ProfileCallback {

    private final Context context;

    private final DbHelper dbHelper;

    /**
     * Set through setCallback; while it is null, every response handler returns without notifying
     * or caching anything, and no loading indicator is started.
     */
    private ComparativeCallback callback;

    public ComparativeCacheImpl(Context context) {
        this.context = context;
        this.dbHelper = DbHelper.getInstance(context);
    }

    /**
     * Returns silently when no user is logged in; unlike loadTicket it starts no loading
     * indicator, though onCalendarsLoaded still calls finishLoading.
     */
    @Override public void loadCalendars() {

        ResponseLogin login = currentLogin();

        if (login != null) {

            String request = RequestBuilder.buildCommonRequest(login.getSessionId(),
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            CalendarsApi.fetchCalendars(request, this);
        }
    }

    @Override public void setCallback(ComparativeCallback callback) {
        this.callback = callback;
    }

    @Override public void loadTicket(String ticketId) {

        ResponseLogin login = currentLogin();

        if (login != null) {

            String request = RequestBuilder.buildSessionGuidRequest(login.getSessionId(), ticketId,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            if (callback != null) {
                callback.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            TicketGroupLoader.loadTicketGroups(request, this);
        }
    }

    /**
     * Yields an empty string when there is no login; otherwise whatever DbHelper holds for the key
     * built from the user id and the four search parameters, which is the key onComparativeLoaded
     * writes.
     */
    @Override public String getCachedComparative(String textSearch, String cif, String month,
                                                 String year) {

        ResponseLogin login = currentLogin();

        return (login != null) ?
                dbHelper.getValue(CacheKeys.laborComparativeKey(login.getId(), textSearch, cif, month, year))
                : "";
    }

    @Override public void saveComparative(String textSearch, String cif, String month, String year,
                                          String loadingMessage) {

        ResponseLogin login = currentLogin();

        if (login != null) {

            String request = RequestBuilder.buildSearchGroupingRequest(login.getSessionId(),
                    textSearch, cif, month, year, ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));

            // The spinner starts only when loadingMessage is null or empty; the message text
            // itself is never used here.
            if (callback != null && TextUtils.isEmpty(loadingMessage)) {
                callback.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            // The search parameters travel with the request so onComparativeLoaded can rebuild the
            // exact cache key; these bundle keys must match the ones read there.
            Bundle bundle = new Bundle();
            bundle.putString("text_search", textSearch);
            bundle.putString("area_id", cif);
            bundle.putString("month", month);
            bundle.putString("year", year);

            ComparativeRequest2.fetchComparative(request, bundle, this);
        }
    }

    @Override public String getCachedTicket(String ticketId, String cif) {

        ResponseLogin login = currentLogin();

        return (login != null) ?
                dbHelper.getValue(CacheKeys.comparativeKey(login.getId(), ticketId, cif)) : "";
    }

    @Override public void onCalendarsLoaded(ResponseActiveCalendars response, String value) {
        if (callback != null) {

            callback.onCalendarsLoaded(response);

            ResponseLogin login = currentLogin();

            dbHelper.putValue(CacheKeys.activeCalendarsKey(login.getId()), value);

            callback.finishLoading();
        }
    }

    /**
     * Shared error path: the callback receives the exception before its loading state is closed.
     */
    @Override public void failureCall(HappyException ex) {
        if (callback != null) {
            callback.errorService(ex);
            callback.finishLoading();
        }
    }

    @Override public void onCalendarsError(HappyException ex) {
        failureCall(ex);
    }

    /**
     * Besides reporting the error, this path also requests the logged-in user's profile, whose
     * result is cached in onProfileLoaded.
     */
    @Override public void onError(HappyException ex) {

        failureCall(ex);

        loadProfile(currentLogin().getId());
    }

    @Override public void saveTicket(String ticketId, String cif, String loadingMessage) {

        ResponseLogin login = currentLogin();

        if (login != null) {

            String request = RequestBuilder.buildSessionGuidGroupingRequest(login.getSessionId(),
                    ticketId, cif, ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));

            if (callback != null && TextUtils.isEmpty(loadingMessage)) {
                callback.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            Bundle bundle = new Bundle();
            bundle.putString("guid", ticketId);
            bundle.putString("area_id", cif);
            // The user id is captured at request time, so onComparative keys the cache by the
            // requesting user rather than by whoever is logged in when the response arrives.
            bundle.putString("user_id", login.getId());

            ComparativeLoader.loadComparative(request, bundle, this);
        }
    }

    /**
     * Looked up on every call rather than stored; the load and get methods treat a null result as
     * not logged in and do nothing or return an empty string.
     */
    public ResponseLogin currentLogin() {
        return ResponseLogin.getInstance(context);
    }

    public void loadProfile(String userId) {

        String request = RequestBuilder.buildUserIdRequest(userId, currentLogin().getSessionId(),
                ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

        ProfileRequest2.fetchProfile(request, this);
    }

    /**
     * Ticket groups are only displayed, never cached.
     */
    @Override public void onTicketGroups(ArrayList items) {
        if (callback != null) {
            callback.showResults(items);
            callback.finishLoading();
        }
    }

    @Override public void onProfileLoaded(ResponseProfile response, String value) {
        if (callback != null) {

            // Keyed by the id carried in the profile response itself.
            dbHelper.putValue(CacheKeys.profileKey(response.getId()), value);

            callback.finishLoading();
        }
    }

    @Override
    public void onComparativeLoaded(ResponseComparative responseComparative, Bundle bundle, String value) {

        if (callback != null) {

            callback.onComparativeReceived(responseComparative);

            ResponseLogin login = currentLogin();

            // Built from the bundle values, so getCachedComparative called with the same text,
            // area, month and year finds this entry.
            dbHelper.putValue(
                    CacheKeys.laborComparativeKey(
                            login.getId(),
                            bundle.getString("text_search"),
                            bundle.getString("area_id"),
                            bundle.getString("month"),
                            bundle.getString("year")),
                    value);

            callback.finishLoading();
        }
    }

    @Override public void onComparative(ResponseComparative comparative, Bundle bundle, String value) {

        if (callback != null) {

            callback.onComparativeReceived(comparative);

            dbHelper.putValue(
                    CacheKeys.comparativeKey(bundle.getString("user_id"), bundle.getString("guid"),
                            bundle.getString("area_id")), value);

            callback.finishLoading();
        }
    }
}
