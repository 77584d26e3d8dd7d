/*
 * Builds ticket service requests from the logged-in user's session, app version code and language,
 * hands each one to a loader together with an extras Bundle, and receives the answers through the
 * loader callbacks it implements. Each callback forwards the result to the attached TicketsView
 * and ends its loading state, and it does nothing when no view has been attached through
 * attachView. Managed and user ticket answers are stored in DbHelper under keys built from user id
 * and category, and translateKey and getDisplayValue read those same keys back. Every request
 * method does nothing when getUserData returns null.
 */
package app.reports.tickets;

import app.tickets2.ManagedTicketsLoader;
import app.tickets2.TicketBundleLoader;
import app.tickets2.TicketItemExtraLoader;
import app.tickets2.TicketListLoader;
import app.tickets2.UserTicketsCall;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseManagedTickets;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.dto.response.ResponseUserTickets;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

class TicketsInteractor implements TicketsPresenter, UserTicketsCall.UserTicketsCallback,
        ManagedTicketsLoader.ManagedTicketsCallback, TicketListLoader.TicketListCallback,
        TicketBundleLoader.TicketBundleCallback, TicketItemExtraLoader.TicketItemExtraCallback {

    private final Context context;
    private final DbHelper cache;

    /**
     * Stays null until attachView, which is why every callback checks it before touching the view.
     */
    private TicketsView view;

    public TicketsInteractor(Context context) {
        this.context = context;
        cache = DbHelper.getInstance(context);
    }

    /**
     * failureCall already reports the error and ends loading; the view then also gets a null
     * pending list so it can clear it.
     */
    @Override
    public void onTicketListError(HappyException error) {
        failureCall(error);
        if (view != null) {
            view.showPendingTickets(null);
            view.finishLoading();
        }
    }

    /**
     * The string returned with the answer is compared with the one the caller passed as "cache";
     * when they match, the view is not redrawn but loading still ends. Only page 0 is stored, so
     * the cached string always stands for the first page: an answer with page 2 updates the view
     * but leaves the cache untouched.
     */
    @Override
    public void onManagedTickets(ResponseManagedTickets callback, Bundle extras, String request) {
        if (view != null) {
            // Skip the update when the response equals the cached one
            if (!request.equals(extras.getString("cache"))) {
                view.showManagedResponse(callback);

                if (callback.getPage() == 0) {
                    String key = CacheKeys.managedTicketsKey(extras.getString("user_id"), extras.getString("category_ticket"));
                    cache.putValue(key, request);
                }
            }

            view.finishLoading();
        }
    }

    /**
     * The pending ids go out in one request; the answer arrives in onTicketListLoaded or
     * onTicketListError.
     */
    @Override
    public void showTickets(ArrayList<String> pendingTickets) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String request = RequestBuilder.buildTicketGuidsRequest(userData.getSessionId(),
                    pendingTickets,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));
            TicketListLoader.loadTicketList(request, this);
        }
    }

    /**
     * Returns the stored managed-tickets string for the current user and the given category, or an
     * empty string when no user is logged in.
     */
    @Override
    public String translateKey(String id) {
        String value = "";
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String key = CacheKeys.managedTicketsKey(userData.getId(), id);
            value = cache.getValue(key);
        }
        return value;
    }

    /**
     * Same lookup as translateKey but under the user-tickets key, which onUserTickets writes.
     */
    @Override
    public String getDisplayValue(String id) {
        String value = "";
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String key = CacheKeys.userTicketsKey(userData.getId(), id);
            value = cache.getValue(key);
        }
        return value;
    }

    @Override
    public void attachView(TicketsView view) {
        this.view = view;
    }

    /**
     * Unlike onManagedTickets, this stores every new answer with no page check.
     */
    @Override
    public void onUserTickets(ResponseUserTickets callback, Bundle extras, String request) {
        if (view != null) {
            // Skip the update when the response equals the cached one
            if (!request.equals(extras.getString("cache"))) {
                view.showUserTickets(callback);

                String key = CacheKeys.userTicketsKey(extras.getString("user_id"), extras.getString("category_ticket"));
                cache.putValue(key, request);
            }
            view.finishLoading();
        }
    }

    /**
     * The loader hands extras back with its answer, so serverTime, incidence and the id are
     * carried through it to onTicketBundle, which passes them on to the view.
     */
    @Override
    public void sendTicketUpdate(String ticketId, long serverTime, String incidence) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            final String request = RequestBuilder.buildGuidTimezoneRequest(userData.getSessionId(),
                    ticketId,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));
            if (this.view != null) {
                this.view.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            Bundle extras = new Bundle();
            extras.putLong("timestamp", serverTime);
            extras.putString("incidence", incidence);
            extras.putString("guid", ticketId);
            TicketBundleLoader.loadTicketBundle(request, extras, this);
        }
    }

    /**
     * When a cached string is given, the call runs without the loading overlay. user_id is taken
     * from the session so that the key written in onManagedTickets is the same one translateKey
     * builds.
     */
    @Override
    public void requestTickets(String id, int page, int registers, ArrayList items, String oldRequestForCache) {
        ResponseLogin userData = getUserData();

        if (userData != null) {
            final String request = RequestBuilder.buildTicketFiltersRequest(userData.getSessionId(),
                    id,
                    page,
                    registers,
                    items,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));
            if (this.view != null && TextUtils.isEmpty(oldRequestForCache)) {
                this.view.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            Bundle extras = new Bundle();
            extras.putString("cache", oldRequestForCache);
            extras.putString("category_ticket", id);
            extras.putString("user_id", userData.getId());
            ManagedTicketsLoader.loadManagedTickets(request, extras, this);
        }
    }

    @Override
    public void failureCall(HappyException error) {
        if (view != null) {
            view.errorService(error);
            view.finishLoading();
        }
    }

    @Override
    public void onTicketListLoaded(ArrayList<ResponseTicketItem> items) {
        if (view != null) {
            view.showPendingTickets(items);
            view.finishLoading();
        }
    }

    /**
     * action is kept in extras because onTicketItemExtra decides on it when the answer comes back.
     */
    @Override
    public void saveTickets(ArrayList<String> ticketIds, int action, String user, int newVisibility) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String request = RequestBuilder.buildGuidsActionRequest(userData.getSessionId(),
                    ticketIds,
                    action,
                    user,
                    newVisibility,
                    "",
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));

            if (view != null) {
                view.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            Bundle extras = new Bundle();
            extras.putInt("action", action);
            TicketItemExtraLoader.loadTicketItemExtra(request, extras, this);
        }
    }

    /**
     * An action of 3 also opens the ticket detail; every action updates the ticket item and ends
     * loading.
     */
    @Override
    public void onTicketItemExtra(ResponseTicketItem callback, Bundle extras, String request) {
        if (view != null) {
            if (extras.getInt("action") == 3) {
                view.showTicketDetail(callback);
            }

            view.showTicketItem(callback);
            view.finishLoading();
        }
    }

    /**
     * Every request method starts here and sends nothing when this returns null.
     */
    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    /**
     * Same pattern as requestTickets: userId becomes the category part of the cache key, and
     * onUserTickets stores the answer under it.
     */
    @Override
    public void saveUserValue(String userId, String oldRequestForCache) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String request = RequestBuilder.buildTicketCategoryOptionalRequest(userData.getSessionId(),
                    userId,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));
            if (this.view != null && TextUtils.isEmpty(oldRequestForCache)) {
                this.view.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            Bundle extras = new Bundle();
            extras.putString("cache", oldRequestForCache);
            extras.putString("category_ticket", userId);
            extras.putString("user_id", userData.getId());

            UserTicketsCall.loadUserTickets(request, extras, this);
        }
    }

    /**
     * Reads back the values sendTicketUpdate put into extras, so the keys on both sides must
     * match.
     */
    @Override
    public void onTicketBundle(ResponseTicketItem callback, Bundle extras) {
        if (view != null) {
            long managedTime = extras.getLong("timestamp");
            final String incidence = extras.getString("incidence");
            final String guid = extras.getString("guid");
            view.updateTicketStatus(callback, managedTime, incidence, guid);
            view.finishLoading();
        }
    }
}
