/*
 * Pairs a success flag with a coin, both fixed at construction.
 */
package app.rewards;

import com.valtevel.woworker.beans.Coin;

public class CoinResult {

    private final boolean success;
    private final Coin coin;

    public CoinResult(boolean success, Coin coin) {
        this.success = success;
        this.coin = coin;
    }

    public Coin getCoin() {
        return coin;
    }

    public boolean isSuccess() {
        return success;
    }

}
