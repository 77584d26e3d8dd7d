package app.postdetail;

import com.valtevel.woworker.dto.response.ResponseWallItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Receives loading state, a loaded wall item or errors from an EventLoader; EventLoaderPresenter
 * calls finishLoading before showLoadedItem, showLoadError or errorService.
 */
public interface EventLoaderView {
    void onEventRequested(String itemId,
                          int eventId,
                          int eventDateId,
                          boolean isFollowing,
                          String typeResponse,
                          String typeData);
    void finishLoading();
    void showLoadedItem(ResponseWallItem wallItem);
    void showLoadError(HappyException error);
    void showLoadingMessage(String message);
    void errorService(HappyException error);
}
