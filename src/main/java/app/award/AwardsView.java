/*
 * Callbacks through which AwardsRemoteSource reports loading, results and errors, plus the
 * refresh, retry and redeem triggers; AwardsPresenter implements it.
 */
package app.award;

import com.valtevel.woworker.dto.response.ResponseAwardsAvailable;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface AwardsView {

    void onRefresh();

    void showEmptyList();

    void onRetry();

    void errorService(HappyException exception);

    void onRedeem();

    void finishLoading();

    void showAwards(ResponseAwardsAvailable responseAwardsAvailable);

    void startLoading(String loadingMessage, boolean dialog);

}
