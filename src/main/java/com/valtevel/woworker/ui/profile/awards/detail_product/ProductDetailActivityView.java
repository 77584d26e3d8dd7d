package com.valtevel.woworker.ui.profile.awards.detail_product;

import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.utils.exceptions.HappyException;

import base.BaseView;

/**
 * The product detail screen as its presenter drives it.
 */
interface ProductDetailActivityView extends BaseView {

    void showProductDetail(Coin coin, int balance, ProductCatalog product);

    /**
     * Called once an exchange succeeded; the screen confirms it and closes.
     */
    void closeActivity();

    void errorService(HappyException e);
}
