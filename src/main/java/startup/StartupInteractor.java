/*
 * Carries out the startup steps and reports their outcomes to one StartupListener.
 * checkMaintenance calls MaintenanceApi, which answers through onMaintenanceLoaded or
 * onMaintenanceError. requestServerData downloads bytes into onDefaultBytesDownloaded, which
 * stores them as server_experiments.json, resets ServerExperiments and runs a Koin-supplied
 * SuspendTask on a background executor. runLoginTask starts a DataCopyTask whose progress and
 * completion come back through setProgress and onComplete. The EncryptedBD and do_login flags live
 * in AppPreferences and are shared with other code, and every listener call is skipped while no
 * listener is set.
 */
package startup;

import api.request.DownloadDefaultRequest;
import api.request.MaintenanceApi;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.preferences.AppPreferences;
import app.storage2.DbHelper;
import app.storage3.InternalFileStore;
import app.strings.sync.StringsSyncManager;
import app.threading.BackgroundExecutor;
import app.util3.DataCopyTask;
import app.util3.DispatcherRunner;

import callbacks2.SuspendTask;

import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseMaintenance;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.koin.java.KoinJavaComponent;

import kotlin.coroutines.Continuation;

public class StartupInteractor implements DownloadDefaultRequest.DownloadDefaultCallback, StartupDataSource,
        DataCopyTask.DataCopyListener, MaintenanceApi.MaintenanceCallback {

    private final Context context;
    private final DbHelper preferences;
    /**
     * Null until setListener is called; each callback checks for null before using it, so earlier
     * results are dropped.
     */
    private StartupListener listener;

    public StartupInteractor(Context context) {
        this.context = context;
        preferences = DbHelper.getInstance(context);
    }

    @Override
    public void setProgress(int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    @Override
    public void onMaintenanceLoaded(ResponseMaintenance response) {
        if (listener != null) {
            listener.onMaintenance(response);
        }
    }

    @Override
    public void onDefaultBytesDownloaded(byte[] responseBytes) {
        InternalFileStore store = new InternalFileStore(context);
        // The file is written before ServerExperiments is reset, so anything reloaded after the
        // reset sees the new content.
        store.writeFile(responseBytes, "", "server_experiments.json");
        ServerExperiments.resetInstance(context);
        BackgroundExecutor executor = new BackgroundExecutor();
        SuspendTask task = KoinJavaComponent.<SuspendTask>get(SuspendTask.class);
        // The suspend task is handed to DispatcherRunner on the executor's thread, and
        // DispatcherRunner supplies the Continuation that invokeTask needs.
        executor.runAndQuit(() -> dispatchTask(task));
    }

    private static void dispatchTask(SuspendTask task) {
        DispatcherRunner.run(continuation -> invokeTask(task, continuation));
    }

    /**
     * Adapts the task's invoke(Continuation) to the lambda DispatcherRunner takes; the returned
     * Object is whatever the suspend call yields.
     */
    private static Object invokeTask(SuspendTask task, Continuation continuation) {
        return task.invoke(continuation);
    }

    @Override
    public boolean isDatabaseEncrypted() {
        // onComplete sets this flag to true once the login task finishes.
        return AppPreferences.loadBoolean("EncryptedBD");
    }

    @Override
    public void clearLogin() {
        // While do_login is false, IntervalsPresenterImpl.requestIntervals sends nothing until
        // setLoginDone(true) sets it again.
        AppPreferences.saveBoolean("do_login", false);
    }

    @Override
    public void runLoginTask() {
        DataCopyTask task = new DataCopyTask();
        // Runs on the shared thread pool rather than AsyncTask's serial default, with this object
        // passed as the task's argument.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
    }

    @Override
    public void checkMaintenance() {
        String url = "https://status.service.example";
        if (!TextUtils.isEmpty(url)) {
            MaintenanceApi.fetchMaintenance(this);
        } else {
            ResponseMaintenance response = new ResponseMaintenance();
            if (listener != null) {
                listener.onMaintenance(response);
            }
        }
    }

    @Override
    public void onComplete() {
        // The flag is saved before the listener is notified, so isDatabaseEncrypted already
        // returns true when the listener reacts.
        AppPreferences.saveBoolean("EncryptedBD", true);
        if (listener != null) {
            listener.onDatabaseReady();
        }
    }

    @Override
    public void requestServerData() {
        // Success arrives in onDefaultBytesDownloaded; failures go to failureCall, which does
        // nothing with them.
        DownloadDefaultRequest.execute(this);
    }

    @Override
    public void failureCall(HappyException exception) {
    }

    @Override
    public void onMaintenanceError(HappyException exception) {
        // A blank response replaces the failed fetch, so the listener still gets onMaintenance and
        // startup is not left waiting.
        ResponseMaintenance response = new ResponseMaintenance();
        if (listener != null) {
            listener.onMaintenance(response);
        }
    }
    @Override
    public void setListener(StartupListener listener) {
        this.listener = listener;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void startDataSync() {
        StringsSyncManager manager = new StringsSyncManager(context.getApplicationContext());
        manager.sync(null, false);
    }
}
