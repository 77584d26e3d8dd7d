/*
 * Declares the startup steps a presenter triggers: login flag, database encryption check, login
 * task, maintenance check, server download and data sync, with results delivered to the listener
 * given to setListener.
 */
package startup;

import com.valtevel.woworker.dto.response.ResponseLogin;

public interface StartupDataSource {

    boolean isDatabaseEncrypted();

    void clearLogin();

    void runLoginTask();

    void checkMaintenance();

    void requestServerData();

    void setListener(StartupListener listener);

    ResponseLogin getUserData();

    void startDataSync();
}
