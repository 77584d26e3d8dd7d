/*
 * Connects an inner awards presenter to a CoinsView for one profile's awards screen. The
 * constructor builds the inner presenter with the view's context and attaches itself as its
 * AwardsView. It then reads the logged-in user, parses the intent, and passes profileId to the
 * inner presenter's showMessage. When showCategories delivers the response, it drives, in order,
 * the title, the coin action, and either a direct confirmation or a list of award types.
 */
package com.valtevel.woworker.ui.profile.awards.awards_list;

import app.awards3.AwardsPresenter;
import app.awards3.AwardsView;
import app.awards3.CoinsView;

import android.content.Intent;
import android.view.View;

import app.menu.ToolbarAction;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.AwardType;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.dto.response.ResponseAwardsCategories;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.util3.AppSession;

class AwardsListPresenter2 implements AwardsView {

    private final CoinsView view;
    private final AwardsPresenter presenter;
    private final ResponseLogin userData;

    private String profileId = "";
    private String identifier;
    private String fullName = "";

    private ResponseAwardsCategories awardsCategories;

    private boolean optionSelected = false;
    private int awardTypeId = -1;

    public AwardsListPresenter2(CoinsView view, Intent intent) {
        this.view = view;

        presenter = new AwardsListPresenter(view.getContext());
        presenter.attachView(this);

        // userData must be read before readIntent, because the identifier branch copies the user's
        // id into profileId.
        userData = presenter.getUserData();

        readIntent(intent);
        presenter.showMessage(profileId);
    }

    private void openAwardsList() {
        ArrayList<AwardType> types = awardsCategories.getTypes();
        // Exactly one type skips the list and goes straight to confirmation with false as the last
        // argument. Zero or several types go through showAwardTypes, so an empty list shows no
        // items.
        if (types.size() == 1) {
            view.showConfirmation(types.get(0).getName(), types.get(0).getType(), profileId, fullName, false);
        } else {
            showAwardTypes(types);
        }
    }

    /**
     * A count of exactly 1 uses the unformatted number and the singular name. Any other count,
     * zero included, is grouped by the default locale and uses the plural name; for example, 1500
     * becomes "1,500 " plus the plural name under an English locale.
     */
    private String formatCoins(int coins, Coin coin) {
        StringBuilder stringBuilder = new StringBuilder();
        if (coins == 1) {
            stringBuilder.append(coins);
            stringBuilder.append(" ");
            stringBuilder.append(coin.getCoinName());
        } else {
            stringBuilder.append(NumberFormat.getNumberInstance(Locale.getDefault()).format(coins));
            stringBuilder.append(" ");
            stringBuilder.append(coin.getCoinNamePlural());
        }
        return stringBuilder.toString();
    }

    private void showTitle() {
        view.showMessage(AppSession.getSessionString("PROFILE_AWARDS_OF") + " " + fullName);
    }

    private boolean isOwnProfile() {
        // A missing login counts as someone else's profile.
        return userData != null && userData.getId().equals(profileId);
    }

    private void onAwardTypeClicked(AwardType awardType, View v) {
        // Unlike the single-type path in openAwardsList, a choice made from the list passes true
        // as the last argument.
        view.showConfirmation(awardType.getName(), awardType.getType(), profileId, fullName, true);
    }

    //region VISUAL

    private void showAwardTypes(ArrayList<AwardType> types) {
        view.hideLoading();
        view.showLoading();
        for (AwardType awardType : types) {
            ToolbarAction toolbarAction = new ToolbarAction(awardType.getName(), awardType.getImage(),
                    R.color.text_white, 0, (v) -> onAwardTypeClicked(awardType, v));
            view.showItem(toolbarAction, awardType.getType());
        }
    }

    private void showActions() {
        // Own profile with a positive total shows an exchange row with the formatted total. Own
        // profile with zero coins but an enabled catalog shows only the see-catalog label. Another
        // profile gets the assign dialog only when the response allows assigning. Own profile with
        // zero coins and no catalog shows nothing.
        if (isOwnProfile()) {
            if (awardsCategories.getTotalAwards() > 0) {
                String formatted = formatCoins(awardsCategories.getTotalAwards(), awardsCategories.getCoin());
                view.showTransfer(awardsCategories.getCoin().getCoinIcon(),
                        formatted,
                        AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("EXCHANGE_COINS"),
                                awardsCategories.getCoin().getCoinNamePlural()),
                        true);

            } else if (awardsCategories.getCatalogEnabled()) {
                view.showTransfer("", "", AppSession.getSessionString("SEE_CATALOG"), true);
            }
        } else if (!isOwnProfile() && awardsCategories.getCanAssignAwards()) {
            view.showCoinsDialog(awardsCategories.getCoin(), profileId, fullName, AppSession.getSessionString("ASSIGN_AWARD"));
        }
    }

    //endregion

    private void readIntent(Intent intent) {
        // Extras are checked in precedence order: option, then identifier, then the explicit
        // profile fields. Only the last branch sets fullName and awardTypeId, so the other two
        // leave the title suffix empty and isActive true.
        if (intent.hasExtra("option")) {
            profileId = intent.getStringExtra("option");
            view.refreshCoins();
            optionSelected = true;
        } else if (intent.hasExtra("identifier")) {
            identifier = intent.getStringExtra("identifier");
            if (userData != null)
                profileId = userData.getId();
        } else {
            profileId = intent.getStringExtra("profile_id");
            awardTypeId = intent.getIntExtra("award_type", -1);
            fullName = intent.getStringExtra("full_name");
        }
    }

    @Override
    public boolean isActive() {
        // True unless the intent carried an award_type extra other than -1.
        return awardTypeId == -1;
    }

    @Override
    public void showCategories(ResponseAwardsCategories awardsCategories) {
        // The response must be stored before the helpers below run, because showActions and
        // openAwardsList read this field.
        this.awardsCategories = awardsCategories;
        view.finishLoading();
        showTitle();
        showActions();
        openAwardsList();
    }

    @Override
    public void retry() {
        presenter.showMessage(profileId);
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
    public void startLoading(String message, boolean displayLoading) {
        view.showError(message);
    }
}
