/*
 * View contract, extending BaseView, for a coins screen: it renders a toolbar item with a coin
 * total, shows or hides loading, shows coin, confirmation and transfer dialogs whose texts the
 * caller supplies, and reports messages and service errors.
 */
package app.awards3;

import base.BaseView;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.menu.ToolbarAction;

public interface CoinsView extends BaseView {
    void showItem(ToolbarAction menuItem, int totalCoins);
    void showLoading();
    void hideLoading();
    void showCoinsDialog(Coin coin, String textTitle, String positiveButton, String negativeButton);
    void showConfirmation(String title, int coinBalance, String message, String positiveButton, boolean closeView);
    void showTransfer(String coin, String coinText, String hint, boolean transferSegment);
    void showMessage(String message);
    void errorService(HappyException error);
    void refreshCoins();
}
