/*
 * Services a screen offers to menu actions: fragment and activity navigation, the action bar,
 * header views, filters and titles. Actions read these and act through them. Every action shown
 * treats a null getHostActionBar as having no bar and skips its header setup.
 */
package menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import app.ui.areaitem.AreaItemView;
import app.workinghours3.WorkingHoursView;
import app.share2.ShareContent;

import com.valtevel.woworker.beans.CompanyArea;

public interface MenuHost {
    void replaceFragment(@NonNull Fragment fragment);

    void clearStack();

    void openActivity(@NonNull Class<?> clazz, @Nullable Bundle bundle);

    void popBackStack();

    AreaItemView getCompanyHeader();

    View.OnClickListener getClickListener(@NonNull CompanyArea companyArea);

    AreaItemView.ItemsCallback getAvailabilityView();

    ShareContent getFilterSource();

    WorkingHoursView getScheduleFilter();

    /**
     * Returns the Activity, which actions use as the context for loading drawables.
     */
    Activity getContext();

    ActionBar getHostActionBar();

    boolean hasBackIcon();

    void setToolbarTitle(@Nullable String title);

    /** Shows the given image url as the header logo. */
    void setTitle2(String iconUrl);

    String getScreenTitle();

    void showHandler(@NonNull MenuAction action);

    void showEmptyState();
}
