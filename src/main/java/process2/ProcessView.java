/*
 * The process list fragment drives this through readArguments, loadData, resume, tab selection,
 * filter and start. ProcessPresenter calls back through showLoading, showWall, showProcess,
 * finishLoading and errorService.
 */
package process2;

import app.filter2.BaseDataHolder;

import android.os.Bundle;

import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.dto.response.ResponseWallProcess;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface ProcessView {

    void readArguments(Bundle arguments);

    void loadData();

    void showLoading(String loadingMsg);

    void resume();

    void selectTab(int tab);

    void errorService(HappyException he);

    void startProcess(Process item);

    void finishLoading();

    void applyFilter(BaseDataHolder filter);

    void showProcess(Process process);

    void showWall(ResponseWallProcess wall);
}
