/*
 * Drives the notifications list: it keeps the flat list of notifications for one status tab,
 * rebuilds grouped sections from it on every change and pushes them into a single
 * NotificationAdapter. attachView creates the model and helper, so it must precede every other
 * call. Data enters through updateItems, from the cache on load and from model callbacks later,
 * and refreshAdapter then updates empty state, footer and expansion. Taps open the notification's
 * destination and mark it read; exclusions from the adapter are stored in the helper and trigger a
 * rebuild.
 */
package notifications;

import navigation.DeepLinkData;
import navigation.DeepLinkRouter;

import app.callbacks.CallbackRegistry;
import app.notifications.NotificationsActivityBase;

import android.content.Intent;
import android.os.Bundle;

import com.valtevel.woworker.beans.ExcludeType;
import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Collections;

public class NotificationsPresenterImpl implements NotificationsPresenter {

    private NotificationsModel model;
    private NotificationsView view;
    private NotificationsActivityBase helper;
    private NotificationAdapter adapter;
    /**
     * Cleared and refilled on every response; status 1 keeps only unread items, status 0 both
     * lists.
     */
    private final ArrayList items = new ArrayList();
    /**
     * Read from the fragment arguments; 1 selects unread-only behaviour throughout, 0 mixes read
     * and unread.
     */
    private int status;
    /**
     * True while the last response reports any unread notifications; it controls the read-all
     * footer.
     */
    private boolean hasMore;
    /**
     * Kept for the chat-message count checked in updateEmptyState; a null response does not clear
     * it.
     */
    private ResponseNotifications lastResponse;

    /*======================================================== Methods ========================================================= */

    @Override
    public void initialize() {
        // initBinding comes first so the footer binding exists when setFooterVisible first runs.
        view.initBinding();
        view.setupReadAll();
        view.bindListeners();
    }

    @Override
    public void restoreState(Bundle arguments) {
        if (arguments != null) {
            status = arguments.getInt("status");
        }
    }

    @Override
    public void refresh() {
        // The returned cache value is discarded; the fresh list arrives later through
        // onNotificationsLoaded.
        model.getCachedNotifications(status);
    }

    @Override
    public void onDataChanged() {
        view.onDataChanged();
    }

