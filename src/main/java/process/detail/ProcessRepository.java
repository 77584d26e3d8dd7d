/*
 * Data source the presenter uses to load a process by id, send an action for it and register for
 * callbacks.
 */
package process.detail;

import com.valtevel.woworker.dto.response.ResponseDetailProcess;

public interface ProcessRepository {

    void setView(ProcessDetailCallbacks presenter);

    ResponseDetailProcess loadProcess(String idProcess);

    void sendAction(String idProcess, String idActionType);

}
