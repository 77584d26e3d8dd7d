/*
 * Sorts a list of favourites into groups by their numeric type, optionally keeping only those that
 * match a search query, and serves the groups by position to an expandable list. The constructor
 * does all the work. It puts each favourite into a per-type bucket, then stores each non-empty
 * bucket in a HashMap keyed by a title read from AppSession.getSessionString. The lookups turn a
 * group index into a title by copying the map's keys into a list. Group order therefore follows
 * HashMap iteration order, not the order the buckets are filled, and stays stable only while the
 * map is not changed.
 */
package app.favourites;

import android.text.TextUtils;

import com.valtevel.woworker.beans.Favourite;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.util3.AppSession;

public class FavouriteGroups {

    /**
     * Raw map from group title to ArrayList<Favourite>. Readers must cast the values. It is filled
     * only by the constructor.
     */
    HashMap groupedFavourites = new HashMap();

    /**
     * Types 2 and 3 share the comments bucket, and any type outside 0 to 6 is dropped silently. A
     * null or empty query keeps everything, because TextUtils.isEmpty short-circuits the match.
     * For example, with query "Bob", a type-1 favourite titled "Lunch with Bob" goes into events,
     * and one titled "Lunch" with text "soon" is skipped.
     */
    public FavouriteGroups(ArrayList<Favourite> favourites, String query) {
        ArrayList<Favourite> publications = new ArrayList<>();
        ArrayList<Favourite> events = new ArrayList<>();
        ArrayList<Favourite> comments = new ArrayList<>();
        ArrayList<Favourite> surveys = new ArrayList<>();
        ArrayList<Favourite> documents = new ArrayList<>();
        ArrayList<Favourite> messages = new ArrayList<>();

        for (Favourite fav : favourites) {
            if (fav.getType() == 0) {
                if (!TextUtils.isEmpty(query) && !matchesQuery(fav, query, false)) {
                    continue;
                }
                publications.add(fav);
            } else if (fav.getType() == 1) {
                if (!TextUtils.isEmpty(query) && !matchesQuery(fav, query, false)) {
                    continue;
                }
                events.add(fav);
            } else if (fav.getType() == 2 || fav.getType() == 3) {
                if (!TextUtils.isEmpty(query) && !matchesQuery(fav, query, false)) {
                    continue;
                }
                comments.add(fav);
            } else if (fav.getType() == 4) {
                if (!TextUtils.isEmpty(query) && !matchesQuery(fav, query, false)) {
                    continue;
                }
                surveys.add(fav);
            } else if (fav.getType() == 5) {
                // Documents are matched against the same formatted size text the adapter shows for
                // type 5, not against the raw text.
                if (!TextUtils.isEmpty(query) && !matchesQuery(fav, query, true)) {
                    continue;
                }
                documents.add(fav);
            } else if (fav.getType() == 6) {
                if (!TextUtils.isEmpty(query) && !matchesQuery(fav, query, false)) {
                    continue;
                }
                messages.add(fav);
            }
        }

        // Empty buckets get no key, so getGroupCount counts only groups with at least one
        // favourite and never shows an empty header.
        if (!publications.isEmpty()) {
            groupedFavourites.put(AppSession.getSessionString("PUBLICATIONS"), publications);
        }
        if (!events.isEmpty()) {
            groupedFavourites.put(AppSession.getSessionString("EVENTS"), events);
        }
        if (!comments.isEmpty()) {
            groupedFavourites.put(AppSession.getSessionString("COMMENT_PLURAL"), comments);
        }
        if (!surveys.isEmpty()) {
            groupedFavourites.put(AppSession.getSessionString("SURVEYS"), surveys);
        }
        if (!documents.isEmpty()) {
            groupedFavourites.put(AppSession.getSessionString("DOCUMENTS"), documents);
        }
        if (!messages.isEmpty()) {
            groupedFavourites.put(AppSession.getSessionString("MESSAGES"), messages);
        }
    }

    /**
     * The match is case-sensitive String.contains on the title or the text, so "bob" does not
     * match "Bob". The title must be non-null, because contains is called on it. For non-documents
     * the text must be non-null as well. For documents the text is first replaced by
     * formatMicroseconds(text) + " MB".
     */
    private boolean matchesQuery(Favourite fav, String query, boolean isDocument) {
        String text = fav.getText();
        if (isDocument) {
            text = AppUtils.formatMicroseconds(text) + " MB";
        }
        return fav.getTitle().contains(query) || text.contains(query);
    }

    /**
     * Resolves the group index to its title and then to that title's list. A child index past the
     * list's end throws IndexOutOfBoundsException from ArrayList.get. Null comes back only if the
     * title maps to no list.
     */
    public Favourite getFavourite(int group, int children) {
        Favourite favourite = null;
        Object objectKey = groupedFavourites.get(getGroupTitle(group));
        if (objectKey != null) {
            ArrayList<Favourite> list = (ArrayList<Favourite>) objectKey;
            favourite = list.get(children);
        }

        return favourite;
    }

    public int getFavouriteCount(int group) {
        int count = 0;
        Object objectKey = groupedFavourites.get(getGroupTitle(group));
        if (objectKey != null) {
            ArrayList<Favourite> list = (ArrayList<Favourite>) objectKey;
            count = list.size();
        }

        return count;
    }

    /**
     * Builds a fresh key list on every call, so each lookup costs time linear in the group count.
     * The group index must be in [0, getGroupCount()), or ArrayList.get throws. The initial "" is
     * always overwritten before it is returned.
     */
    public String getGroupTitle(int group) {
        String title = "";
        ArrayList<String> keysList = new ArrayList<>(groupedFavourites.keySet());
        title = keysList.get(group);
        return title;
    }

    public int getGroupCount() {
        return groupedFavourites.keySet().size();
    }
}
