/*
 * Screen contract for loading state, clearing errors, receiving extras and reporting service
 * errors from a HappyException.
 */
package app.register;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface LoadingView {
    void showLoading();

    void hideLoading();

    void clearErrors();

    void showExtras(Bundle bundle);

    void errorService(HappyException excepcion);

    void finishLoading();

    void startLoading(String message,boolean isRead);
}
