/*
 * View contract that shows an awards categories response, starts and finishes loading with a
 * message, reports service errors and says whether it is active.
 */
package app.awards3;

import com.valtevel.woworker.dto.response.ResponseAwardsCategories;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface AwardsView {
    void showCategories(ResponseAwardsCategories categories);
    void retry();
    void finishLoading();
    void startLoading(String message, boolean active);
    void errorService(HappyException error);
    boolean isActive();
}
