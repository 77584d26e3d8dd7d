/*
 * Sends a product redemption request for the logged-in user and reports the outcome to the
 * attached ProductDetailView. attachView must run first, or no callback reaches the view.
 * redeemProduct builds the request, signals loading, and starts AwardsDtoService with this object
 * as callback. onDtoLoaded or failureCall then reports success or the error, each followed by
 * finishLoading.
 */
package com.valtevel.woworker.ui.profile.awards.detail_product;

import android.content.Context;

import app.awards.service.AwardsDtoService;
import app.storage2.DbHelper;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

class DetailProductModel implements ProductDetailPresenterContract, AwardsDtoService.DtoCallback {

    private ProductDetailView presenter;

    private final Context context;
    private final DbHelper manager;

    public DetailProductModel(Context context) {
        this.context = context;
        this.manager = DbHelper.getInstance(context);
    }

    @Override
    public void onDtoLoaded(BaseDto dto) {
        // The screen is closed before loading is finished; with no view attached, the result is
        // dropped.
        if (presenter != null) {
            presenter.closeScreen();
            presenter.finishLoading();
        }
    }

    @Override
    public void attachView(ProductDetailView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void redeemProduct(int productId) {
        ResponseLogin loginUser = getLoginUser();
        // With no logged-in user, no request is sent and no loading is shown.
        if (loginUser != null) {

            String request = RequestBuilder.buildProductRequest(loginUser.getSessionId(),
                    productId, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            if (presenter != null) {
                // The loading call is skipped when no view is attached, but the request is still
                // sent.
                presenter.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            AwardsDtoService.loadAwardsDto(request, this);
        }
    }

    public ResponseLogin getLoginUser() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException exception) {
        // The error is reported before loading is finished, matching the order used on success.
        if (presenter != null) {
            presenter.errorService(exception);
            presenter.finishLoading();
        }
    }

}