    @Override
    public void onChildClick(int groupPos, int childPos) {
        openChild(groupPos, childPos);
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void load() {
        // Renders cached data at once; getCachedNotifications also sends a request whose result
        // replaces it later.
        ResponseNotifications data = model.getCachedNotifications(status);

        updateItems(data);
        refreshAdapter();
    }

    private void markRead(Notification item, String[] ids) {
        // Actions 4 and 5 use the single-id request with the notification's own id and ignore ids;
        // every other action sends the ids array.
        if (item.getAction() == 4 || item.getAction() == 5) {
            model.loadNotifications(item.getId(), item.isRead(), status);
        } else {
            model.markAsRead(ids, item.isRead(), status);
        }
    }

    /**
     * String form of the current item count, which the model caches as the unread count.
     */
    private String countItems() {
        return String.valueOf(items.size());
    }

    @Override
    public void attachView(NotificationsView view) {
        this.view = view;
        // The model and helper are created here, so the presenter works only after this call.
        model = new NotificationsModelImpl(view.getContext());
        model.setPresenter(this);
        helper = new NotificationsActivityBase(view.getActivity());
    }

    @Override
    public void onNotificationsLoaded(ResponseNotifications response) {
        updateItems(response);
        refreshAdapter();
    }

    /**
     * Construye un {@link DeepLinkData} a partir de los campos de la
     * {@link Notification}. Para las acciones 9 y 17 el destino es el área.
     */
    private DeepLinkData buildTrackingData(Notification item, ResponseLogin userData) {
        String destinationId = item.getDestinationId();

        // E.g. action 17 with area "12" and destination "x" yields destination "12"; any other
        // action keeps "x".
        if (9 == item.getAction()

                || 17 == item.getAction()) {

            destinationId = item.getAreaId();
        }

        return new DeepLinkData(
                destinationId,
                String.valueOf(item.getAction()),
                userData.getCompany().getId(),
                item.getCategory(),
                item.getOption()
        );
    }

    /**
     * Abre el destino de la notificación pulsada; si {@link DeepLinkRouter} no lo resuelve,
     * usa el intent del helper. En la pestaña de no leídas actualiza además su estado de lectura.
     */
    private void openChild(int groupPos, int childPos) {
        // Only the bucket's first notification decides routing; its duplicates share that outcome.
        NotificationBucket child = (NotificationBucket) adapter.getChild(groupPos, childPos);
        Notification item = child.getFirst();
        // Action 2 goes through openIntent so its result reaches the survey handler; action 22
        // asks for the fade animation.
        boolean winner = item.getAction() == 2;
        boolean keepRunning = item.getAction() == 22;
        ResponseLogin userData = model.getUserData();

        if (userData == null) {
            return;
        }

        Intent intent = new DeepLinkRouter().buildIntent(buildTrackingData(item, userData), view.getActivity());

        if (item.getAction() == 4
                || item.getAction() == 5
                || item.getAction() == 7) {

            // For 4 and 5 this sends the item's own id; for 7 it reaches markAsRead with an empty
            // id array.
            markRead(item, new String[0]);
        }

        if (intent == null) {
            // Fallback when the router builds no intent; if this is null too, nothing opens and
            // the unread-tab marking below is skipped.
            intent = helper.createIntent(item, userData);
        }

        if (intent != null) {
            if (winner) {

                view.openIntent(intent);

            } else {

                view.openActivity(intent, keepRunning);

            }

            // On the unread tab every id in the bucket is marked, not just the first
            // notification's.
            if (status == 1) {

                model.markAsRead(child.getIds(), item.isRead(), status);
            }

        }
    }

    private void refreshAdapter() {
        // These fragment getters return the tab host's order type and selected tab, used as the
        // builder's type and isNew.
        int orderType = view.getTotalCount();
        int tabSelected = view.getUnreadCount();
        // Built before the activity check, so grouping runs even when the view has no activity.
        NotificationGroupBuilder group = new NotificationGroupBuilder(items, helper.getExcludeTypes(), orderType, tabSelected);

        if (view.getActivity() != null) {
            if (items.isEmpty()) {

                // Empty-state bookkeeping still runs so the stored unread count drops to zero.
                view.showEmptyView();
                updateEmptyState();
            } else {

                view.hideEmptyView();

                // The first non-empty data creates and attaches the adapter; after that only its
                // groups are replaced.
                if (adapter == null) {

                    adapter = new NotificationAdapter(view.getActivity(), group.getGroups(), orderType, model.getUserData(), (action, destination, placement) -> onExclude(action, destination, placement));
                    view.setAdapterFor(adapter);
                } else {

                    adapter.setGroups(group.getGroups(), orderType);
                }

                updateEmptyState();
                view.setFooterVisible(hasMore);
                // getGroups returns another copy just for its size; every section gets expanded.
                view.expandGroups(group.getGroups().size());
            }
        }

    }

    private void updateItems(ResponseNotifications response) {
        // Cleared even for a null response, which leaves an empty list while hasMore and
        // lastResponse keep their old values.
        items.clear();

        if (response != null) {
            lastResponse = response;
            hasMore = response.getTotalUnread() > 0;
            items.addAll(response.getUnread());

            // E.g. status 0 with 3 unread and 5 read gives 8 items sorted by Notification's own
            // ordering; status 1 gives just the 3 unread.
            if (status == 0) {
                items.addAll(response.getRead());
                Collections.sort(items);
            }
        }
    }

    private void onExclude(int action, String destinationId, String area) {
        // The action is stored as a string to match NotificationGroup's comparison; the rebuild
        // below applies the rule at once.
        helper.addExcludeType(new ExcludeType(destinationId, String.valueOf(action), area));
        refreshAdapter();
    }

    @Override
    public void onChildAction(int groupPos, int childPos, int action) {
        NotificationBucket child = (NotificationBucket) adapter.getChild(groupPos, childPos);
        // Index 0 is the only swipe-menu item, whether it reads "mark read" or "mark unread".
        if (action == 0) {

            markRead(child.getFirst(), child.getIds());
        }
    }

    private void updateEmptyState() {
        // Only the unread tab stores the count and forwards it to the tab host.
        if (status == 1) {

            model.saveLastViewed(countItems());

            view.onCountChanged(items.size());

            // Start is signalled only when the last response reported zero unread chat messages,
            // after saveLastViewed has signalled stop.
            if (lastResponse != null && lastResponse.getTotalUnreadChatMessages() == 0) {

                CallbackRegistry.notifyStart();
            }
        }
    }

    @Override
    public void readAll() {
        // The result comes back through saveAndDeliver into onNotificationsReceived.
        model.loadCounters(status);
    }

    @Override
    public void onNotificationsReceived(ResponseNotifications response) {
        // Same effect as onNotificationsLoaded, since reload only calls refreshAdapter.
        updateItems(response);
        reload();
    }

    @Override
    public void reload() {
        refreshAdapter();
    }
}
