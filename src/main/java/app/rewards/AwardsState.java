/*
 * A Serializable snapshot of an award listing: the coin, the award list, and whether awards are
 * redeemable and more are available.
 */
package app.rewards;

import com.valtevel.woworker.beans.Coin;

import java.io.Serializable;
import java.util.List;

public class AwardsState implements Serializable {

    private final Coin coin;
    private final List awards;
    private final boolean hasMore;
    private final boolean redeemable;

    /**
     * The constructor takes `redeemable` before `hasMore`, unlike the field order.
     */
    public AwardsState(Coin coin, List awards, boolean redeemable, boolean hasMore) {
        this.coin = coin;
        this.awards = awards;
        this.hasMore = hasMore;
        this.redeemable = redeemable;
    }

    public boolean isRedeemable() {
        return redeemable;
    }

    public List getAwards() {
        return awards;
    }

    public Coin getCoin() {
        return coin;
    }

}
