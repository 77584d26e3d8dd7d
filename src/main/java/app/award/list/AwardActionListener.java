/*
 * Callbacks the award adapter fires when a group's vote toggle or an award row is tapped.
 */
package app.award.list;

import com.valtevel.woworker.beans.Award;

public interface AwardActionListener {

    public void onVoteAdded(int groupPosition);

    public void onVoteRemoved(int groupPosition);

    public void onAwardSelected(Award award);
}
