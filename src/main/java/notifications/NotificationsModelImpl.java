/*
 * Performs the screen's network requests and keeps the latest notification JSON per user and
 * status in DbHelper. Each request first reads the stored user and does nothing without one.
 * Results from loadNotifications, loadCounters and markAsRead share saveAndDeliver, which stops
 * loading, caches the raw text and passes the parsed response to onNotificationsReceived. The list
 * request sent from getCachedNotifications returns through the Bundle overload of
 * onNotificationsLoaded, which rewrites the cache and re-renders only when the JSON changed.
 */
package notifications;

import app.chat.api.NotificationsApi;

import api.request.NotificationsByTypeRequest;
import api.request.NotificationsFeedRequest;
import api.request.NotificationsRequest;

import android.content.Context;
import android.os.Bundle;

import app.callbacks.CallbackRegistry;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class NotificationsModelImpl implements NotificationsModel, NotificationsRequest.NotificationsCallback, NotificationsByTypeRequest.NotificationsByTypeCallback, NotificationsFeedRequest.NotificationsFeedCallback, NotificationsApi.NotificationsCallback {

    /**
     * Callbacks check this for null, so responses arriving before setPresenter are dropped without
     * error.
     */
    private NotificationsPresenter presenter;
    private final Context context;
    private final DbHelper cache;

    public NotificationsModelImpl(Context context) {
        this.context = context;
        this.cache = DbHelper.getInstance(context);
    }

    /**
     * finishLoading runs first so the spinner stops even for a null response; a null response is
     * then neither cached nor delivered.
     */
    private void saveAndDeliver(ResponseNotifications response, int statusType, String responseString) {
        if (presenter != null) {
            presenter.finishLoading();

            if (response != null) {
                ResponseLogin user = getUserData();

                // The key combines user id and status type, so each tab keeps its own copy; with
                // no user the response is still delivered, just not cached.
                if (user != null) {
                    cache.putValue(CacheKeys.notificationsListKey(user.getId(), statusType), responseString);
                }

                presenter.onNotificationsReceived(response);
            }
        }
    }

    @Override
    public void onNotificationsFailed(HappyException e) {
        // Shows the error through the presenter before stopping loading.
        if (presenter != null) {
            presenter.errorService(e);
            presenter.finishLoading();
        }
    }

    @Override
    public void onNotificationsLoaded(ResponseNotifications responseNotifications, String response, int statusType) {
        saveAndDeliver(responseNotifications, statusType, response);
    }

    @Override
    public void setPresenter(NotificationsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadNotifications(String notificationId, boolean read, int statusType) {
        ResponseLogin user = getUserData();

        if (user != null) {
            // Only one notification id goes into this request, unlike markAsRead, which sends a
            // list.
            String request = RequestBuilder.buildNotificationReadRequest(user.getSessionId(), notificationId, read, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            NotificationsApi.fetchNotifications(request, statusType, this);
        }
    }

    /**
     * Guarda en caché el contador de notificaciones
     */
    @Override
    public void saveLastViewed(String notificationCount) {
        ResponseLogin user = getUserData();

        if (user != null) {
            // Stored as the string form of a count; notifyStop runs after the write, and the
            // presenter may follow with notifyStart.
            cache.putValue(CacheKeys.notificationNoReadKey(user.getId()), notificationCount);
            CallbackRegistry.notifyStop();
        }
    }

    @Override
    public void loadCounters(int statusType) {
        ResponseLogin user = getUserData();

        if (user != null) {
            String request = RequestBuilder.buildIdiomRequest(user.getSessionId(), ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            NotificationsByTypeRequest.requestNotificationsByType(request, statusType, this);
        }
    }

    @Override
    public void markAsRead(String[] ids, boolean read, int statusType) {
        ResponseLogin user = getUserData();

        if (user != null) {
            String request = RequestBuilder.buildNotificationIdsReadRequest(user.getSessionId(), ids, read, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            NotificationsFeedRequest.requestNotificationsFeed(request, statusType, this);
        }
    }

    @Override
    public void onNotificationsFeedLoaded(ResponseNotifications responseNotifications, String response, int statusType) {
        saveAndDeliver(responseNotifications, statusType, response);
    }

    @Override
    public ResponseNotifications getCachedNotifications(int statusType) {
        ResponseLogin user = getUserData();
        ResponseNotifications notifications = null;

        if (user != null) {
            // The cached value is returned at once (null when nothing is stored or there is no
            // user) while the request below runs; its result arrives later through the Bundle
            // overload of onNotificationsLoaded.
            notifications = cache.getNotifications(user.getId(), statusType);

            String request = RequestBuilder.buildListTypeRequest(user.getSessionId(), statusType, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            Bundle extra = new Bundle();
            // The status type travels in the extras so the callback can rebuild the same cache
            // key.
            extra.putInt("type", statusType);
            NotificationsRequest.requestNotifications(request, extra, this);
        }
        return notifications;
    }

    @Override
    public void failureCall(HappyException ex) {
        // Unlike onNotificationsFailed, no error reaches the user here; loading just stops.
        if (presenter != null) {
            presenter.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(this.context);
    }

    @Override
    public void onNotificationsByTypeLoaded(ResponseNotifications responseNotifications, String response, int statusType) {
        saveAndDeliver(responseNotifications, statusType, response);
    }

    @Override
    public void onNotificationsLoaded(ResponseNotifications item, String jsonResponse, Bundle extra) {
        ResponseLogin user = getUserData();
        // getInt yields 0 if "type" is missing, which would address the status-0 cache entry.
        int statusType = extra.getInt("type");

        if (user != null) {
            String oldResponse = cache.getValue(CacheKeys.notificationsListKey(user.getId(), statusType));
            if (presenter != null) {
                // A missing cached value never equals the response, so the first response is
                // always stored and delivered; an unchanged JSON skips the re-render, yet
                // onDataChanged and finishLoading still run.
                if (!jsonResponse.equals(oldResponse) && item != null) {
                    cache.putValue(CacheKeys.notificationsListKey(user.getId(), statusType), jsonResponse);
                    presenter.onNotificationsLoaded(item);
                }

                presenter.onDataChanged();
                presenter.finishLoading();
            }
        }
    }
}
