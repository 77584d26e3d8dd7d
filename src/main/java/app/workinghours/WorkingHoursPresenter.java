/*
 * Connects the tabs fragment with a WorkingHoursRepository that it creates. Construction registers
 * the presenter as the repository's view and immediately requests the status. When showStatus
 * receives a non-null status, the presenter stores it, passes the reminder flag to the fragment,
 * saves the intro preference, persists the config and builds the tabs. onConfigReady later reloads
 * the stored config into the current status and forwards it to the fragment. The loading start and
 * finish calls are forwarded to the fragment's loading display.
 */
package app.workinghours;

import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.preferences.AppPreferences;

import app.util3.AppSession;
import app.util3.DependencyBridge;



public class WorkingHoursPresenter implements WorkingHoursView, WorkingHoursCallback {
    private final String TAG = WorkingHoursPresenter.class.getSimpleName();
    private final WorkingHoursDataSource repository;
    /**
     * These values double as the tags of the tabs, which the fragment reads back to decide which
     * detail content to show.
     */
    public static int TAB_ALL = 0;
    public static int TAB_DAILY = 1;
    public static int TAB_WEEKLY = 2;

    private final WorkingHoursTabsFragment fragment;
    private WorkingHoursConfig config;
    private ResponseWorkingHoursStatus status;
    private app.workinghours3.WorkingHoursView settingsSource;

    public WorkingHoursPresenter(
            WorkingHoursTabsFragment fragment,
            app.workinghours3.WorkingHoursView settingsSource
    )
    {
        this.fragment = fragment;
        this.settingsSource = settingsSource;
        this.repository = new WorkingHoursRepository(fragment.getContext());
        repository.setView(this);
        repository.requestStatus();
    }

    /**
     * Only reached from showStatus after its null check. ALL is always added, DAILY and WEEKLY
     * only when the config doesn't hide them, and setupTabs then selects the first tab.
     */
    private void populateTabs() {
        fragment.addTab(TAB_ALL, AppSession.getSessionString("ALL"));

        if (!status.getWorkingHoursConfig().isHideDaily()) {
            fragment.addTab(TAB_DAILY, AppSession.getSessionString("DAILY"));
        }

        if (!status.getWorkingHoursConfig().isHideWeekly()) {
            fragment.addTab(TAB_WEEKLY, AppSession.getSessionString("WEEKLY"));
        }

        fragment.setupTabs();
    }

    @Override
    public void onConfigReady() {
        // Needs a status already received; otherwise status is null and this throws. The fragment
        // forwards the result to its detail fragment, so a tab must already have been selected.
        status.setWorkingHoursConfig(repository.getConfig());
        fragment.updateStatus(status);
    }

    /**
     * Only replaces the stored status; nothing is redrawn until onConfigReady or another update.
     */
    @Override
    public void setStatus(ResponseWorkingHoursStatus status) {
        this.status = status;
    }

    @Override
    public void showStatus(ResponseWorkingHoursStatus status)
    {
        if(status != null) {
            this.status = status;
            fragment.setHideReminder(status.getWorkingHoursConfig().isHideReminderWorkingHours());
            // Stored as true only when the introduction value is exactly 1; any other value stores
            // false.
            AppPreferences.saveBoolean(
                    "working_hours_intro_enabled",
                    status.getIntroduction() == 1
            );

            config = status.getWorkingHoursConfig();
            // Persisting the config lets onConfigReady read it back later through getConfig.
            repository.saveConfig(status.getWorkingHoursConfig());
            populateTabs();
        }
    }

    public ResponseWorkingHoursStatus getStatus() {
        return this.status;
    }

    @Override
    public void errorService(HappyException error) {
        fragment.errorService(error);
    }

    @Override
    public void finishLoading()
    {
        fragment.finishLoading();
        DependencyBridge.launchWork(TAG, "finishLoading");
    }

    @Override
    public void startLoading(String message, boolean useCircleLoader)
    {
        // The message is shown through the fragment's loading overlay (setLoadingMessage followed
        // by showLoading).
        fragment.showError(message);
        DependencyBridge.launchWork(TAG, "startLoading");
    }
}
