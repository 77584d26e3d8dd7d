/*
 * Contract for reading and saving the cached config, requesting the status, and registering the
 * view that receives results.
 */
package app.workinghours;

import com.valtevel.woworker.beans.WorkingHoursConfig;

interface WorkingHoursDataSource {
    WorkingHoursConfig getConfig();
    void requestStatus();
    void saveConfig(WorkingHoursConfig workingHoursConfig);
    void setView(WorkingHoursView view);
}
