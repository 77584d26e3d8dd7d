/*
 * Runs the awards screen. It reads the coin, user id and name from the launching Intent and asks
 * an AwardsRemoteSource for the user's awards. It then turns the returned list into a grouped
 * adapter and shows it on the AwardsScreen. It registers itself as the source's AwardsView, so
 * results, errors and loading state come back through its callbacks. It is also the adapter's
 * AwardActionListener, so a selected award is remembered for the later redeem. onAwardSelected has
 * to run before onRedeem, because onRedeem reads the stored award.
 */
package app.award;

import app.award.list.AwardActionListener;
import app.award.list.AwardAdapter;
import app.award.list.AwardGrouper;

import android.content.Intent;
import android.os.Bundle;

import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.dto.response.ResponseAwardsAvailable;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class AwardsPresenter implements AwardsView, AwardActionListener  {

    private final AwardsScreen view;
    private Coin coin;
    private String userId;
    private String name;
    private final AwardsDataSource dataSource;

    private ArrayList awards = new ArrayList();
    private Award award;

    public AwardsPresenter(AwardsScreen awardsScreen, Intent intent) {
        this.view = awardsScreen;
        this.dataSource = new AwardsRemoteSource(awardsScreen.getContext());
        // The source gets this presenter as its view at once, so its later callbacks reach
        // showAwards, errorService and finishLoading here.
        this.dataSource.attachView(this);
        readExtras(intent);
    }

    private void setupAdapter() {
        AwardGrouper grouper = new AwardGrouper(awards);

        // The adapter is built only when the grouper yields a type grouping; otherwise the screen
        // keeps what it already showed.
        if (grouper.getGroupsByType() != null) {
            AwardAdapter adapter = new AwardAdapter(view.getContext(), coin, grouper.getGroups(), this);
            view.showAwards(adapter);
            // Every group is expanded in one call that passes the number of groups.
            view.expandGroups(grouper.getGroups().size());
        }
    }

    /**
     * Each extra is optional: a missing key leaves its field unset, and a missing Bundle leaves
     * all three unset.
     */
    private void readExtras(Intent intent) {

        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey("awards_coins")) {
                coin = (Coin) extras.get("awards_coins");
            }
            if (extras.containsKey("user_id")) {
                userId = extras.getString("user_id");
            }
            if (extras.containsKey("name")) {
                name = extras.getString("name");
            }
        }
    }

    @Override
    public void onRefresh() {
        view.showAwardPrompt(name);
        dataSource.requestAwards(userId);
    }

    @Override
    public void onAwardSelected(Award award) {
        this.award = award;
        view.showConfirmation(name, award.getTitle());
    }

    @Override
    public void onVoteAdded(int coin) {
        view.collapseGroup(coin);
    }

    @Override
    public void onVoteRemoved(int size) {
        view.expandGroup(size);
    }

    @Override
    public void showAwards(ResponseAwardsAvailable responseRewardsAvailable) {
        awards.clear();
        awards = responseRewardsAvailable.getAwards();

        setupAdapter();
    }

    @Override
    public void startLoading(String loadingMessage, boolean dialog) {
        view.showError(loadingMessage);
    }

    @Override
    public void showEmptyList() {
        view.showCompletedDialog();
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onRetry() {
        dataSource.requestAwards(userId);
    }

    @Override
    public void onRedeem() {
        dataSource.redeemAward(userId, award.getId());
    }
}
