/*
 * Menu action for notifications. When the user's config has tabs but tab 3 is not active, it opens
 * NotificationsActivity; otherwise it shows NotificationsFragment in place under a "NOTIFICATIONS"
 * title.
 */
package menu;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import app.notifications.NotificationsFragment;
import app.sidemenu.MenuView;
import app.util3.AppSession;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.notifications.NotificationsActivity;
import com.valtevel.woworker.utils.AppUtils;

import androidx.appcompat.content.res.AppCompatResources;

public class NotificationsMenuAction implements MenuAction {

    @NonNull
    private final ResponseLogin user;

    public NotificationsMenuAction(@NonNull ResponseLogin user) {
        this.user = user;
    }

    private void applyHeader(@NonNull MenuHost host) {
        ActionBar actionBar = host.getHostActionBar();
        if (actionBar == null) return;

        actionBar.setTitle(AppSession.getSessionString("NOTIFICATIONS"));
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        // The tinted menu icon and up button are set only for menu types 2 and 3; other types keep
        // whatever up indicator the bar already has.
        if (user.getConfig().getMenuType() == 2 ||
                user.getConfig().getMenuType() == 3) {
            Drawable navigationIcon = AppCompatResources.getDrawable(host.getContext(), R.drawable.ic_menu);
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
        // A config with tabs where isActiveTab(3) is false opens the activity, while an empty tab
        // list always uses the fragment, because size() > 0 is checked first and isActiveTab is
        // then never called.
        if (user.getConfig().getListTabs().size() > 0 && !user.getConfig().isActiveTab(3)) {
            host.openActivity(NotificationsActivity.class, null);
        } else {
            applyHeader(host);
            host.replaceFragment(NotificationsFragment.newInstance());
        }
    }

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }
}
