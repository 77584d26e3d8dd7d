/*
 * Callbacks a repository makes into its presenter for loading messages, a loaded process, failures
 * and the end of loading, plus reload, state-restore and resume hooks.
 */
package process.detail;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseDetailProcess;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ProcessDetailCallbacks {

    void onReload();

    void showLoading(String message);

    void restoreState(Bundle bundle);

    void onResume();

    void showProcess(ResponseDetailProcess detailProcess);

    void errorService(HappyException error);

    void finishLoading();

}
