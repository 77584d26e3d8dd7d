package com.valtevel.woworker.ui.profile.awards.detail_product;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Presenter of the product detail screen: the screen asks it for the coin and balance and hands
 * it the redeem tap; the model reports the exchange's outcome to it.
 */
interface ProductDetailView {

    Coin getCoin();

    int getTotalBalance();

    void onRedeemClicked();

    void startLoading(String message, boolean dialog);

    void finishLoading();

    void closeScreen();

    void errorService(HappyException exception);
}
