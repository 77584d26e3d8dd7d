/*
 * Presenter callbacks for the record screen, invoked by the view for lifecycle, state restore and
 * link taps, and by the data layer for updates, loading and errors.
 */
package record;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseRecord;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface RecordPresenter {

    void onStart();

    void showLoading(String msgLoading);

    void restoreState(Bundle savedInstanceState);

    void onRecordUpdated(ResponseRecord response);

    void onLinkClicked(String value);

    void errorService(HappyException error);

    void finishLoading();
}
