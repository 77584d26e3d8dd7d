package app.notifications;

import com.valtevel.woworker.dto.response.ResponseWhatsup;

public interface NotificationsRepository {
    void attachPresenter(NotificationsPresenter presenter);

    int getSavedOrder();

    void saveOrder(int order);

    ResponseWhatsup getCachedNotifications();

    void fetchNotifications();
}
