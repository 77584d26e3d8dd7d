/*
 * Contract for loading a user's awards and redeeming one, with results reported to an attached
 * view.
 */
package app.award;

public interface AwardsDataSource {

    void attachView(AwardsView view);

    void requestAwards(String userId);

    void redeemAward(String userId, String awardId);
}
