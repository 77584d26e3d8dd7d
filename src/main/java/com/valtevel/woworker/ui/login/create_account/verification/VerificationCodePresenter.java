/*
 * Contract of the verification presenter: the activity calls verifyCode and getClient, while
 * VerificationCodeRepository reports back through startLoading, finishLoading, onVerified and
 * errorService.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface VerificationCodePresenter {

    void verifyCode(String code);

    void onVerified(String email, ResponseRegisterVerification verification);

    void errorService(HappyException exception);

    void finishLoading();

    ResponseClientCode getClient();

    void startLoading(String message, boolean cancelable);
}
