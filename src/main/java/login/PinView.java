/*
 * Operations the PIN presenter needs from its screen: reading the three PIN fields, switching
 * reset mode, clearing input, and showing loading, errors, success or navigation.
 */
package login;

import base.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface PinView extends BaseView {

    String getConfirmPin();

    void onCancelled();

    void hideKeyboard();

    String getPin();

    String getNewPin();

    void clearFields();

    void navigateToNext();

    void errorService(HappyException happyException);

    void setResetMode(boolean resetModeFlag);

    void hideLoading();

    void showRegisterSuccess();
}
