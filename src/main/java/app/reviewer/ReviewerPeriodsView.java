/*
 * Display callbacks for reviewer periods: the loaded data, an empty state, service errors, a
 * loading indicator with a closeable flag, and the refreshing state.
 */
package app.reviewer;

import com.valtevel.woworker.dto.response.ResponseReviewerPeriods;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ReviewerPeriodsView {
    void showPeriods(ResponseReviewerPeriods data);

    void showEmptyState();

    void errorService(HappyException e);

    void startLoading(String message, boolean closeable);

    void finishLoading();

    void showRefreshing(boolean isRefreshing);
}
