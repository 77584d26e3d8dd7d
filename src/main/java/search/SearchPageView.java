/*
 * Screen-side operations the search presenter drives: loading and empty states, title and filter
 * icon, the result list adapter, the media filter dialog and service errors.
 */
package search;

import app.search.GroupedSearchListView;
import app.search.ImageGridView;
import base.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface SearchPageView extends BaseView {
    void hideEmptyState();

    void onResultsReady();

    void onTextSelected(String text);

    void setTitle(String text);

    void openFilterDialog(ImageGridView gridAdapter);

    void errorService(final HappyException exception);

    void setMoreVisible(boolean visible);

    void showLoading();

    /**
     * Receives a drawable resource id.
     */
    void setIcon(int i);

    void hideLoading();

    void showAdapter(GroupedSearchListView adapter);

    void showEmptyView();
}
