/*
 * Holds one titled section of the notification list and drops each incoming notification into a
 * bucket. A notification matched by any exclude rule always gets a new bucket of its own. Any
 * other notification joins the first existing bucket that accepts it, or starts a new one. count
 * tallies every notification passed in, excluded or not, and the builder reads it to skip empty
 * sections.
 */
package notifications;

import com.valtevel.woworker.beans.ExcludeType;
import com.valtevel.woworker.beans.Notification;

import java.util.ArrayList;

public class NotificationGroup {

    private final String title;
    private final String image;

    private final ArrayList children = new ArrayList();
    private final ArrayList excludeTypes;
    private int count = 0;

    public NotificationGroup(String title, String image, ArrayList excludeTypes) {
        this.title = title;
        this.image = image;
        this.excludeTypes = excludeTypes;
    }

    public void addNotification(Notification notification) {
        count++;
        boolean matches = false;
        boolean isExcluded = false;

        // A rule matches when destination and action (compared as a string) are equal and its area
        // is either the wildcard "-1" or the notification's area; e.g. rule (d1, "3", "-1")
        // excludes every action-3 notification for d1 in any area.
        for (ExcludeType e : (ArrayList<ExcludeType>) excludeTypes) {
            if (e.getDestinationId().equals(notification.getDestinationId())
                    && e.getAction().equals(String.valueOf(notification.getAction()))
                    && (e.getAreaId().equals("-1") || e.getAreaId().equals(notification.getAreaId()))) {
                isExcluded = true;
            }
        }

        if (!isExcluded) {
            // Stops at the first bucket that accepts it, so a notification never lands in two
            // buckets.
            for (int i = 0; i < children.size() && !matches; i++) {
                NotificationBucket bucket = (NotificationBucket) children.get(i);
                matches = bucket.addIfMatching(notification);
            }
        }

        if (!matches || isExcluded) {
            NotificationBucket bucket = new NotificationBucket(notification);
            children.add(bucket);
        }
    }
	
	public void addNotifications(ArrayList notifications){
		for(Notification n : (ArrayList<Notification>) notifications){
			addNotification(n);
		}
	}

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public ArrayList getChildren() {
        return children;
    }

    public int getCount() {
        return count;
    }
	
	
	// Constructor para "Others" cuando no se agrupan y se envía toda la información
	public NotificationGroup(String title, String image, ArrayList excludeTypes, ArrayList others) {
        // children is filled by its field initialiser before this body runs, so addNotifications
        // can use it here.
        this.title = title;
        this.image = image;
        this.excludeTypes = excludeTypes;
		addNotifications(others);
    }
}
