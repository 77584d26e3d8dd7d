/*
 * Presenter callbacks for the PIN screen: lifecycle and state restore, submit, reset and cancel
 * actions, and loading, success and error results.
 */
package login;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface PinPresenter {
    void onStart();

    void showLoading(String msgLoading);

    void restoreState(Bundle savedInstanceState);

    void onPinSuccess();

    void onSubmit();

    void onResetRequested();

    void onResetSuccess();

    void errorService(HappyException happyException);

    void finishLoading();

    void onCancel();
}
