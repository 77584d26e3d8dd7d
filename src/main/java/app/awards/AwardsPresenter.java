/*
 * Coordinates the awards screen: it builds an AwardsRepository, registers itself for its
 * callbacks, and reads the profile to show from the launching intent. requestAwards starts a load,
 * and the repository answers through showAwards, errorService and finishLoading, which this class
 * forwards to the screen. For the logged-in user's own profile the full award list goes to a
 * separate screen in a bundle. For another profile tabs are built, and each tab later pulls its
 * filtered bundle through getAwardsBundle. That method depends on the response kept in a field.
 */
package app.awards;

import android.content.Intent;
import android.os.Bundle;

import app.rewards.AwardsState;
import app.util3.AppSession;

import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.dto.response.ResponseAwards;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class AwardsPresenter implements AwardsView {

    private AwardsScreenView view;

    private AwardsDataSource model;
    /**
     * Logged-in user, read once at construction; when it is null every profile counts as someone
     * else's.
     */
    private final ResponseLogin currentUser;

    /**
     * Last response passed to showAwards; it stays null until the first load succeeds, so
     * getAwardsBundle must not run before then.
     */
    private ResponseAwards awards;

    /**
     * Values from the launching intent; they stay null or zero when the intent carries no extras.
     */
    private String profileId;
    private String name;
    private int identifier;
    private String fullName;

    public AwardsPresenter(AwardsScreenView view, Intent intent) {
        this.view = view;
        this.model = new AwardsRepository(view.getContext());
        // Attaching before the first load lets repository callbacks reach this presenter.
        this.model.attachView(this);

        this.currentUser = model.getUserData();
        readIntentExtras(intent);
    }

    /**
     * Tab type 0 means ongoing and 1 means completed, matching getAwardsBundle. When both lists
     * are non-empty there are two tabs. When only completed awards exist there is a single
     * completed tab. Every other case, including no assigned awards at all, gives a single ongoing
     * tab.
     */
    private void showTabs(ResponseAwards response) {

        ArrayList<Award> completed = filterAwards(response.getAwards(), true, false);
        ArrayList<Award> ongoing = filterAwards(response.getAwards(), false, false);

        if(ongoing.size() != 0 && completed.size() != 0) {
            view.addTab(0, AppSession.getSessionString("ONGOING_AWARDS"), 0);
            view.addTab(1, AppSession.getSessionString("COMPLETED_AWARDS"), 1);
        } else if(ongoing.size() == 0 && completed.size() != 0) {
            view.addTab(0, AppSession.getSessionString("COMPLETED_AWARDS"), 1);
        } else {
            view.addTab(0, AppSession.getSessionString("ONGOING_AWARDS"), 0);
        }

        view.finishTabs();
    }

    /**
     * With otherUser false an award must also be assigned to pass, and every caller here passes
     * false. For example, an assigned completed award passes the completed filter, while an
     * unassigned completed one does not.
     */
    private ArrayList<Award> filterAwards(ArrayList<Award> awards, boolean isCompleted, boolean otherUser) {

        ArrayList<Award> result = new ArrayList<>();

        for (Award award : awards) {
            if(otherUser) {
                if (award.isCompleted() == isCompleted) {
                    result.add(award);
                }
            } else {
                if (award.isAssigned() && award.isCompleted() == isCompleted) {
                    result.add(award);
                }
            }
        }

        return result;
    }

    /**
     * Passes the full, unfiltered list, so unassigned awards are included here, unlike on the
     * tabbed path.
     */
    private void sendAwardsToView(ResponseAwards response) {

        Bundle extras = new Bundle();
        AwardsState awardsState = new AwardsState(
                response.getCoin(),
                response.getAwards(),
                isCurrentUser(),
                false);
        extras.putSerializable("award_data", awardsState);
        extras.putSerializable("awards_status", "awards_available");
        view.openAwardsScreen(extras);
    }

    /**
     * A total of exactly 1 uses the singular name without locale formatting. Any other total,
     * including 0, is locale-formatted with the plural name; for example, 1500 becomes "1,500"
     * plus the plural in an English locale.
     */
    private String formatCoinAmount(int total, Coin coin) {

        StringBuilder sb = new StringBuilder();

        if(total == 1) {
            sb.append(total);
            sb.append(" ");
            sb.append(coin.getCoinName());
        } else {
            sb.append(NumberFormat.getNumberInstance(Locale.getDefault()).format(total));
            sb.append(" ");
            sb.append(coin.getCoinNamePlural());
        }

        return  sb.toString();
    }

    private boolean isCurrentUser() {

        // Compares the logged-in id with the profile id from the intent; a null profileId yields
        // false.
        return currentUser != null &&  currentUser.getId().equals(profileId);
    }

    private void readIntentExtras(Intent intent) {

        Bundle extras = intent.getExtras();

        if(extras != null) {
            this.name = extras.getString("name");
            this.identifier = extras.getInt("identifier");
            this.profileId = extras.getString("profile_id");
            this.fullName = extras.getString("full_name");
        }
    }

    @Override
    public void requestAwards() {
        view.showTitle(name);
        // The identifier is sent as the user-type string of the request.
        model.loadAwards(profileId, String.valueOf(identifier));
    }

    @Override
    public void showMessage(String message) {
        // The loading text from the repository is routed to the screen's error display.
        view.showError(message);
    }

    @Override
    public void showAwards(ResponseAwards response) {

        this.awards = response;

        if(isCurrentUser()) {
            sendAwardsToView(response);
        } else {
            showTabs(response);
        }

        // The coin balance is shown only on one's own profile with the catalog enabled. The assign
        // dialog is shown only on someone else's profile that allows assigning.
        if(isCurrentUser() && response.getCatalogEnabled()) {
            view.showCoinBalance(
                    formatCoinAmount(response.getTotalAwards(), response.getCoin()),
                    response.getCoin());
        } else if (!isCurrentUser() && response.getCanAssignAwards()) {
            view.showAssignDialog(response.getCoin(), profileId, fullName, AppSession.getSessionString("ASSIGN_AWARD"));
        }
    }

    @Override
    public Bundle getAwardsBundle(int type) {

        Bundle extras = new Bundle();
        ArrayList<Award> data;
        AwardsState awardsState;

        // Type 1 selects completed awards; any other value falls back to ongoing.
        if(type == 1) {
            data = filterAwards(awards.getAwards(), true, false);
            awardsState = new AwardsState(
                    awards.getCoin(),
                    data, isCurrentUser(),
                    false);
            extras.putSerializable("awards_status", "awards_completed");
            extras.putSerializable("award_data", awardsState);
        } else {
            data = filterAwards(awards.getAwards(), false, false);
            awardsState = new AwardsState(
                    awards.getCoin(),
                    data,
                    isCurrentUser(),
                    false);
            extras.putSerializable("awards_status", "awards_ongoing");
            extras.putSerializable("award_data", awardsState);
        }

        return extras;
    }

    @Override
    public void saveCurrentUser() {
        // Ends up removing the cached awards entry of the logged-in user, which the repository
        // deletes.
        model.saveSession(model.getUserData().getId());
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
