/*
 * Connects the post detail view to an event loader. It creates an EventLoaderPresenter with the
 * view's context and registers itself as that loader's view. Load requests are forwarded to the
 * loader, and the loader's results are relayed to the PostDetailView. Both success and failure go
 * through onItemResult, with the other argument null.
 */
package app.postdetail;

import com.valtevel.woworker.dto.response.ResponseWallItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class PostDetailPresenter implements EventLoaderView  {

    private final PostDetailView view;
    private final EventLoader loader;

    public PostDetailPresenter(PostDetailView view) {
        this.view = view;
        this.loader = new EventLoaderPresenter(view.getContext());
        // Without this registration the loader's results would not reach this presenter.
        this.loader.attachView(this);
    }


    @Override
    public void onEventRequested(String type, int entityId, int companyId, boolean isRefresh, String initDate, String
            endDate) {
        this.loader.loadEvent(type, entityId, companyId, isRefresh, initDate, endDate);
    }

    @Override
    public void showLoadingMessage(String msg) {
        // Loading messages are shown through the view's showError.
        this.view.showError(msg);
    }

    @Override
    public void errorService(HappyException httpError) {
        this.view.errorService(httpError);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public void showLoadedItem(ResponseWallItem responseWallItem) {
        this.view.onItemResult(responseWallItem, null);
    }

    @Override
    public void showLoadError(HappyException httpError) {
        this.view.onItemResult(null, httpError);
    }
}
