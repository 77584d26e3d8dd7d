/*
 * Presenter contract: the repository calls back with loaded awards, messages, errors and the end
 * of loading, while the screen requests data and per-tab bundles.
 */
package app.awards;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseAwards;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface AwardsView {

    void requestAwards();

    void showMessage(String message);

    void showAwards(ResponseAwards response);

    Bundle getAwardsBundle(int type);

    void saveCurrentUser();

    void errorService(HappyException error);

    void finishLoading();
}
