/*
 * Rendering operations the awards presenter calls on the screen: title, tabs, coin balance, assign
 * dialog, errors, and opening the full awards screen from a bundle.
 */
package app.awards;

import android.os.Bundle;

import base.BaseView;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface AwardsScreenView extends BaseView {

    void showAssignDialog(Coin coin, String profileId, String name, String message);

    void addTab(int position, String title, int type);

    void showTitle(String title);

    void finishTabs();

    void errorService(HappyException error);

    void showCoinBalance(String balance, Coin coin);

    void openAwardsScreen(Bundle extras);

}
