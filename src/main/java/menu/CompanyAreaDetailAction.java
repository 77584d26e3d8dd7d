/*
 * Menu action that opens one company area: it fills the host's area header view, puts that view
 * into the action bar, then shows a GalveDorFragment for the area. A fixed set of negative ids
 * marks special areas, which changes the icon source and size and is passed to the fragment as the
 * negation of isSpecialArea. The header binding runs before the action-bar check, so the header
 * view is set up even when the host has no action bar.
 */
package menu;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import app.galvedor.GalveDorFragment;
import app.ui.areaitem.AreaItemView;
import app.sidemenu.MenuView;
import app.util3.AppSession;
import app.util3.ImageUrlUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

import androidx.core.content.res.ResourcesCompat;

public class CompanyAreaDetailAction implements MenuAction {

    @NonNull
    private final CompanyArea companyArea;
    private final ResponseLogin user;
    private final boolean isSelected;
    private final boolean isEditable;
    private final int position;

    /**
     * Defaults to not selected, not editable and position -1.
     */
    public CompanyAreaDetailAction(@NonNull CompanyArea companyArea,
                                   ResponseLogin user) {
        this.companyArea = companyArea;
        this.user = user;
        this.isSelected = false;
        this.isEditable = false;
        this.position = -1;
    }

    public CompanyAreaDetailAction(@NonNull CompanyArea companyArea,
                                   ResponseLogin user,
                                   boolean isSelected,
                                   boolean isEditable,
                                   int position) {
        this.companyArea = companyArea;
        this.user = user;
        this.isSelected = isSelected;
        this.isEditable = isEditable;
        this.position = position;
    }

    private void applyHeader(@NonNull MenuHost host) {
        AreaItemView areaItemView = host.getCompanyHeader();
        bindHeader(areaItemView, host.getAvailabilityView(), host.getClickListener(companyArea));

        ActionBar actionBar = host.getHostActionBar();
        if (actionBar == null) return;

        // The subtitle is cleared and the title hidden so only the custom area view shows in the
        // bar.
        actionBar.setSubtitle(null);
        actionBar.setCustomView(areaItemView.getView());
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        // The back arrow is tinted with the primary colour through SRC_ATOP, which keeps the
        // icon's shape but replaces its colour; a null drawable skips only the icon, not the
        // home-button setup.
        if (host.hasBackIcon()) {
            Drawable navigationIcon = ResourcesCompat.getDrawable(host.getContext().getResources(), R.drawable.ic_back, null);
            if (navigationIcon != null) {
                int primaryColor = AppUtils.primaryColor;
                navigationIcon.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(navigationIcon);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }
    }

    /**
     * True when the id string equals "-2", "-5", "-7", "-8", "-9" or "-10"; for example "-5" is
     * special, while "5" and "-3" are not. Ids are compared as strings, so "-05" does not match.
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

    /**
     * availabilityItemView receives the item callback and availabilityView the click listener, in
     * the order applyHeader passes them.
     */
    private void bindHeader(AreaItemView areaItemView,
                            @Nullable AreaItemView.ItemsCallback availabilityItemView,
                            @Nullable View.OnClickListener availabilityView) {
        areaItemView.setIconUserAvailabilityVisibility(false);

        if (isSpecialArea()) {
            areaItemView.setTitle(companyArea.getName());

            // A special area's icon may be a drawable resource id written as a number; if parsing
            // fails it is loaded as an image url at 72x72, while ordinary areas always load 66x66
            // with colour 0.
            try {
                areaItemView.setIcon(ResourcesCompat.getDrawable(areaItemView.getContext().getResources(), Integer.parseInt(companyArea.getIcon()), null));
            } catch (NumberFormatException nfe) {
                areaItemView.setIcon(ImageUrlUtils.replaceStorageUrl(companyArea.getIcon(), "72x72"));
            }
            areaItemView.setIconColor(AppUtils.primaryColor);
        } else {
            areaItemView.setTitle(companyArea.getName());
            areaItemView.setIcon(ImageUrlUtils.replaceStorageUrl(companyArea.getIcon(), "66x66"));
            areaItemView.setIconColor(0);
        }

        // With a user whose config enables interactive mode and a non-individual area, the
        // tap-to-change subtitle and the item callback are set; otherwise the subtitle is hidden
        // and the click listener goes only on individual areas, so a non-individual area without a
        // user gets neither.
        if (user != null &&
                user.getConfig().isInteractiveEnabled() &&
                !companyArea.isIndividual()) {

            areaItemView.setSubtitleVisibility(true);
            areaItemView.setSubtitle(AppSession.getSessionString("GROUP_TAP_CHANGE"));
            if (availabilityItemView != null) {
                areaItemView.setItemClickListener(availabilityItemView);
            }

        } else {
            areaItemView.setSubtitleVisibility(false);
            if (availabilityView != null) {
                if (companyArea.isIndividual()) {
                    areaItemView.setOnClickListener(availabilityView);
                }
            }
        }
    }

    @Override
    public void execute(@NonNull MenuHost host, @NonNull MenuView menuView) {
        applyHeader(host);
        // Special areas pass false as the fragment's second argument, and menuView becomes the
        // fragment's listener before it is shown.
        GalveDorFragment feedFragment = GalveDorFragment.newInstance(companyArea, !isSpecialArea(), isSelected, isEditable, position, host.getFilterSource());
        feedFragment.setListener(menuView);
        host.replaceFragment(feedFragment);
    }

    @Override
    public CompanyArea getCompanyArea() {
        return companyArea;
    }
}
