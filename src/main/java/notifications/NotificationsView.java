/*
 * Operations the presenter calls on the notifications screen: building the list, empty, error and
 * loading states, opening destinations, and reading the tab host's order type and selected tab via
 * getTotalCount and getUnreadCount.
 */
package notifications;

import android.content.Intent;

import com.valtevel.woworker.utils.exceptions.HappyException;

import base.BaseView;

public interface NotificationsView extends BaseView {

    void openActivity(Intent intent, boolean shouldAnimate);

    void bindListeners();

    int getUnreadCount();

    int getTotalCount();

    void showEmptyView();

    void initBinding();

    void openIntent(Intent intent);

    void expandGroups(int size);

    void onCountChanged(int size);

    void hideEmptyView();

    void setAdapterFor(NotificationAdapter adapter);

    void setupReadAll();

    void setFooterVisible(boolean hasAreas);

    void onDataChanged();

    void errorService(HappyException exception);

}
