/*
 * Receives award taps and redemption outcomes, each outcome carrying the award, a coin and whether
 * it was achieved.
 */
package app.rewards;

import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;

public interface AwardListener {

    void onAwardTapped(Award award);

    void onAwardRedeemed(Award award, Coin coin, boolean achieved);
}
