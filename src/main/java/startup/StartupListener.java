/*
 * Callbacks through which startup results reach the presenter: maintenance status, completion,
 * progress and database readiness.
 */
package startup;

import com.valtevel.woworker.dto.response.ResponseMaintenance;

public interface StartupListener {
    void onMaintenance(ResponseMaintenance response);
    void onStartupComplete();
    void onProgress(int progress);
    void onDatabaseReady();
}
