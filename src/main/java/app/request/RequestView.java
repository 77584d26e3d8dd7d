/*
 * Receives loading, error and result calls from RequestPresenter; submit takes raw input to
 * validate.
 */
package app.request;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface RequestView {

    void errorService(HappyException ex);
    void finishLoading();
    void showResult();
    void startLoading(String msg, boolean cancel);
    void submit(String item);
}
