/*
 * Data operations for processes: fetch one process's detail, load a category's process wall, and
 * attach the view that receives results.
 */
package process2;

import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.dto.response.ResponseWallProcess;

public interface ProcessDataSource {

    void requestDetail(Process process);

    ResponseWallProcess loadProcessWall(String idCategory);

    void attachView(ProcessView view);
}
