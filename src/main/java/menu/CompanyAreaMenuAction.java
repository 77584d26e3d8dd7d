/*
 * Menu action that shows the conversation feed for a company area. It sets a plain "CONVERSATIONS"
 * title with a tinted messages icon as the up indicator, then shows a GalveDorFragment built
 * through newInstanceWithMenu. Unlike the detail action it has no custom header view and no
 * back-icon check, and it reports no company area to callers.
 */
package menu;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import app.galvedor.GalveDorFragment;
import app.sidemenu.MenuView;
import app.util3.AppSession;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import androidx.appcompat.content.res.AppCompatResources;

public class CompanyAreaMenuAction implements MenuAction {

    @NonNull
    private final CompanyArea companyArea;
    @NonNull
    private final ResponseLogin user;
    private final boolean isSelected;
    private final boolean isEditable;
    private final int position;

    /**
     * The only constructor; selection, editing and position are fixed at false, false and -1.
     */
    public CompanyAreaMenuAction(@NonNull CompanyArea companyArea,
                                 @NonNull ResponseLogin user) {
        this.companyArea = companyArea;
        this.user = user;
        this.isSelected = false;
        this.isEditable = false;
        this.position = -1;
    }

    private void applyHeader(@NonNull MenuHost host) {
        ActionBar actionBar = host.getHostActionBar();
        if (actionBar == null) return;

        actionBar.setTitle(AppSession.getSessionString("CONVERSATIONS"));
        // Turning the custom view off hides any custom header view set earlier so the plain title
        // shows.
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);

        Drawable navigationIcon = AppCompatResources.getDrawable(host.getContext(), R.drawable.ic_messages);
        int primaryColor = AppUtils.primaryColor;
        navigationIcon.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(navigationIcon);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation(0);
    }

    /**
     * Same id set as in the detail action: "-2", "-5", "-7", "-8", "-9" and "-10", compared as
     * strings.
     */
    private boolean isSpecialArea() {
        return companyArea.getId().equals(
                String.valueOf(-2)) ||
                companyArea.getId().equals(String.valueOf(-5)) ||
                companyArea.getId().equals(String.valueOf(-8)) ||
                companyArea.getId().equals(String.valueOf(-7)) ||
                companyArea.getId().equals(String.valueOf(-9)) ||
                companyArea.getId().equals(String.valueOf(-10));
    }

    @Override
    public void execute(@NonNull MenuHost host, @NonNull MenuView menuView) {
        applyHeader(host);
        GalveDorFragment feedFragment = GalveDorFragment.newInstanceWithMenu(companyArea, !isSpecialArea(), isSelected, isEditable, position, host.getFilterSource(), false);
        feedFragment.setListener(menuView);
        host.replaceFragment(feedFragment);
    }

    @Override
    public CompanyArea getCompanyArea() {
        // Returns null rather than the held area, so callers cannot read the area from this
        // action.
        return null;
    }
}
