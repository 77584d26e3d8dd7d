/*
 * Menu action that shows the schedule tabs for a user under a "SCHEDULE_REGISTRY" title, and whose
 * company area is the schedule-registry area from AppUtils. Menu type 2 both adds the tinted
 * schedule icon and passes false as the third fragment argument; every other type shows no icon
 * and passes true.
 */
package menu;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import app.sidemenu.MenuView;
import app.util3.AppSession;
import app.workinghours.WorkingHoursTabsFragment;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import androidx.appcompat.content.res.AppCompatResources;

public class ScheduleMenuAction implements MenuAction {

    /**
     * Must be non-null, since its config is read on every execute.
     */
    private ResponseLogin user;

    public ScheduleMenuAction(ResponseLogin user) {
        this.user = user;
    }

    private void applyHeader(@NonNull MenuHost host) {
        ActionBar actionBar = host.getHostActionBar();
        if (actionBar == null) return;

        actionBar.setTitle(AppSession.getSessionString("SCHEDULE_REGISTRY"));
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        if (user.getConfig().getMenuType() == 2) {

            Drawable navigationIcon = AppCompatResources.getDrawable(host.getContext(), R.drawable.ic_menu_schedule);
            int primaryColor = AppUtils.primaryColor;
            navigationIcon.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(navigationIcon);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }
    }

    @Override
    public void execute(@NonNull MenuHost host, @NonNull MenuView menuView) {
        applyHeader(host);

        // For example, menu type 2 gives false here and type 3 gives true.
        host.replaceFragment(WorkingHoursTabsFragment.newInstance(false, host.getScheduleFilter(), user.getConfig().getMenuType() != 2));
    }

    @Override
    public CompanyArea getCompanyArea() {
        // AppUtils is asked for the area on each call.
        return AppUtils.createScheduleRegistryArea();
    }
}
