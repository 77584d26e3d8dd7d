/*
 * Adds the code screen's callbacks to BaseView: theming from the client, showing service errors,
 * and opening registration with the verification result and email.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

import base.BaseView;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;

interface VerificationCodeView extends BaseView {

    void showClientInfo(ResponseClientCode client);

    void errorService(HappyException exception);

    void navigateToRegister(ResponseRegisterVerification verification, String email);
}
