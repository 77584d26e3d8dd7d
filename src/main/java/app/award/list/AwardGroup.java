/*
 * Holds one named group of award rows with its image. Each added award is wrapped in its own
 * AwardItem and appended. getChildren returns the live list, which the adapter reads by position.
 */
package app.award.list;

import com.valtevel.woworker.beans.Award;

import java.util.ArrayList;

public class AwardGroup {

    private ArrayList children = new ArrayList<AwardItem>();
    private String name;
    private String image;

    public AwardGroup(String name, String image) {
        this.name = name;
        this.image = image;
    }

    public void addAward(Award award) {
        AwardItem item = new AwardItem(award);
        children.add(item);
    }

    public ArrayList getChildren() {
        return children;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
