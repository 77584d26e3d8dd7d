/*
 * Groups duplicate notifications into one list entry: the constructor seeds it with one
 * notification, getFirst returns that representative, and getIds and getExtraCount expose every
 * member so a single row can mark all of them read.
 */
package notifications;

import com.valtevel.woworker.beans.Notification;

import java.util.LinkedList;

public class NotificationBucket {

    private final LinkedList items = new LinkedList();

    public NotificationBucket(Notification notification) {
        items.add(notification);
    }

    /**
     * Joins only when an equal notification (by Notification.equals) is already present;
     * duplicates are kept, so [a, a] reports 1 extra and two ids.
     */
    public boolean addIfMatching(Notification notification) {
        if (items.contains(notification)) {
            items.add(notification);
            return true;
        }
        return false;
    }

    public int getExtraCount() {
        return items.size() - 1;
    }

    public String[] getIds() {
        String[] ids = new String[items.size()];

        for (int i = 0; i < items.size(); i++) {
            ids[i] = ((Notification) items.get(i)).getId();
        }

        return ids;
    }

    public Notification getFirst() {
        if (items.size() > 0) {
            return (Notification) items.get(0);
        }

        return null;
    }

}
