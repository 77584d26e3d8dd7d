/*
 * Loads a month of event stories for an area, answering first from a local cache and then from the
 * network, and sends favourite changes to the server, with results going to the presenter given
 * through setPresenter. loadEvents returns the cached copy at once and starts a load whose result
 * arrives in onBundle, which stores the new raw response and pushes it to the presenter only when
 * it differs. Request parameters ride along in a Bundle, so the callbacks can rebuild the cache
 * key or recover the adapter position.
 */
package app.events2;

import api.request.GuardedBundleRequest;

import app.event.EventBundleLoader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.storage2.CacheKeys;

import app.storage2.DbHelper;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util3.RequestBuilder;
import app.util3.JsonResponseParser;
import app.util3.AppSession;
import app.util3.AppLogger;
import app.util3.ContextUtils;

public class EventsInteractor implements EventListView, EventBundleLoader.EventBundleCallback, GuardedBundleRequest.GuardedBundleCallback {

    private final DbHelper store;
    private final Context context;
    /**
     * Set by setPresenter after construction; until then callbacks return early and no loading
     * message is shown.
     */
    private EventCalendarPresenter view;

    public EventsInteractor(Context context) {
        this.context = context;
        store = DbHelper.getInstance(context);
    }

    @Override
    public void setPresenter(EventCalendarPresenter presenter) {
        this.view = presenter;
    }

    @Override
    public ArrayList loadEvents(String areaId, int month, int year, boolean loadCalendar) {
        // Returns null without loading anything when no user is logged in.
        ResponseLogin session = getUserData();

        if (session == null) {
            return null;
        }

        // Cache entries are keyed by area, month, year and user id; onBundle rebuilds the same key
        // from the extras.
        String cacheKey = CacheKeys.eventsKey(areaId, String.valueOf(month), String.valueOf(year), session.getId());
        String cached = store.getValue(cacheKey);
        ArrayList stories = null;

        // A parse failure is logged and leaves the result null, but the network load still starts.
        try {
            stories = JsonResponseParser.parseStories(cached);
        } catch (HappyException ex) {
            AppLogger.logException("EventFragmentInteractor", "json parse", ex);
        }

        String query = RequestBuilder.buildAreaMonthRequest(
                session.getSessionId(), areaId, month, year, loadCalendar,
                ContextUtils.getVersionCode(context),
                ContextUtils.getLanguage(context));

        // The loading message appears only when nothing was cached, so a cached month refreshes
        // quietly.
        if (view != null && TextUtils.isEmpty(cached)) {
            view.startLoading(AppSession.getSessionString("LOADING"), false);
        }

        Bundle extras = new Bundle();
        extras.putString("area_id", areaId);
        extras.putString("month", String.valueOf(month));
        extras.putString("year", String.valueOf(year));
        extras.putString("user_id", session.getId());
        EventBundleLoader.load(query, extras, this);
        return stories;
    }

    @Override
    public void onBundle(ArrayList stories, Bundle extras, String rawXml) {
        if (view == null) {
            return;
        }
        String cacheKey = CacheKeys.eventsKey(extras.getString("area_id"),
                extras.getString("month"),
                extras.getString("year"),
                extras.getString("user_id"));
        String cached = store.getValue(cacheKey);
        // Refresh the list only when the response differs from the cached copy.
        if (!rawXml.equals(cached)) {
            store.putValue(cacheKey, rawXml);
            view.setStories(stories);
        }
        // Loading ends whether or not the list changed.
        view.finishLoading();
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view == null) {
            return;
        }
        view.errorService(exception);
        view.finishLoading();
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public ResponseProfile getProfile() {
        ResponseLogin user = getUserData();
        if (user == null) {
            return null;
        }
        // The profile is parsed from local storage kept under the user's id.
        return JsonResponseParser.parseProfileData(store.getLocalValue(user.getId()));
    }

    @Override
    public void showStories(String eventId, int favourite, int adapterPosition) {
        ResponseLogin session = getUserData();
        if (session == null) {
            return;
        }
        String query = RequestBuilder.buildDestinationRequest(
                session.getSessionId(), eventId, favourite,
                ContextUtils.getVersionCode(context),
                ContextUtils.getLanguage(context));

        if (view != null) {
            view.startLoading(AppSession.getSessionString("DELETING"), false);
        }
        Bundle extras = new Bundle();
        extras.putInt("KEY_POSITION", adapterPosition);
        GuardedBundleRequest.execute(query, extras, this);
    }

    @Override
    public void onDtoWithBundle(BaseDto response, Bundle extras) {
        if (view != null) {
            // The stored position goes to the presenter's selectEvent, which EventsPresenter
            // forwards to the view's updateItemAt.
            int position = extras.getInt("KEY_POSITION");
            view.selectEvent(position);
            view.finishLoading();
        }
    }
}
