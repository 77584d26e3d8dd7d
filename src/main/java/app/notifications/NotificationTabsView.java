package app.notifications;

public interface NotificationTabsView {
    int getSelectedTab();

    int getOrderType();

    void loadData();

    void setUnreadCount(int count);
}
