/*
 * Menu action that shows the schedule tabs without needing a user. It sets a plain
 * "SCHEDULE_REGISTRY" title with no up icon and always passes true as the third fragment argument.
 */
package menu;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import app.sidemenu.MenuView;
import app.util3.AppSession;
import app.workinghours.WorkingHoursTabsFragment;

import com.valtevel.woworker.beans.CompanyArea;

public class ScheduleFallbackMenuAction implements MenuAction {

    private void applyHeader(@NonNull MenuHost host) {
        ActionBar actionBar = host.getHostActionBar();
        if (actionBar == null) return;

        actionBar.setTitle(AppSession.getSessionString("SCHEDULE_REGISTRY"));
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    @Override
    public void execute(@NonNull MenuHost host, @NonNull MenuView menuView) {
        applyHeader(host);

        // The host's schedule filter is read each time execute runs; the action stores none.
        host.replaceFragment(WorkingHoursTabsFragment.newInstance(false, host.getScheduleFilter(), true));
    }

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }
}
