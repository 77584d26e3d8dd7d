/*
 * The constructor wires the screen to a DetailProductModel built from the view's context and
 * attaches itself so the model can report back. It then reads the launch extras and shows the
 * detail. The screen pulls the coin and balance from here and forwards the redeem tap. The model's
 * loading, success and error callbacks are passed straight on to the view.
 */
package com.valtevel.woworker.ui.profile.awards.detail_product;

import android.content.Intent;
import android.os.Bundle;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Reads the coin, the balance and the product from the launching intent, shows them, and sends the
 * exchange through DetailProductModel when the user confirms it.
 */
class ProductDetailPresenter implements ProductDetailView {

    private final ProductDetailActivityView view;
    private final ProductDetailPresenterContract model;

    private Coin coin;
    private int totalBalance;
    private ProductCatalog product;

    public ProductDetailPresenter(ProductDetailActivityView view, Intent intent) {
        this.view = view;
        this.model = new DetailProductModel(view.getContext());
        // The presenter is attached before any request can be made, so the model always has
        // somewhere to report.
        this.model.attachView(this);
        readExtras(intent);
        // The detail is shown only when both the coin and the product were read. A missing balance
        // still shows, as 0.
        if (coin != null && product != null) {
            view.showProductDetail(coin, totalBalance, product);
        }
    }

    private void readExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            coin = (Coin) extras.getSerializable("coin");
            // With no "total_balance" extra the balance is 0.
            totalBalance = extras.getInt("total_balance", 0);
            product = (ProductCatalog) extras.getSerializable("product_catalog");
        }
    }

    @Override
    public Coin getCoin() {
        return coin;
    }

    @Override
    public int getTotalBalance() {
        return totalBalance;
    }

    @Override
    public void onRedeemClicked() {
        // Redeems the product read from the launch intent, by its id.
        model.redeemProduct(product.getId());
    }

    @Override
    public void startLoading(String message, boolean dialog) {
        // The loading message is handed to the view's showError; the dialog flag is not passed on.
        view.showError(message);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void closeScreen() {
        view.closeActivity();
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }
}
