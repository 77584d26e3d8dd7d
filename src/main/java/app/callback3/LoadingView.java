/*
 * Callbacks for showing a loading indicator, a titled message, an empty state or a service error.
 */
package app.callback3;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface LoadingView {
    void errorService(HappyException e);

    void startLoading(String title, boolean showProgress);

    void finishLoading();

    void showMessage(String title, String message);

    void showEmptyState();
}
