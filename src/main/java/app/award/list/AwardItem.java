/*
 * Wraps one award in a list. getAward returns the first entry, or null when the list is empty.
 */
package app.award.list;

import com.valtevel.woworker.beans.Award;

import java.util.ArrayList;

public class AwardItem {

    private ArrayList awards = new ArrayList<Award>();

    public AwardItem(Award award) {
        this.awards.add(award);
    }

    public Award getAward() {
        if (awards.size() > 0) {
            return (Award) awards.get(0);
        }

        return null;
    }
}
