/*
 * Data-side contract used by the notifications presenter: fetch and mark-read requests whose
 * results return through the presenter given to setPresenter, plus cached list, unread-count and
 * user-data access.
 */
package notifications;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;

public interface NotificationsModel {

    void setPresenter(NotificationsPresenter presenter);

    void loadNotifications(String notificationId, boolean read, int statusType);

    void saveLastViewed(String notificationCount);

    void loadCounters(int statusType);

    void markAsRead(String[] ids, boolean isRead, int statusType);

    ResponseNotifications getCachedNotifications(int statusType);

    ResponseLogin getUserData();

}
