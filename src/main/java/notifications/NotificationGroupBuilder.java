/*
 * Turns a flat notification list into the ordered sections the adapter shows. With type 1 it
 * groups by area and then orders the result: featured first (only when isNew is 1), the remaining
 * areas in HashMap iteration order, and "other" last, skipping any group with a zero count. With
 * any other type it makes a single "other" section holding every notification, featured ones
 * first. The LinkedHashMap keeps that insertion order for getGroups.
 */
package notifications;

import android.text.TextUtils;

import com.valtevel.woworker.beans.Notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import common.StringProvider;

public class NotificationGroupBuilder {

    LinkedHashMap groups = new LinkedHashMap();

    public NotificationGroupBuilder(ArrayList notifications, ArrayList excludeTypes, int type, int isNew) {
        if (type == 1) {
            HashMap groupMap = groupByArea(notifications, excludeTypes);

            // When isNew is not 1 the featured group is never added, so unread featured
            // notifications do not appear in this layout.
            if (hasItems(groupMap, "featured") && isNew == 1) {
                NotificationGroup group = (NotificationGroup) groupMap.get("featured");
                groups.put("featured", group);
            }

            // Key order here follows HashMap iteration, so the area sections have no guaranteed
            // order among themselves.
            for (Map.Entry entry : (Set<Map.Entry>) groupMap.entrySet()) {
                if (!entry.getKey().equals("featured")
                        && !entry.getKey().equals("other")) {
                    NotificationGroup group = (NotificationGroup) groupMap.get(entry.getKey());

                    if (hasItems(groupMap, (String) entry.getKey()))
                        groups.put(entry.getKey(), group);
                }
            }

            if (hasItems(groupMap, "other")) {
                NotificationGroup group = (NotificationGroup) groupMap.get("other");
                groups.put("other", group);
            }
        } else {
            NotificationGroup group = new NotificationGroup(StringProvider.get("OTHERS"), "", excludeTypes, featuredFirst(notifications));
            groups.put("other", group);
        }
    }

    /**
     * Returns false for a missing key as well as for a group that received no notifications.
     */
    private boolean hasItems(HashMap groupedData, String key) {
        NotificationGroup group = (NotificationGroup) groupedData.get(key);

        return group != null && group.getCount() > 0;
    }

    /**
     * Método que transforma una lista de notificaciones en un mapa de grupos por área
     */
    private HashMap groupByArea(ArrayList notifications, ArrayList excludeTypes) {
        HashMap result = new HashMap();

        for (Notification notification : (ArrayList<Notification>) notifications) {
            String area;

            // Only unread featured items go to "featured"; a read featured item falls through to
            // its own area.
            if (notification.isFeaturedContent() && !notification.isRead()) {
                area = "featured";
            } else {
                // Empty, null or "0" area ids all collapse into "other"; e.g. areas "", "0" and
                // "7" yield the keys "other", "other" and "7".
                if (TextUtils.isEmpty(notification.getAreaId()) || notification.getAreaId().equals("0")) {
                    area = "other";
                } else {
                    area = notification.getAreaId();
                }
            }

            NotificationGroup group = (NotificationGroup) result.get(area);

            if (group == null) {
                String title;

                if (area.equals("featured")) {
                    title = StringProvider.get("FEATURED_CONTENT");
                } else if (area.equals("other")) {
                    title = StringProvider.get("OTHERS");
                } else {
                    // Title and image come from whichever notification first opens the area group;
                    // later notifications don't change them.
                    title = notification.getAreaName();
                }

                String image = area.equals("featured") ? "" : notification.getAreaImage();

                group = new NotificationGroup(title, image, excludeTypes);
                result.put(area, group);
            }

            group.addNotification(notification);
        }

        return result;
    }

    /**
     * Separa las notificaciones featured, al inicio de la lista.
     */
    private ArrayList featuredFirst(ArrayList notifications) {
        ArrayList featuredFirst = new ArrayList();
        ArrayList last = new ArrayList();

        // A stable split: featured items keep their relative order, and unlike groupByArea read
        // state is ignored here.
        for (Notification notification : (ArrayList<Notification>) notifications) {
            if (notification.isFeaturedContent())
                featuredFirst.add(notification);
            else
                last.add(notification);
        }

        featuredFirst.addAll(last);

        return featuredFirst;
    }

    /**
     * Returns a fresh list in the map's insertion order, so callers may change it without touching
     * the builder.
     */
    public ArrayList getGroups() {
        return new ArrayList(groups.values());
    }
}
