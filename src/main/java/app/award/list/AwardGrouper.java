/*
 * Buckets awards into AwardGroups keyed by award type, in a single pass in the constructor. The
 * first award of a type creates the group from that type's name and image; later awards of the
 * type are appended to it. Grouping depends on the award type's equals and hashCode.
 */
package app.award.list;

import com.valtevel.woworker.beans.Award;

import java.util.ArrayList;
import java.util.HashMap;

public class AwardGrouper {

    private HashMap groupsByType = new HashMap<>();

    public AwardGrouper(ArrayList awards) {

        AwardGroup selectedGroup;

        for (Award award : (ArrayList<Award>) awards) {

            if (groupsByType.containsKey(award.getAwardType())) {
                selectedGroup = (AwardGroup) groupsByType.get(award.getAwardType());
                if (selectedGroup != null) {
                    selectedGroup.addAward(award);
                }

            } else {
                selectedGroup = new AwardGroup(award.getAwardType().getName(), award.getAwardType().getImage());
                selectedGroup.addAward(award);
            }

            groupsByType.put(award.getAwardType(), selectedGroup);
        }
    }

    /**
     * Group order follows HashMap iteration, not input order. The list is new on each call, but
     * the groups in it are the same objects the map holds.
     */
    public ArrayList getGroups() {
        return new ArrayList<AwardGroup>(groupsByType.values());
    }

    public HashMap getGroupsByType() {
        return groupsByType;
    }
}
