/*
 * Menu action for the user's own profile, choosing among three routes by user state and config. A
 * user with status2 of 1 is sent to LoginActivity flagged to register. A config with tabs but tab
 * 2 inactive opens ProfileActivity for the user's id. Anything else shows ProfileFragment in place
 * under a "MY_PROFILE" title.
 */
package menu;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import app.feed.ProfileFragment;
import app.sidemenu.MenuView;
import app.util3.AppSession;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.utils.AppUtils;

import androidx.appcompat.content.res.AppCompatResources;

public class ProfileMenuAction implements MenuAction {

    @NonNull
    private final ResponseLogin user;

    public ProfileMenuAction(@NonNull ResponseLogin user) {
        this.user = user;
    }

    private void applyHeader(@NonNull MenuHost host) {
        ActionBar actionBar = host.getHostActionBar();
        if (actionBar == null) return;

        actionBar.setTitle(AppSession.getSessionString("MY_PROFILE"));
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        // As in the notifications action, the tinted icon and up button appear only for menu types
        // 2 and 3.
        if (user.getConfig().getMenuType() == 2 ||
                user.getConfig().getMenuType() == 3) {
            Drawable navigationIcon = AppCompatResources.getDrawable(host.getContext(), R.drawable.ic_profile_big);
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
        // The status check comes first, so a status2 of 1 goes to login even when the tab rules
        // would open the profile.
        if (user.getStatus2() == 1) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("register_public_user", true);
            host.openActivity(LoginActivity.class, bundle);
        } else if (user.getConfig().getListTabs().size() > 0 && !user.getConfig().isActiveTab(2)) {
            Bundle bundle = new Bundle();
            bundle.putString("identifier", user.getId());
            host.openActivity(ProfileActivity.class, bundle);
        } else {
            applyHeader(host);
            host.replaceFragment(ProfileFragment.newInstance(user.getId()));
        }
    }

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }
}
