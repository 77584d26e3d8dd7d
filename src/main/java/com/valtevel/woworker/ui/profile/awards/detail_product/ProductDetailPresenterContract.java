package com.valtevel.woworker.ui.profile.awards.detail_product;

/**
 * Model of the product detail screen: it sends the exchange of a product and reports back to the
 * attached presenter.
 */
interface ProductDetailPresenterContract {

    void attachView(ProductDetailView presenter);

    void redeemProduct(int productId);
}
