/*
 * Callback the legal interactor reports to: loaded items, service errors, and the start and end of
 * loading.
 */
package app.legal2;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface LegalCallback {
    void onItemsLoaded(ArrayList items);
    void errorService(HappyException badRequestError);
    void finishLoading();
    void startLoading(String message, boolean backgroundLoading);
}
